/*
 * Uses the same row scheme as ImagesAdapter but allows up to six entries. Bitmaps are shown with
 * rounded corners, the last entry shows the img2 button, and the sixth slot never shows it. Clicks
 * on img2 and imgx go to static callbacks that all instances of this class share.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.utils.BitmapUtil;
import com.dorrobex.A6973453228884.utils.ImageLoad;
import com.dorrobex.A6973453228884.utils.MyImageView;
import com.dorrobex.A6973453228884.utils.ToolImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImagesAdapter3 extends com.dorrobex.A6973453228884.bean.Base<Bitmap> {

	public static ImageClick imageClick_;
	public static ImageClick2 imageClick_2;
	ImageLoader imageLoader;
	DisplayImageOptions options;

	public ImagesAdapter3(List<Bitmap> list, Context context) {
		super(list, context);
	      imageLoader = ToolImage.init(context);
	      options = ImageLoad.getInstance2();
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
		Log.e("ImgDebug", "ImgDebugImgDebug+++++++" + list.size());
		// Trace for size 4: positions 0 to 2 show rounded bitmaps with the layout visible, and
		// position 3 is last and shows img2. For size 6, positions 0 to 4 show bitmaps and
		// position 5 matches the first branch, so neither img2 nor the layout appears. Above six
		// entries every row hides both and no bitmap is set.
		if (list.size() <= 6) {
			if (position == 5) {
//第6个位置不显示+号界面
				VH.img.setVisibility(View.VISIBLE);
				VH.imgx.setVisibility(View.VISIBLE);
				VH.img2.setVisibility(View.GONE);
				VH.layout.setVisibility(View.GONE);
			} else if ((list.size() - 1) == position) {
				VH.img.setVisibility(View.VISIBLE);
				VH.imgx.setVisibility(View.VISIBLE);
				VH.img2.setVisibility(View.VISIBLE);
				VH.layout.setVisibility(View.GONE);
			} else {
				// BitmapUtil is called again on every bind; the rounded result is not cached in
				// this adapter.
				Bitmap filletBitmap = list.get(position);
				Bitmap bitmap = BitmapUtil
						.getRoundedCornerBitmap(filletBitmap, 20);
				VH.img.setImageBitmap(bitmap);
				VH.img.setVisibility(View.VISIBLE);
				VH.imgx.setVisibility(View.VISIBLE);
				VH.img2.setVisibility(View.GONE);
				VH.layout.setVisibility(View.VISIBLE);
			}
		}else{
			VH.img.setVisibility(View.VISIBLE);
			VH.imgx.setVisibility(View.VISIBLE);
			VH.img2.setVisibility(View.GONE);
			VH.layout.setVisibility(View.GONE);
		}
		// Unlike ImagesAdapter, an img2 click fires at any position, the sixth included.
		VH.img2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				imageClick_.onclick();
			}
		});
		// imgx passes the bound position to ImageClick2.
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
		MyImageView img;
		ImageView img2;
		RelativeLayout layout;
		public ViewHolder(View view) {
			imgx = (ImageView) view.findViewById(R.id.imgx);
			img = (MyImageView) view.findViewById(R.id.img);
			img2 = (ImageView) view.findViewById(R.id.img2);
			layout = (RelativeLayout) view.findViewById(R.id.layout);
		}
	}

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
