/*
 * Lists Classification entries by name, one row each, and tags each row view with its entry so
 * that click code can read the item back from the view.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.Classification;

import java.util.List;

public class FirstCategroyAdapter extends BaseAdapter {
	private List<Classification> classifications;
	private Context interiorContext;
	private TextView title;

	public FirstCategroyAdapter(Context context, List<Classification> messages) {
		interiorContext = context;
		classifications = messages;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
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
		View view = convertView;
		if (null == view) {
			view = LayoutInflater.from(interiorContext).inflate(
					R.layout.item_first_category, null);
		}
		// There is no holder, so the title view is looked up on every call, and the field keeps
		// only the last one found.
		title = (TextView) view.findViewById(R.id.title);
		Classification classification = classifications.get(position);
		// A null entry or a missing title view leaves the text unchanged. The row is still tagged
		// with the entry, which may be null.
		if (null != classification && null != title) {
			title.setText(classification.getName());
		}
		view.setTag(classification);
		return view;
	}

}
