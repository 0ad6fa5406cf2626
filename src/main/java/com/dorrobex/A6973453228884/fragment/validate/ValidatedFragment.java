/*
 * Shows the shop's verified records as a paged pull-to-refresh list. onCreateView wires the list
 * to a RecordAdapter over alllist, resets PAGE to 1 and loads page 1 if a shop id is stored.
 * Pulling down empties alllist and reloads page 1. Pulling up raises PAGE and fetches the next
 * page. initData appends each page's records to alllist and then notifies the adapter. PAGE and
 * alllist are the state shared between the refresh handlers and the network callbacks.
 */
package com.dorrobex.A6973453228884.fragment.validate;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.RecordAdapter;
import com.dorrobex.A6973453228884.base.BaseFragment;
import com.dorrobex.A6973453228884.bean.RecordData;
import com.dorrobex.A6973453228884.utils.FragmentTabUtils3;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ValidatedFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2, FragmentTabUtils3.OnRgsExtraCheckedChangedListener {
    private PullToRefreshListView mPullToRefreshListView;
    private static final String TAG = "Fragment";
    private View view;
    RecordAdapter recordAdapter;
    /**
     * The adapter's backing list is cleared and appended in place, never replaced, so the adapter
     * keeps seeing the same object.
     */
    List<RecordData> alllist = new ArrayList<>();
    /**
     * Number of the page most recently requested, starting at 1.
     */
    private int PAGE = 1;
    private String shop_id;

    public static ValidatedFragment newInstance() {
        return new ValidatedFragment();
    }

    @Override
    public void onAttach(Context activity) {
        Log.i(TAG, "ValidatedFragment => onAttach");
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_validated, container, false);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.validated_list);
        // BOTH turns on both gestures: pull-down for reload and pull-up for the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(this);
        recordAdapter = new RecordAdapter(alllist, getActivity());
        mPullToRefreshListView.setAdapter(recordAdapter);
        // shop_id is read once here and reused by both pull handlers; a blank id skips the first
        // load.
        shop_id = PrefsConfig.loadShopIdfromPrefs(getActivity());
        PAGE = 1;
        // alllist is a field and outlives a recreated view; clearing it stops old rows from
        // sitting in front of the fresh page 1.
        if (alllist.size() > 0) {
            alllist.clear();
        }
        if (!Utils.isBlank(shop_id)) {
            initData(shop_id, PAGE);
        }
        return view;
    }

    public void initData(String shop_id, int page) {
        showProgress();
        PostFormBuilder params = OkHttpUtils.post().url(URLUtils.getInstance().getVerified());
        params.addParams("shop_id", shop_id);
        // The page goes as a decimal string form field, e.g. 3 becomes "3".
        params.addParams("page", page + "");
        params.build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed pull-up asks for the same page again next time.
                        if (page > 1) {
                            // Uses the page this request was made with. With PAGE at 3, a failed
                            // page-3 call drops it to 2, and the next pull-up asks for 3 again. A
                            // failed page-1 load leaves PAGE at 1.
                            PAGE--;
                        }
                        hideProgress();
                        mPullToRefreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String result) {
                        hideProgress();
                        if (!Utils.isBlank(result)) {
                            JSONObject jsonObject = JSON.parseObject(result);
                            int code = jsonObject.getInteger("code");
                            jsonObject.getString("msg");
                            if (200 == code) {
                                // Records are appended, so ten rows from page 1 and ten from page
                                // 2 give twenty. A 200 with no data array still notifies the
                                // adapter and ends the refresh, leaving the list unchanged.
                                JSONArray arr = jsonObject.getJSONArray("data");
                                if (arr != null) {
                                    List<RecordData> list = JSON.parseArray(arr.toString(), RecordData.class);
                                    alllist.addAll(list);
                                }
                                recordAdapter.notifyDataSetChanged();
                                mPullToRefreshListView.onRefreshComplete();
                            } else {
                                // Any non-200 code only stops the refresh animation; PAGE is not
                                // lowered on this path.
                                mPullToRefreshListView.onRefreshComplete();
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The list is emptied and redrawn before the request, so it is blank while page 1 loads.
        alllist.clear();
        recordAdapter.notifyDataSetChanged();
        PAGE = 1;
        initData(shop_id, PAGE);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // PAGE is advanced before the request; a network failure lowers it again.
        PAGE++;
        initData(shop_id, PAGE);
    }


    @Override
    public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {

        // A tab change only logs its index; the list is not reloaded.
        Log.i(TAG, "index =" + index + "..");
    }
}
