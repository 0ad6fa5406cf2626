/*
 * Shows orders in a single AllOrderFragment, titled either "今日订单" or "全部订单" according to the
 * orderType string from the launching intent. The same value is passed on to the fragment in its
 * arguments.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.fragment.Order.AllOrderFragment;

public class OrderActivity extends PubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);//设置左边是否有返回键
        actionBar.setDisplayShowTitleEnabled(false);//设置title不显示内容
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The default "2" applies only when there is no intent. If the intent lacks the extra,
        // getStringExtra gives null, which gets the "全部订单" title and is passed to the fragment as
        // null.
        String orderType = "2";
        if (getIntent() != null){
            orderType = getIntent().getStringExtra("orderType");
        }

        // Only the exact string "1" picks the today title; "2", null or any other value shows the
        // all-orders title.
        if ("1".equals(orderType)) {
            toolbar.setTitle("今日订单");
        } else {
            toolbar.setTitle("全部订单");
        }


        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);

        AllOrderFragment fragment = new AllOrderFragment();
        fragment.setArguments(bundle);
        // The fragment is added into R.id.container each time onCreate runs.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .commit();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and closes this screen; other
            // items go to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
