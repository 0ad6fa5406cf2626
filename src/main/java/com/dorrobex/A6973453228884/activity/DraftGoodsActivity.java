/*
 * Lists a shop's products requested with status 1 under the title 草稿商品, in pages; pull-down
 * reloads from page 1 and pull-up appends the next page. initData posts the status, the page and
 * the shop id from preferences, and its callback replaces or extends productEntityList, which
 * itemAdapter displays. The toWay flag is set by each pull gesture and by a returning activity,
 * and it tells both the request builder and its callback whether this load appends. Tapping a row
 * opens GoodsDetailActivty with that product's id.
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
import com.dorrobex.A6973453228884.adapter.DraftGoodsListViewItemAdapter;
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

/**
 * 草稿商品
 */
public class DraftGoodsActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    //草稿商品的ListView
    PullToRefreshListView lv_draft;

    //页数记录
    int page=1;

    //判断上拉下拉刷新
    boolean toWay=false;

    //商品实体类集合
    List<ProductEntity> productEntityList=new ArrayList<>();

    //listview的适配器
   DraftGoodsListViewItemAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_goods);

        // 初始化View控件
        initFindViewId();

        //实现标题栏的操作
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        //获取头部导航栏
        ActionBar actionBar=getSupportActionBar();
        //设置返回导航栏
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        //设置可点击
        getSupportActionBar().setHomeButtonEnabled(true);
        //返回键显示
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("草稿商品");
        // Set now, as finish hands back only a result set before it.
        setResult(100);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DraftGoodsActivity.this.finish();
            }
        });

        //适配器
        itemAdapter=new DraftGoodsListViewItemAdapter(productEntityList,this);
        // The adapter is built on productEntityList itself, so the callback only has to change
        // that list and call notifyDataSetChanged.
        lv_draft.setAdapter(itemAdapter);

        //进行加载数据
        showProgress();
        // Only this first load shows the progress indicator; pull-triggered loads and loads after
        // a returning activity rely on the pull animation, and every callback path hides the
        // indicator.
        initData();

    }

    private void initFindViewId() {
        lv_draft=(PullToRefreshListView)findViewById(R.id.lv_reject);
        lv_draft.setOnRefreshListener(this);
        lv_draft.setMode(PullToRefreshBase.Mode.BOTH);
        lv_draft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(DraftGoodsActivity.this, GoodsDetailActivty.class);
                // Position 0 is treated as a header row of the pull-to-refresh list, so position 1
                // maps to index 0 of productEntityList.
                intent.putExtra("product_id",productEntityList.get(position-1).getProduct_id());
                startActivity(intent);
            }
        });
    }

    private void initData(){
        //post方法使用okhttp请求网络获取数据
        PostFormBuilder postFormBuilder= OkHttpUtils.post()
                .url(URLUtils.getInstance().getProductLists());
        postFormBuilder.addParams("status","1");
        //设置页数
        if (toWay){
            page++;
            postFormBuilder.addParams("page",page+"");
        }else {
            // A refresh sends page 1 but leaves the page field unchanged until a 200 reply resets
            // it.
            postFormBuilder.addParams("page","1");
        }
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        lv_draft.onRefreshComplete();
                        hideProgress();
                        if(toWay== true){
                            page--;
                        }
                        showToast("出现错误，请重试！");
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject jsonObject=new JSONObject(result);
                            // optInt gives 0 for a missing code, which falls into the failure
                            // branch.
                            if (jsonObject.optInt("code")==200){
                                JSONArray jsonArray=jsonObject.optJSONArray("data");
                                // A refresh clears the old rows before adding the new ones; a
                                // pull-up appends to them.
                                if (!toWay){
                                    page=1;
                                    productEntityList.clear();
                                }
                                productEntityList.addAll(JSON.parseArray(jsonArray.toString(), ProductEntity.class));
                                itemAdapter.notifyDataSetChanged();
                            }else {
                                if (toWay){
                                    page--;
                                }else {
                                    productEntityList.clear();
                                    itemAdapter.notifyDataSetChanged();
                                }
                            }
                            lv_draft.onRefreshComplete();
                            hideProgress();
                        } catch (JSONException e) {
                            lv_draft.onRefreshComplete();
                            hideProgress();
                            e.printStackTrace();
                        }
                    }
                });


    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        toWay=false;
        initData();
    }

    //上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        toWay=true;
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity triggers a reload from page 1, whatever its requestCode or
        // resultCode.
        toWay=false;
        initData();
    }
}
