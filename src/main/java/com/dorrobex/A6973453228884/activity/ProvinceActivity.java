/*
 * Shows a list of provinces fetched from the server and forwards the chosen one to CityActivity,
 * then relays that screen's result. onCreate starts a POST with parent "0", then attaches a
 * ProvinceAdapter to provinceList. The response callback parses the "data" array with fastjson,
 * appends the entries to that shared list and notifies the adapter. A row tap opens CityActivity
 * with request code 101. A matching result with code 1 is passed on unchanged to this screen's own
 * caller, and this screen closes.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.ProvinceAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.Province;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceActivity extends PubActivity{
    private static final String TAG = "ProvinceActivity";
    /**
     * Shared with the adapter and only ever appended to, so the adapter sees new rows after
     * notifyDataSetChanged.
     */
    List<Province> provinceList = new ArrayList<>();
    private ProvinceAdapter proviceAdapter;

    @Bind(R.id.provice_list)
    ListView proviceListView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provice);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initProviceData();
        proviceAdapter = new ProvinceAdapter(ProvinceActivity.this, provinceList);
        proviceListView.setAdapter(proviceAdapter);
        proviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes provinceList directly, because this plain ListView adds no
                // header rows here.
                Province province = provinceList.get(position);
                if (province != null) {
                    Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
                    intent.putExtra("data", province);
                    // Request code 101 is the one onActivityResult checks before relaying a city
                    // result.
                    startActivityForResult(intent, 101);
                }

            }
        });
    }

    private void initProviceData() {
        showProgress();
        OkHttpUtils.post().url(URLUtils.getInstance().getShopCity()).addParams("parent", "0").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                toast("出现错误，请重试！");
            }

            @Override
            public void onResponse(String response) {
                // A null body only logs a message; no entries are added in that case.
                if (response != null) {
                    hideProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Entries are added only when the JSON "code" is 200. Any other code shows
                        // the server's "msg" text as a toast.
                        if (jsonObject.optInt("code") == 200) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // A missing or non-array "data" gives null, which the next check
                            // treats the same as an empty list.
                            List<Province> provinces = jsonArray == null ? null : JSON.parseArray(jsonArray.toString(), Province.class);
                            if (provinces != null && provinces.size() > 0) {
                                // Appends without clearing; this request runs once from onCreate,
                                // so rows are not doubled.
                                provinceList.addAll(provinces);
                                proviceAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(jsonObject.optString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "获取省数据失败");
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        int id = item.getItemId();
        // The Up arrow closes this screen without setting a result.
        if (id == android.R.id.home) {
            finish();
            b = true;
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 回调城市选择结果
        if (resultCode == 1&&requestCode==101){
            if (data!=null){
                setResult(1,data);
                finish();
            }

        }
    }
}
