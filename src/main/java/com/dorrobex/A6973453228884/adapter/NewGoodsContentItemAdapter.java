/*
 * Binds editable package rows, each with a name and a count, for a goods form and writes edits
 * back to the static packgeList of the host activity, either NewGoodsPhysicalActivity or
 * EditGoodsActivity. A field's text is saved into the PackageEntity at the row's position when the
 * field loses focus with non-empty text. The context must be one of those two activities, because
 * it is cast to Activity and checked by type on every save and delete. The host's packgeList must
 * match the rows index for index.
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
import com.dorrobex.A6973453228884.entity.PackageEntity;

import java.util.List;

public class NewGoodsContentItemAdapter extends Base<PackageEntity> {

    public NewGoodsContentItemAdapter(List<PackageEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView,
                           ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its holder kept as the tag; a recycled row reuses both.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.activity_new_goods_physical_item, null);
            holder.et_package = (EditText) convertView
                    .findViewById(R.id.et_package);
            holder.et_num = (EditText) convertView.findViewById(R.id.et_num);
            holder.img_goods_delete = (ImageView) convertView
                    .findViewById(R.id.img_goods_delete);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both fields are refilled from the adapter's list on every bind, so a recycled row shows
        // the entry now at this position.
        holder.et_package.setText(list.get(position).getPackgeName());
        holder.et_num.setText(list.get(position).getPackgeNum());
        holder.et_package.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only a focus loss with non-empty text saves. A field cleared and then left keeps
                // its old value in the entity: a name saved earlier as "Box" stays "Box" while the
                // field shows nothing.
                if (!hasFocus && !"".equals(holder.et_package.getText().toString())) {
                    PackageEntity pe = null;
                    Activity activity = (Activity) context;
                    if (activity instanceof NewGoodsPhysicalActivity) {
                        // The entity is taken from the host's static packgeList rather than this
                        // adapter's list, so both must hold the same entries at the same
                        // positions.
                        pe = NewGoodsPhysicalActivity.packgeList.get(position);
                    } else if (activity instanceof EditGoodsActivity) {
                        pe = EditGoodsActivity.packgeList.get(position);
                    }
                    pe.setPackgeName(holder.et_package.getText().toString());
                }
            }
        });
        // Same save rule for the count, which is stored as entered text without being parsed.
        holder.et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !"".equals(holder.et_num.getText().toString())) {
                    PackageEntity pe = null;
                    Activity activity = (Activity) context;
                    if (activity instanceof NewGoodsPhysicalActivity) {
                        pe = NewGoodsPhysicalActivity.packgeList.get(position);
                    } else if (activity instanceof EditGoodsActivity) {
                        pe = EditGoodsActivity.packgeList.get(position);
                    }
                    pe.setPackgeNum(holder.et_num.getText().toString());
                }
            }
        });

        // Removing by position shifts later entries down by one. The host's static contentAdapter
        // is refreshed so the rows rebind and their listeners capture the new positions. A field
        // still being edited is left first, so it saves to its row while the positions hold.
        holder.img_goods_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = (Activity) context;
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
                if (activity instanceof NewGoodsPhysicalActivity) {
                    NewGoodsPhysicalActivity.packgeList.remove(position);
                    NewGoodsPhysicalActivity.contentAdapter.notifyDataSetChanged();
                } else if (activity instanceof EditGoodsActivity) {
                    EditGoodsActivity.packgeList.remove(position);
                    EditGoodsActivity.contentAdapter.notifyDataSetChanged();
                }

            }
        });

        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    public static class ViewHolder {
        public EditText et_package;
        public EditText et_num;
        public ImageView img_goods_delete;
    }
}
