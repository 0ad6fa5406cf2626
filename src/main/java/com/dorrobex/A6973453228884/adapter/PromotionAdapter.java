/*
 * Shows promotions, one activity_promotions_item row each, with name, remark, a status label and a
 * start-to-end time range. Rows reuse a holder kept in the view tag, and the status comes from
 * time_mark.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.Promotion;

import java.util.List;

public class PromotionAdapter extends Base<Promotion> {

	public PromotionAdapter(List<Promotion> list, Context context) {
		super(list, context);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView=inflater.inflate(R.layout.activity_promotions_item,null);
			VH=new ViewHolder(convertView);
			convertView.setTag(VH);
		}else {
			VH=(ViewHolder) convertView.getTag();
		}
		VH.text_name.setText(list.get(position).getPromotion_name());
		VH.text_context.setText(list.get(position).getPromotion_remark());
		// time_mark 1 means in progress and 2 means not yet started. 3 means ended and is the only
		// case that shows the img_end overlay. Any other value leaves the recycled row's text and
		// overlay as they were.
		if (list.get(position).getTime_mark()==1) {
			VH.text_status.setText("进行中");
			VH.img_end.setVisibility(View.GONE);
		}else if(list.get(position).getTime_mark()==2){
			VH.text_status.setText("待开始");
			VH.img_end.setVisibility(View.GONE);
		}else if(list.get(position).getTime_mark()==3){
			VH.text_status.setText("已结束");
			VH.img_end.setVisibility(View.VISIBLE);
		}
		// Start and end times are joined with "至" ("to"), giving text of the form start至end.
		VH.text_time.setText(list.get(position).getPromotion_starttime()+"至"+list.get(position).getPromotion_endtime());
		return convertView;
	}
	
	  /**
	   * Holds the row's five views, looked up once in the constructor when the row is inflated.
	   */
	  public class ViewHolder 
	  {
	TextView text_name;
	TextView text_context;
	TextView text_status;
	TextView text_time;
	ImageView img_end;
	
	public ViewHolder(View convertView) {
		text_name=(TextView) convertView.findViewById(R.id.text_name);
		text_context=(TextView) convertView.findViewById(R.id.text_context);
		text_status=(TextView) convertView.findViewById(R.id.text_status);
		text_time=(TextView) convertView.findViewById(R.id.text_time);
		img_end=(ImageView) convertView.findViewById(R.id.img_end);
		
	}
	  }
	

}
