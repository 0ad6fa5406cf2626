/*
 * Shows the page at URLUtils' data-manager address in a CustomWebView, and lets the back key step
 * back through the web history before leaving the activity.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.view.CustomWebView;

public class DataManagerActivity extends PubActivity {

    @Bind(R.id.wb_about)
    CustomWebView wb_about;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_about);
        setToolbar(R.id.toolbar);
        // Bound after setContentView so that wb_about exists in the layout, and before loading so
        // that wb_about is not null.
        ButterKnife.bind(this);
        initoper(wb_about, URLUtils.getInstance().getDataManager());
    }

    private void initoper(WebView webView, String url){
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there is no earlier page, the activity is finished and the key is still passed on
        // to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(wb_about != null && wb_about.canGoBack()){
                wb_about.goBack();
                return true;
            }else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
