package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.PendingAuditGoodsListViewItemAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.entity.ProductEntity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待审核商品: the shop's products waiting for review (status "2"), paged like the draft list.
 * A row opens the product page; the list reloads when a screen it started returns.
 */
public class PendingAuditGoodsActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshListView lv_goods;
    int page = 1;
    // true: a pull-up that appends the next page; false: a reload of page 1
    boolean toWay = false;
    List<ProductEntity> productEntityList = new ArrayList<>();
    BaseAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_goods);
        setToolbar(R.id.toolbar);
        setTitle(title());
        lv_goods = (PullToRefreshListView) findViewById(R.id.lv_reject);
        lv_goods.setOnRefreshListener(this);
        lv_goods.setMode(PullToRefreshBase.Mode.BOTH);
        lv_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PendingAuditGoodsActivity.this, GoodsDetailActivty.class);
                intent.putExtra("product_id", productEntityList.get(position - 1).getProduct_id());
                startActivity(intent);
            }
        });
        itemAdapter = adapter();
        lv_goods.setAdapter(itemAdapter);
        showProgress();
        initData();
    }

    String title() {
        return "待审核商品";
    }

    String status() {
        return "2";
    }

    String url() {
        return URLUtils.getInstance().getProductLists();
    }

    BaseAdapter adapter() {
        return new PendingAuditGoodsListViewItemAdapter(productEntityList, this);
    }

    void initData() {
        if (toWay) {
            page++;
        }
        OkHttpUtils.post().url(url())
                .addParams("status", status())
                .addParams("page", toWay ? page + "" : "1")
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (toWay) {
                            page--;
                        }
                        lv_goods.onRefreshComplete();
                        hideProgress();
                        showToast("出现错误，请重试！");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optInt("code") == 200) {
                                if (!toWay) {
                                    page = 1;
                                    productEntityList.clear();
                                }
                                productEntityList.addAll(JSON.parseArray(jsonObject.optJSONArray("data").toString(), ProductEntity.class));
                            } else if (toWay) {
                                page--;
                            } else {
                                productEntityList.clear();
                            }
                            itemAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        lv_goods.onRefreshComplete();
                        hideProgress();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        toWay = false;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        toWay = true;
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        toWay = false;
        initData();
    }
}
