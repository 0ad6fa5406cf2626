/*
 * Shows the shop's withdrawal history in a pull-to-refresh list. Pulling down sets toWay to false
 * and reloads page 1; pulling up sets it true and appends the next page. Both go through inint,
 * which posts the shop id and page to the history endpoint; its callback edits productList in
 * place and notifies the adapter, which holds the same list. toWay is read when the request is
 * built and again in the callback to choose between replacing and appending rows.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.WithdrawalsRecordAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.TiXian;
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

public class WithdrawalsRecordActivity extends PubActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    /**
     * The same instance is handed to the adapter in initDate, so it must be changed in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    public List<TiXian> productList = new ArrayList<>();
    private WithdrawalsRecordAdapter withdrawalsRecordAdapter;

    PullToRefreshListView wirhrecodec;
    Toolbar toolbar;
    /**
     * false means refresh from page 1, true means load the next page; only the pull handlers set
     * it.
     */
    boolean toWay = false;

    /**
     * Number of the last page loaded. After the first load it is 1; a pull-up sends 2, and if that
     * request fails it returns to 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_record);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        //去掉原标题显示
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("提现记录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initDate();
        inint();
    }

    private void inint() {
        showProgress();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getTiXianHistory());
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this));
        // The increment happens before the request so the new number is sent. A failed request, a
        // non-200 reply or an unreadable one undoes it.
        if (toWay) {
            page++;
            postFormBuilder.addParams("page", "" + page);
        } else {
            // A refresh always sends 1, whatever page holds.
            postFormBuilder.addParams("page", "1");
        }
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (toWay) {
                            page--;
                        }
                        showToast("出现错误，请重试！");
                        hideProgress();
                        wirhrecodec.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optInt("code") == 200) {
                                // Rows are cleared only once a refresh succeeds, so a failed
                                // refresh keeps the rows already shown.
                                if (!toWay) {
                                    page = 1;
                                    productList.clear();
                                }
                                JSONArray data = jsonObject.optJSONArray("data");
                                // Rows are appended in the order the server returns them. A reply
                                // without a data array has no rows.
                                if (data != null) {
                                    List<TiXian> tixians = JSON.parseArray(data.toString(), TiXian.class);
                                    productList.addAll(tixians);
                                }
                                // Called even when the reply had no data array.
                                withdrawalsRecordAdapter.notifyDataSetChanged();
                            } else {
                                if (toWay) {
                                    page--;
                                }
                                toast(jsonObject.optString("msg"));
                            }

                            // Stops the pull indicator for both 200 and non-200 replies.
                            wirhrecodec.onRefreshComplete();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (toWay) {
                                page--;
                            }
                            wirhrecodec.onRefreshComplete();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and the reload uses the last toWay, so after a pull-up
        // it loads the next page rather than page 1.
        switch (resultCode) {
            case RESULT_OK:
                inint();
                break;
        }
    }

    private void initDate() {
        wirhrecodec = (PullToRefreshListView) findViewById(R.id.lv_insale);
        wirhrecodec.setOnRefreshListener(this);
        // BOTH enables both the pull-down and the pull-up gesture, which call the two handlers
        // below.
        wirhrecodec.setMode(PullToRefreshBase.Mode.BOTH);
        withdrawalsRecordAdapter = new WithdrawalsRecordAdapter(productList,this);
        wirhrecodec.setAdapter(withdrawalsRecordAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        toWay = false;
        inint();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        toWay = true;
        inint();
    }
}
