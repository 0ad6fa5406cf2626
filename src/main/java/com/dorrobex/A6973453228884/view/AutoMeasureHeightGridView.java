package com.dorrobex.A6973453228884.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dorrobex.A6973453228884.utils.MyGridView;

/**
 * The full-height grid under the name the goods and reservation screens use.
 */
public class AutoMeasureHeightGridView extends MyGridView {

    public AutoMeasureHeightGridView(Context context) {
        super(context);
    }

    public AutoMeasureHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
