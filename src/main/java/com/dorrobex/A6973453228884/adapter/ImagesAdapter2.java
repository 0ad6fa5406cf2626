/*
 * Shows a list of bitmaps in img_item rows and treats the last entry as an add slot showing the
 * addgoods image instead of its bitmap. Unlike the other image adapters here, it sets no size
 * limit and shows bitmaps without rounding. Clicks go to static callbacks shared by all instances
 * of this class.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrobex.A6973453228884.R;

import java.util.List;

public class ImagesAdapter2 extends com.dorrobex.A6973453228884.bean.Base<Bitmap> {

	public ImagesAdapter2(List<Bitmap> list, Context context) {
		super(list, context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public View createView(final int position, View convertView, ViewGroup parent) {
		ViewHolder VH = null;
		if(convertView==null){
			convertView = inflater.inflate(R.layout.img_item, null);
			VH = new ViewHolder(convertView);
			convertView.setTag(VH);
		}else{
			VH = (ViewHolder) convertView.getTag();
		}
		// Example with three entries: positions 0 and 1 show their bitmaps with the layout
		// visible. Position 2 hides the layout and shows img2 with the add image, so its own
		// bitmap is never drawn.
		if (list.size() - 1 == position) {
			VH.img.setVisibility(View.VISIBLE);
			VH.imgx.setVisibility(View.VISIBLE);
			VH.img2.setVisibility(View.VISIBLE);
			VH.img2.setImageResource(R.mipmap.addgoods);
			VH.layout.setVisibility(View.GONE);
		} else {
			VH.img.setImageBitmap(list.get(position));
			VH.img.setVisibility(View.VISIBLE);
			VH.imgx.setVisibility(View.VISIBLE);
			VH.img2.setVisibility(View.GONE);
			VH.layout.setVisibility(View.VISIBLE);
		}
		// The add slot's click carries no position; img2 is only visible on the last row.
		VH.img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imageClick_.onclick();
			}
		});
		VH.imgx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imageClick_2.onclick2(position);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		ImageView imgx;
		ImageView img;
		ImageView img2;
		RelativeLayout layout;
		public ViewHolder(View view) {
			imgx = (ImageView) view.findViewById(R.id.imgx);
			img = (ImageView) view.findViewById(R.id.img);
			img2 = (ImageView) view.findViewById(R.id.img2);
			layout = (RelativeLayout) view.findViewById(R.id.layout);
		}
	}

	/**
	 * These callbacks are class-wide, so the latest setter call wins for every instance.
	 */
	public static ImageClick imageClick_;
	public static ImageClick2 imageClick_2;
	public static void setImageClick(ImageClick imageClick) {
		imageClick_ = imageClick;
	}

	public interface ImageClick {
		public void onclick();
	};
	public static void setImageClick2(ImageClick2 imageClick) {
		imageClick_2 = imageClick;
	}

	public interface ImageClick2 {
		public void onclick2(int Position);
	};
}
