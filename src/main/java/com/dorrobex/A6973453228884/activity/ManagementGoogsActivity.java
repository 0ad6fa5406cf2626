/*
 * Shows a pull-to-refresh list of eight product-management entries. Each entry has an icon and a
 * label, and five of them also show a count fetched from the server. onCreate sets up the toolbar,
 * connects the list to an adapter that shares managementList, installs the row click handler, and
 * then requests the user info. The network callback stores the parsed UserInfo and rebuilds the
 * rows. Tapping a row opens the matching screen with request code 100; returning from any of those
 * screens, or pulling down, repeats the request so the counts stay current.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.NewGoodsListViewItemAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.entity.ManagementListEntity;
import com.dorrobex.A6973453228884.entity.UserInfo;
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
 * 商品管理
 */
public class ManagementGoogsActivity extends PubActivity implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    /**
     * Its refresh state is ended in both network callbacks, so the list can be pulled again after
     * every request.
     */
    PullToRefreshListView goods_listView;
    NewGoodsListViewItemAdapter newGoodsAdapter;
    /**
     * Backing list shared by reference with newGoodsAdapter; it is only created in initFindViewId
     * and is afterwards changed in place, followed by notifyDataSetChanged.
     */
    List<ManagementListEntity> managementList;
    /**
     * Assigned only when the server answers with code "200"; it stays null until the first
     * successful load.
     */
    UserInfo userInfo;
    Intent intent;
    TextView top_tittle;
    RelativeLayout top_fan;

    //图片
    int[] img = {R.mipmap.goods1, R.mipmap.draft_goods, R.mipmap.goods2, R.mipmap.stock,
            R.mipmap.goods3, R.mipmap.goods4, R.mipmap.goods5, R.mipmap.goods6};
    //名称
    String[] name = {"新建商品", "草稿商品", "在售商品", "库存管理", "待审核商品", "驳回商品", "下架商品", "审核规范"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true); // 使左上角图标是可点击的
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("商品管理");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Order matters: initFindViewId creates managementList and the adapter, which both the
        // click handler and the callback of initUserInfo use.
        initFindViewId();
        initActions();
        initUserInfo();

    }

    private void initView() {
        // Clearing first stops reloads from pull-down or from a returning child screen from
        // appending a second set of eight rows.
        managementList.clear();
        // img and name are parallel arrays where index i pairs an icon with a label; the loop is
        // bounded by img.length, so name needs at least as many entries.
        for (int i = 0; i < img.length; i++) {
            ManagementListEntity ml = new ManagementListEntity();
            ml.setImg(img[i]);
            ml.setName(name[i]);

            // Only indices 1, 2, 4, 5 and 6 take a count from the server (draft, on sale, pending
            // audit, rejected, off-shelf); the new-product, stock and rules entries get an empty
            // string.
            switch (i) {
                case 0:
                    ml.setNum("");
                    break;
                case 1:
                    ml.setNum(userInfo.getData().getProductcount_cg());
                    break;
                case 2:
                    ml.setNum(userInfo.getData().getProductcount());
                    break;
                case 3:
                    ml.setNum("");
                    break;
                case 4:
                    ml.setNum(userInfo.getData().getProductcount_dsh());
                    break;
                case 5:
                    ml.setNum(userInfo.getData().getProductcount_bh());
                    break;
                case 6:
                    ml.setNum(userInfo.getData().getProductcount_off());
                    break;
                default:
                    ml.setNum("");
                    break;

            }


            managementList.add(ml);
        }


        // Rows exist only once this has run, so userInfo is already set whenever a row can be
        // clicked.
        newGoodsAdapter.notifyDataSetChanged();

    }

    /**
     * 获取用户信息
     */
    private void initUserInfo() {
        showProgress();

        // getParams_2 is appended directly with no separator added here; for example, uid 12 and
        // shop 5 give the base URL followed by "uid=12&shop_id=5".
        String url = URLUtils.getInstance().getUserInfoById() + getParams_2();

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        // On a network failure the rows keep their previous contents; only the
                        // progress and refresh state are cleared.
                        goods_listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String result) {
                        try {
                            // The status check uses org.json and the full mapping uses fastjson.
                            // Because "code" is compared as a string, any value other than "200"
                            // leaves userInfo and the rows unchanged and shows the server's msg.
                            JSONObject jsonObject = new JSONObject(result);
                            if ("200".equals(jsonObject.getString("code"))) {
                                userInfo = JSON.parseObject(result, UserInfo.class);
                                initView();
                            } else {
                                showToast(jsonObject.getString("msg"));

                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or one missing the "code" or "msg" key,
                            // ends up here; the cleanup below still runs.
                            e.printStackTrace();
                        }
                        hideProgress();
                        goods_listView.onRefreshComplete();


                    }
                });

    }

    private String getParams_2() {
        StringBuilder sb = new StringBuilder();
        // Both values are read from stored preferences and appended without URL encoding.
        sb.append("uid").append("=").append(PrefsConfig.loadUIdfromPrefs(this));
        sb.append("&shop_id").append("=").append(PrefsConfig.loadShopIdfromPrefs(this));

        return sb.toString();
    }


    private void initActions() {
        goods_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // 位置 0 是下拉刷新的头部
                switch (position) {
                    // Position 1 is the first entry, new product. audit_type is parsed from a
                    // string: above 3 only shows the status text, and 3 or below opens the
                    // creation screen. For example, "2" opens it and "4" shows the toast.
                    case 1:
                        int audit_type = Integer.parseInt(userInfo.getData().getInfo().getAudit_type());
                        if (audit_type > 3) {
                            showToast(userInfo.getData().getStatus());
                        } else if (audit_type <= 3) {
                            intent = new Intent(ManagementGoogsActivity.this, NewGoodsPhysicalActivity.class);
                            startActivityForResult(intent, 100);
                        }


                        break;
                    // Positions 2 to 8 map one-to-one onto entries 1 to 7 of img and name; any
                    // other position, including the header at 0, does nothing.
                    case 2:
                        intent = new Intent(ManagementGoogsActivity.this, DraftGoodsActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 3:
                        intent = new Intent(ManagementGoogsActivity.this, InsaleGoodsActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 4:
                        intent = new Intent(ManagementGoogsActivity.this, StockManageActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 5:
                        intent = new Intent(ManagementGoogsActivity.this, PendingAuditGoodsActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 6:
                        intent = new Intent(ManagementGoogsActivity.this, RejectGoodsActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 7:
                        intent = new Intent(ManagementGoogsActivity.this, OutOfStockGoodsActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 8:
                        intent = new Intent(ManagementGoogsActivity.this, VerifyRuleActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                }

            }
        });


    }

    private void initFindViewId() {
        goods_listView = (PullToRefreshListView) findViewById(R.id.goods_listView);
        goods_listView.setOnRefreshListener(this);
        // 设置模式
        goods_listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        managementList = new ArrayList<>();

        newGoodsAdapter = new NewGoodsListViewItemAdapter(managementList, ManagementGoogsActivity.this);
        goods_listView.setAdapter(newGoodsAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child returns here whatever the request or result code, and the user info is
        // fetched again so the counts reflect changes made there.
        initUserInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down reruns the same request; initUserInfo ends the refresh in both of its
        // callbacks.
        initUserInfo();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }


}
