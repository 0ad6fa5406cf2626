/*
 * Binds editable SKU rows, each with a property, a stock count and an article number, for a goods
 * form and saves each field into the SKUEntity at the row's position in the host's static skuList
 * when the field loses focus with non-empty text. The host is NewGoodsPhysicalActivity or
 * EditGoodsActivity, and the context must be one of them because it is cast to Activity and
 * checked by type. Deleting a row works on this adapter's own list and refreshes only this
 * adapter. For edits and deletes to reach the same entries, the host's skuList must line up index
 * for index with the list this adapter was built with.
 */
package com.dorrobex.A6973453228884.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.EditGoodsActivity;
import com.dorrobex.A6973453228884.activity.NewGoodsPhysicalActivity;
import com.dorrobex.A6973453228884.entity.SKUEntity;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsContentItemAdapter2 extends Base<SKUEntity> {

    public List<SKUEntity> skuList = new ArrayList<>();

    public NewGoodsContentItemAdapter2(List<SKUEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView,
                           ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its holder stored as the tag; a recycled row takes the holder
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_new_goods_service_item, null);
            holder.et_properties = (EditText) convertView
                    .findViewById(R.id.et_properties);
            holder.et_sku_num = (EditText) convertView
                    .findViewById(R.id.et_sku_num);
            holder.et_artno = (EditText) convertView
                    .findViewById(R.id.et_artno);
            holder.img_goods_sku_delete = (ImageView) convertView
                    .findViewById(R.id.img_goods_sku_delete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are refilled on every bind, so a recycled row never keeps text from the
        // entry it showed before.
        holder.et_properties.setText(list.get(position).getProperty());
        holder.et_sku_num.setText(list.get(position).getStock());
        holder.et_artno.setText(list.get(position).getArtno());

        holder.et_properties.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A blank field is never saved, so clearing the property and moving away leaves
                // the entity's earlier property in place.
                if (!hasFocus && !"".equals(holder.et_properties.getText().toString())) {
                    SKUEntity sku = null;
                    Activity activity = (Activity) context;
                    if (activity instanceof NewGoodsPhysicalActivity) {
                        // Writes go to the host's static skuList at this position, not to this
                        // adapter's list.
                        sku = NewGoodsPhysicalActivity.skuList.get(position);
                    } else if (activity instanceof EditGoodsActivity) {
                        sku = EditGoodsActivity.skuList.get(position);
                    }
                    sku.setProperty(holder.et_properties.getText().toString());
                }
            }
        });
        // Stock is stored as the entered text; it is not parsed or range-checked here.
        holder.et_sku_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !"".equals(holder.et_sku_num.getText().toString())) {
                    SKUEntity sku = null;
                    Activity activity = (Activity) context;
                    if (activity instanceof NewGoodsPhysicalActivity) {
                        sku = NewGoodsPhysicalActivity.skuList.get(position);
                    } else if (activity instanceof EditGoodsActivity) {
                        sku = EditGoodsActivity.skuList.get(position);
                    }
                    sku.setStock(holder.et_sku_num.getText().toString());
                }
            }
        });
        // Same save rule for the article number: a blank field is never written.
        holder.et_artno.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !"".equals(holder.et_artno.getText().toString())) {
                    SKUEntity sku = null;
                    Activity activity = (Activity) context;
                    if (activity instanceof NewGoodsPhysicalActivity) {
                        sku = NewGoodsPhysicalActivity.skuList.get(position);
                    } else if (activity instanceof EditGoodsActivity) {
                        sku = EditGoodsActivity.skuList.get(position);
                    }
                    sku.setArtno(holder.et_artno.getText().toString());
                }
            }
        });

        // Deletion removes the entry at this position from the host's skuList (this adapter's
        // list) and refreshes this adapter. Later entries move down one place. A field still being
        // edited is left first, so it saves to its row while the positions hold.
        holder.img_goods_sku_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = (Activity) context;
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    public static class ViewHolder {
        public EditText et_properties;
        public EditText et_sku_num;
        public EditText et_artno;
        public ImageView img_goods_sku_delete;
    }
}
