/*
 * Shows each choice string as one grid cell, reusing recycled cells.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;

import java.util.List;

/**
 * Grid of the choices (booking states or room types) in the room screen's picker.
 */
public class ReseDetailAdapter extends Base<String> {

    public ReseDetailAdapter(List<String> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cell layout's root must be a TextView, since the whole cell is cast to one to
            // set its text.
            convertView = inflater.inflate(R.layout.rese_detail_item, parent, false);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
