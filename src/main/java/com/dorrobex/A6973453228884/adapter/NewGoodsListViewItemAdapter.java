/*
 * Binds each hub entry to a row showing its icon, name and count, reusing recycled rows.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.entity.ManagementListEntity;

import java.util.List;

/**
 * The rows of the goods hub: icon, name and count.
 */
public class NewGoodsListViewItemAdapter extends Base<ManagementListEntity> {

    public NewGoodsListViewItemAdapter(List<ManagementListEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching, so the layout's own sizes apply.
            convertView = inflater.inflate(R.layout.activity_new_goods_item, parent, false);
        }
        // getImg is passed to setImageResource, so it must be a drawable resource id, not an image
        // URL.
        ManagementListEntity row = list.get(position);
        ((ImageView) convertView.findViewById(R.id.img_goods_type)).setImageResource(row.getImg());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(row.getName());
        ((TextView) convertView.findViewById(R.id.tv_num)).setText(row.getNum());
        return convertView;
    }
}
