package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.URLUtils;

/**
 * The authorisation-letter page: shows the letter's template (URLUtils.getShouQuan) to fill in,
 * sign and upload on the qualification screen.
 */
public class ShouQuanActivity extends PubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_about);
        setToolbar(R.id.toolbar);
        ((WebView) findViewById(R.id.wb_about)).loadUrl(URLUtils.getInstance().getShouQuan());
    }
}
