/*
 * Shows TowAssortment entries as one title per row using the item_first_category layout, and tags
 * each row with its entry so that click handling can read it from the view.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.TowAssortment;

import java.util.List;

public class TowAssortmentAdapter extends BaseAdapter {
	private List<TowAssortment> classifications;
	private Context interiorContext;
	private TextView title;

	public TowAssortmentAdapter(Context context,
			List<TowAssortment> messages) {
		this.interiorContext = context;
		this.classifications = messages;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return classifications == null ? 0 : classifications.size();
	}

	@Override
	public Object getItem(int position) {
		return classifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(interiorContext).inflate(
					R.layout.item_first_category, null);
		}
		title = (TextView) convertView.findViewById(R.id.title);

		TowAssortment classification = classifications.get(position);
		if (classification != null && title != null) {
			title.setText(classification.getName());
		}

		// Each row view carries its TowAssortment as its tag, so item-click code can get the entry
		// from the clicked view; recycled rows are tagged again on every bind.
		convertView.setTag(classification);
		return convertView;
	}
}
