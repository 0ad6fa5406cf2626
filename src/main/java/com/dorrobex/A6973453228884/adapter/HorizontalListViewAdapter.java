/*
 * Plain BaseAdapter that shows each SkuBean's sku name in an item_goods_sku row, with item ids
 * equal to positions. It keeps the caller's list reference rather than a copy, so changes the
 * caller makes to that list appear after the next notify or redraw.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.GoodsDetail;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter{
    
	private static final String TAG = "HorizontalListViewAdapt";
	private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This empty list is replaced by the constructor's argument, so getCount and getItem read the
     * list passed in.
     */
    List<GoodsDetail.SkuBean> listSku = new ArrayList<GoodsDetail.SkuBean>();
    /**
     * A single holder field reused by each getView call; its value only matters within one call.
     */
    ViewHolder holder;
    public HorizontalListViewAdapter(Context context,List<GoodsDetail.SkuBean> listSku){
        mContext = context;
        this.listSku = listSku;
        mInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
      
    @Override
    public int getCount() {
        return listSku.size();
    }

    @Override
    public GoodsDetail.SkuBean getItem(int position) {
        return listSku.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {  
    	if (convertView == null) {
    		holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_goods_sku,null);
            holder.sku_name = (TextView) convertView.findViewById(R.id.sku_name);
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
    	// Logs every bind at warning level with the position and sku name.
    	Log.w(TAG, "posion="+position+" ,skuName:"+getItem(position).getSku_name());
        holder.sku_name.setText(getItem(position).getSku_name());  
        return convertView;  
    }  
 
   private static class ViewHolder{
	   private TextView sku_name;
   }
    
}
