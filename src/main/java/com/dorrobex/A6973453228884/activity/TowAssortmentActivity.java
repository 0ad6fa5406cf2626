/*
 * Fetches the second-level types once, when the screen is created, and fills the list from the
 * answer. Tapping a row ends the screen with that row's type as the result. The request is sent
 * before the item listener is set. The list stays empty if the request fails or the answer's code
 * is not 200.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.TowAssortmentAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.TowAssortment;
import com.dorrobex.A6973453228884.config.Constant;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the second-level types of the first-level type in the "id" extra. Picking one returns
 * its id, name and is_flag as "Towid", "Towname" and "Towis_flag" (result 202).
 */
public class TowAssortmentActivity extends PubActivity {

    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_category);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        listview = (ListView) findViewById(R.id.listview);
        showProgress();
        // The first-level id passed in by the caller is sent as the "type" form parameter.
        OkHttpUtils.post()
                .url(URLUtils.getInstance().getTwoType())
                .addParams("type", getIntent().getStringExtra("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network failure only closes the dialog: no message is shown and the
                        // list stays empty.
                        hideProgress();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The dialog closes before parsing, so it goes away on every answer, good
                        // or bad.
                        hideProgress();
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.optInt("code") == 200) {
                                // Only code 200 fills the list: data is read as a JSON array, and
                                // fastjson maps each element to a TowAssortment.
                                listview.setAdapter(new TowAssortmentAdapter(TowAssortmentActivity.this,
                                        JSON.parseArray(json.getJSONArray("data").toString(), TowAssortment.class)));
                            } else {
                                // Any other code shows the server's msg text instead.
                                toast(json.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or an answer with no data array, ends here
                            // and leaves the list empty.
                            e.printStackTrace();
                        }
                    }
                });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row's TowAssortment is taken from the tapped view's tag, not from the list
                // position, so the adapter must set that tag on each row.
                TowAssortment type = (TowAssortment) view.getTag();
                Intent intent = new Intent();
                intent.putExtra("Towid", type.getId());
                intent.putExtra("Towname", type.getName());
                intent.putExtra("Towis_flag", type.getIs_flag());
                // The caller matches on this result code to know the three extras are present.
                setResult(Constant.REDULT_GOODS_202, intent);
                finish();
            }
        });
    }
}
