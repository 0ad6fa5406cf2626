/*
 * Binds each line item of an order into a row of R.layout.order_commodity_item, reusing views
 * through a ViewHolder kept in the row's tag. The order-level values passed to the constructor are
 * shared by every row. totalFee replaces the unit price when the order has a single item. A
 * shoppay value of "Y" swaps the product image for a fixed mipmap. status is rendered only on the
 * last row.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.OderItem;
import com.dorrobex.A6973453228884.utils.ImageLoad;
import com.dorrobex.A6973453228884.utils.ToolImage;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderItemAdapter extends Base<OderItem> {
	public String totalFee="";
	ImageLoader imageLoader;
	DisplayImageOptions options;
	String status;
	public String shoppay;
	/**
	 * status, shoppay and totalFee describe the whole order, not one item. shoppay and status are
	 * compared with equals in createView, so a null throws a NullPointerException once a row is
	 * drawn; for status, that happens only on the last row.
	 */
	public OrderItemAdapter(List<OderItem> list,Context context,String status,String shoppay,String totalFee) {
		super(list, context);
		this.status=status;
		this.shoppay=shoppay;
		this.totalFee=totalFee;
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_commodity_item, null);
			VH=new ViewHolder(convertView);
			convertView.setTag(VH);
		}else {
			VH=(ViewHolder) convertView.getTag();
		}
		VH.Commodity_name.setText(list.get(position).getProductname());
		VH.Commodity_Model.setText("型号:"+list.get(position).getSku_value());
		// With exactly one item the order total is shown instead of the per-item price, e.g. one
		// item with totalFee "30" displays "¥30" whatever its one_price is.
		if(list != null && list.size() == 1){
			VH.Commodity_price.setText("¥"+totalFee);
		}else{
			VH.Commodity_price.setText("¥"+list.get(position).getOne_price());
		}
		// A null or empty buy count leaves the count blank instead of showing a bare "x".
		VH.Commodity_num.setText(TextUtils.isEmpty(list.get(position).getBuy_num())?"":"x"+list.get(position).getBuy_num());
		imageLoader=ToolImage.init(context);
		options=ImageLoad.getInstance5();
		// "Y" shows the bundled shoppay image and skips the network load; any other value loads
		// product_map through Universal Image Loader with the options from
		// ImageLoad.getInstance5().
		if(shoppay.equals("Y")){
			VH.img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.shoppay));
		}else{
		 imageLoader.displayImage(list.get(position).getProduct_map(), VH.img, options);
		}
		if(list.get(position).getProduct_map().equals("")){
		}
		// Only the last row shows the order status. With three items, rows 0 and 1 hide
		// Commodity_status and reveal view, while row 2 shows the status text.
		if (position==list.size()-1) {
			VH.Commodity_status.setVisibility(View.VISIBLE);
			// Status codes map to labels: -1 closed, 1 unpaid, 2 paid, 3 shipped, 4 completed, 5
			// refund, 6 abnormal order, 7 return and refund. Any other code leaves whatever text
			// the recycled view already held.
			if(status.equals("-1")){
				VH.Commodity_status.setText("已关闭");
			}else if(status.equals("1")){
				VH.Commodity_status.setText("未付款");
			}else if(status.equals("2")){
				VH.Commodity_status.setText("已付款");
			}else if(status.equals("3")){
				VH.Commodity_status.setText("已发货");
			}else if(status.equals("4")){
				VH.Commodity_status.setText("交易完成");
			}else if(status.equals("5")){
				VH.Commodity_status.setText("退款");
			}else if(status.equals("6")){
				VH.Commodity_status.setText("异常订单");
			}else if(status.equals("7")){
				VH.Commodity_status.setText("退货-退款");
			}
		}else {
			VH.view.setVisibility(View.VISIBLE);
			VH.Commodity_status.setVisibility(View.GONE);
		}
		return convertView;
	}
	 /**
	  * Holds the row's child views, looked up once when the row is inflated and reused when the
	  * row is recycled.
	  */
	 public class ViewHolder 
	  {
		 SelectableRoundedImageView img;
		 TextView Commodity_name;
		 TextView Commodity_Model;
		 TextView Commodity_price;
		 TextView Commodity_num;
		 TextView Commodity_status;
		 View view;
		 
		 public ViewHolder(View convertView) {
			 img=(SelectableRoundedImageView) convertView.findViewById(R.id.img);
			 Commodity_name=(TextView) convertView.findViewById(R.id.Commodity_name);
			 Commodity_Model=(TextView) convertView.findViewById(R.id.Commodity_Model);
			 Commodity_price=(TextView) convertView.findViewById(R.id.Commodity_price);
			 Commodity_num=(TextView) convertView.findViewById(R.id.Commodity_num);
			 Commodity_status=(TextView) convertView.findViewById(R.id.Commodity_status);
			 view=convertView.findViewById(R.id.view);
		}
	  }
}
