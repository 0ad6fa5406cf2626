/*
 * Lists the shop's promotions and opens a detail screen for a tapped row. Each load is a single
 * request that sends only the shop id. Pull gestures are disabled, so loads come from onCreateView
 * and from AddCouponActivity's static callback, which clears list_order first. The data array in
 * the response is parsed into Promotion beans and appended to list_order, the list
 * PromotionAdapter renders. Tapping a row passes that promotion's id to DoingsDetailActivity.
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
import android.widget.AdapterView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.AddCouponActivity;
import com.dorrobex.A6973453228884.activity.DoingsDetailActivity;
import com.dorrobex.A6973453228884.adapter.PromotionAdapter;
import com.dorrobex.A6973453228884.base.BaseFragment;
import com.dorrobex.A6973453228884.bean.Promotion;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionsFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    View inflate;
    public List<Fragment> fragments = new ArrayList<Fragment>();
    PullToRefreshListView mPullRefreshListView;
    int page = 10;
    /**
     * Shared with PromotionAdapter by reference, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<Promotion> list_order = new ArrayList<Promotion>();
    PromotionAdapter orderadapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflate = inflater.inflate(R.layout.activity_promotions, container, false);
        mPullRefreshListView = (PullToRefreshListView) inflate.findViewById(R.id.pull_refresh_list);
        // DISABLED turns off both gestures, so the refresh callbacks below are wired up but
        // gestures do not call them.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPullRefreshListView.setOnRefreshListener(this);
        // This adapter takes the list first and the context second.
        orderadapter = new PromotionAdapter(list_order,getActivity());
        mPullRefreshListView.setAdapter(orderadapter);
        // Clicks are delivered to onItemClick, which converts the list position into an index in
        // list_order.
        mPullRefreshListView.setOnItemClickListener(this);

        Button btn = (Button) inflate.findViewById(R.id.save);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),AddCouponActivity.class));

            }
        });
        // Registered through a static method on AddCouponActivity, which the save button opens.
        // The list is cleared and redrawn before the request because initHttp appends.
        AddCouponActivity.setImageClick(new AddCouponActivity.ImageClick() {
            @Override
            public void onclick() {
                list_order.clear();
                orderadapter.notifyDataSetChanged();
                showProgress();
                initHttp();
            }
        });
        showProgress();
        initHttp();
        return inflate;
    }


    /**
     * Every call fetches the same full list for the shop, so callers must clear list_order first
     * to avoid duplicate rows.
     */
    private void initHttp() {

        OkHttpUtils
                .post()
                .url(URLUtils.getInstance().getDoingsList())
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(getActivity()))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        // A network failure only hides the progress and shows a toast; the list
                        // keeps its current rows.
                        showToast("出现错误，请重试！");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Responses with any code other than 200 are ignored without a
                            // message.
                            if (code == 200){
                                JSONArray data = jsonObject.optJSONArray("data");
                                List<Promotion> promotions = JSON.parseArray(data.toString(),Promotion.class);
                                // Appends the parsed promotions to the shared list.
                                list_order.addAll(promotions);
                                orderadapter.notifyDataSetChanged();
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
        // Clearing before the call keeps the reloaded rows from being appended after the old ones.
        list_order.clear();
        initHttp();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        showProgress();
        // Raises page and reloads; initHttp sends only the shop id.
        page = page + 1;
        initHttp();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The pull-to-refresh list's header row takes position 0, so positions are shifted down by
        // one. Example: tapping the third promotion gives position 3, which maps to index 2.
        Promotion promotion = list_order.get(position - 1);
        String s = promotion.getPromotion_id();
        Intent intent = new Intent(getActivity(),DoingsDetailActivity.class);
        // The id is passed under the "promotion_id" extra key.
        intent.putExtra("promotion_id",s);
        startActivity(intent);
    }
}
