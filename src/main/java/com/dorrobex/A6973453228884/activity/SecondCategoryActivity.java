package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.SecondCategroyAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.Classification;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the second-level shop types under the first-level type in the extra code
 * (shoptype/getTypes), those in the extra erdata ticked. 确定 returns the ticked ones as the extra
 * data (an ArrayList of Classification).
 */
public class SecondCategoryActivity extends PubActivity {

    private final ArrayList<Classification> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_category);
        setToolbar(R.id.toolbar);
        List<Classification> old = (List<Classification>) getIntent().getSerializableExtra("erdata");
        if (old != null) {
            chosen.addAll(old);
        }
        final ListView listview = (ListView) findViewById(R.id.listview);
        findViewById(R.id.confirm_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("data", chosen));
                finish();
            }
        });
        showProgress();
        OkHttpUtils.get().url(URLUtils.getInstance().getShopClass(getIntent().getStringExtra("code"))).build().execute(new StringCallback() {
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
                        SecondCategroyAdapter adapter = new SecondCategroyAdapter(SecondCategoryActivity.this,
                                JSON.parseArray(json.optJSONArray("data").toString(), Classification.class), chosen);
                        adapter.setOnCheckedListener(new SecondCategroyAdapter.OnCheckedListener() {
                            @Override
                            public void OnChecked(View v) {
                                Classification type = (Classification) v.getTag();
                                for (int i = chosen.size() - 1; i >= 0; i--) {
                                    if (chosen.get(i).getId().equals(type.getId())) {
                                        chosen.remove(i);
                                    }
                                }
                                if (((CheckBox) v).isChecked()) {
                                    chosen.add(type);
                                }
                            }
                        });
                        listview.setAdapter(adapter);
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
