package com.dorrobex.A6973453228884.adapter;

import android.content.Context;

import com.dorrobex.A6973453228884.bean.Classification;

import java.util.List;

/**
 * Spinner rows of regions, one name a row; items are read back by their name.
 */
public class MySpinnerAdapter extends CityAdapter<Classification> {

    public MySpinnerAdapter(List<Classification> list, Context context) {
        super(list, context);
    }
}
