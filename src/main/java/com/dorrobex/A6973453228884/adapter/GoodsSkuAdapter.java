/*
 * Binds each GoodsSku to an editable row of name, price, stock and supply-price fields, and writes
 * an edit back when its field loses focus. Write-back and deletion don't touch the adapter's own
 * list. They cast the context to an Activity and use the static goodsSkus list of
 * NewGoodsPhysicalActivity or EditGoodsActivity, indexed by the row position captured at bind
 * time. On delete they also use that activity's static goodsSkuAdapter. So the adapter depends on
 * being built with one of those activities as its context, and on its row order matching that
 * static list.
 */
package com.dorrobex.A6973453228884.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.EditGoodsActivity;
import com.dorrobex.A6973453228884.activity.NewGoodsPhysicalActivity;
import com.dorrobex.A6973453228884.bean.GoodsSku;

import java.util.List;

public class GoodsSkuAdapter extends Base<GoodsSku> {

	public GoodsSkuAdapter(List<GoodsSku> list, Context context) {
		super(list, context);
	}
/**
 * Stored on the row with setTag, so a recycled row skips the findViewById lookups.
 */
public static class ViewHolder {
		public EditText et_skuname;
		public EditText et_skuprice;
		public EditText et_skustoke;
		public EditText et_skuoneprice;
		public TextView txt_del;

	}

	@Override
	public View createView( final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.item_sku,null);
			holder.et_skuname=(EditText) convertView.findViewById(R.id.et_skuname);
			holder.et_skuprice=(EditText) convertView.findViewById(R.id.et_skuprice);
			holder.et_skustoke=(EditText) convertView.findViewById(R.id.et_skustoke);
			holder.et_skuoneprice=(EditText) convertView.findViewById(R.id.et_skuoneprice);
			holder.txt_del=(TextView)convertView.findViewById(R.id.txt_del);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Listeners are set again on every bind and replace those from the row's previous
		// position, because a recycled row may now show a different index.
		final GoodsSku goodsSku = list.get(position);
		holder.et_skuname.setText(goodsSku.getName());
		holder.et_skuprice.setText(goodsSku.getPrice());
		holder.et_skustoke.setText(goodsSku.getInventory());
		holder.et_skuoneprice.setText(goodsSku.getSupply_price());
		holder.et_skuname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus loss is the only save point, so text in a field that never loses focus is
				// not copied into the bean.
				if (!hasFocus) {
					// An empty name is not saved, so clearing the field keeps the stored name.
					if(!"".equals(holder.et_skuname.getText().toString())){
						// The activity's type picks which static list to update; position is the
						// final parameter captured when this row was bound.
						Activity activity = (Activity)context;
						GoodsSku goodsSku = null;
						if(activity instanceof NewGoodsPhysicalActivity){
							goodsSku = NewGoodsPhysicalActivity.goodsSkus.get(position);
						}
						if(activity instanceof EditGoodsActivity){
							goodsSku = EditGoodsActivity.goodsSkus.get(position);
						}
						goodsSku.setName(holder.et_skuname.getText().toString());
					}
					
				}
			}
		});
		holder.et_skuprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// Price follows the same rule as name: an empty field leaves the stored price
					// unchanged.
					if (!"".equals(holder.et_skuprice.getText().toString())) {
						Activity activity = (Activity)context;
						GoodsSku goodsSku = null;
						if(activity instanceof NewGoodsPhysicalActivity){
							goodsSku = NewGoodsPhysicalActivity.goodsSkus.get(position);
						}
						if(activity instanceof EditGoodsActivity){
							goodsSku = EditGoodsActivity.goodsSkus.get(position);
						}
						goodsSku.setPrice(holder.et_skuprice.getText().toString());
					}
					
				}
			}
		});
		holder.et_skuoneprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Unlike the other three fields, supply price has no empty check, so clearing the
				// field stores an empty string.
				if (!hasFocus) {
					Activity activity = (Activity)context;
					GoodsSku goodsSku = null;
					if(activity instanceof NewGoodsPhysicalActivity){
						goodsSku = NewGoodsPhysicalActivity.goodsSkus.get(position);
					}
					if(activity instanceof EditGoodsActivity){
						goodsSku = EditGoodsActivity.goodsSkus.get(position);
					}
					goodsSku.setSupply_price(holder.et_skuoneprice.getText().toString());
				}
			}
		});
		holder.et_skustoke.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					// Stock, like name and price, is only saved when the field is non-empty.
					if (!"".equals(holder.et_skustoke.getText().toString())) {
						Activity activity = (Activity) context;
						GoodsSku goodsSku = null;
						if (activity instanceof NewGoodsPhysicalActivity) {
							goodsSku = NewGoodsPhysicalActivity.goodsSkus
									.get(position);
						}
						if (activity instanceof EditGoodsActivity) {
							goodsSku = EditGoodsActivity.goodsSkus.get(position);
						}
						goodsSku.setInventory(holder.et_skustoke.getText()
								.toString());
					}
					
				}
			}
		});
		// Removing shifts later rows down by one. notifyDataSetChanged rebinds them so their
		// listeners capture the new positions. A field still being edited is left first, so it
		// saves to its row while the positions hold.
		holder.txt_del.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Activity activity = (Activity)context;
				if (activity.getCurrentFocus() != null) {
					activity.getCurrentFocus().clearFocus();
				}
				if(activity instanceof NewGoodsPhysicalActivity){
					NewGoodsPhysicalActivity.goodsSkus.remove(position);
					NewGoodsPhysicalActivity.goodsSkuAdapter.notifyDataSetChanged();
				}
				if(activity instanceof EditGoodsActivity){
					EditGoodsActivity.goodsSkus.remove(position);
					EditGoodsActivity.goodsSkuAdapter.notifyDataSetChanged();
				}
			}
		});
		
		
		return convertView;
	}

}
