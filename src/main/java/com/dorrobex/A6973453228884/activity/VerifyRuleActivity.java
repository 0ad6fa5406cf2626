/*
 * Shows a rules page from URLUtils in a CustomWebView under a toolbar whose navigation icon closes
 * the screen. The web view is hidden again when the activity is destroyed.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.view.CustomWebView;

public class VerifyRuleActivity extends PubActivity {

    private CustomWebView web_verify_rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_rule);
        web_verify_rule = (CustomWebView) findViewById(R.id.web_verify_rule);
        // The page URL comes from the shared URLUtils instance and is loaded before the toolbar is
        // set up.
        web_verify_rule.load(URLUtils.getInstance().getVerifyRule());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar only returns the Toolbar's wrapper after setSupportActionBar above;
        // called earlier it would return null and this line would throw.
        actionBar.setDisplayHomeAsUpEnabled(true);
        //去掉原标题显示
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("审核规范");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //返回按钮
    public void setLeftBlack(){
        // Closes the screen when the top_fan view is tapped; it throws if the current layout has
        // no view with that id.
        View top_fan = findViewById(R.id.top_fan);
        top_fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the web view after the base class has run its own teardown.
        web_verify_rule.setVisibility(View.GONE);
    }
}
