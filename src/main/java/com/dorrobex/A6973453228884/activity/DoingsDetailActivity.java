/*
 * Shows one promotion's details for the promotion_id passed in the starting intent. onCreate shows
 * a progress indicator and wires the toolbar and text views in initfind. initHttp then posts the
 * id and, on a 200 reply, parses the data object into a DoingDetail and fills in the name,
 * validity period, offer and remark text. Any reply, and any network error, hides the indicator.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.DoingDetail;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DoingsDetailActivity extends PubActivity {
    /**
     * Null when the starting intent carries no promotion_id extra.
     */
    String promotion_id;

    TextView text_name;
    TextView text_time;
    TextView text_context;
    TextView text_yh1;
    TextView text_yh2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doings_detail);
        promotion_id =getIntent().getStringExtra("promotion_id");
        showProgress();
        // initfind runs before initHttp so the text views are assigned before any response
        // callback can use them.
        initfind();
        initHttp();
    }

    private void initHttp() {
        OkHttpUtils.post().url(URLUtils.getInstance().getDoingsDetail())
                .addParams("promotion_id", promotion_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                DoingsDetailActivity.this.hideProgress();
            }

            @Override
            public void onResponse(String result) {
                // Hidden before parsing, so the indicator also disappears when the body turns out
                // to be malformed.
                DoingsDetailActivity.this.hideProgress();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // getInt throws JSONException when code is missing or not a number, and the
                    // catch below only logs it.
                    if(jsonObject.getInt("code")==200){
                        JSONObject jsonObject1=jsonObject.optJSONObject("data");
                        DoingDetail doinginfo= JSON.parseObject(jsonObject1.toString(),DoingDetail.class);
                        text_name.setText(doinginfo.getPromotion_name());
                        text_time.setText("有效期为"+doinginfo.getStart_time()+"至"+doinginfo.getEnd_time());
                        // Mark "1" words the offer as spend full_price and get reduce_price off;
                        // mark "2" words it as spend full_price and get reduce_price as a gift.
                        // With mark "1", full_price 100 and reduce_price 20, the text ends in
                        // 满100减20. Any other mark leaves text_yh1 as the layout set it.
                        if(doinginfo.getMark().equals("1")){

                                text_yh1.setText("此活动参加的优惠为:满"+doinginfo.getFull_price()+"减"+doinginfo.getReduce_price());

                        }else if(doinginfo.getMark().equals("2"))
                        {
                                text_yh1.setText("此活动参加的优惠为:满"+doinginfo.getFull_price()+"赠"+doinginfo.getReduce_price());

                        }
                        text_context.setText(doinginfo.getPromotion_remark());

                    }else {
                        // A non-200 reply shows the server's msg text as a toast.
                        toast(jsonObject.getString("msg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    private void initfind() {
        //头部导航栏创建
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        //获取头部导航栏
        ActionBar actionBar=getSupportActionBar();
        //设置返回导航栏
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        //设置可点击
        getSupportActionBar().setHomeButtonEnabled(true);
        //返回键显示
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("活动详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoingsDetailActivity.this.finish();
            }
        });
        text_name = (TextView)findViewById(R.id.text_name);
        text_time = (TextView)findViewById(R.id.text_time);
        text_context = (TextView)findViewById(R.id.text_context);
        text_yh1 = (TextView)findViewById(R.id.text_yh1);
        text_yh2 = (TextView)findViewById(R.id.text_yh2);
    }
}
