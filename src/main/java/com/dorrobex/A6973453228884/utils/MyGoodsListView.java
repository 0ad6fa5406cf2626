package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SKU list of the on-sale product screen: a MyListView, as tall as all its rows.
 */
public class MyGoodsListView extends MyListView {

    public MyGoodsListView(Context context) {
        super(context);
    }

    public MyGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
