/*
 * Shows one tab of a shop's sales orders in a pull-to-refresh expandable list, loading them page
 * by page from the server and letting the user act on each order. The status passed to newInstance
 * picks the loader: "refund" fetches after-sale refund records and converts them into the same
 * DataBean rows, while any other value is sent as order_status to initData. Both loaders share the
 * page counter and the orders list the adapter shows. A pull down resets to page 1 and replaces
 * the rows, and a pull up advances the page and appends. The adapter's buttons open a confirm
 * dialog, post the action, and reload or update the rows; dispatching and reprinting also fetch
 * the order again and hand it to PrintQueue.
 */
package com.dorrobex.A6973453228884.fragment.Sales;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.OrderDetailActivty;
import com.dorrobex.A6973453228884.activity.SalesManagementActivity;
import com.dorrobex.A6973453228884.adapter.SalesOrderListViewAdapter;
import com.dorrobex.A6973453228884.base.ApiCallback;
import com.dorrobex.A6973453228884.base.BaseFragment;
import com.dorrobex.A6973453228884.entity.ApiResponse;
import com.dorrobex.A6973453228884.entity.GoodsSalesEntity;
import com.dorrobex.A6973453228884.entity.PrinterOrder;
import com.dorrobex.A6973453228884.entity.ShopRefund;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.ToastUtils;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.print.PrintQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售管理订单列表
 */
