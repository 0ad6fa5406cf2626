package com.dorrobex.A6973453228884.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrobex.A6973453228884.utils.MyListView;

/**
 * The full-height list under the name the statement rows use.
 */
public class ExListView extends MyListView {

    public ExListView(Context context) {
        super(context);
    }

    public ExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
