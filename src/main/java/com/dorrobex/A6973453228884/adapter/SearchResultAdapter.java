/*
 * Binds one order per row: the order number and create time, controls shown or hidden by the
 * order's numeric status, and a nested list of the order's items drawn by SearchResultAdapter2.
 * Before the nested adapter is built, every item gets its parent order's status, create time and
 * status text, because the item rows read those values from the item itself. Taps on nested rows
 * open the order detail screen. Delete and send taps go to the static OnClickListener set through
 * setOnClickListener.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.OrderDetailActivty;
import com.dorrobex.A6973453228884.entity.SearchResultEntity;

import java.util.List;

import org.json.JSONArray;

public class SearchResultAdapter extends Base<SearchResultEntity> {

	/**
	 * Holds the nested adapter from the latest createView call; each bind replaces it, so it only
	 * ever refers to the most recently bound row.
	 */
	SearchResultAdapter2 searchResultAdapter;

	public SearchResultAdapter(List<SearchResultEntity> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		final SearchResultEntity searchResult = list.get(position);
		final ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_sales_management_undeliveredorder_item,
					null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		Log.e("2222222222", searchResult.toString() + "");
		// Status -1 shows only the delete icon; 2 shows the time and the rl_sales block; any other
		// value shows the time alone. The checkbox is hidden in every branch. For example, "2"
		// parses to 2 and makes rl_sales visible.
		switch (Integer.parseInt(searchResult.getOrder_status())) {
			case -1:
				VH.product_item_check.setVisibility(View.GONE);
				VH.img_delete.setVisibility(View.VISIBLE);
				VH.tv_time.setVisibility(View.GONE);
				VH.rl_sales.setVisibility(View.GONE);
				break;
			case 2:
				VH.product_item_check.setVisibility(View.GONE);
				VH.img_delete.setVisibility(View.GONE);
				VH.tv_time.setVisibility(View.VISIBLE);
				VH.rl_sales.setVisibility(View.VISIBLE);
				break;
			default:
				VH.product_item_check.setVisibility(View.GONE);
				VH.img_delete.setVisibility(View.GONE);
				VH.tv_time.setVisibility(View.VISIBLE);
				VH.rl_sales.setVisibility(View.GONE);
				break;

		}
		final int order_status = Integer.parseInt(searchResult.getOrder_status());

		VH.tv_num.setText("订单编号："+searchResult.getOrder_id());
		VH.tv_time.setText("时间："+searchResult.getCreate_time());
		// Copies the order-level fields onto every item so that SearchResultAdapter2 can show the
		// status text and, for status -1, the time, without a reference to the parent order.
		for(int i =0;i<searchResult.getItem().size();i++){
			searchResult.getItem().get(i).setOrder_status(order_status+"");
			searchResult.getItem().get(i).setTime(searchResult.getCreate_time());
			searchResult.getItem().get(i).setOrder_status_str(searchResult.getOrder_status_str());
		}
		/**
		 * ListView中包含的ListView
		 */
		searchResultAdapter = new SearchResultAdapter2(
				searchResult.getItem(), context);
		VH.lv_sales.setAdapter(searchResultAdapter);
		VH.lv_sales
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int pos, long id) {
						Intent intent = new Intent(context,
								OrderDetailActivty.class);
						// Uses the outer row position, not pos, so every item in the nested list
						// opens the same order.
						intent.putExtra("Order_id",list.get(position).getOrder_id());
						context.startActivity(intent);
					}
				});
		VH.img_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps the order id in a one-element JSON array, so an id of A1 reaches the
				// listener as the text ["A1"], along with the row position and the status as
				// strings.
				JSONArray sku_id = new JSONArray();
				sku_id.put(searchResult.getOrder_id());
				OnTwoClickListener.onclick(sku_id.toString(), position + "",order_status+"");
			}
		});
		VH.btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnTwoClickListener.onclick2( searchResult.getOrder_id(),searchResult.getPickup(),order_status+"");
			}
		});
		return convertView;
	}

	/**
	 * Finds the row's views once per inflated layout; createView stores the holder as the view's
	 * tag and reuses it for recycled rows.
	 */
	public class ViewHolder {
		public CheckBox product_item_check;
		public ListView lv_sales;
		public Button btn_send;
		public TextView tv_num, tv_time;
		public ImageView img_delete;
		RelativeLayout rl_sales;

		public ViewHolder(View convertView) {
			product_item_check = (CheckBox) convertView
					.findViewById(R.id.product_item_check);
			product_item_check.setVisibility(View.GONE);
			tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			lv_sales = (ListView) convertView.findViewById(R.id.lv_sales);
			btn_send = (Button) convertView.findViewById(R.id.btn_send);
			img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
			rl_sales = (RelativeLayout) convertView.findViewById(R.id.rl_sales);

		}
	}

	public interface OnClickListener {
		public void onclick(String sku_id, String pos, String order_status);
		public void onclick2(String order_id, String pickup,String order_status);
	}
	public interface OnClickListener2 {
		public void onclick();
	}
	public static OnClickListener2 OnTwoClickListener2_;

	public static void setOnClickListener2(OnClickListener2 OnClickListener_) {
		SearchResultAdapter.OnTwoClickListener2_ = OnClickListener_;
	}
	/**
	 * Static, so one listener serves every instance of this adapter, and the last one set through
	 * the setter gets the callbacks.
	 */
	public static OnClickListener OnTwoClickListener;

	public static void setOnClickListener(OnClickListener OnClickListener_) {
		SearchResultAdapter.OnTwoClickListener = OnClickListener_;
	}
}
