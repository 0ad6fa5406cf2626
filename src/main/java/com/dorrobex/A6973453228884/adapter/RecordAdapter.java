/*
 * Lists consumption-code usage records, one record_item row each, with a product name, the code
 * prefixed by "消费码：" (consumption code) and the use time. It extends BaseAdapter directly, keeps
 * its own inflater and list, and reuses rows through a holder in the view tag.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.RecordData;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
    
    public LayoutInflater inflater;
    private Context context;
    List<RecordData> list;
    /**
     * The list is held by reference and must be non-null, since getCount calls size on it; the
     * inflater is created once here from the given context.
     */
    public RecordAdapter(List<RecordData> list, Context context) {
        
        this.list = list;
        this.context = context;
        
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RecordData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Views are looked up only when a row is first inflated; recycled rows take the holder
        // from their tag.
        if(convertView==null){

            convertView = inflater.inflate(R.layout.record_item, null);

            vh=new ViewHolder();

            vh.uname=(TextView) convertView.findViewById(R.id.username);

            vh.product_name=(TextView)convertView.findViewById(R.id.product_name);

            vh.time =(TextView)convertView.findViewById(R.id.use_time);
            
            convertView.setTag(vh);
        }else{

            vh=(ViewHolder) convertView.getTag();
        }
        
        // Each field is trimmed before display, so " A1 " shows as "A1". A null product name, code
        // or use time throws a NullPointerException when that row is drawn.
        vh.uname.setText(list.get(position).getProduct_name().trim());
        vh.product_name.setText("消费码："+list.get(position).getCode().trim());
        vh.time.setText(list.get(position).getUse_time().trim());
        
        return convertView;
    }

    public class ViewHolder
    {
        public TextView uname;
        public TextView product_name;
        public TextView time;

    }

}
