/*
 * Shows the items of one order: product name, SKU value as the model, unit price, quantity and an
 * image, with a divider under every row except the last. The status given to the constructor picks
 * the image. With -1, the item's product_map is loaded through the universal image loader using
 * the options from ImageLoad.getInstance5. Any other value shows the local shoppay drawable.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.OrderDetailItem;
import com.dorrobex.A6973453228884.utils.ImageLoad;
import com.dorrobex.A6973453228884.utils.ToolImage;
import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderItem2Adapter extends Base<OrderDetailItem> {

	ImageLoader imageLoader;
	DisplayImageOptions options;
	int status;

	public OrderItem2Adapter(List<OrderDetailItem> list, Context context,
							 int status) {
		super(list, context);
		this.status = status;
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.order_commodity_item2, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		} else {
			VH = (ViewHolder) convertView.getTag();
		}
		VH.Commodity_name.setText(list.get(position).getProductname());
		VH.Commodity_Model.setText("型号:" + list.get(position).getSku_value());
		VH.Commodity_price.setText("单价:¥" + list.get(position).getOne_price());
		VH.Commodity_num.setText("数量:" + list.get(position).getBuy_num());
		// The loader and options are fetched again on every bind and stored in the fields.
		imageLoader = ToolImage.init(context);
		options = ImageLoad.getInstance5();
		// Status is fixed per adapter, so all rows of one order use the same image rule.
		if (status == -1) {
			imageLoader.displayImage(list.get(position).getProduct_map(), VH.img,
					options);
		} else {
			VH.img.setImageBitmap(BitmapFactory.decodeResource(context
					.getResources(), R.mipmap.shoppay));
		}
		// For a list of 3 items, only position 2 hides the divider. Both branches set visibility
		// so that recycled rows do not keep the wrong state.
		if (list.size() - 1 == position) {
			VH.view.setVisibility(View.GONE);
		} else {
			VH.view.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public class ViewHolder {
		SelectableRoundedImageView img;
		TextView Commodity_name;
		TextView Commodity_Model;
		TextView Commodity_price;
		TextView Commodity_num;
		View view;

		public ViewHolder(View convertView) {
			img = (SelectableRoundedImageView) convertView.findViewById(R.id.img);
			Commodity_name = (TextView) convertView
					.findViewById(R.id.Commodity_name);
			Commodity_Model = (TextView) convertView
					.findViewById(R.id.Commodity_Model);
			Commodity_price = (TextView) convertView
					.findViewById(R.id.Commodity_price);
			Commodity_num = (TextView) convertView
					.findViewById(R.id.Commodity_num);
			view = convertView.findViewById(R.id.view);
		}
	}
}
