/*
 * Shows a page in a CustomWebView under a toolbar, loading the address that URLUtils supplies for
 * the about content.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.view.CustomWebView;

public class AboutActivity extends PubActivity {
    @Bind(R.id.wb_about)
    CustomWebView wb_about;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_about);

        setToolbar(R.id.toolbar);
        // Binding must come after setContentView so wb_about can be found; initoper depends on
        // that bound field being set.
        ButterKnife.bind(this);

        initoper(URLUtils.getInstance().getAboutContent());

    }

    private void initoper(String url) {
        wb_about.load(url);
    }

}
