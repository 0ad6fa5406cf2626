/*
 * Shows one tab of a message list that can be pulled in both directions. onCreateView reads the
 * tabid argument, builds the list with an adapter over the list field, and starts the first
 * request. getData posts uid, tab type, the JPush registration id and a page number. A pull-down
 * (toWay false) asks for page 1 and replaces the rows, while a pull-up (toWay true) asks for the
 * next page and appends to them. Item taps open the sales screen only on tab "3".
 */
package com.dorrobex.A6973453228884.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.SalesManagementActivity;
import com.dorrobex.A6973453228884.adapter.MessageCenterListAdapter;
import com.dorrobex.A6973453228884.entity.MessageCenterListEntity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.view.MProgressDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {

    public PullToRefreshListView lv_message;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.activity_message_center_list, container, false);
        // The dialog is created before getData because getData shows it straight away.
        progress = new MProgressDialog(getActivity(), true);
        progress.setMessage("");
        // The fragment must be given an arguments bundle; tabid becomes the request's type and
        // decides whether item taps open a screen.
        tabid = getArguments().getString("tabid");
        initFindId(contextView);
        getData();
        Log.d("MessageCenterFragment", "onCreateView::uuid:" + URLUtils.DeviceId(getActivity()));
        return contextView;
    }

    MessageCenterListAdapter messageAdapter;


    private void initFindId(View view) {
        //找到xml组件
        lv_message = (PullToRefreshListView) view.findViewById(R.id.lv_message);
        //设置滑动事件以及点击事件
        lv_message.setOnItemClickListener(this);
        lv_message.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, which drive onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_message.setMode(PullToRefreshBase.Mode.BOTH);

        //设置adapter

        messageAdapter = new MessageCenterListAdapter(list, getActivity());
        // The adapter holds the same list instance that getData clears and fills, so
        // notifyDataSetChanged is enough to show new rows.
        lv_message.setAdapter(messageAdapter);

        // Set after the earlier call, so this listener is the one that item taps reach.
        lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("3".equals(tabid)) {
                    Intent intent = new Intent(getActivity(), SalesManagementActivity.class);
                    // position - 1 skips the refresh header row at position 0; tapping the third
                    // row reads list index 1.
                    intent.putExtra("detail_type", list.get(position - 1).getDetail_type());
                    startActivity(intent);
                }
            }
        });
    }


    int page = 1;

    /**
     * 请求从服务器获取数据
     */
    private void getData() {
        showProgress();
        String registrationID = JPushInterface.getRegistrationID(getActivity());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getMessageList());
        postFormBuilder.addParams("uid", PrefsConfig.loadUIdfromPrefs(getActivity()))
                .addParams("type", tabid)
                .addParams("uuid", registrationID);
        // The page advances before sending, so with page 2 loaded a pull-up asks for page 3.
        if (toWay) {
            page++;
            postFormBuilder.addParams("page", page + "");
        } else {
            postFormBuilder.addParams("page", "1");

        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Undoes the increment so the next pull-up retries the same page.
                if (toWay) {
                    page--;
                }
                hideProgress();
                lv_message.onRefreshComplete();
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("200".equals(jsonObject.getString("code"))) {
                        // A successful pull-down resets page to 1 and replaces the rows, while a
                        // pull-up keeps them and appends the new ones.
                        if (!toWay) {
                            page = 1;
                            list.clear();
                        }
                        list.addAll(JSON.parseArray(jsonObject.getString("data"), MessageCenterListEntity.class));
                        messageAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 reply on pull-down keeps the old rows without a message; on
                        // pull-up it rolls the page back and shows the server's msg.
                        if (toWay) {
                            page--;
                            Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                    hideProgress();
                    // onRefreshComplete runs on every path so the pull indicator always stops.
                    lv_message.onRefreshComplete();
                } catch (JSONException e) {
                    lv_message.onRefreshComplete();
                    hideProgress();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Set by the two pull handlers just before getData, which reads it both when sending and in
     * the callbacks.
     */
    boolean toWay = false; //是否为上拉加载更多

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 下拉刷新事件
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        toWay = false;
        getData();
    }

    /**
     * 上拉刷新事件
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        toWay = true;
        getData();
    }


    List<MessageCenterListEntity> list = new ArrayList<>();//消息列表数据
    String tabid;
    public MProgressDialog progress;

    protected void showProgress() {
        // Shows the dialog only if it exists and is not already showing, so repeated pulls don't
        // stack dialogs.
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    protected void hideProgress() {
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }
}
