package com.dorrobex.A6973453228884.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The WebView of the product page's HTML description: a CustomWebView.
 */
public class MyWebView extends CustomWebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
