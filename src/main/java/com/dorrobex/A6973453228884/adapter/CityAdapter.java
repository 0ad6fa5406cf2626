/*
 * Shows the name of each Classification, or subclass of it, as one line of text, reusing recycled
 * rows.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6973453228884.bean.Classification;

import java.util.List;

/**
 * Rows of the region picker: one name a row (cities and districts; provinces through
 * ProvinceAdapter).
 */
public class CityAdapter<T extends Classification> extends Base<T> {

    public CityAdapter(List<T> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform's simple_list_item_1 is a bare TextView, which is why the whole row is
            // cast to TextView below.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
