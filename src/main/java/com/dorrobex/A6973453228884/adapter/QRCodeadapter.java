/*
 * Shows shop QR codes, one activity_erweimaadapter row each, with the code image, shop name, shop
 * id and area. Images load through xUtils BitmapUtils with a cache path from
 * FileUtils.GetBitmapCachePath().
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.QRCode;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class QRCodeadapter extends Base<QRCode> {

	public QRCodeadapter(List<QRCode> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.activity_erweimaadapter, null);
			holder=new ViewHolder();
			holder.tv_shopnames=(TextView) convertView.findViewById(R.id.tv_shopnames);
			holder.shop_id=(TextView) convertView.findViewById(R.id.shop_id);
			holder.tv_area=(TextView) convertView.findViewById(R.id.tv_area);
			holder.erweima=(ImageView) convertView.findViewById(R.id.erweima);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		// 使用xUtils BitmapUtils 加载图片类，可使用其他图片加载类
		BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(),50*1024*1024);
		bitmapUtils.display(holder.erweima, list.get(position).getImg());
		holder.tv_shopnames.setText(list.get(position).getShop_name());
		holder.shop_id.setText(list.get(position).getShop_zid());
		holder.tv_area.setText(list.get(position).getArea());
		return convertView;
	}
	
	  /**
	   * Static holder for the row's four views, filled once per inflated row.
	   */
	  public static class  ViewHolder 
	  {
		  public TextView tv_shopnames;
		  public TextView shop_id;
		  public TextView tv_area;
		  public ImageView erweima;
	  }

}
