/*
 * Builds rows from the activity_new_goods_insale_item layout for a list of strings. Each row's ten
 * views (text labels, two images and two InsaleGoodsEditText inputs) are looked up into a
 * ViewHolder. createView writes no data into any of them, so rows show only what the layout itself
 * defines.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.utils.InsaleGoodsEditText;

import java.util.List;

public class InsaleGoodsListViewItemAdapter extends Base<String> {

	public InsaleGoodsListViewItemAdapter(List<String> list, Context context) {
		super(list, context);
	}

	/**
	 * Mirrors the row layout: price and stock inputs use the InsaleGoodsEditText widget, while the
	 * other labels are plain TextViews.
	 */
	public static class ViewHolder {
		public TextView tv_name;
		public TextView tv_idnum;
		public TextView tv_state;
		public TextView tv_save;
		public TextView tv_price;
		public TextView tv_stock;
		public ImageView img_insale_goods;
		public ImageView img_edit;
		public InsaleGoodsEditText edt_price;
		public InsaleGoodsEditText edt_stock;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the row root is inflated without the ListView's layout params.
			convertView = inflater.inflate(
					R.layout.activity_new_goods_insale_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_idnum = (TextView) convertView
					.findViewById(R.id.tv_idnum);
			holder.tv_state = (TextView) convertView
					.findViewById(R.id.tv_state);
			holder.tv_save = (TextView) convertView.findViewById(R.id.tv_save);
			holder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.tv_stock = (TextView) convertView
					.findViewById(R.id.tv_stock);
			holder.img_insale_goods = (ImageView) convertView
					.findViewById(R.id.img_insale_goods);
			holder.img_edit = (ImageView) convertView
					.findViewById(R.id.img_edit);
			holder.edt_price = (InsaleGoodsEditText) convertView
					.findViewById(R.id.edt_price);
			holder.edt_stock = (InsaleGoodsEditText) convertView
					.findViewById(R.id.edt_stock);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		// Neither position nor the list item is read here, so every row comes out the same.
		return convertView;
	}

}