@SuppressLint("WrongConstant")
public class GoodsSalesOrderFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    private static final String TAG = "GoodsSalesOrderFragment";

    /**
     * Request codes compared in onActivityResult; either one returning RESULT_OK retries printing
     * the order held in orderId, so the two values must stay distinct.
     */
    private static final int OPEN_BLUETOOTH_REQUEST = 100;
    private static final int BIND_BLUETOOTH_REQUEST = 101;

    /**
     * Pull-to-refresh wrapper; lv_sales below is the ExpandableListView it contains, and
     * onRefreshComplete must be called on this wrapper after every load to stop its spinner.
     */
    private PullToRefreshExpandableListView lv_ordersales;
    private ExpandableListView lv_sales;
    private SalesOrderListViewAdapter myAdapter;
    /**
     * Created once in onCreateView and passed to the adapter; the loaders only clear and add to
     * this same instance, then call notifyDataSetChanged, and the child click handler indexes it
     * by group position.
     */
    private List<GoodsSalesEntity.DataBean> orders;
    /**
     * Set by onReprint and read by printReceipt() and onActivityResult, so a Bluetooth retry
     * prints the last order whose reprint button was pressed.
     */
    private String orderId;
    /**
     * Tab value read from the arguments; the exact string "refund" routes every load to
     * initRefundData, and any other value is sent to the server as the order_status filter.
     */
    private String order_status;
    public interface OnClickListener2{
         void onclick();
    }
    /**
     * One-based page number shared by both loaders. A load that is not a pull-up sets it back to
     * 1, and a failed pull-up decrements it so the next pull-up asks for the same page again: page
     * 1, pull up makes it 2, an error brings it back to 1.
     */
    int page = 1;

    /**
     * Raw refund records behind the refund tab; cleared together with orders on a fresh refund
     * load and appended to on a pull-up.
     */
    private List<ShopRefund> shopRefundList = new ArrayList<>();

    /**
     * The tab id is stored under "order_status", the key onCreateView reads back; a fragment built
     * without these arguments makes getArguments() return null and onCreateView throw.
     */
    public static GoodsSalesOrderFragment newInstance(String tabid) {
        GoodsSalesOrderFragment goodsUndeliveredOrderFragment = new GoodsSalesOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_status", tabid);
        goodsUndeliveredOrderFragment.setArguments(bundle);
        return goodsUndeliveredOrderFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // orders must exist before handData runs, because handData hands it to the adapter and
        // starts the first load.
        View view = inflater.inflate(R.layout.activity_sales_management_order, container, false);
        order_status = this.getArguments().getString("order_status");
        orders = new ArrayList<>();
        lv_ordersales = (PullToRefreshExpandableListView) view.findViewById(R.id.lv_expandsales);
        lv_sales = lv_ordersales.getRefreshableView();
        // Passing null removes the default expand arrow from group rows.
        lv_sales.setGroupIndicator(null);

        lv_ordersales.setOnRefreshListener(this);
        // BOTH enables pulling in either direction, which maps to onPullDownToRefresh and
        // onPullUpToRefresh below.
        lv_ordersales.setMode(PullToRefreshBase.Mode.BOTH);
        handData();
        return view;
    }

    private void handData() {
        // Registered through a static setter on SalesManagementActivity; when the activity calls
        // it, this tab reloads from page 1 with the loader that matches its status.
        SalesManagementActivity.setOnClickListener2(new SalesManagementActivity.OnClickListener2() {
            @Override
            public void onclick() {
                if ("refund".equals(order_status)) {
                    // 商品售后
                    initRefundData(false);
                } else initData(order_status, false);
            }
        });

        // The adapter gets a reference to the shared orders list, so later changes to that list
        // reach the screen once notifyDataSetChanged is called.
        myAdapter = new SalesOrderListViewAdapter(getActivity(), orders);

        myAdapter.setOnOrderButtonClickListener(new SalesOrderListViewAdapter.OnOrderItemClickListener() {
            @Override
            public void onDelete(String orderId, String position, String status_id) {
                // The delete is sent only after the user confirms; status_id is passed along only
                // so doDelete can reload the list with it afterwards.
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您确定删除此订单吗？")
                        .setPositiveButton("确定", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int i) {
                                        GoodsSalesOrderFragment.this.doDelete(status_id, orderId);
                                    }
                                })
                        .setNegativeButton("取消", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
            }

            @Override
            public void onSendGoods(final String orderId, final String pickup, final String status) {//配送
                // Status 18 or 19 gets a generic confirm prompt instead of the dispatch prompt;
                // either way a confirm runs doSend with the same status.
                String message = "您确定配送吗？";
                if ("18".equals(status) || "19".equals(status)) {
                    message = "您确定吗？";
                }
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(message).setPositiveButton("确定", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doSend(orderId, pickup, status);
                            }
                        }).setNegativeButton("取消", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

            }

            @Override
            public void onReprint(String orderId1, String pickup, Integer status) {//打印
                // Kept in the field, not passed directly, so a later onActivityResult can print
                // the same order after Bluetooth is enabled or bound.
                orderId = orderId1;
                printReceipt();
            }

            @Override
            public void onRefund(final String refundId, final String isAgree, final int groupPosition) {
                // 同意退款
                String message = "同意退款？";
                // isAgree "1" shows the refuse prompt and any other value the agree prompt;
                // groupPosition is passed on so refund can relabel that row in place.
                if ("1".equals(isAgree)) {
                    message = "拒绝退款？";
                }
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(message).setPositiveButton("确定", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refund(refundId, isAgree, groupPosition);
                            }
                        }).setNegativeButton("取消", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }

            @Override
            public void onCancleOrder(final String orderId, final String pickup, final String status) {//取消
                // The confirm runs doDis, which posts the cancel request and reloads the list when
                // it succeeds.
                new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("您确定吗？").setPositiveButton("确定", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                doDis(orderId, pickup, status);
                            }
                        }).setNegativeButton("取消", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        });
        // The adapter is attached before the first load so that its notifyDataSetChanged calls
        // update the list.
        lv_sales.setAdapter(myAdapter);
        page = 1;
        if ("refund".equals(order_status)) {
            initRefundData(false);
        } else {
            initData(order_status, false);
        }
        // 扩展ListView的子item点击，进入订单详情
        lv_sales.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                try {
                    // Opens the detail screen for the tapped child's group order; an out-of-range
                    // group or a detached activity is logged instead of crashing, and returning
                    // true marks the click consumed.
                    Intent intent = new Intent(getActivity(), OrderDetailActivty.class);
                    intent.putExtra("Order_id", orders.get(groupPosition).getOrder_id());
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }

                return true;
            }
        });
    }

    /**
     * 销售管理-处理订单
     */
    public void doSend(final String orderId, final String pickup, final String status) {
        // Status 19 posts to the setMeals endpoint, every other status to checkOrderOk; both
        // requests carry order_id, pickup, status and the saved shop id.
        PostFormBuilder postFormBuilder = null;
        if ("19".equals(status)) {
            postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().setMeals());
        } else {
            postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().checkOrderOk());
        }
        postFormBuilder.addParams("order_id", orderId)
                .addParams("pickup", pickup)
                .addParams("order_status", status)
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(getActivity()))
                .build().connTimeOut(1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("200".equals(code)) {
                        // 打印小票，状态19和16时不打印
                        if (!"19".equals(status) && !"16".equals(status)) {
                            printReceipt(orderId);
                        }
                        initData(status, false);
                    }
                    showToast(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 销售管理-取消订单
     */
    public void doDis(final String orderId, final String pickup, final String status) {
        // Posts the cancel request with a fixed content text and the same order_id, pickup and
        // status fields as doSend.
        OkHttpUtils.post().url(URLUtils.getInstance().setDis())
                .addParams("order_id", orderId)
                .addParams("pickup", pickup)
                .addParams("order_status", status)
                .addParams("content", "系统取消")
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(getActivity()))
                .build().connTimeOut(1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String result) {
                // Only code 200 counts as success and reloads the list; otherwise the server's
                // message is shown.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("200".equals(jsonObject.getString("code"))) {
                        initData(status, false);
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
     * 删除订单
     */
    public void doDelete(final String status_id, String orderid) {
        // Only order_id is posted; status_id is used solely as the filter for the reload that
        // follows a successful delete.
        OkHttpUtils.post().url(URLUtils.getInstance().orderDel())
                .addParams("order_id", orderid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                    }

                    @Override
                    public void onResponse(String result) {

                        // orders is emptied, and refilled by initData, only on a 200 code; on any
                        // other reply the rows stay.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");

                            if (code == 200) {
                                orders.clear();
                                myAdapter.notifyDataSetChanged();
                                initData(status_id, false);
                                Toast.makeText(getActivity(), "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    private void initData(String order_status, final boolean isPullUp) {
        // Every path below hides the progress indicator and calls onRefreshComplete, so the
        // spinner never stays on after a reply or an error.
        showProgress();

        if (!isPullUp) {
            page = 1;
        }

        // The query string from getParams is appended directly to the orderShow URL, with the
        // current page already set.
        String url = URLUtils.getInstance().orderShow() + getParams(order_status);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (isPullUp) {
                    page--;
                }
                hideProgress();
                showToast("出现错误，请重试！");
                lv_ordersales.onRefreshComplete();
            }

            @Override
            public void onResponse(String result) {
                // Starts empty so that a reply missing the msg key still reaches the catch block
                // with something to toast, which is then an empty text.
                String msg = "";
                Log.w(TAG, "isPullUp=" + isPullUp + " ,请求数据返回的JSON: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    msg = jsonObject.getString("msg");
                    // On 200 a fresh load replaces the rows and a pull-up appends them. A 200
                    // reply with null data still clears on a fresh load, which leaves an empty
                    // list, and on a pull-up it keeps the advanced page.
                    if ("200".equals(jsonObject.getString("code"))) {
                        GoodsSalesEntity goodsSalesEntity = JSON.parseObject(result, GoodsSalesEntity.class);
                        if (!isPullUp) {
                            orders.clear();
                        }
                        if (goodsSalesEntity.getData() != null) {
                            orders.addAll(goodsSalesEntity.getData());
                        }
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 code on a pull-up undoes the page increment and keeps the rows
                        // already shown; on a fresh load it empties the list so stale rows from
                        // another filter do not remain.
                        if (isPullUp) {
                            page--;
                        } else {
                            orders.clear();
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                    hideProgress();
                    lv_ordersales.onRefreshComplete();
                } catch (JSONException e) {
                    if (isPullUp) {
                        page--;
                    }
                    hideProgress();
                    showToast(msg);
                    lv_ordersales.onRefreshComplete();
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if ("refund".equals(order_status)) {
            initRefundData(false);
        } else {
            initData(order_status, false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request; both loaders decrement it again if the pull-up
        // fails.
        page += 1;
        if ("refund".equals(order_status)) {
            initRefundData(true);
        } else {
            initData(order_status, true);
        }
    }


    /**
     * 获取请求所需的参数
     */
    private String getParams(String order_status) {
        // Builds the order list query from saved prefs and the current page. For example, uid 7,
        // shop 3, page 2 and status "5" give "uid=7&shop_id=3&page=2&order_status=5".
        StringBuilder sb = new StringBuilder();
        sb.append("uid").append("=").append(PrefsConfig.loadUIdfromPrefs(this.getActivity()));
        sb.append("&" + "shop_id").append("=").append(PrefsConfig.loadShopIdfromPrefs(this.getActivity()));
        sb.append("&" + "page").append("=").append(page);
        sb.append("&" + "order_status").append("=").append(order_status);
        return sb.toString();
    }

    /**
     * 打印小票
     */
    private void printReceipt() {
        // Uses the orderId field set by onReprint.
        printReceipt(orderId);
    }

    private void printReceipt(String orderId) {
        // The order is fetched again by id with auto_print=2 and the shop id, and the list
        // returned by ApiCallback goes to PrintQueue.
        showToast("正在打印...");
        FileUtils.loadAssetFile(getContext(), "BarReceiptTemplate58.json");
        OkHttpUtils.post().url(URLUtils.getInstance().getOrderById())
                .addParams("order_id", orderId)
                .addParams("auto_print", "2")
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(getContext()))
                .build()
                .execute(new ApiCallback<ApiResponse<List<PrinterOrder>>, List<PrinterOrder>>() {
                    @Override
                    protected void onSuccess(List<PrinterOrder> orders) {
                        if (orders == null || orders.size() == 0) {
                            ToastUtils.showSingleLongToast("未找到绑定打印机,请检查打印机设置");
                            return;
                        }
                        PrintQueue.print(orders);
                    }

                    @Override
                    protected void onError(String msg) {

                    }
                });
    }

    // 开启或绑定蓝牙后打印小票
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CANCELED are handled for each request code; any other result
        // or request code does nothing.
        switch (requestCode) {
            case OPEN_BLUETOOTH_REQUEST:
                switch (resultCode) {
                    // Retries the print with the last stored orderId once Bluetooth is on or a
                    // printer is bound.
                    case Activity.RESULT_OK:
                        printReceipt(orderId);
                        break;
                    case Activity.RESULT_CANCELED:
                        showToast("您已拒绝使用蓝牙");
                }
                break;
            case BIND_BLUETOOTH_REQUEST:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        printReceipt(orderId);
                        break;
                    case Activity.RESULT_CANCELED:
                        showToast("绑定蓝牙打印机后才可以打印订单");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("testtest", "onResume::");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("testtest", "isVisibleToUser:" + isVisibleToUser);
        if (isVisibleToUser) {
            if ("refund".equals(order_status)) {
            }
        }
    }

    /**
     * 退款
     */
    private void refund(String refundId, final String isAgree, final int groupPosition) {
        // The request is a GET with uid, refund_id, is_agree and shop id concatenated onto the
        // refund URL, with no URL encoding of these values.
        String url = URLUtils.getInstance().refund() + "uid=" + PrefsConfig.loadUIdfromPrefs(getContext()) + "&refund_id=" + refundId
                + "&is_agree=" + isAgree + "&shop_id=" + PrefsConfig.loadShopIdfromPrefs(getContext());
        OkHttpUtils.get().url(url).build().execute(new ApiCallback<ApiResponse<Integer>, Integer>() {
            @Override
            protected void onSuccess(Integer order) {
                // On success the row is updated in place instead of reloaded. It is marked
                // "refund" and each item is relabeled: isAgree "2" gives the in-progress label and
                // any other value the refused label. A bad group position, a row of another type
                // or a null item list throws, and the exception is caught and printed.
                try {
                    GoodsSalesEntity.DataBean dataBean = (GoodsSalesEntity.DataBean) myAdapter.getGroup(groupPosition);
                    if (dataBean != null) {
                        dataBean.setReceiver_state("refund");
                        for (GoodsSalesEntity.DataBean.ItemBean itemBean : dataBean.getItem()) {
                            if (isAgree.equals("2")) {
                                // 已同意
                                itemBean.setOrder_status_str("正在退款");
                            } else {
                                itemBean.setOrder_status_str("已拒绝");
                            }
                        }
                    }
                    myAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onError(String msg) {
                // Only the error path shows the server message; a success gives no toast, just the
                // relabeled row.
                showToast(msg);
            }
        });
    }

    /**
     * 获取商品售后数据
     *
     * @param isPullUp PullUp
     */
    private void initRefundData(final boolean isPullUp) {
        // Unlike initData, this loader shows no progress indicator, but it still calls
        // onRefreshComplete on every path.
        if (!isPullUp) {
            page = 1;
        }
        // The query is built by hand from uid, page and shop id; no order_status filter is sent
        // for the refund list.
        String url = URLUtils.getInstance().getRefund() + "uid=" + PrefsConfig.loadUIdfromPrefs(getContext())
                + "&page=" + page
                + "&shop_id=" + PrefsConfig.loadShopIdfromPrefs(getContext());
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                if (isPullUp) {
                    page--;
                }
                showToast("出现错误，请重试！");
                lv_ordersales.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On 200 a fresh load clears both shopRefundList and orders before the new
                    // page is added, so the two lists stay in step; a pull-up appends to both.
                    if ("200".equals(jsonObject.getString("code"))) {
                        Object data = jsonObject.get("data");
                        if (!isPullUp) {
                            shopRefundList.clear();
                            orders.clear();
                        }
                        if (data != null) {
                            // Every record is added to shopRefundList, but only records with a
                            // non-empty order_id become rows, so the two lists can differ in
                            // length.
                            List<ShopRefund> refunds = JSON.parseArray(data.toString(), ShopRefund.class);
                            shopRefundList.addAll(refunds);
                            List<GoodsSalesEntity.DataBean> orderList = new ArrayList<>();
                            for (ShopRefund order : refunds) {
                                if (!TextUtils.isEmpty(order.getOrder_id())) {
                                    // Each refund becomes one group row holding exactly one item.
                                    // order_status is fixed to "0", and the refund's own status is
                                    // stored as receiver_state.
                                    GoodsSalesEntity.DataBean dataBean = new GoodsSalesEntity.DataBean();
                                    dataBean.setOrder_id(order.getOrder_id());
                                    dataBean.setOrder_time(order.getOrder_time());
                                    dataBean.setChannel_tow(order.getChannel_tow());
                                    dataBean.setTotal_fee(order.getTotal_fee());
                                    dataBean.setId(order.getId());
                                    dataBean.setOrder_status("0");
                                    dataBean.setReceiver_state(order.getStatus());
                                    List<GoodsSalesEntity.DataBean.ItemBean> list = new ArrayList<>();
                                    GoodsSalesEntity.DataBean.ItemBean itemBean = new GoodsSalesEntity.DataBean.ItemBean();
                                    itemBean.setBuy_num(order.getBuy_num());
                                    itemBean.setOne_price(order.getOne_price());
                                    itemBean.setSku_value(order.getSku_value());
                                    itemBean.setProductname(order.getProduct_name());
                                    itemBean.setProduct_map(order.getMastermap());
                                    itemBean.setTime(order.getOrder_time());
                                    itemBean.setOrder_status(order.getOrder_status());
                                    // Refund status "0" gives an empty label, "1" the in-progress
                                    // label, "2" the refunded label, and any other value the
                                    // refused label. For example, status "3" shows as refused.
                                    if (!"0".equals(order.getStatus())) {
                                        if ("1".equals(order.getStatus())) {
                                            itemBean.setOrder_status_str("正在退款");
                                        } else if ("2".equals(order.getStatus())) {
                                            itemBean.setOrder_status_str("已退款");
                                        } else {
                                            itemBean.setOrder_status_str("已拒绝");
                                        }
                                    } else {
                                        itemBean.setOrder_status_str("");
                                    }
                                    list.add(itemBean);
                                    dataBean.setItem(list);
                                    orderList.add(dataBean);
                                }

                            }
                            orders.addAll(orderList);
                        }
                    } else {
                        // A non-200 code undoes a pull-up's page increment, or empties the list on
                        // a fresh load.
                        if (isPullUp) {
                            page--;
                        } else {
                            orders.clear();
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                    // Runs after every reply that parses, so both the appended rows and a cleared
                    // list reach the screen.
                    myAdapter.notifyDataSetChanged();
                    lv_ordersales.onRefreshComplete();
                } catch (Exception e) {
                    // A missing key or a parse failure only stops the spinner; the rows and the
                    // page counter stay as they were, so a failed pull-up keeps its advanced page.
                    lv_ordersales.onRefreshComplete();
                    e.printStackTrace();
                }
            }
        });
    }
}
