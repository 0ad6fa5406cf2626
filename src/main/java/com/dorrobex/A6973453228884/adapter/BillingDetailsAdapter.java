/*
 * Binds each billing-detail item from the list inherited from Base into a row of eight text
 * fields. The fields are order number, payment time, completion time, quantity, amount, amount
 * actually paid, cash voucher and coupon. Rows are recycled through a ViewHolder kept as the
 * view's tag, so the TextViews are looked up only when a row is first inflated.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.BillingDetail;

import java.util.List;

public class BillingDetailsAdapter extends Base<BillingDetail.DataEntity.ItemEntity>{
	BillingDetail.DataEntity settlementss;
	/**
	 * Hands the item list and context to Base, which supplies the list and inflater fields that
	 * createView reads.
	 */
	public BillingDetailsAdapter(List<BillingDetail.DataEntity.ItemEntity> list, BillingDetail.DataEntity settlement, Context context) {
		super(list, context);
		settlementss=settlement;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder hold = null; 
		if(convertView == null ){	
			convertView=inflater.inflate(R.layout.activity_zhangdandetils, null);
			hold = new ViewHolder();
			hold.tv_bianhao=(TextView) convertView.findViewById(R.id.tv_bianhao);//订单编号
			hold.tv_cukuantime=(TextView) convertView.findViewById(R.id.tv_cukuantime);//付款时间
			hold.tv_jiaoyitimeall=(TextView) convertView.findViewById(R.id.tv_jiaoyitimeall);//交易完成时间
			hold.tv_number=(TextView) convertView.findViewById(R.id.tv_number);//产品数量（打印机的数量）
			hold.tv_meoney=(TextView) convertView.findViewById(R.id.tv_meoney);//支付金额
			hold.tv_shifumoeneys=(TextView) convertView.findViewById(R.id.tv_shifumoeney);//实付款金额
			hold.xianjinquans=(TextView) convertView.findViewById(R.id.xianjinquan);//现金劵
			hold.youhuiquans=(TextView) convertView.findViewById(R.id.youhuiquan);//优惠券
			// The tag is what the else branch reads back; a recycled view without it would leave
			// hold null.
			convertView.setTag(hold);
		}else{
			hold = (ViewHolder) convertView.getTag();
		}

		// Every field is rewritten on each call, so a recycled row never keeps a value from the
		// item it showed before.
		hold.tv_bianhao.setText(list.get(position).getOid());//订单编号
		hold.tv_cukuantime.setText(list.get(position).getPay_time());//付款时间
		hold.tv_jiaoyitimeall.setText(list.get(position).getConfirm_time());//交易完成时间
		hold.tv_number.setText(list.get(position).getBuy_num());//产品数量（打印机的数量）
		hold.tv_meoney.setText(list.get(position).getTotal_fee());//支付金额
		hold.tv_shifumoeneys.setText(list.get(position).getTrue_pay());//实付款金额
		hold.xianjinquans.setText(list.get(position).getCash_price());//现金券
		hold.youhuiquans.setText(list.get(position).getPlatform_price());//优惠券

		return convertView;
	}
	/**
	 * createView fills only the first eight fields; the remaining ones are not assigned by this
	 * adapter.
	 */
	public static class ViewHolder {
		public TextView tv_bianhao;
		public TextView tv_cukuantime;
		public TextView tv_jiaoyitimeall;
		public TextView tv_number;
		public TextView tv_meoney;
		public TextView tv_shifumoeneys;
		public TextView xianjinquans;
		public TextView youhuiquans;


		public TextView totalprice;
		public TextView order_nums;

		public TextView tv_shopname;
		public TextView starttime;
		public TextView endtime;

		public TextView commision;

		public TextView adjust_price;
		public TextView top_tittleji;

		public TextView coupon_mall_price;
	}

}
