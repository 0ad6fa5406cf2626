/*
 * Lists second-level categories, each with a title and a checkbox. The checkbox is ticked when the
 * category's id appears in the list of earlier choices passed to the constructor. Checkbox taps
 * are only forwarded to an OnCheckedListener, which gets the tapped checkbox tagged with its
 * Classification; the adapter itself changes neither list.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.Classification;

import java.util.List;

public class SecondCategroyAdapter extends BaseAdapter {
	private List<Classification> classifications;
	private List<Classification> oleClassifcations;
	private Context interiorContext;
	private TextView title;
	private CheckBox cbx_choose;
	private OnCheckedListener onCheckedListener;

	public SecondCategroyAdapter(Context context,
								 List<Classification> classifications,
								 List<Classification> oleClassifcations) {
		this.interiorContext = context;
		this.classifications = classifications;
		this.oleClassifcations = oleClassifcations;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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
					R.layout.item_second_category, null);
		}
		// title and cbx_choose are fields, but they only point at the views of the row being
		// bound; they are looked up again on every call rather than kept in a holder.
		cbx_choose = (CheckBox) convertView.findViewById(R.id.cbx_choose);
		title = (TextView) convertView.findViewById(R.id.title);

		Classification classification = classifications.get(position);
		if (classification != null && title != null) {
			title.setText(classification.getName());
		}

		// Tagging the checkbox with its Classification lets the listener work out which category
		// was tapped from the view alone.
		cbx_choose.setTag(classification);
		cbx_choose.setChecked(checked(classification));
		cbx_choose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onCheckedListener != null) {
					onCheckedListener.OnChecked(v);
				}
			}
		});
		convertView.setTag(classification);
		return convertView;
	}

	/**
	 * Matches by id using equals, so an entry counts as chosen even when it is a different object.
	 * It returns false for a null entry or for an empty or null chosen list.
	 */
	private boolean checked(Classification classification) {
		if (null == classification || null == oleClassifcations
				|| oleClassifcations.size() <= 0) {
			return false;
		}
		for (Classification classification2 : oleClassifcations) {
			if (classification.getId().equals(classification2.getId())) {
				return true;
			}
		}
		return false;
	}

	public interface OnCheckedListener {
		public void OnChecked(View v);
	}

	public OnCheckedListener getOnCheckedListener() {
		return onCheckedListener;
	}

	public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
		this.onCheckedListener = onCheckedListener;
	}
}
