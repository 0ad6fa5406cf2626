/*
 * Builds list rows for products on sale: each row shows the product's main image, name, stock
 * total, id and VIP price with a fixed on-sale label, and shows a feedback strip only when the
 * product's verify text is non-empty. Row views are reused through a ViewHolder kept in the view's
 * tag. Tapping the image opens GoodsDetailActivty with the product id. The edit icon, the edit
 * area and the out-of-stock label report the row position to an OnTagClickListener, which the host
 * registers through setOnTagClickListener.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.GoodsDetailActivty;
import com.dorrobex.A6973453228884.entity.ProductEntity;
import com.dorrobex.A6973453228884.utils.StringUtil;

import java.util.List;

public class InsaleProductAdapter extends Base<ProductEntity> {

	/**
	 * Holds the same list handed to the superclass, so rows and click handlers read entries from
	 * it directly.
	 */
	List<ProductEntity> list;
	Context context;



	public InsaleProductAdapter(List<ProductEntity> list, Context context) {
		super(list, context);
		this.context=context;
		this.list=list;
	}

	@Override
	public View createView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; a recycled row gets its
		// holder back from the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_new_goods_insale_item, null);
            holder.img_insale_goods= (ImageView) convertView.findViewById(R.id.img_insale_goods);
			holder.img_edit= (ImageView) convertView.findViewById(R.id.img_edit);

            holder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_stock= (TextView) convertView.findViewById(R.id.tv_stock);
            holder.tv_idnum= (TextView) convertView.findViewById(R.id.tv_idnum);
            holder.tv_price= (TextView) convertView.findViewById(R.id.tv_price);

			holder.tv_state= (TextView) convertView.findViewById(R.id.tv_state);
			holder.tv_outofstock= (TextView) convertView.findViewById(R.id.tv_outofstock);
			holder.rl_edit= (RelativeLayout) convertView.findViewById(R.id.rl_edit);

			holder.feedback= (TextView) convertView.findViewById(R.id.feedback);
			holder.feedback_ll= (LinearLayout) convertView.findViewById(R.id.feedback_ll);


			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final ProductEntity productEntity = list.get(position);
		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.lou3);// 加载失败图片
		bitmapUtils.configDefaultLoadingImage(R.mipmap.lou3);// 加载中默认显示图片
		// The placeholders are configured before display, so a recycled row shows the local
		// drawable instead of the previous product's picture until the new image loads or fails.
		bitmapUtils.display(holder.img_insale_goods,productEntity.getMastermap());
		holder.img_insale_goods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent  intent = new Intent(context, GoodsDetailActivty.class);
				// The id is read from the list when the click happens, using the position captured
				// when the row was bound.
				intent.putExtra("product_id",list.get(position).getProduct_id());
				context.startActivity(intent);

			}
		});
		holder.tv_name.setText(productEntity.getProduct_name());
		holder.tv_stock.setText(productEntity.getTotal());
		holder.tv_idnum.setText(productEntity.getProduct_id());
		holder.tv_price.setText("￥"+productEntity.getVip_price());
		holder.tv_state.setText("在售");

		// Visibility is set in both branches so a recycled row does not keep the strip from the
		// product it showed before.
		if(StringUtil. notEmpty(productEntity.getVerify())){
			holder.feedback.setText(productEntity.getVerify());
			holder.feedback_ll. setVisibility(View.VISIBLE);
		}else{
			holder.feedback_ll. setVisibility(View.GONE);
		}



		// Listeners are attached again on every bind so they carry this bind's position rather
		// than the one the recycled view was built for.
		doClickListener(holder,position);
		return convertView;
	}
	public static class ViewHolder {
   ImageView img_insale_goods;//图片
   ImageView img_edit;//编辑icon
   RelativeLayout rl_edit;//编辑
   TextView tv_name;
   TextView tv_stock;
   TextView tv_idnum;
   TextView tv_price;
   TextView tv_state;
   TextView tv_outofstock;
	LinearLayout feedback_ll;
	TextView  feedback;
	}
	/**
	 * Stays null until setOnTagClickListener is called; every handler checks it, so clicks before
	 * registration do nothing.
	 */
	private OnTagClickListener onTagClickListener;

	private void doClickListener(ViewHolder holder, final int position) {
		holder.img_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(onTagClickListener!=null){
					onTagClickListener.onTagClick2(position);
				}
			}
		});
		holder.rl_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(onTagClickListener!=null){
					onTagClickListener.onTagClick2(position);
				}
			}
		});

		holder.tv_outofstock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(onTagClickListener!=null){
					onTagClickListener.onTagClick(position);
				}
			}
		});


	}

	public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
		this.onTagClickListener = onTagClickListener;
	}
	/**
	 * onTagClick comes from the out-of-stock label; onTagClick2 comes from both the edit icon and
	 * the edit area. Both receive the bound row position.
	 */
	public interface OnTagClickListener{
		public void onTagClick(int position);
		public void onTagClick2(int position);
	}



}
