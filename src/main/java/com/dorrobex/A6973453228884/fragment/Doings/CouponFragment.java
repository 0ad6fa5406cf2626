/*
 * Shows the shop's coupons in a pull-to-refresh list that pages ten entries per request and only
 * responds to the pull-up gesture. The list state is the page counter plus list_order, which
 * CouponAdapter renders directly. A full reload resets page to 1, clears the list and calls
 * initHttp; a pull-up raises page and appends. Reloads are triggered by pull-down and by two
 * static callbacks, one on CouponAdapter and one on AddEventActivity, both registered in
 * onCreateView. Each request sends the shop id read from prefs and appends the parsed ZhuantiQuan
 * entries only when the response code is 200.
 */
package com.dorrobex.A6973453228884.fragment.Doings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.AddEventActivity;
import com.dorrobex.A6973453228884.adapter.CouponAdapter;
import com.dorrobex.A6973453228884.base.BaseFragment;
import com.dorrobex.A6973453228884.bean.ZhuantiQuan;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OnRefreshListener2 gives separate pull-down and pull-up callbacks, which this class uses for
 * reload and next page.
 */
public class CouponFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    View inflate;
    public List<Fragment> fragments = new ArrayList<Fragment>();
    PullToRefreshListView mPullRefreshListView;
    /**
     * One-based page number sent to the server. Pull-up raises it, reloads reset it, and a failed
     * request steps it back.
     */
    int page = 1;
    /**
     * The same list instance is handed to CouponAdapter, so changing it and then calling
     * notifyDataSetChanged updates the screen; reassigning the field would detach it from the
     * adapter.
     */
    public List<ZhuantiQuan> list_order = new ArrayList<ZhuantiQuan>();
    CouponAdapter orderadapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflate = inflater.inflate(R.layout.activity_coupon, container, false);
        mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
        // Only the pull-up gesture is enabled, so gestures lead to onPullUpToRefresh; full reloads
        // come from the callbacks below.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullRefreshListView.setOnRefreshListener(this);
        orderadapter = new CouponAdapter(getActivity(), list_order);
        mPullRefreshListView.setAdapter(orderadapter);

        Button btn = (Button) inflate.findViewById(R.id.save);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AddEventActivity.class));

            }
        });

        // Set through a static method on the CouponAdapter class, not on orderadapter. The result
        // string is ignored and the list reloads from page 1.
        CouponAdapter.setImageClick(new CouponAdapter.ImageClick() {
            @Override
            public void onclick(String result) {
                showProgress();
                // page must be reset before initHttp reads it. Clearing first matters because the
                // response is appended to whatever list_order still holds.
                page = 1;
                list_order.clear();
                orderadapter.notifyDataSetChanged();
                initHttp();
            }
        });

        // Registered the same way on AddEventActivity, which this fragment opens from the save
        // button; it triggers the same full reload.
        AddEventActivity.setImageClick(new AddEventActivity.ImageClick() {
            @Override
            public void onclick() {
                showProgress();
                page = 1;
                list_order.clear();
                orderadapter.notifyDataSetChanged();
                initHttp();
            }
        });
        // First load: page starts at 1 and the list is empty.
        showProgress();
        initHttp();
        return inflate;
    }


    /**
     * Posts the code id with open set to "0" to the delCoupon endpoint. On code 200 it shows the
     * server message and requests the current page again; other codes only show the message.
     */
    private void initHttpEdnd(String id) {
        RequestCall build = OkHttpUtils
                .post()
                .url(URLUtils.getInstance().delCoupon())
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(getActivity()))
                .addParams("codeid", id + "")
                .addParams("open", "0")
                .build();

        build.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 200) {
                        showToast(jsonObject.getString("msg"));
                        initHttp();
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
     * Reads page when the request is built, so callers set page before calling. "pageage" carries
     * the page size of 10.
     */
    private void initHttp() {

        RequestCall build = OkHttpUtils
                .post()
                .url(URLUtils.getInstance().getCouponList())
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(getActivity()))
                .addParams("page", "" + page)
                .addParams("pageage", "10")
                .build();

        build.execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                // Steps back the page a pull-up advanced, so the next pull-up asks for it again.
                if (page > 1) {
                    page--;
                }
                // Ends the pull indicator after a failure so the list accepts another gesture.
                mPullRefreshListView.onRefreshComplete();
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        // fastjson maps each element of the data array to a ZhuantiQuan.
                        List<ZhuantiQuan> coupons = JSON.parseArray(data.toString(), ZhuantiQuan.class);
                        // Appends rather than replaces, so a page-1 load depends on the caller
                        // having cleared list_order.
                        list_order.addAll(coupons);
                        orderadapter.notifyDataSetChanged();
                    } else {
                        // Non-200 responses show the server's message and leave the list
                        // unchanged.
                        showToast(jsonObject.getString("msg"));
                    }
                    // Reached for both 200 and other codes, but not when the body fails to parse
                    // as JSON.
                    mPullRefreshListView.onRefreshComplete();
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }


    private OnFragmentInteractionListener mListener;


    /**
     * Forwards the uri only while mListener is non-null; onDetach sets it back to null.
     */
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
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to page 1 and empties the list before the request, so the response starts a fresh
        // list.
        showProgress();
        page = 1;
        list_order.clear();
        initHttp();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        // Example: after two pages, page becomes 3; if that request fails, onError puts it back to
        // 2.
        page = page + 1;

        initHttp();
    }
}
