/*
 * Shows the shop's orders for one time_mark value in an expandable pull-to-refresh list, twenty
 * per page, with both pull directions enabled. orderType defaults to "2", is replaced by the
 * "orderType" argument when arguments are present, and is sent as time_mark on every request.
 * Pull-down resets page to 1 and clears list_order; pull-up advances page. initHttp sets
 * order_status to "-2" on each order it receives and then appends the orders. Tapping a child row
 * opens OrderDetailActivty for that row's group order. onDetach also sets the support Fragment's
 * child manager field to null through reflection.
 */
package com.dorrobex.A6973453228884.fragment.Order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.OrderDetailActivty;
import com.dorrobex.A6973453228884.adapter.SalesOrderListViewAdapter;
import com.dorrobex.A6973453228884.base.BaseFragment;
import com.dorrobex.A6973453228884.entity.GoodsSalesEntity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllOrderFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private static final String TAG = AllOrderFragment.class.getSimpleName();
    private View inflate;
    private int page = 1;
    private PullToRefreshExpandableListView pullToRefreshExpandableListView;
    private ExpandableListView mPullRefreshListView;
    /**
     * Shared by reference with SalesOrderListViewAdapter. Each element is one group in the
     * expandable list.
     */
    public List<GoodsSalesEntity.DataBean> list_order = new ArrayList<>();
    private SalesOrderListViewAdapter orderadapter;
    /**
     * If arguments exist but lack "orderType", Bundle.getString returns null, and null replaces
     * this default.
     */
    private String orderType = "2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.activity_today_order, container, false);

        if (getArguments() != null) {
            orderType = getArguments().getString("orderType");
        }
        // Must run before initHttp, because the request callbacks use
        // pullToRefreshExpandableListView and orderadapter, which initfind assigns.
        initfind();
        showProgress();
        initHttp();
        return inflate;
    }

    public void initfind() {
        pullToRefreshExpandableListView = (PullToRefreshExpandableListView) inflate.findViewById(R.id.pull_refresh_list);
        // BOTH enables pull-down (reload) and pull-up (next page).
        pullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshExpandableListView.setOnRefreshListener(this);
        // The inner ExpandableListView is the view that takes the adapter, the group indicator
        // setting and the child click listener.
        mPullRefreshListView = pullToRefreshExpandableListView.getRefreshableView();
        mPullRefreshListView.setGroupIndicator(null);/**
         * 去掉每个分组前边的小箭头
         */
        orderadapter = new SalesOrderListViewAdapter(getActivity(), list_order);
        mPullRefreshListView.setAdapter(orderadapter);
        // Only groupPosition is used, so every child row in a group opens the same order. Any
        // exception, such as the fragment being detached, is logged instead of thrown. Returning
        // true marks the click as handled.
        mPullRefreshListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                try {
                    Intent intent = new Intent(getActivity(), OrderDetailActivty.class);
                    intent.putExtra("Order_id", list_order.get(groupPosition).getOrder_id());
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }

                return true;
            }
        });
    }

    /**
     * page is read when the request is built, and 20 is sent as the page size.
     */
    public void initHttp() {
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(URLUtils.getInstance().getOrderForm());


        postFormBuilder
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(getActivity()))
                .addParams("time_mark", orderType)
                .addParams("page", "" + page)
                .addParams("pageage", "20")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed pull-up asks for the same page again next time.
                        if (page > 1) {
                            page--;
                        }
                        hideProgress();
                        showToast("出现错误，请重试！");
                        pullToRefreshExpandableListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt returns 0 when "code" is missing, so such a response takes
                            // the else branch instead of throwing.
                            if (jsonObject.optInt("code") == 200) {
                                JSONArray data = jsonObject.optJSONArray("data");
                                // A missing data array gives null here, so the list is left
                                // unchanged.
                                List<GoodsSalesEntity.DataBean> orders = data == null ? null : JSON.parseArray(data.toString(), GoodsSalesEntity.DataBean.class);
                                if (!(orders == null)){
                                    for (GoodsSalesEntity.DataBean bean : orders){
                                        // Each order's status is overwritten with "-2" before it
                                        // is added, whatever the server sent.
                                        bean.setOrder_status("-2");
                                    }
                                    list_order.addAll(orders);
                                }
                                orderadapter.notifyDataSetChanged();
                                pullToRefreshExpandableListView.onRefreshComplete();
                            } else {
                                // Non-200 responses end the refresh indicator without a message
                                // and leave the list unchanged.
                                pullToRefreshExpandableListView.onRefreshComplete();
                            }

                        } catch (
                                JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }


    private OnFragmentInteractionListener mListener;


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        try {
            // Reflection on the support library Fragment's private "mChildFragmentManager" field,
            // set to null on detach. If the field is missing or inaccessible, the checked
            // exception is rethrown as a RuntimeException, so detach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        page = 1;
        list_order.clear();
        // Redraws right after clearing so old orders don't remain visible while page 1 loads.
        orderadapter.notifyDataSetChanged();
        initHttp();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        // Example: from page 2 this requests page 3; if that request fails, onError puts page back
        // to 2.
        page = page + 1;
        initHttp();
    }
}
