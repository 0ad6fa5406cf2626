/*
 * Shows the orders found for the search text passed in the intent extra "content", lets the user
 * act on each one, and stores the search text in a local history table. onCreate binds the views
 * with ButterKnife and builds the adapter over the list field in findId. It then calls initData,
 * which clears the list, posts the search, refills the list and saves the history. The adapter's
 * buttons call refund, doSend, doDis, doDelete or printReceipt; on success doSend, doDis and
 * doDelete run initData again. Tapping a child row opens that order's detail screen.
 */
package com.dorrobex.A6973453228884.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.SalesOrderListViewAdapter;
import com.dorrobex.A6973453228884.base.ApiCallback;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.HisSearch;
import com.dorrobex.A6973453228884.entity.ApiResponse;
import com.dorrobex.A6973453228884.entity.GoodsSalesEntity;
import com.dorrobex.A6973453228884.entity.PrinterOrder;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.StringUtil;
import com.dorrobex.A6973453228884.utils.ToastUtils;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.print.PrintQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchresultActivity extends PubActivity {
    private static final String TAG = SearchresultActivity.class.getSimpleName();

    /**
     * The search text from the intent. initData sends it as order_id, and saveHis stores it in the
     * history table.
     */
    private String content;
    /**
     * Backs resultAdapter. initData and doDelete clear it, and a successful search fills it again.
     */
    private List<GoodsSalesEntity.DataBean> list;
    private ExpandableListView lv_searchresult;
    private SalesOrderListViewAdapter resultAdapter;
    @Bind(R.id.lv_searchresult)
    PullToRefreshExpandableListView elv_search;
    /**
     * A single HisSearch object reused for each history save. judgeNoRepalt sets its content just
     * before saving it.
     */
    private HisSearch hisSearch;
    DbUtils dbUtils;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_searchresult);
        content = getIntent().getStringExtra("content");
        // Must run before findId, because findId reads elv_search, which the generated binder
        // sets.
        ButterKnife.bind(this);
        initTitle();
        // findId must come before initData and before the listeners below, because they use list,
        // resultAdapter and lv_searchresult, which findId creates.
        findId();
        initData();
        // Set now, so the search screen gets 111 whichever way this screen is closed.
        setResult(111);
        // A child row opens the detail screen for its group's order, and returning true marks the
        // click as handled. The try catches a group index that is no longer in list, for example
        // after initData has cleared it for a new search.
        lv_searchresult.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                try {
                    Intent intent = new Intent(getApplicationContext(), OrderDetailActivty.class);
                    intent.putExtra("Order_id", list.get(groupPosition).getOrder_id());
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG,e.toString());
                }
                return true;
            }
        });

        // Every action except reprint asks first in a dialog. Only the positive button runs the
        // network call; the negative button just dismisses the dialog.
        resultAdapter.setOnOrderButtonClickListener(new SalesOrderListViewAdapter.OnOrderItemClickListener() {
            @Override
            public void onDelete(final String orderId, String position, final String status_id) {
                new AlertDialog.Builder(SearchresultActivity.this).setTitle("提示").setMessage("您确定删除此订单吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // doDelete takes the status first and the order id second, the reverse of
                        // how onDelete receives them.
                        doDelete(status_id, orderId);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onSendGoods(final String orderId, final String pickup, final String status) {
                // Status 18 or 19 gets a plain are-you-sure prompt. Any other status asks the user
                // to confirm delivery.
                String message = "18".equals(status) || "19".equals(status) ? "您确定吗？" : "您确定配送吗？";
                new AlertDialog.Builder(SearchresultActivity.this).setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doSend(orderId, pickup, status);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onReprint(String orderId, String pickup, Integer status) {
                // Reprint has no dialog and goes straight to printing.
                SearchresultActivity.this.printReceipt(orderId);
            }

            @Override
            public void onRefund(final String refundId, final String isAgree, final int groupPosition) {
                // isAgree "1" asks whether to reject the refund, and any other value asks whether
                // to agree. The same value is sent to the server unchanged.
                String message = "1".equals(isAgree) ? "拒绝退款？" : "同意退款？";
                new AlertDialog.Builder(SearchresultActivity.this).setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refund(refundId, isAgree, groupPosition);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onCancleOrder(final String orderId, final String pickup, final String status) {
                new AlertDialog.Builder(SearchresultActivity.this).setTitle("提示").setMessage("您确定吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDis(orderId, pickup, status);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * Sends the refund decision as a GET, with uid, refund_id, is_agree and shop_id added as query
     * parameters to the refund URL. On success it updates the group in place instead of searching
     * again. API errors are shown as a toast.
     */
    private void refund(String refundId, final String isAgree, final int groupPosition) {
        String url = URLUtils.getInstance().refund() + "uid=" + PrefsConfig.loadUIdfromPrefs(getApplicationContext())
                + "&refund_id=" + refundId
                + "&is_agree=" + isAgree
                + "&shop_id=" + PrefsConfig.loadShopIdfromPrefs(getApplicationContext());
        OkHttpUtils.get().url(url).build().execute(new ApiCallback<ApiResponse<Integer>, Integer>() {
            @Override
            protected void onSuccess(Integer data) {
                try {
                    // groupPosition was taken when the button was pressed. The try covers the case
                    // where the adapter's data has changed since then.
                    GoodsSalesEntity.DataBean bean = (GoodsSalesEntity.DataBean) resultAdapter.getGroup(groupPosition);
                    if (bean != null) {
                        // Example: isAgree "2" marks every item as refund in progress, and "1"
                        // marks every item as refused. The group's receiver_state becomes "refund"
                        // either way.
                        bean.setReceiver_state("refund");
                        for (GoodsSalesEntity.DataBean.ItemBean itemBean : bean.getItem()) {
                            if (isAgree.equals("2")) {
                                itemBean.setOrder_status_str("正在退款");
                            } else {
                                itemBean.setOrder_status_str("已拒绝");
                            }
                        }
                    }
                    resultAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onError(String msg) {
                showToast(msg);
            }
        });
    }
    /**
     * 发货，配餐
     */
    public void doSend(final String orderId, String pickup, final String status) {
        PostFormBuilder builder;
        if ("19".equals(status)) {
            builder = OkHttpUtils.post().url(URLUtils.getInstance().setMeals());
        } else {
            builder = OkHttpUtils.post().url(URLUtils.getInstance().checkOrderOk());
        }
        builder.addParams("order_id", orderId)
                .addParams("pickup", pickup)
                .addParams("order_status", status)
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(getApplicationContext()))
                .build()
                .connTimeOut(1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request only hides the progress indicator, with no message
                        // shown.
                        hideProgress();
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("200".equals(code)) {
                                // On code 200, a receipt is printed for every status except 19 and
                                // 16, then the search runs again so the order shows its new state.
                                // Example: status 18 prints and reloads, while status 19 only
                                // reloads. The server's msg is shown whatever the code.
                                if (!"19".equals(status) && !"16".equals(status)) {
                                    printReceipt(orderId);
                                }
                                initData();
                            }
                            showToast(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 取消
     */
    public void doDis(String orderId, String pickup, final String status) {
        OkHttpUtils.post().url(URLUtils.getInstance().setDis())
                .addParams("order_id", orderId)
                .addParams("pickup", pickup)
                .addParams("order_status", status)
                .addParams("content", "系统取消")
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(getApplicationContext()))
                .build()
                .connTimeOut(1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Only code 200 counts as success and reruns the search; otherwise the
                        // server's message is shown.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 200) {
                                initData();
                                showToast("取消成功！");
                            } else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除
     */
    public void doDelete(final String status_id, String orderid) {
        OkHttpUtils.post().url(URLUtils.getInstance().orderDel())
                .addParams("order_id", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The list is cleared and the search rerun only on code 200; on any other
                        // code the results stay.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 200) {
                                list.clear();
                                initData();
                            }
                            showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * 打印小票
     */
    private void printReceipt(String orderId) {
        showToast("正在打印...");
        FileUtils.loadAssetFile(getApplicationContext(), "BarSmallReceiptTemplate.json");
        OkHttpUtils.post().url(URLUtils.getInstance().getOrderById())
                .addParams("order_id", orderId)
                .addParams("auto_print", "2")
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(getApplicationContext()))
                .build()
                .execute(new ApiCallback<ApiResponse<List<PrinterOrder>>, List<PrinterOrder>>() {

                    @Override
                    protected void onSuccess(List<PrinterOrder> orders) {
                        // A non-empty list goes to PrintQueue. A null or empty list shows the
                        // message that no printer is bound.
                        if (orders != null && orders.size() != 0) {
                            PrintQueue.print(orders);
                        } else {
                            ToastUtils.showSingleLongToast("未找到绑定打印机,请检查打印机设置");
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                    }
                });
    }

    /**
     * The back button closes the screen, the title is set and shown, and the right-hand text view
     * is hidden.
     */
    private void initTitle() {
        View viewById = findViewById(R.id.btn_back);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText("搜索结果");
        titles.setVisibility(View.VISIBLE);
        TextView rightContent = (TextView) findViewById(R.id.rightContent);
        rightContent.setVisibility(View.GONE);
    }

    /**
     * Creates the list and its adapter, and takes the inner ExpandableListView from the
     * pull-to-refresh wrapper. Mode.DISABLED turns off pulling, so this screen refreshes only
     * through initData calls, never by gesture.
     */
    private void findId() {
        list = new ArrayList<>();
        resultAdapter = new SalesOrderListViewAdapter(getApplicationContext(), list);
        lv_searchresult = elv_search.getRefreshableView();
        // A null group indicator removes the default expand arrow from group rows.
        lv_searchresult.setGroupIndicator(null);
        elv_search.setMode(PullToRefreshBase.Mode.DISABLED);
        lv_searchresult.setAdapter(resultAdapter);
        hisSearch = new HisSearch();
        dbUtils = DbUtils.create(this);

    }

    /**
     * Clears and redraws first, so old results disappear while the request runs. The search sends
     * the shop id and the search text as order_id.
     */
    private void initData() {
        list.clear();
        resultAdapter.notifyDataSetChanged();
        PostFormBuilder builder = OkHttpUtils.post().url(URLUtils.getInstance().orderSearch());
        builder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
                .addParams("order_id", content)
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                showToast("出错啦~");
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The response is parsed twice: org.json reads code and msg, and fastjson then
                    // maps the whole body into GoodsSalesEntity.
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("msg");
                    String code = jsonObject.getString("code");
                    if ("200".equals(code)) {
                        GoodsSalesEntity goodsSalesEntity = JSON.parseObject(response, GoodsSalesEntity.class);
                        for (GoodsSalesEntity.DataBean data : goodsSalesEntity.getData()) {
                            // An order with an empty order_time takes its create_time instead.
                            // Each item copies its order's status text so item rows can show it. A
                            // null item list is skipped.
                            if (StringUtil.isEmpty(data.getOrder_time())) {
                                data.setOrder_time(data.getCreate_time());
                            }
                            for (int i = 0; data.getItem() != null && i < data.getItem().size(); i++) {
                                data.getItem().get(i).setOrder_status_str(data.getOrder_status_str());
                            }
                        }
                        list.addAll(goodsSalesEntity.getData());
                        resultAdapter.notifyDataSetChanged();
                        // History is saved only after a successful search.
                        saveHis();
                    } else {
                        // A non-200 code shows msg and closes the screen. Unparseable JSON below
                        // does the same after a generic error toast.
                        showToast(msg);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("出错啦~");
                    finish();
                }
            }
        });
    }

    /**
     * Null or empty search text is never stored. Database errors are logged and otherwise ignored.
     */
    private void saveHis() {
        if (content == null || content.equals("")) {
        } else {
            try {
                judgeNoRepalt(content);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves content unless a history row with equal content already exists. If findAll returns
     * null, the table is treated as empty and the row is saved. Example: searching for A1 twice
     * leaves one A1 row.
     */
    public void judgeNoRepalt(final String content) throws DbException {
        boolean isHasContent = false;
        hisSearch.setContent(content);
        List<HisSearch> all = dbUtils.findAll(HisSearch.class);
        if (all != null) {
            for (HisSearch p : all) {
                if (p.getContent().equals(content)) {
                    isHasContent = true;
                    break;
                }
            }
            if (!isHasContent) {
                dbUtils.save(hisSearch);
            }
        } else {
            dbUtils.save(hisSearch);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
