/*
 * Displays the agreement page from URLUtils in a CustomWebView that ignores long presses, under a
 * toolbar whose navigation icon closes the screen.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.view.CustomWebView;

public class XieyiActivity extends PubActivity implements View.OnClickListener {

    private CustomWebView wb_about;
    private Toolbar toolbar;
    private TextView top_tittle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_about);

        wb_about = (CustomWebView) this.findViewById(R.id.wb_about);
        wb_about.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the view's own long-press handling,
                // such as text selection, never starts.
                return true;//此处是屏蔽长按效果
            }
        });

        String xieyi_url = URLUtils.getInstance().getProtocol();
        // Loaded before the toolbar is set up, through the plain loadUrl path rather than
        // CustomWebView's load.
        initoper(wb_about, xieyi_url);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        //去掉原标题显示
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setTitle("商家协议");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();        }
        });

    }

    private void initoper(CustomWebView callme_web, String uri) {
        // Passes the URL straight to the web view with no checking.
        callme_web.loadUrl(uri);
    }

    @Override
    public void onClick(View v) {

    }

}
