package com.dorrobex.A6973453228884.adapter;

import android.content.Context;

import com.dorrobex.A6973453228884.bean.Province;

import java.util.List;

/**
 * Rows of the province list: one name a row.
 */
public class ProvinceAdapter extends CityAdapter<Province> {

    public ProvinceAdapter(Context context, List<Province> list) {
        super(list, context);
    }
}
