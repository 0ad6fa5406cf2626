/*
 * Shows the details of one order whose id comes from the launching intent. onCreate shows
 * progress, binds every view in initfind, and then posts the id to the order-detail endpoint. On
 * success the response is mapped to an OrderDetail. Its status string decides which time rows are
 * hidden, the status text, and whether an unpaid countdown is started. The address, amounts and
 * item list are filled the same way for every status. initfind must come before the request
 * completes, because the callback writes to the views it binds.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.OrderItem2Adapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.OrderDetail;
import com.dorrobex.A6973453228884.utils.CustomDigitalClock_ShiWu;
import com.dorrobex.A6973453228884.utils.MyListView;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.view.Date_U;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivty extends PubActivity {
    Toolbar toolbar;
    TextView top_tittle;
    RelativeLayout top_fan;
    //订单详情
    TextView OrderNumbering;//订单编号
    TextView maijia_liuyan;//订单备注
    TextView OrderStatus;//订单状态
    TextView OrderPrice;//订单总价
    TextView PaymentTime;//付款时间
    TextView ShipTime;//成交时间
    TextView fukuan_time;//下单／付款
    TextView OrderTime;//下单时间
    /**
     * Counts down only for unpaid orders, status "1"; it is hidden for the other listed statuses.
     */
    CustomDigitalClock_ShiWu remainTime;//订单付款剩余时间
    //收货地址
    TextView Receiver;//收货人姓名
    TextView phone;//收货人电话
    TextView address;//收货人地址

    //商品列表联动 ListView
    MyListView MyList;
    TextView Goods_Price;//商品总价
    //订单金额  运费
    TextView Shipment;//运费
    TextView DiscountedPrice;//优惠价格
    TextView TotalPayment;//实际支付

    /**
     * Sent as the order_id POST parameter; read from the intent extra named "Order_id", so a
     * missing extra sends null.
     */
    String order_id;
    OrderItem2Adapter orderItemAdapter;
    TextView text_name;//完成时间／关闭订单
    /**
     * Intent extra "status", -1 when absent; it is not used to pick the display branch and is only
     * passed to OrderItem2Adapter.
     */
    int status;
    LinearLayout Delivery;
    //联动 下单／付款 时间隐藏
    LinearLayout PaymentLayout;
    LinearLayout ShipLayout;
    LinearLayout OrderLayout;
    LinearLayout CountdownLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);//设置左边是否有返回键
        actionBar.setDisplayShowTitleEnabled(false);//设置title不显示内容
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("订单详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        order_id = getIntent().getStringExtra("Order_id");
        Log.e("tags","___==="+order_id);
        status = getIntent().getIntExtra("status",-1);
        // Progress is shown before the views are bound; both HTTP callbacks hide it.
        showProgress();
        initfind();
        initHttp();
    }

    /**
     * Posts order_id and, when code is 200, fills the screen from data.arr. Any other code shows
     * the server's msg, and a JSONException is only printed, leaving the views as laid out.
     */
    private void initHttp() {
        OkHttpUtils.post().url(URLUtils.getInstance().getOrderDetail())
                .addParams("order_id",order_id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                OrderDetailActivty.this.hideProgress();
                toast("出现错误，请重试！");
            }

            @Override
            public void onResponse(String result) {
                OrderDetailActivty.this.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when "code" is missing, which is handled like any other
                    // non-200 code.
                    if(jsonObject.optInt("code") == 200){
                        JSONObject arr = jsonObject.optJSONObject("data").optJSONObject("arr");
                        OrderDetail orderDetail = JSON.parseObject(arr.toString(), OrderDetail.class);
                        OrderNumbering.setText(orderDetail.getOrder_id());//订单编号

                        // Branches only hide layouts and never show one, so what remains visible
                        // is the layout default minus what the matching branch hides. A status
                        // string that matches none of the listed values hides nothing and leaves
                        // OrderStatus unchanged, while the common fields below are still filled.
                        if(orderDetail.getOrder_status().equals("-1")){
                            // Empty time strings are skipped so the row keeps its layout text
                            // instead of passing "" to Date_U.timesOne.
                            if(!orderDetail.getPay_time().equals("")){
                                PaymentTime.setText(new Date_U().timesOne(orderDetail.getPay_time()));
                            }
                            if(!orderDetail.getClose_time().equals("")){
                                ShipTime.setText(new Date_U().timesOne(orderDetail.getClose_time()));
                            }
                            OrderStatus.setText("已关闭");
                            // For closed orders the payment row's label is changed to the order
                            // time, and text_name labels the ShipTime row as the close time.
                            fukuan_time.setText("下单时间:");
                            OrderLayout.setVisibility(View.GONE);
                            text_name.setText("关闭订单");
                            CountdownLayout.setVisibility(View.GONE);
                        }else if(orderDetail.getOrder_status().equals("1")){
                            Delivery.setVisibility(View.GONE);
                            PaymentLayout.setVisibility(View.GONE);
                            ShipLayout.setVisibility(View.GONE);
                            OrderStatus.setText("未付款");
                            if(!orderDetail.getCreate_time().equals("")){
                                OrderTime.setText(new Date_U().timesOne(orderDetail.getCreate_time()));
                            }
                            // The countdown end is set in epoch seconds: for example
                            // 1,000,000,000,500 ms becomes 1,000,000,000 s, and remaining 900
                            // gives an end of 1,000,000,900. The remaining value is added as is,
                            // with no unit conversion.
                            long currentTimeMillis = System.currentTimeMillis();
                            currentTimeMillis=currentTimeMillis/1000;
                            remainTime.setEndTime(currentTimeMillis+orderDetail.getRemaining());
                            remainTime.setClockListener(new CustomDigitalClock_ShiWu.ClockListener() {
                                @Override
                                public void timeEnd() {

                                }

                                @Override
                                public void remainFiveMinutes() {

                                }
                            });
                        }else if(orderDetail.getOrder_status().equals("2")){
                            // A paid order keeps only the payment row; the shipping, order-time
                            // and countdown rows are hidden.
                            ShipLayout.setVisibility(View.GONE);
                            OrderLayout.setVisibility(View.GONE);
                            CountdownLayout.setVisibility(View.GONE);
                            OrderStatus.setText("已付款");
                            PaymentTime.setText(new Date_U().timesOne(orderDetail.getPay_time()));
                        }else if(orderDetail.getOrder_status().equals("3")){
                            if(!orderDetail.getPay_time().equals("")){
                                PaymentTime.setText(new Date_U().timesOne(orderDetail.getPay_time()));
                            }
                            if(!orderDetail.getConsign_time().equals("")){
                                ShipTime.setText(new Date_U().timesOne(orderDetail.getConsign_time()));
                            }
                            OrderLayout.setVisibility(View.GONE);
                            CountdownLayout.setVisibility(View.GONE);
                            OrderStatus.setText("已发货");
                        }else if(orderDetail.getOrder_status().equals("4")){
                            if(!orderDetail.getPay_time().equals("")){
                                PaymentTime.setText(new Date_U().timesOne(orderDetail.getPay_time()));
                            }
                            if(!orderDetail.getConfirm_time().equals("")){
                                ShipTime.setText(new Date_U().timesOne(orderDetail.getConfirm_time()));
                            }
                            text_name.setText("完成时间:");
                            OrderStatus.setText("交易完成");
                            OrderLayout.setVisibility(View.GONE);
                            CountdownLayout.setVisibility(View.GONE);
                        }else if(orderDetail.getOrder_status().equals("5")){
                            OrderLayout.setVisibility(View.GONE);
                            CountdownLayout.setVisibility(View.GONE);
                            OrderStatus.setText("退款");
                        }else if(orderDetail.getOrder_status().equals("6")){
                            // Abnormal orders keep only the order-time row, hiding payment,
                            // shipping and countdown.
                            PaymentLayout.setVisibility(View.GONE);
                            ShipLayout.setVisibility(View.GONE);
                            CountdownLayout.setVisibility(View.GONE);
                            OrderStatus.setText("异常交易");
                        }else if(orderDetail.getOrder_status().equals("7")){
                            OrderLayout.setVisibility(View.GONE);
                            CountdownLayout.setVisibility(View.GONE);
                            OrderStatus.setText("退货-退款");
                        }
                        // These fields are filled for every status, including ones that match no
                        // branch above.
                        maijia_liuyan.setText(orderDetail.getBuyer_mark());//客户留言
                        // The order total and the actual payment both show pay_fee, each with "元"
                        // appended.
                        OrderPrice.setText(orderDetail.getPay_fee()+"元");//订单总价
                        Receiver.setText(orderDetail.getReceiver_name());//客户姓名
                        phone.setText(orderDetail.getReceiver_mobile());//客户电话
                        address.setText(orderDetail.getReceiver_address());//客户地址
                        Goods_Price.setText(orderDetail.getTotal_fee()+"元");//商品总价
                        Shipment.setText(orderDetail.getPost_fee()+"元");//运费
                        DiscountedPrice.setText(orderDetail.getYouhui_price()+"元");//优惠
                        TotalPayment.setText(orderDetail.getPay_fee()+"元");//实际支付
                        // A new adapter is created on each successful response, built from the
                        // order's item list and the status passed in through the intent.
                        orderItemAdapter=new OrderItem2Adapter(orderDetail.getItem(),OrderDetailActivty.this,status);
                        MyList.setAdapter(orderItemAdapter);
                    }else{
                        toast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initfind() {
        fukuan_time=(TextView)findViewById(R.id.fukuan_time);
        Delivery=(LinearLayout)findViewById(R.id.Delivery);
        text_name=(TextView)findViewById(R.id.text_name);
        maijia_liuyan = (TextView) findViewById(R.id.maijia_liuyan);
        PaymentLayout=(LinearLayout) findViewById(R.id.PaymentLayout);
        ShipLayout=(LinearLayout) findViewById(R.id.ShipLayout);
        OrderLayout=(LinearLayout) findViewById(R.id.OrderLayout);
        CountdownLayout=(LinearLayout) findViewById(R.id.CountdownLayout);

        OrderNumbering = (TextView) findViewById(R.id.OrderNumbering);
        OrderStatus = (TextView) findViewById(R.id.OrderStatus);
        OrderPrice = (TextView) findViewById(R.id.OrderPrice);
        PaymentTime = (TextView) findViewById(R.id.PaymentTime);
        ShipTime = (TextView) findViewById(R.id.ShipTime);
        OrderTime = (TextView) findViewById(R.id.OrderTime);

        remainTime=(CustomDigitalClock_ShiWu) findViewById(R.id.remainTime);

        Receiver = (TextView) findViewById(R.id.Receiver);
        phone = (TextView) findViewById(R.id.phone);
        address = (TextView) findViewById(R.id.address);

        MyList = (MyListView) findViewById(R.id.MyList);
        Goods_Price= (TextView) findViewById(R.id.Goods_Price);
        Shipment = (TextView) findViewById(R.id.Shipment);
        DiscountedPrice= (TextView) findViewById(R.id.DiscountedPrice);
        TotalPayment = (TextView) findViewById(R.id.TotalPayment);
    }
}
