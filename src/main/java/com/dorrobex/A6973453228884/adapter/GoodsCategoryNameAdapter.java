/*
 * Shows each CategoryNameModel's catalog text in a grid cell, using the inflater and dataSource
 * provided by BaseGenericAdapter and caching the cell views in a holder.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.BaseGenericAdapter;
import com.dorrobex.A6973453228884.model.CategoryNameModel;

import java.util.List;

public class GoodsCategoryNameAdapter extends BaseGenericAdapter<CategoryNameModel>{

	public GoodsCategoryNameAdapter(List<CategoryNameModel> list,
			Context contextparam) {
		// The base constructor takes the context first, so the arguments are passed in swapped
		// order.
		super(contextparam, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView==null) {
			
			convertView=inflater.inflate(R.layout.griditem, null);
			holder=new ViewHolder();
			holder.grid_item1=(TextView) convertView.findViewById(R.id.grid_item1);
			holder.grid_item2=(TextView) convertView.findViewById(R.id.grid_item2);
			convertView.setTag(holder);
			
		}else {
			
			holder=(ViewHolder) convertView.getTag();
			
		}
		
		final CategoryNameModel  categoryNameModel=dataSource.get(position);
		// Only grid_item2 receives text; grid_item1 keeps whatever the layout gives it.
		holder.grid_item2.setText(categoryNameModel.getCatalog());
		
		return convertView;
	}
	
	public class ViewHolder {
		TextView grid_item1,grid_item2;
	}

}
