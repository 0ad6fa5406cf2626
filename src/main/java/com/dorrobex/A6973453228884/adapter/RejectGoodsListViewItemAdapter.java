/*
 * Builds each row of a list of rejected products from ProductEntity data, and reuses row views
 * through a ViewHolder kept in the view's tag, so findViewById runs only when a row is first
 * inflated. The list, context, inflater and bitmapUtils used here are inherited from Base. Each
 * row shows the product's name, id, price, stock and rejection text, and loads its main image.
 * Tapping the image opens the product detail screen, while the edit icon and its surrounding
 * layout both open the edit screen for a result under request code 101.
 */
package com.dorrobex.A6973453228884.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.EditGoodsActivity;
import com.dorrobex.A6973453228884.activity.GoodsDetailActivty;
import com.dorrobex.A6973453228884.entity.ProductEntity;

import java.util.List;

/**
 * ListView适配器
 */
public class RejectGoodsListViewItemAdapter extends Base<ProductEntity> {
    public RejectGoodsListViewItemAdapter(List<ProductEntity> list, Context context) {
        super(list, context);
    }

    /**
     * Position is final so the click listeners can read list.get(position) when tapped. A recycled
     * view gets new listeners on every bind, so each tap refers to the row currently shown.
     */
    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_new_goods_reject_item, null);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_idnum = (TextView) convertView.findViewById(R.id.tv_idnum);
            vh.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            vh.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            vh.tv_stock = (TextView) convertView.findViewById(R.id.tv_stock);
            vh.tv_reasonforrejection = (TextView) convertView.findViewById(R.id.tv_reasonforrejection);
            vh.img_reject_goods = (ImageView) convertView.findViewById(R.id.img_reject_goods);
            vh.img_edit = (ImageView) convertView.findViewById(R.id.img_edit);
            vh.rl_edit = (RelativeLayout) convertView.findViewById(R.id.rl_edit);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder)convertView.getTag();
        }
        vh.tv_name.setText(list.get(position).getProduct_name());
        vh.tv_idnum.setText(list.get(position).getProduct_id());
        vh.tv_price.setText(list.get(position).getVip_price());
        vh.tv_stock.setText(list.get(position).getTotal());
        vh.tv_reasonforrejection.setText(list.get(position).getVerify());
        // The loading and failure placeholders are set on the shared bitmapUtils before display,
        // so the row shows the fallback image while the image loads or if loading fails.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.lou3);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.lou3);
        bitmapUtils.display(vh.img_reject_goods,list.get(position).getMastermap());
        vh.img_reject_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GoodsDetailActivty.class);
                intent.putExtra("product_id",list.get(position).getProduct_id());
                context.startActivity(intent);
            }
        });
        vh.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter to be built with an Activity context, because
                // startActivityForResult exists only on Activity. The result for code 101 then
                // comes back to that Activity.
                Activity a = (Activity) context;
                Intent intent = new Intent(a,EditGoodsActivity.class);
                intent.putExtra("product_id",list.get(position).getProduct_id());
                intent.putExtra("title_name","修改驳回商品");
                intent.putExtra("requestcode",101);
                a.startActivityForResult(intent,101);
            }
        });
        // This makes the same launch as the edit icon, so tapping anywhere in rl_edit behaves like
        // tapping img_edit.
        vh.rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity a = (Activity) context;
                Intent intent = new Intent(a,EditGoodsActivity.class);
                intent.putExtra("product_id",list.get(position).getProduct_id());
                intent.putExtra("title_name","修改驳回商品");
                intent.putExtra("requestcode",101);
                a.startActivityForResult(intent,101);
            }
        });
        return convertView;
    }

    /**
     * Holds the looked-up child views of one inflated row. It is stored as the row's tag and
     * reused when the view is recycled.
     */
    public static class ViewHolder {
        public TextView tv_name;
        public TextView tv_idnum;
        public TextView tv_state;
        public TextView tv_price;
        public TextView tv_stock;
        public TextView tv_reasonforrejection;
        public ImageView img_reject_goods,img_edit;
        public RelativeLayout rl_edit;
    }

}
