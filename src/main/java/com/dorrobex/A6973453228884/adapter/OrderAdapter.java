/*
 * Shows one row per order with its id, time and a nested MyListView of the order's items. A new
 * OrderItemAdapter is created on every bind from the order's items, status, shoppay flag and total
 * fee. Tapping any item opens OrderDetailActivty for the whole order.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.OrderDetailActivty;
import com.dorrobex.A6973453228884.bean.Order;
import com.dorrobex.A6973453228884.utils.MyListView;

import java.util.List;

public class OrderAdapter extends Base<Order> {

	/**
	 * Holds only the item adapter created for the row bound most recently.
	 */
	OrderItemAdapter orderItemAdapter;

	public OrderAdapter(List<Order> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(final int position, View convertView,
						   ViewGroup parent) {
		ViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_item, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		Order order = list.get(position);
		VH.OrderNumbering.setText(order.getOrder_id());
		VH.OrderTime.setText("时间:" + order.getOrder_time());

		// A fresh nested adapter is needed on every bind because a recycled row may now show a
		// different order.
		orderItemAdapter = new OrderItemAdapter(order.getItem(), context,
				order.getOrder_status(), order.getShoppay(),order.getTotal_fee());
		VH.myList.setAdapter(orderItemAdapter);
		// The tapped item's index is ignored, so every item in a row opens the same order.
		VH.myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int ints, long id) {
				Intent itent = new Intent(context, OrderDetailActivty.class);
				itent.putExtra("Order_id",list.get(position).getOrder_id());
				// Only exactly "Y" gives status 1; any other value, including "y", gives -1.
				if (list.get(position).getShoppay().equals("Y")){
					itent.putExtra("status",1);
				}else {
					itent.putExtra("status",-1);
				}
				context.startActivity(itent);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView OrderNumbering;// 订单号
		TextView OrderTime;// 订单时间
		MyListView myList;// 商品列表

		public ViewHolder(View convertView) {
			OrderNumbering = (TextView) convertView
					.findViewById(R.id.OrderNumbering);
			OrderTime = (TextView) convertView.findViewById(R.id.OrderTime);
			myList = (MyListView) convertView.findViewById(R.id.myList);
		}
	}
}
