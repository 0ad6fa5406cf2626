/*
 * Second step of a province, city, region picker. It receives a Province in the "data" extra,
 * posts the province id to fetch its cities, and lists them. Tapping a city opens RegionActivity
 * with both the province and the city. When that screen returns result code 1 with an intent, this
 * screen passes the same intent to its own caller and closes. Without a province it shows a prompt
 * and closes at once.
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
import com.dorrobex.A6973453228884.adapter.CityAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.City;
import com.dorrobex.A6973453228884.bean.Province;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择城市的界面
 */
public class CityActivity extends PubActivity {

    private static final String TAG = "CityActivity";
    Toolbar toolbar;
    @Bind(R.id.city_list)
    ListView cityListView;
    private List<City> cityList = new ArrayList<>();
    private CityAdapter cityAdapter;

    /**
     * Set once in onCreate. It is used both as the request parameter and as the extra forwarded to
     * RegionActivity.
     */
    private Province province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);

        province = (Province)getIntent().getSerializableExtra("data");
        // finish does not end onCreate, so all setup sits in the else branch; this keeps the code
        // from reaching a null province.
        if(province == null){
            toast("请先选择省份");
            finish();
        }else{
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            // cityList is shared with the adapter, so appending to it and then notifying refreshes
            // the rows.
            cityAdapter = new CityAdapter(cityList,this);
            cityListView.setAdapter(cityAdapter);
            cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list has no header views, so the click position indexes cityList
                    // directly.
                    City city = cityList.get(position);
                    if(city != null){
                        Intent intent = new Intent(CityActivity.this,RegionActivity.class);
                        intent.putExtra("data",province);
                        intent.putExtra("id", city);
                        // onActivityResult matches request code 101 to recognise RegionActivity's
                        // reply.
                        startActivityForResult(intent,101);
                    }
                }
            });

            initializationData();//初始化数据
        }
    }

    /**
     * 初始化数据
     */
    private void initializationData(){
        showProgress();

        PostFormBuilder builder = OkHttpUtils.post().url(URLUtils.getInstance().getShopCity());
        builder.addParams("parent",province.getId());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                toast("出现错误，请重试！");
            }

            @Override
            public void onResponse(String response) {
                if(response!= null){
                    hideProgress();
                    try{
                        JSONObject jsonObject=new JSONObject(response);
                        if(jsonObject.optInt("code")==200){
                            JSONArray data = jsonObject.optJSONArray("data");
                            // optJSONArray gives null when "data" is absent or is not an array. In
                            // that case nothing is added and the list stays empty.
                            List<City> citys = data == null ? null : JSON.parseArray(data.toString(),City.class);
                            if(citys != null && citys.size() > 0){
                                // This appends rather than replaces. It runs once per onCreate, so
                                // the list starts out empty.
                                cityList.addAll(citys);
                                cityAdapter.notifyDataSetChanged();
                            }
                        }else{
                            toast(jsonObject.optString("msg"));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }else {
                    Log.d(TAG,"获取城市数据失败");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is the app's own value, distinct from RESULT_OK. The chosen region travels
        // in data and is relayed unchanged, so this screen closes as well and its caller receives
        // the same intent.
        if(resultCode == 1 && requestCode == 101 && data != null){
            setResult(1,data);
            finish();
        }
    }
}
