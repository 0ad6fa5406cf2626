/*
 * Shows each SKU's name, shop SKU id and editable inventory, and copies every inventory edit into
 * EditProductActivity's static list_int as an int at the row's position. Each bind inflates a
 * fresh row, so every inventory field has exactly one TextWatcher attached.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.EditProductActivity;
import com.dorrobex.A6973453228884.entity.OnlineProductEntity;

import java.util.List;

public class OnlineProdectAdapter extends Base<OnlineProductEntity.SkuBean> {
	/**
	 * One shared field, replaced on every bind, so it only ever refers to the holder of the row
	 * bound last.
	 */
	ViewHolder holder = null;
	public OnlineProdectAdapter(List<OnlineProductEntity.SkuBean> list,
			Context context) {
		super(list, context);
	}

	@Override
	public View createView(final int position, View convertView,
			ViewGroup parent) {
		// convertView is never reused here; reusing it would add a second TextWatcher to the same
		// EditText on the next bind.
		holder = new ViewHolder();
		convertView = inflater.inflate(R.layout.productupdate_item, null);
		holder.tv_property=(TextView) convertView.findViewById(R.id.tv_property);
		holder.tv_color=(TextView) convertView.findViewById(R.id.tv_color);
		holder.tv_store=(EditText) convertView.findViewById(R.id.tv_store);
		convertView.setTag(holder);
		holder.tv_property.setText(list.get(position).getSku_name());
		holder.tv_color.setText(list.get(position).getShop_skuid());
		Log.e("info", position+"============"+list.get(position).getInventory());
		// The watcher is added after this initial setText, so loading the stored inventory does
		// not write into list_int.
		holder.tv_store.setText(list.get(position).getInventory());
		Log.e("info", position+"============"+holder.tv_store.getText().toString());
		holder.tv_store.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text stores 0, and any other text is parsed as an int; text that is no int
				// (too large, or a lone minus) is put back to the stock kept so far. List.set
				// requires list_int to already hold an element at this position.
				if(s.length()>0){
					new EditProductActivity();
					try {
						EditProductActivity.list_int.set(position, Integer.parseInt(s.toString()));
					} catch (NumberFormatException e) {
						// Replacing the text runs this watcher again with the restored value,
						// which parses and is stored. Example: after the field is cleared (0
						// stored), typing a lone "-" fails to parse and the text becomes "0".
						s.replace(0, s.length(), String.valueOf(EditProductActivity.list_int.get(position)));
					}
					
				}else {
					new EditProductActivity();
					EditProductActivity.list_int.set(position, Integer.parseInt("0"));
				}
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_property,tv_color;
		public  EditText tv_store;
	}
}
