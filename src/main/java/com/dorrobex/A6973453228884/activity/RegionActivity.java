/*
 * Shows the child regions of a city so the user can pick one, finishing a province, city and
 * region choice. The caller passes the Province under "data" and the City under "id"; if either is
 * missing, the screen toasts and closes before any views are bound. Otherwise the list is bound
 * and the regions under the city's id are fetched once. Tapping a row returns the province, city
 * and region to the caller with result code 1.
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionActivity extends PubActivity {

    private Province province;

    private City city;

    /**
     * Backing list shared with cityAdapter. Rows are appended to it in place, so the adapter shows
     * them after notifyDataSetChanged.
     */
    private List<City> cities = new ArrayList<City>();

    private CityAdapter cityAdapter;

    @Bind(R.id.listview)
    ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        province = (Province) getIntent().getSerializableExtra("data");
        // The extras are checked in order, province first, so only one message is shown even when
        // both are absent.
        if (province == null) {
            checkJump("请先选择省份");
        } else {
            city  = (City) getIntent().getSerializableExtra("id");
            if (city == null) {
                checkJump("请先选择城市");
            } else {
                // Binding happens only on this branch, so listview stays unset whenever the screen
                // closes early.
                ButterKnife.bind(this);
                cityAdapter = new CityAdapter(cities, this);
                listview.setAdapter(cityAdapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Looks up the tapped row in the same list the adapter renders.
                        City region = cities.get(position);
                        if (region != null) {
                            jump(region);
                        }
                    }
                });
                initializationData();
            }
        }
    }

    private void initializationData() {
        showProgress();
        // Posts parent set to the city's id to the shop-city URL. The data array in the reply is
        // parsed into City objects and appended.
        OkHttpUtils.post().url(URLUtils.getInstance().getShopCity()).addParams("parent", city.getId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                toast("出现错误，请重试！");
            }

            @Override
            public void onResponse(String response) {
                // The progress indicator is hidden on an error or once a non-null response arrives.
                if( response != null ){
                    hideProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only code 200 adds rows, and an empty or absent data array leaves the
                        // list unchanged. Any other code shows the server's msg.
                        if(jsonObject.optInt("code")==200){
                            JSONArray data = jsonObject.optJSONArray("data");
                            List<City> regions = data == null ? null : JSON.parseArray(data.toString(), City.class);
                            if (regions != null && regions.size() > 0) {
                                cities.addAll(regions);
                                cityAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the list stays as it was.
                        e.printStackTrace();
                    }
                }else{
                    Log.d("RegionActivity", "获取省数据失败");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void jump(City region) {
        // This intent is used only as result data for setResult and is never started. The caller
        // reads the extras id, id1 and id2 for the province, city and region.
        Intent intent = new Intent(RegionActivity.this, NewAndEditShopActivity.class);
        intent.putExtra("id", province);
        intent.putExtra("id1", city);
        intent.putExtra("id2", region);
        // Result code 1 marks a completed choice. Closing through checkJump or the home item sets
        // no result here.
        setResult(1, intent);
        finish();
    }

    private void checkJump(String message) {
        toast(message);
        finish();
    }
}
