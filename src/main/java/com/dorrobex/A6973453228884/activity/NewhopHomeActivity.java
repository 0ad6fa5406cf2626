/*
 * Shows the stores of the shop id kept in preferences as a list, and lets the user add a store or
 * delete one after confirming. onCreate builds the toolbar and registers two callbacks: one from
 * the list adapter that opens the delete dialog, and one from the add/edit screen that reloads the
 * list. It then either sends the user to login or looks up the list and loads it. Every reload
 * goes through initHttp, which only appends to list_shop. So each caller empties the list first
 * and notifies the adapter.
 */
package com.dorrobex.A6973453228884.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.ShopListAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.ShopItem;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewhopHomeActivity extends PubActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    Toolbar toolbar;
    TextView top_tittle;
    RelativeLayout top_fan;
    RelativeLayout top_add;
    PullToRefreshListView mPullRefreshListView;
    /**
     * Backs shopListAdapter directly, so any change to it must be followed by notifyDataSetChanged
     * for the rows to match.
     */
    List<ShopItem> list_shop = new ArrayList<ShopItem>();
    public ShopListAdapter shopListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newshophome);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);//设置左边是否有返回键
        actionBar.setDisplayShowTitleEnabled(false);//设置title不显示内容
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("店铺列表");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Registered through a static setter on the adapter class rather than on an instance; the
        // handler gets two ids for a row and opens the delete confirmation with them.
        ShopListAdapter.setImageClick(new ShopListAdapter.ImageClick() {
            @Override
            public void onclick(String shopid, String shopzid) {
                dialog(shopid, shopzid);
            }
        });

        // Runs when the add/edit screen signals a change. The list is cleared first because
        // initHttp appends, so reloading without clearing would show every store twice.
        NewAndEditShopActivity.setImageClick(new NewAndEditShopActivity.ImageClick() {
            @Override
            public void onclick() {
                list_shop.clear();
                shopListAdapter.notifyDataSetChanged();
                showProgress();
                initHttp();
            }
        });

        // When login_status is true, only the login screen is started; initfind and the first load
        // are skipped, so the list view and adapter are never set up in that case.
        if (PrefsConfig.login_status) {
            startActivity(new Intent(NewhopHomeActivity.this, LoginActivity.class));
        } else {
            initfind();
            showProgress();
            initHttp();
        }
    }

    /**
     * Loads the store list for the shop id kept in preferences and appends the parsed items to
     * list_shop. Callers must clear the list beforehand. Both callbacks hide the progress
     * indicator and end any refresh, so every request started here clears the spinner that was
     * shown before it.
     */
    public void initHttp() {
        OkHttpUtils.get()
                .url(URLUtils.getInstance().getShopList(PrefsConfig.loadShopIdfromPrefs(getApplicationContext())))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        NewhopHomeActivity.this.hideProgress();
                        mPullRefreshListView.onRefreshComplete();
                        NewhopHomeActivity.this.toast("出现错误，请重试！");
                    }

                    @Override
                    public void onResponse(String response) {
                        NewhopHomeActivity.this.hideProgress();
                        mPullRefreshListView.onRefreshComplete();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt throws if "code" is missing; that JSONException is only
                            // printed, and the list stays as it was.
                            if (jsonObject.getInt("code") == 200) {
                                JSONArray arr = jsonObject.optJSONObject("data").optJSONArray("arr");
                                // The store array sits at data.arr and is mapped by fastjson into
                                // ShopItem objects before being added in one step.
                                List<ShopItem> shopItems = JSON.parseArray(arr.toString(), ShopItem.class);
                                list_shop.addAll(shopItems);
                                shopListAdapter.notifyDataSetChanged();
                            } else {
                                NewhopHomeActivity.this.toast(jsonObject.optString("msg"));
                                shopListAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Must run before initHttp, because the HTTP callbacks use mPullRefreshListView and
     * shopListAdapter.
     */
    private void initfind() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Pulling is turned off, so the list only reloads through explicit initHttp calls and not
        // by gesture.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullRefreshListView.setOnRefreshListener(this);
        shopListAdapter = new ShopListAdapter(list_shop, NewhopHomeActivity.this);
        mPullRefreshListView.setAdapter(shopListAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu selections are consumed here; back navigation
        // is handled by the toolbar listener set in onCreate.
        switch (item.getItemId()) {
            case R.id.add_new_shops:
                Intent intent = new Intent(NewhopHomeActivity.this, NewAndEditShopActivity.class);
                startActivity(intent);
                break;
        }
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Ends the refresh at once so the indicator doesn't keep spinning when nothing is loaded.
        mPullRefreshListView.onRefreshComplete();
    }

    /**
     * Asks for confirmation before deleting a store. On confirm it empties the list and sends the
     * delete request. Every outcome, whether network error, success, refusal or bad JSON, ends
     * with initHttp, which also hides the progress shown here.
     */
    protected void dialog(final String shopid, final String shopzid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除？");
        builder.setTitle("删除店铺");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list is emptied on confirm, before the delete request is sent, so the reload
                // after a successful delete starts from an empty list. A failed delete reloads it.
                list_shop.clear();
                shopListAdapter.notifyDataSetChanged();
                showProgress();
                // The delete URL is built from the shop id stored in preferences and shopzid.
                OkHttpUtils.get().url(URLUtils.getInstance().delShop(PrefsConfig.loadShopIdfromPrefs(getApplicationContext()), shopzid))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // The progress indicator is not hidden here directly; the initHttp
                                // call below hides it when its own request finishes.
                                Toast.makeText(NewhopHomeActivity.this, "出现错误，请重试！", Toast.LENGTH_SHORT).show();
                                initHttp();
                            }

                            @Override
                            public void onResponse(String result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optInt yields 0 when "code" is absent, so a reply without a
                                    // code takes the failure branch and still reloads.
                                    if (jsonObject.optInt("code") == 200) {
                                        // Clears again right before reloading, so the appended
                                        // results start from an empty list.
                                        list_shop.clear();
                                        initHttp();
                                        Toast.makeText(NewhopHomeActivity.this, jsonObject.optString("msg") + "", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(NewhopHomeActivity.this, jsonObject.optString("msg") + "", Toast.LENGTH_SHORT).show();
                                        initHttp();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(NewhopHomeActivity.this, "出现错误，请重试！", Toast.LENGTH_SHORT).show();
                                    initHttp();
                                }
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
