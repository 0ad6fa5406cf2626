/*
 * Shows Baidu map search results as a list, one TextView per row with the address followed by the
 * place name. It extends the Base in the bean package and reuses rows through a holder stored in
 * the view tag.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class POIListAdapter extends com.dorrobex.A6973453228884.bean.Base<PoiInfo> {
	List<PoiInfo> data2s;
	int location;
	public POIListAdapter(List<PoiInfo> list, Context context) {
		super(list, context);
		}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.poi_item, null);
			VH=new ViewHolder();
			VH.addressText=(TextView) convertView.findViewById(R.id.text);
			convertView.setTag(VH);
		}else {
			VH=(ViewHolder) convertView.getTag();
		}
		PoiInfo data=list.get(position);
		// Address and name are joined with no separator, e.g. address "Main St 5" and name "Cafe"
		// give "Main St 5Cafe".
		VH.addressText.setText(data.address+data.name);
		return convertView;
	}
	 public class ViewHolder 
	  {
    public TextView addressText;
	  }

	
}
