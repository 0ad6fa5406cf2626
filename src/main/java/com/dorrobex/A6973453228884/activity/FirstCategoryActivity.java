package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.FirstCategroyAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.Classification;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the first-level shop types (shoptype/getTypesNew, pid 0). Picking one returns its id and
 * name as the extras code and name.
 */
public class FirstCategoryActivity extends PubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_category);
        setToolbar(R.id.toolbar);
        final ListView listview = (ListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Classification type = (Classification) view.getTag();
                setResult(RESULT_OK, new Intent().putExtra("code", type.getId()).putExtra("name", type.getName()));
                finish();
            }
        });
        showProgress();
        OkHttpUtils.post().url(URLUtils.getInstance().getShopTypes()).addParams("pid", "0").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("code") == 200) {
                        listview.setAdapter(new FirstCategroyAdapter(FirstCategoryActivity.this,
                                JSON.parseArray(json.optJSONArray("data").toString(), Classification.class)));
                    } else {
                        toast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
