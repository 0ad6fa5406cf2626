/*
 * Shows the shop's products with status 4 in a pull-to-refresh list and opens a product's details
 * when it is tapped. Pulling down reloads page 1 and replaces the list; pulling up requests the
 * next page and appends it. The page counter and the toWay flag are shared between the request
 * builder and its callback. The flag picks replace or append when the reply arrives, and the
 * counter is rolled back when an append fails. Returning from any started activity reloads page 1,
 * and the screen hands back result code 100.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.RejectGoodsListViewItemAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.entity.ProductEntity;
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

public class RejectGoodsActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2,AdapterView.OnItemClickListener {

    RejectGoodsListViewItemAdapter itemAdapter;

    PullToRefreshListView lv_reject;

    /**
     * Last page requested. It is advanced before a pull-up request and moved back if that request
     * fails.
     */
    int page = 1;

    /**
     * True for a pull-up append; false for the first load or a pull-down reload.
     */
    boolean toWay = false;

    /**
     * Rows the adapter draws. They are cleared and refilled on reloads and extended on appends.
     */
    List<ProductEntity> productEntityList = new ArrayList<ProductEntity>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_goods);

        initFindViewId();

        /** toobar相关设置 */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("驳回商品");
        // Set now, as finish hands back only a result set before it.
        setResult(100);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {//返回监听器
            @Override
            public void onClick(View v) {
                RejectGoodsActivity.this.finish();
            }
        });

        itemAdapter = new RejectGoodsListViewItemAdapter(productEntityList,this);
        lv_reject.setAdapter(itemAdapter);
        // The first load runs with toWay false, so it requests page 1.
        showProgress();
        initData();
    }

    public void setLeftBlack(){
        View  view = findViewById (R.id.top_fan);
        view.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v){
                RejectGoodsActivity.this.finish();
            }
        });
    }

    private void initFindViewId(){
        lv_reject = (PullToRefreshListView) findViewById(R.id.lv_reject);
        lv_reject.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, which reach the two OnRefreshListener2 callbacks
        // below.
        lv_reject.setMode(PullToRefreshBase.Mode.BOTH);
        lv_reject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RejectGoodsActivity.this,GoodsDetailActivty.class);
                // position-1 skips the header row the pull-to-refresh list places at index 0, so
                // the first product is at position 1.
                intent.putExtra("product_id",productEntityList.get(position-1).getProduct_id());
                startActivity(intent);
            }
        });
    }
    private void initData() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getProductLists());
        postFormBuilder.addParams("status", "4");
        // Example: with page at 3, a pull-up sends page 4 and leaves page at 4. A pull-down always
        // sends 1 and leaves page alone until a successful reply resets it.
        if (toWay) {
            ++page;
            postFormBuilder.addParams("page", page + "");
        } else {
            postFormBuilder.addParams("page", "1");
        }

        // shop_id comes from saved preferences. The builder returned by addParams is then built
        // and sent asynchronously.
        postFormBuilder.addParams("shop_id",PrefsConfig.loadShopIdfromPrefs(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                lv_reject.onRefreshComplete();
                hideProgress();
                if (toWay) {
                    // Undoes the increment so the next pull-up retries the same page.
                    --page;
                }
                showToast("出现错误，请重试！");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        // toWay is read again here, when the reply arrives, to choose between
                        // replacing and appending.
                        if (!toWay) {
                            page = 1;
                            productEntityList.clear();
                        }
                        productEntityList.addAll(JSON.parseArray(data.toString(), ProductEntity.class));
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 reply rolls back a pull-up's page, or empties the list after a
                        // reload.
                        if (toWay) {
                            --page;
                        } else {
                            productEntityList.clear();
                            itemAdapter.notifyDataSetChanged();
                        }
                    }
                    // The refresh indicator and the progress display are cleared on every path,
                    // including the JSON error below.
                    lv_reject.onRefreshComplete();
                    hideProgress();
                } catch (JSONException e) {
                    lv_reject.onRefreshComplete();
                    hideProgress();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Marks a reload, so the request sends page 1 and a successful reply replaces the list.
        toWay = false;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Marks an append, so the request pre-increments page.
        toWay = true;
        initData();
    }

    /**
     * 返回结果时刷新该页面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result reloads page 1, whatever its request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        toWay = false;
        initData();
    }
}
