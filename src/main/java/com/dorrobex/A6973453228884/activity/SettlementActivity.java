package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.Settlement;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 结算账户: the shop's balance (Pocket/shoppayyue), the withdrawal of it, the withdrawal records and
 * the statement. WithdrawalsActivitys answers result code 1 once it has sent the withdrawal.
 */
public class SettlementActivity extends PubActivity implements View.OnClickListener {

    TextView tv_yue, tv_available_cash, tv_total, tv_checking, tv_success;
    Settlement.DataEntity.PocketInfoEntity pocket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        setToolbar(R.id.toolbar);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle("结算账户");
        tv_yue = (TextView) findViewById(R.id.tv_yue);
        tv_available_cash = (TextView) findViewById(R.id.tv_available_cash);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_checking = (TextView) findViewById(R.id.tv_checking);
        tv_success = (TextView) findViewById(R.id.tv_success);
        findViewById(R.id.btn_tixian).setOnClickListener(this);
        findViewById(R.id.tv_records).setOnClickListener(this);
        findViewById(R.id.tv_statement).setOnClickListener(this);
        getJieSuan();
    }

    private void getJieSuan() {
        showProgress();
        OkHttpUtils.post().url(URLUtils.getInstance().getJieSuan())
                .addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        showToast("出现错误，请重试！");
                    }

                    @Override
                    public void onResponse(String response) {
                        hideProgress();
                        Settlement settlement = JSON.parseObject(response, Settlement.class);
                        if (settlement.getCode() != 200) {
                            toast(settlement.getMsg());
                            return;
                        }
                        pocket = settlement.getData().getPocketInfo();
                        tv_yue.setText(pocket.getYue());
                        tv_available_cash.setText(settlement.getData().getAvailable_cash());
                        tv_total.setText(pocket.getTotal());
                        tv_checking.setText(pocket.getChecking());
                        tv_success.setText(pocket.getSuccess());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tixian:
                if (pocket != null) {
                    Intent intent = new Intent(this, WithdrawalsActivitys.class);
                    intent.putExtra("biao2", pocket.getUid_type());
                    intent.putExtra("yue", pocket.getYue());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_records:
                startActivity(new Intent(this, WithdrawalsRecordActivity.class));
                break;
            case R.id.tv_statement:
                startActivity(new Intent(this, SalesOrderActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            getJieSuan();
        }
    }
}
