/*
 * Lists products that are pending audit or taken off the shelf, showing name, id, price, stock and
 * a main image per row. Tapping the image opens GoodsDetailActivty for the product id. The edit
 * icon appears only for off-shelf items; tapping it opens EditGoodsActivity for a result with
 * request code 102, which comes back to the hosting Activity's onActivityResult.
 */
package com.dorrobex.A6973453228884.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.EditGoodsActivity;
import com.dorrobex.A6973453228884.activity.GoodsDetailActivty;
import com.dorrobex.A6973453228884.entity.ProductEntity;

import java.util.List;

public class PendingAuditGoodsListViewItemAdapter extends
		Base<ProductEntity> {
 
	public PendingAuditGoodsListViewItemAdapter(List<ProductEntity> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder is created and its views looked up only on a fresh inflation; a recycled row
		// reuses the holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_new_goods_pendingaudit_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_idnum = (TextView) convertView.findViewById(R.id.tv_idnum);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_stock = (TextView) convertView.findViewById(R.id.tv_stock);
			holder.img_reject_goods = (ImageView) convertView.findViewById(R.id.img_reject_goods);
			holder.img_edit = (ImageView) convertView.findViewById(R.id.img_edit);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// status "2" means pending audit; anything else is shown as taken off the shelf
		if("2".equals(list.get(position).getStatus())){
			holder.img_edit.setVisibility(View.GONE);
			holder.tv_state.setText("待审核");
		}else{
			holder.img_edit.setVisibility(View.VISIBLE);
			holder.tv_state.setText("下架");
		}
		holder.tv_name.setText(list.get(position).getProduct_name());
		holder.tv_idnum.setText(list.get(position).getProduct_id());//商品ID
		holder.tv_price.setText(list.get(position).getVip_price());
		holder.tv_stock.setText(list.get(position).getTotal());
		
		// bitmapUtils is inherited from Base. The loading and load-failure placeholders are both
		// set to the same mipmap before each display call.
		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.lou3);
		bitmapUtils.configDefaultLoadingImage(R.mipmap.lou3);
		bitmapUtils.display(holder.img_reject_goods, list.get(position).getMastermap());
		// Listeners are set again on every bind, so a recycled row opens the product at its
		// current position rather than the one it first showed.
		holder.img_reject_goods.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsDetailActivty.class);
				intent.putExtra("product_id", list.get(position).getProduct_id());
				context.startActivity(intent);
			}
		});
		
		holder.img_edit.setOnClickListener(new View.OnClickListener() {	//下架商品修改
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EditGoodsActivity.class);
				intent.putExtra("product_id", list.get(position).getProduct_id());
				intent.putExtra("title_name", "修改下架商品");
				// The request code is also passed as an extra, so the opened screen can read it.
				// The cast requires the adapter's context to be an Activity; otherwise a
				// ClassCastException is thrown on tap.
				intent.putExtra("requestcode",102);
				((Activity) context).startActivityForResult(intent, 102);
			}
		});
		return convertView;
	}

	/**
	 * Static holder for the row's seven child views, filled once per inflated row.
	 */
	public static class ViewHolder {
		public TextView tv_name;
		public TextView tv_idnum;
		public TextView tv_state;
		public TextView tv_price;
		public TextView tv_stock;
		public ImageView img_reject_goods;
		public ImageView img_edit;
	}

}
