/*
 * Lets a shop confirm a withdrawal. onCreate binds the views, shows the amount passed in the
 * launching Intent, then posts the shop id to the seller-bank endpoint and fills the bank, branch,
 * card and company fields from the reply. Pressing the withdraw button posts the shop id, the type
 * id and the amount to the confirm endpoint. Any parsed reply shows the server message, sets
 * result code 1 and closes the screen.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.PocketInfoEntity;
import com.dorrobex.A6973453228884.bean.Settlement;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.StringUtil;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsActivitys extends PubActivity implements View.OnClickListener {

    Button btn_tixian;
    TextView tixianyh;
    TextView tixiankd;
    TextView tixiankh;
    TextView tixianje;
    TextView tv_gsname;
    /**
     * Read from the extras "biao2" and "yue" in onCreate and sent unchanged as type_id and yue;
     * each is null if its extra is absent.
     */
    String baoji2,yue2;
    Toolbar toolbar;
    PocketInfoEntity tixian;
    /**
     * Bank details parsed from the seller-bank reply; null until a 200 reply carrying a data
     * object arrives.
     */
    Settlement.DataEntity settlements ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        //去掉原标题显示
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("提现");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before the extras are shown, since tixianje is only assigned inside initDate.
        initDate();
        Intent i=getIntent();
        baoji2=i.getStringExtra("biao2");
        yue2=i.getStringExtra("yue");
        tixianje.setText(yue2);
        inint();
    }
    private void inint() {
        showProgress();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getSellerBank());
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
        .build()
        .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // A network failure only stops the spinner, so the bank fields keep their layout
                // text.
                hideProgress();
            }
            @Override
            public void onResponse(String response) {
                hideProgress();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Fields are filled only when the code is 200 and a data object is present; a
                    // 200 reply without data changes nothing and shows no message.
                    if (jsonObject.optInt("code")==200){
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data!=null){
                            // fastjson maps the data object's keys onto Settlement.DataEntity's
                            // properties.
                            settlements=JSON. parseObject(data.toString(),Settlement.DataEntity.class);
                            tixianyh.setText(settlements.getSub_name());
                            tixiankd.setText(settlements.getBank_name());
                            tixiankh.setText(settlements.getBank_number());
                            // An empty or null shop_truename is shown as a blank string.
                            tv_gsname.setText(StringUtil.isEmpty(settlements.getShop_truename())?"":settlements.getShop_truename());
                        }
                    }else {
                        toast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void initDate() {
        btn_tixian = (Button) findViewById(R.id.btn_tixian);
        btn_tixian.setOnClickListener(this);

        tv_gsname = (TextView) findViewById(R.id.gsname);
        tixianyh = (TextView) findViewById(R.id.tixianyh);
        tixiankd = (TextView) findViewById(R.id.tixiankd);
        tixiankh = (TextView) findViewById(R.id.tixiankh);
        tixianje = (TextView) findViewById(R.id.tixianje);

    }
    @Override
    public void onClick(View v) {
        // btn_tixian is the only view registered with this listener, in initDate.
        switch (v.getId()) {
            case R.id.btn_tixian:
                initCommit();
                break;
        }
    }

    private void initCommit() {
        showProgress();
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getQuerenTiXian());
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this));
        postFormBuilder.addParams("type_id" ,baoji2);
        postFormBuilder.addParams("yue", yue2);
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On a network failure the screen stays open and no result is set.
                        hideProgress();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("tag", "===+++" + response);
                        hideProgress();
                        //返回提示信息
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Both branches toast the message, set result 1 and finish, so the
                            // caller gets 1 whether or not the server accepted the withdrawal.
                            if (jsonObject.optInt("code") == 200) {
                                toast(jsonObject.optString("msg"));
                                setResult(1);
                                finish();
                            } else {
                                toast(jsonObject.optString("msg"));
                                setResult(1);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON leaves the screen open with the spinner
                            // hidden and no result set.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
