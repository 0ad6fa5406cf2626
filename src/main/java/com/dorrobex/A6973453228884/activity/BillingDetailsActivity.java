/*
 * Shows one settlement bill: a list header with the bill's totals, and a pull-to-refresh list of
 * the orders in it, both filled from a single form POST. onCreate reads the bill id from the "oid"
 * extra, builds the header and the adapter, then calls ininview for page 1. Pulling down sets
 * toWay false and reloads page 1, which replaces the rows; pulling up sets toWay true and asks for
 * the next page, which appends to them. Every successful reply also reparses the whole "data"
 * object through intin to refresh the header, so page, toWay, pros, data and settlements are
 * shared between the pull callbacks and the network callback.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.BillingDetailsAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.BillingDetail;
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

public class BillingDetailsActivity extends PubActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
     private static final String TAG = "BillingDetailsActivity";
    private TextView starttime, top_tittleji, tv_tixianorder,tv_daotime;
    private TextView endtime;//结束时间
    private TextView totalprice, coupon_mall_price, commision, adjust_price, tv_shopname, order_nums;
    private BillingDetailsAdapter withdrawalsRecordAdapter;
    PullToRefreshListView wirhrecodec;
    public List<BillingDetail.DataEntity.ItemEntity> pros = new ArrayList<>();
    /**
     * Mode of the next request: true appends the next page (set by a pull-up), false reloads page
     * 1 (the initial state, and set by a pull-down). It keeps its last value, so any later call to
     * ininview reuses it.
     */
    boolean toWay = false;
    /**
     * Last page requested. It is raised before a load-more request and lowered again if that
     * request fails or is refused, so the same page is retried.
     */
    int page = 1;
    /**
     * Latest "data" object from a code-200 reply. intin parses this field, so it must be set
     * before intin runs.
     */
    JSONObject data;
    private String  oid;
    View headerView;
    /**
     * Header summary parsed by intin. It is null until the first successful reply.
     */
    BillingDetail.DataEntity settlements;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhangdandetail);
        // initDate looks up the title bar in the activity layout, so it needs setContentView to
        // have run first.
        initDate();
        // The bill id must be read before ininview, which sends it as the "oid" parameter.
        oid = getIntent().getStringExtra("oid");
        inint();
        ininview();
    }

    private void inint() {
        wirhrecodec = (PullToRefreshListView) findViewById(R.id.lv_insales);
        wirhrecodec.setOnRefreshListener(this);
        //设置上拉下拉
        wirhrecodec.setMode(PullToRefreshBase.Mode.BOTH);
        // The summary views live in this inflated header, which scrolls with the list, so they are
        // looked up on headerView rather than on the activity.
        headerView = getLayoutInflater().inflate(R.layout.activity_zhangdandetails, null);
        wirhrecodec.getRefreshableView().addHeaderView(headerView);
        starttime = (TextView) headerView.findViewById(R.id.tv_starttime);
        endtime = (TextView) headerView.findViewById(R.id.tv_endtime);
        totalprice = (TextView) headerView.findViewById(R.id.tv_totalprice);
        tv_tixianorder = (TextView) headerView.findViewById(R.id.tv_tixianorder);
        tv_daotime = (TextView) headerView.findViewById(R.id.tv_daotime);
        coupon_mall_price = (TextView) headerView.findViewById(R.id.coupon_mall_price);
        adjust_price = (TextView) headerView.findViewById(R.id.adjust_price);
        tv_shopname = (TextView) headerView.findViewById(R.id.tv_shopname);
        order_nums = (TextView) headerView.findViewById(R.id.order_nums);
        top_tittleji = (TextView) headerView.findViewById(R.id.top_tittleji);
        coupon_mall_price = (TextView) headerView.findViewById(R.id.coupon_mall_price);
        // The adapter is given the pros list, which the reply handler later clears and appends to
        // before calling notifyDataSetChanged.
        withdrawalsRecordAdapter = new BillingDetailsAdapter(pros,settlements,this);
        wirhrecodec.setAdapter(withdrawalsRecordAdapter);
    }

    private void ininview() {
        // The progress indicator is hidden again on every outcome: in onError, and at the start of
        // onResponse.
        showProgress();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getShoppayDetail());
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(BillingDetailsActivity.this));
        postFormBuilder.addParams("oid", oid);
        // Example: after a refresh, page is 1. A pull-up raises it to 2 and sends "2". If that
        // call fails, page drops back to 1. A refresh always sends "1", whatever page holds.
        if (toWay) {
            page++;
            postFormBuilder.addParams("page", "" + page);
        } else {
            postFormBuilder.addParams("page", "1");
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                if (toWay) {
                    page--;
                }
                showToast("出现错误，请重试！");
                // Stops the pull indicator, which otherwise stays shown after a pull gesture. Each
                // path through both callbacks ends with this call.
                wirhrecodec.onRefreshComplete();
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 200) {
                        // getJSONObject and getJSONArray throw JSONException when the key is
                        // missing or holds another type. That lands in the catch below, which
                        // undoes a load-more page bump.
                        data = jsonObject.getJSONObject("data");
                        JSONArray item = data.getJSONArray("item");
                        // A refresh clears the old rows only here, after a code-200 reply, so a
                        // failed refresh leaves the previous list on screen.
                        if (!toWay) {
                            page = 1;
                            pros.clear();
                        }
                        // The header is rebuilt from every successful reply, load-more pages
                        // included.
                        intin();
                        Log.w(TAG, "item is empty? " + "".equals(item));
                        if (item.equals("")) {
                            wirhrecodec.onRefreshComplete();
                            pros.clear();
                        } else {
                            // A missing key reads as "", so every item is kept.
                            for (int i = 0; i < item.length(); i++) {
                                JSONObject itemObject = item.getJSONObject(i);
                                BillingDetail.DataEntity.ItemEntity iemt = new BillingDetail.DataEntity.ItemEntity();
                                iemt.setOid(itemObject.optString("oid"));
                                iemt.setPay_time(itemObject.optString("pay_time"));
                                iemt.setConfirm_time(itemObject.optString("confirm_time"));
                                iemt.setBuy_num(itemObject.optString("buy_num"));
                                iemt.setTotal_fee(itemObject.optString("total_fee"));
                                iemt.setMoney(itemObject.optString("money"));
                                iemt.setTrue_pay(itemObject.optString("true_pay"));
                                iemt.setCash_price(itemObject.optString("cash_price"));
                                iemt.setPlatform_price(itemObject.optString("platform_price"));
                                pros.add(iemt);
                                withdrawalsRecordAdapter.notifyDataSetChanged();
                            }
                        }
                        withdrawalsRecordAdapter.notifyDataSetChanged();
                    } else {
                        // A code other than 200 shows the server message and leaves the list as it
                        // was; a refused load-more asks for the same page next time.
                        if (toWay) {
                            page--;
                        }
                        toast(jsonObject.optString("msg"));
                    }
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

    private void intin() {
        // Turns the org.json object back into text so fastjson can bind it to the DataEntity bean.
        // Each header field below shows one of that bean's string getters.
        settlements = JSON.parseObject(data.toString(), BillingDetail.DataEntity.class);
        totalprice.setText(settlements.getTotal_fee());
        coupon_mall_price.setText(settlements.getFan());
        adjust_price.setText(settlements.getAdjust_price());
        tv_shopname.setText(settlements.getCoupon_price());
        order_nums.setText(settlements.getOrder_num());
        top_tittleji.setText(settlements.getMoney());
        tv_tixianorder.setText(settlements.getOid());
        tv_daotime.setText(settlements.getEnd_time());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // Reloads with the current toWay, so after a pull-up this fetches the next page
                // rather than page 1.
                ininview();
                break;
        }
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
        ininview();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        toWay = true;
        ininview();
    }
    /**
     * Wires the shared title bar: tapping its back area closes the screen, and its title is set to
     * a fixed label.
     */
    private void initDate() {
        RelativeLayout act_includ_fano = (RelativeLayout) findViewById(R.id.act_includ_fano);
        act_includ_fano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView act_includ_titleo = (TextView) findViewById(R.id.act_includ_titleo);
        act_includ_titleo.setText("账单详情");

    }
}
