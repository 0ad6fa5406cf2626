/*
 * Shows a shop's statement records in a list that loads page by page from a form POST, with pull
 * gestures at both ends. onCreate sets up the toolbar, then initDate wires the list and adapter
 * and starts the first load. Pulling down or up sets toWay and calls init, which picks the page to
 * send from toWay and page. The response callback changes the same sales list the adapter was
 * built with, then notifies the adapter. A pull-down replaces the rows with page 1, and a pull-up
 * appends the next page.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.SalesOrderdsAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.SalesOrder;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesOrderActivity extends PubActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    private PullToRefreshListView lv_details;
    private SalesOrderdsAdapter salesOrderdsAdapter;
    /**
     * The request callback clears and appends to this list, then tells the adapter it was built
     * with that the data changed.
     */
    private List<SalesOrder> sales = new ArrayList<>();
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_order);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("对账单");
        // The navigation icon only closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SalesOrderActivity.this.finish();

            }
        });
        // Starts the first load, as if pulled down, because toWay starts false.
        initDate();
    }

    private void initDate() {
        lv_details = (PullToRefreshListView) findViewById(R.id.lv_details);
        lv_details.setOnRefreshListener(this);
        // Mode.BOTH turns on both gestures, so pulling down calls onPullDownToRefresh and pulling
        // up calls onPullUpToRefresh.
        lv_details.setMode(PullToRefreshBase.Mode.BOTH);
        salesOrderdsAdapter = new SalesOrderdsAdapter(sales, SalesOrderActivity.this);
        lv_details.setAdapter(salesOrderdsAdapter);

        init();
    }


    /**
     * toWay true means the next init call loads the following page and appends it; false means it
     * reloads page 1 and replaces the rows. page is the last page requested and starts at 1.
     */
    boolean toWay = false;
    int page = 1;
    private void init() {
        showProgress();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getStatement());
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(SalesOrderActivity.this));
        // Example: with page 1 shown, a pull-up raises page to 2 and sends page=2, and a second
        // pull-up sends 3. A pull-down always sends 1.
        if (toWay) {
            page++;
            postFormBuilder.addParams("page", page + "");
        } else {
            postFormBuilder.addParams("page", 1 + "");
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoes the increment from init, so the next pull-up asks for the same page
                // again.
                if (toWay) {
                    page--;
                }
                showToast("出现错误，请重试！");
                hideProgress();
                // Ends the pull spinner so the list can be pulled again.
                lv_details.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        // On a pull-down, paging is reset and the old rows dropped before page 1
                        // is added. On a pull-up the new rows are appended after the existing
                        // ones.
                        if (!toWay) {
                            page = 1;
                            sales.clear();
                        }
                        // A missing data array adds nothing, but the adapter is still notified.
                        if (data != null) {
                            List<SalesOrder> salesrRecors = JSON.parseArray(data.toString(), SalesOrder.class);
                            sales.addAll(salesrRecors);
                        }
                        salesOrderdsAdapter.notifyDataSetChanged();
                    } else {
                        // Any code other than 200 shows the server's msg and leaves the rows
                        // unchanged.
                        toast(jsonObject.optString("msg"));
                    }
                    lv_details.onRefreshComplete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        toWay = false;
        init();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        toWay = true;
        init();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
