/*
 * Shows the page from URLUtils.getGongDuiSi() in a WebView with JavaScript, built-in zoom, file
 * access and automatic image loading turned on. onCreate finds the views, registers the back bar
 * top_fan and then loads the URL. A tap on top_fan closes the screen.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.URLUtils;

//公对私说明页面

public class GongDuiSiActivity extends PubActivity implements View.OnClickListener {
    private TextView top_tittle;
    private WebView wb_about;
    private RelativeLayout top_fan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_about);
        initTilte(top_tittle, "公对私说明");
        top_fan = (RelativeLayout) findViewById(R.id.top_fan);

        wb_about = (WebView) findViewById(R.id.wb_about);

        top_fan.setOnClickListener(this);

        String url = URLUtils.getInstance().getGongDuiSi();

        initoper(wb_about,url);
    }

    //加载网页
    private void initoper(WebView webView, String url){
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView.loadUrl(url);
    }


    @Override
    public void onClick(View v) {
        // Only top_fan is registered with this listener, and the default branch ignores anything
        // else.
        switch (v.getId()) {
            case R.id.top_fan:
                finish();
                break;
            default:
                break;


        }
    }
}
