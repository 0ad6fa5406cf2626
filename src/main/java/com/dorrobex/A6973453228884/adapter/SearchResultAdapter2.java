/*
 * Renders one item of an order inside the nested list: quantity, unit price, SKU value, product
 * name, image and status text. The item's status, time and status text come from fields that
 * SearchResultAdapter copies onto each item before it builds this adapter.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.entity.SearchResultEntity;

import java.util.List;

public class SearchResultAdapter2 extends Base<SearchResultEntity.ItemBean> {

	public SearchResultAdapter2(List<SearchResultEntity.ItemBean> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {

		final SearchResultEntity.ItemBean itemBean = list.get(position);
		final ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_sales_management_undeliveredorder_item2,
					null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		Log.e("111111",itemBean.toString());
		VH.tv_num.setText("x"+itemBean.getBuy_num());
		VH.tv_price.setText("￥"+itemBean.getOne_price());
		VH.tv_sku_value.setText(itemBean.getSku_value());
		VH.status_name.setText(itemBean.getOrder_status_str());
		VH.tv_name.setText(itemBean.getProductname());
		// Sets the same placeholder for loading and for failure on bitmapUtils before each display
		// call, which then loads product_map into the image view.
		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.lou3);
		bitmapUtils.configDefaultLoadingImage(R.mipmap.lou3);
		bitmapUtils.display(VH.img_insale_goods,itemBean.getProduct_map());
		// Only status -1 has a case: it replaces the status text with the order time in black.
		// Other statuses keep the status text set above. For example, "-1" parses to -1 and shows
		// the time.
		switch (Integer.parseInt(itemBean.getOrder_status())) {
			case -1:
				VH.status_name.setText("时间 "+itemBean.getTime());
				VH.status_name.setTextColor(context.getResources().getColor(R.color.black));
				break;
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView tv_num, tv_price,status_name;
		public TextView tv_name;
		public ImageView img_insale_goods;
		public TextView tv_sku_value;
		public ViewHolder(View convertView) {
			tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			status_name = (TextView) convertView.findViewById(R.id.status_name);
			tv_sku_value = (TextView) convertView.findViewById(R.id.tv_sku_value);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			img_insale_goods = (ImageView) convertView.findViewById(R.id.img_insale_goods);
		}
	}
}
