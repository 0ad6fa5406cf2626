/*
 * Binds rows of two editable price fields, man and jian, for entries in NewAndEditShopActivity's
 * static list_strs. A field's text is saved into the Preferential at the row's position when the
 * field loses focus with non-empty text, and the Del label removes that entry. The context must be
 * a NewAndEditShopActivity; it is cast to Activity and its type is checked on every save and
 * delete.
 */
package com.dorrobex.A6973453228884.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.NewAndEditShopActivity;
import com.dorrobex.A6973453228884.bean.Preferential;

import java.util.List;

public class NewShopPreferentialAdapter extends Base<Preferential> {

    public NewShopPreferentialAdapter(List<Preferential> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView,
                           ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its holder kept in the tag; recycled rows reuse both.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.preferential, null);
            holder.edit_manprice = (EditText) convertView
                    .findViewById(R.id.edit_manprice);
            holder.edit_jianprice = (EditText) convertView
                    .findViewById(R.id.edit_jianprice);
            holder.Del = (TextView) convertView.findViewById(R.id.Del);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both fields are refilled from the adapter's list on every bind, so a recycled row shows
        // the entry now at this position.
        holder.edit_manprice.setText(list.get(position).getMan());
        holder.edit_jianprice.setText(list.get(position).getJian());
        holder.edit_manprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only non-empty text is saved, so a field emptied and then left keeps its earlier
                // value in the entity.
                if (!hasFocus && !"".equals(holder.edit_manprice.getText().toString())) {
                    Preferential pe = null;
                    Activity activity = (Activity) context;
                    if (activity instanceof NewAndEditShopActivity) {
                        // The entry is read from the host's static list_strs, which must hold the
                        // same entries at the same positions as this adapter's list.
                        pe = NewAndEditShopActivity.list_strs.get(position);
                    }
                    pe.setMan(holder.edit_manprice.getText().toString());
                }
            }
        });
        holder.edit_jianprice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !"".equals(holder.edit_jianprice.getText().toString())) {
                    Preferential pe = null;
                    Activity activity = (Activity) context;
                    if (activity instanceof NewAndEditShopActivity) {
                        // Same save rule for the jian field.
                        pe = NewAndEditShopActivity.list_strs.get(position);
                    }
                    pe.setJian(holder.edit_jianprice.getText().toString());
                }
            }
        });

        // Removing by position moves every later entry down one place; refreshing the host's
        // static preferentialAdapter rebinds the rows so their listeners get the new positions.
        holder.Del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity activity = (Activity) context;
                if (activity instanceof NewAndEditShopActivity) {
                    NewAndEditShopActivity.list_strs.remove(position);
                    NewAndEditShopActivity.preferentialAdapter.notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public EditText edit_manprice;
        public EditText edit_jianprice;
        public TextView Del;
    }
}
