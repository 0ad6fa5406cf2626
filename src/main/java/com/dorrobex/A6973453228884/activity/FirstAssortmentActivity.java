/*
 * Lets the user pick a top-level category and returns it to the calling screen. onCreate sets the
 * toolbar, binds listview and posts the stored shop id to fetch categories. A 200 reply is parsed
 * into Classification objects and shown through FirstCategroyAdapter; a tapped row's tag supplies
 * the id and name that chooseCategory returns with result code Constant.RESULT_GOODS_199 before
 * finishing.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.FirstCategroyAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.Classification;
import com.dorrobex.A6973453228884.config.Constant;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirstAssortmentActivity extends PubActivity {

    @Bind(R.id.listview)
    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must precede initializationData so listview is bound before the reply's callback sets
        // its adapter.
        ButterKnife.bind(this);
        initializationData();
    }

    private void initializationData() {
        showProgress();
        OkHttpUtils.post()
                .url(URLUtils.getInstance().getOneType())
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(FirstAssortmentActivity.this))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        toast("出现错误，请重试！");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgress();
                        // Logs the request as a URL with shop_id in the query string; the request
                        // itself sends shop_id as a form field.
                        Log.e("alex分类：",URLUtils.getInstance().getOneType()+"?shop_id="+PrefsConfig.loadShopIdfromPrefs(FirstAssortmentActivity.this));
                        try {
                            JSONObject json = new JSONObject(response);
                            // getInt throws JSONException when code is missing or not numeric; the
                            // catch below only prints it, so no list or message appears.
                            if (json.getInt("code") == 200) {
                                JSONArray data = json.optJSONArray("data");
                                List<Classification> classificaons = JSON.parseArray(data.toString(),Classification.class);
                                FirstCategroyAdapter firstCategoryAdapter = new FirstCategroyAdapter(FirstAssortmentActivity.this, classificaons);
                                listview.setAdapter(firstCategoryAdapter);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Reads the row's Classification from the view tag set by
                                        // the adapter; a row without a tag is ignored.
                                        Classification classification = (Classification) view.getTag();
                                        if (classification != null) {
                                            chooseCategory(classification.getId(), classification.getName());
                                        }
                                    }
                                });
                                firstCategoryAdapter.notifyDataSetChanged();
                            } else {
                                // Any code other than 200 shows the server's msg and leaves the
                                // list empty.
                                toast(json.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void chooseCategory(String id, String typename) {
        // The Intent only carries the result extras: setResult does not start
        // NewGoodsPhysicalActivity, and the caller receives code as the category id and name as
        // its name.
        Intent intent=new Intent(FirstAssortmentActivity.this,NewGoodsPhysicalActivity.class);
        intent.putExtra("code", id);
        intent.putExtra("name", typename);
        setResult(Constant.RESULT_GOODS_199,intent);
        finish();
    }
}
