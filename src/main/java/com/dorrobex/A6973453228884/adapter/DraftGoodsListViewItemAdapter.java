/*
 * Shows each product with its name, id, VIP price, stock and main image, and opens a detail or
 * edit screen from its row. Tapping the image opens GoodsDetailActivty with the product id. The
 * edit icon and the edit area both start EditGoodsActivity for a result with request code 101, so
 * the hosting Activity receives that result in onActivityResult.
 */
package com.dorrobex.A6973453228884.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.EditGoodsActivity;
import com.dorrobex.A6973453228884.activity.GoodsDetailActivty;
import com.dorrobex.A6973453228884.entity.ProductEntity;

import java.util.List;

public class DraftGoodsListViewItemAdapter extends Base<ProductEntity>{

	public DraftGoodsListViewItemAdapter(List<ProductEntity> list,
			Context contextparam) {
		super(list, contextparam);
	}

	/**
	 * Filled field by field when a row is first inflated, then stored as the row's tag.
	 */
	public static class ViewHolder{
		public TextView tv_name;
		public TextView tv_idnum;
		public TextView tv_state;
		public TextView tv_price;
		public TextView tv_stock;
		public ImageView img_reject_goods;
		public ImageView img_edit;
		public RelativeLayout rl_edit;
	}

	
	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
	
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.activity_new_goods_draft_item, null);
			holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
			holder.tv_idnum=(TextView)convertView.findViewById(R.id.tv_idnum);
			holder.tv_state=(TextView)convertView.findViewById(R.id.tv_state);
			holder.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
			holder.tv_stock=(TextView)convertView.findViewById(R.id.tv_stock);
			holder.img_reject_goods=(ImageView)convertView.findViewById(R.id.img_reject_goods);
			holder.img_edit=(ImageView)convertView.findViewById(R.id.img_edit);
			holder. rl_edit=(RelativeLayout)convertView.findViewById(R.id.rl_edit);
			
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder)convertView.getTag();
		}
		holder.tv_name.setText(list.get(position).getProduct_name());
		holder.tv_idnum.setText(list.get(position).getProduct_id());
		holder.tv_price.setText(list.get(position).getVip_price());
		holder.tv_stock.setText(list.get(position).getTotal());
		
		// The placeholder and failure image are set on the inherited bitmapUtils before every
		// display, so each load shows lou3 while loading or after an error.
		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.lou3);
		bitmapUtils.configDefaultLoadingImage(R.mipmap.lou3);
		bitmapUtils.display(holder.img_reject_goods, list.get(position).getMastermap());
		
		// Listeners call list.get(position) at click time rather than bind time, so they use
		// whatever the list holds at that index when tapped.
		holder.img_reject_goods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it = new Intent(context, GoodsDetailActivty.class);
				it.putExtra("product_id", list.get(position).getProduct_id());
				context.startActivity(it);
			}
		});
		
		holder.img_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// context must be an Activity, because startActivityForResult needs one. The
				// requestcode extra repeats 101 for the edit screen to read.
				Activity activity = (Activity) context;
				Intent it = new Intent(activity, EditGoodsActivity.class);
				it.putExtra("product_id", list.get(position).getProduct_id());
				it.putExtra("title_name", "修改驳回商品");
				it.putExtra("requestcode", 101);
				activity.startActivityForResult(it, 101);
			}
		});

		// Builds the same intent as the edit icon.
		holder.rl_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Activity activity = (Activity) context;
				Intent it = new Intent(activity, EditGoodsActivity.class);
				it.putExtra("product_id", list.get(position).getProduct_id());
				it.putExtra("title_name", "修改驳回商品");
				it.putExtra("requestcode", 101);
				activity.startActivityForResult(it, 101);
			}
		});
		
		return convertView;
	}

}
