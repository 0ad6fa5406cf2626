/*
 * Shows each HisSearch entry's content text in a his_item row, reusing recycled rows through a
 * tagged ViewHolder; list, inflater and the createView hook come from Base.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.HisSearch;

import java.util.List;

public class HistroySeaAdapter extends Base<HisSearch> {


	public HistroySeaAdapter(List<HisSearch> list, Context context) {
		super(list, context);
	
	}

	public static class ViewHolder {
		public TextView tv_mb_type;

	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			
			convertView=inflater.inflate(R.layout.his_item, null);
			holder=new ViewHolder();
			holder.tv_mb_type=(TextView) convertView.findViewById(R.id.tv_mb_type);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
	
		// Text is set on every bind, since a recycled row still shows its previous entry.
		holder.tv_mb_type.setText(list.get(position).getContent());
		return convertView;
	}

}
