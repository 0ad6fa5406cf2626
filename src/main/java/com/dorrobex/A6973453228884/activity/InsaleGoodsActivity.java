/*
 * Shows the shop's products with status 3, under the title 在售商品, in a pull-to-refresh list, and
 * lets the seller take a product down or edit it. Pulling down, a finished take-down and a
 * RESULT_OK return from another screen all reload page 1 with toWay false. Pulling up sets toWay
 * true and appends the next page. Every request goes through initData, whose callbacks share page,
 * toWay and productEntityList with the adapter. The adapter shows that same list object, so each
 * change to the list is followed by notifyDataSetChanged. Row tags open a confirm dialog for
 * taking a product down, or open the edit screen, and a row tap opens the detail screen.
 */
package com.dorrobex.A6973453228884.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.InsaleProductAdapter;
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

public class InsaleGoodsActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    PullToRefreshListView lv_insale;
    List<ProductEntity> productEntityList = new ArrayList<>();
    InsaleProductAdapter insaleProductAdapter;
    /**
     * When true, the next request appends the following page; when false, it replaces the list
     * with page 1. Each caller sets it just before calling initData.
     */
    boolean toWay = false;
    /**
     * Last page loaded, or the page being requested; a failed next-page request rolls it back.
     */
    int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insale_goods);
        // Must run before the adapter is attached below, since it is what assigns lv_insale.
        initFindViewId();
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        //设置返回键
        getSupportActionBar().setHomeButtonEnabled(true);
        //设置左上角图标是否显示
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("在售商品");
        // Set now, as finish hands back only a result set before it.
        setResult(100);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        insaleProductAdapter = new InsaleProductAdapter(productEntityList, this);
        lv_insale.setAdapter(insaleProductAdapter);
        // Every callback of the request started next hides it again.
        showProgress();
        initData();
        setLeftBlack();

    }

    public void setLeftBlack() {
    }


    private void initData() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getProductLists());
        // For a next page, page is raised before sending: with page 2 loaded, 3 is sent. A reload
        // always sends 1 and leaves page unchanged until the reply comes.
        if (toWay) {
            page++;
            postFormBuilder.addParams("page", "" + page);
        } else {
            postFormBuilder.addParams("page", "1");
        }
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this)).addParams("status", "3").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (toWay) {
                    // Undoes the increment so the next pull-up asks for the same page again; for
                    // example, a request for 3 fails and page returns to 2.
                    page--;
                }
                showToast("出现错误，请重试！");
                lv_insale.onRefreshComplete();
                hideProgress();
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        // A reload clears the old rows only once a good reply arrives, so they
                        // stay visible while the request runs.
                        if (!toWay) {
                            page = 1;
                            productEntityList.clear();
                        }
                        productEntityList.addAll(JSON.parseArray(data.toString(), ProductEntity.class));
                        insaleProductAdapter.notifyDataSetChanged();
                        // Registered again after each successful load; the positions it receives
                        // index productEntityList as it stands when the tag is tapped.
                        insaleProductAdapter.setOnTagClickListener(new InsaleProductAdapter.OnTagClickListener() {
                            @Override
                            public void onTagClick(final int position) {
                                AlertDialog.Builder ad=new AlertDialog.Builder(InsaleGoodsActivity.this);
                                ad.setTitle("提示").setMessage("您确定下架此商品吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        toOutofstock(position);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }

                            @Override
                            public void onTagClick2(int position) {
                                toEditProduct(position);
                            }
                        });
                    } else {
                        // Any code other than 200 counts as a failure: a next-page request rolls
                        // page back, and a reload empties the list.
                        if (toWay) {
                            page--;
                        } else {
                            productEntityList.clear();
                            insaleProductAdapter.notifyDataSetChanged();
                        }
                    }
                    // Ends the pull animation started by either gesture.
                    lv_insale.onRefreshComplete();
                    hideProgress();
                } catch (JSONException e) {
                    lv_insale.onRefreshComplete();
                    hideProgress();
                    e.printStackTrace();
                }
            }
        });
    }

    private void toOutofstock(final int position) {
        showProgress();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getOutofStock());
        // position is read from the list when the request is built. The reply's code is then
        // compared as a string, so a numeric 200 also matches.
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this)).addParams("product_id", productEntityList.get(position).getProduct_id()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network error only hides the progress; no message is shown and the list stays
                // as it was.
                hideProgress();
            }

            @Override
            public void onResponse(String result) {
                hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("200".equals(jsonObject.optString("code"))) {
                        // Asks for the list again, from page 1, so the product just taken down
                        // can drop out of it.
                        toWay = false;
                        initData();
                    }
                    // The server's msg is shown whatever the code.
                    toast(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void toEditProduct(int position){
        Intent intent=new Intent(this,EditProductActivity.class);
        intent.putExtra("product_id",productEntityList.get(position).getProduct_id());
        intent.putExtra("img_url",productEntityList.get(position).getMastermap());
        // Request code 100 is not checked on return; onActivityResult reloads on RESULT_OK alone.
        startActivityForResult(intent,100);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            // Any screen that returns RESULT_OK triggers a reload from page 1.
            case RESULT_OK:
                toWay = false;
                initData();
                break;
        }
    }

    private void initFindViewId() {
        lv_insale = (PullToRefreshListView) findViewById(R.id.lv_insale);
        lv_insale.setOnRefreshListener(this);
        // BOTH enables pulling down and pulling up, which reach onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_insale.setMode(PullToRefreshBase.Mode.BOTH);
        lv_insale.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InsaleGoodsActivity.this, GoodsDetailActivty.class);
                // position counts the pull-to-refresh header row, so the product index is position
                // - 1; the first product arrives as 1 and maps to index 0.
                intent.putExtra("product_id", productEntityList.get(position - 1).getProduct_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty; row taps are handled by the listener set in initFindViewId.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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
}
