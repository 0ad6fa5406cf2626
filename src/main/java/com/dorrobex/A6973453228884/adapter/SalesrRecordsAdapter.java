/*
 * Lists sales records, one row per SalesrRecor, each showing the order id and time above a nested
 * ExListView of that order's items. createView builds a fresh SaleItemAdapter for each row from
 * the record's items and order status. Any tap on a nested item opens the order detail screen for
 * the outer record.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.OrderDetailActivty;
import com.dorrobex.A6973453228884.bean.SalesrRecor;
import com.dorrobex.A6973453228884.view.ExListView;

import java.util.List;

public class SalesrRecordsAdapter extends com.dorrobex.A6973453228884.bean.Base<SalesrRecor> {
	List<SalesrRecor.ItemEntity> lists;
	Context context;
	/**
	 * lists and saleItemAdapter are overwritten on every createView call, so they hold only the
	 * most recently built row.
	 */
	private SaleItemAdapter saleItemAdapter;
	public SalesrRecordsAdapter(List<SalesrRecor> list, Context context) {
		super(list, context);
		this.context = context;
	}

	public static class ViewHolder {
		public ImageView iw_dianpou;
		public TextView bianhao;
		public TextView time_en;
		public TextView tv_color;
		public TextView tv_daxiao;
		public TextView tv_cima;

		public TextView tv_moeny;
		public TextView tv_ddshop;

		public ExListView itemList;
		public LinearLayout tv_productid;
		public LinearLayout order_hums;
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		lists = list.get(position).getItem();
		saleItemAdapter = new SaleItemAdapter(lists, context,
				list.get(position).getOrder_status());
		ViewHolder holder;
		// A recycled row reuses the holder in its tag; only the order id, time, nested list and
		// order_hums views are looked up when a row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_salerecordr, null);
			holder = new ViewHolder();
			holder.bianhao = (TextView) convertView.findViewById(R.id.bianhao);
			holder.order_hums = (LinearLayout) convertView.findViewById(R.id.order_hums);
			holder.time_en = (TextView) convertView.findViewById(R.id.time_en);
			holder.itemList = (ExListView) convertView.findViewById(R.id.saleItemList);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The nested list gets the new adapter and a new listener each time, because the row view
		// may have shown another record before.
		holder.itemList.setAdapter(saleItemAdapter);
		holder.itemList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
				//直接跳转订单详情
				Intent intent = new Intent(context,OrderDetailActivty.class);
				// Uses the outer position, not the tapped item's positions, so every item in one
				// row opens the same order.
				intent.putExtra("Order_id",list.get(position).getOrder_id());
				context.startActivity(intent);
			}
		});
		Log.e("tags","===="+""+"+"+list.get(position).getOrder_id());
		holder.bianhao.setText(list.get(position).getOrder_id());
		holder.time_en.setText(list.get(position).getOrder_time());
		return convertView;
	}

}
