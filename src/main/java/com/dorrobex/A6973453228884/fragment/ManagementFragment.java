/*
 * Shows the shop's management dashboard and gates most of its entries behind a merchant audit
 * check. On activity creation and on every resume, initHttp fetches user info by uid and shop_id,
 * fills the logo, name and order counts, and caches the audit type, shop name, pay flag and logo.
 * A tap on a gated entry first records the destination with setTarget, then calls checkValidation.
 * checkValidation uses the cached audit type when it is "1" and otherwise asks the server again,
 * and both paths post a message to handler, which starts the recorded activity only when the type
 * is "1". The lookshop row, qualification, bank data and printer entries open directly without the
 * check.
 */
package com.dorrobex.A6973453228884.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.CommentActivity;
import com.dorrobex.A6973453228884.activity.DataManagerActivity;
import com.dorrobex.A6973453228884.activity.DoingsActivity;
import com.dorrobex.A6973453228884.activity.ManagementGoogsActivity;
import com.dorrobex.A6973453228884.activity.MessageCenterActivity;
import com.dorrobex.A6973453228884.activity.NewAndEditShopActivity;
import com.dorrobex.A6973453228884.activity.OrderActivity;
import com.dorrobex.A6973453228884.activity.PrinterListActivity;
import com.dorrobex.A6973453228884.activity.QRCodeActivity;
import com.dorrobex.A6973453228884.activity.QualificationActivity;
import com.dorrobex.A6973453228884.activity.ReservationListActivity;
import com.dorrobex.A6973453228884.activity.SalesManagementActivity;
import com.dorrobex.A6973453228884.activity.SettlementActivity;
import com.dorrobex.A6973453228884.base.BaseFragment;
import com.dorrobex.A6973453228884.entity.UserInfo;
import com.dorrobex.A6973453228884.entity.UserInfoByUid;
import com.dorrobex.A6973453228884.service.JpushService;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.StringUtil;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.view.RoundImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.BitmapUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagementFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "ManagementFragment";
    RelativeLayout lookshop;
    LinearLayout TodayOrder;  //今日订单
    LinearLayout AllOrder;   //历史订单
    RoundImageView business_logo;
    private TextView business_name;
    private TextView today_order_num;
    private TextView total_order_num;
    /**
     * Sent as the orderType extra on every launch from handler; TodayOrder sets "1", AllOrder sets
     * "2", and other entries send whatever the last order tap left.
     */
    private String orderType = "2";
    View inflate;
    Intent intent;
    ImageView img_sale_manage, img_competency, img_settlement, img_msg, img_comment, img_banks, img_events;
    /**
     * Pay flag from the latest successful info response; null until one arrives.
     */
    private String isOnpay;
    @Bind(R.id.img_QR_code)
    ImageView img_QR_code;
    @Bind(R.id.img_printer)
    ImageView img_printer;
    @Bind(R.id.img_reservation)
    ImageView img_reservation;
    @Bind(R.id.img_shop_create)
    ImageView img_shop_create;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept across view recreation, so returning to the fragment reuses
        // the same view tree and ButterKnife rebinds to it each time.
        if (inflate == null) {
            inflate = inflater.inflate(R.layout.fragment_management, container, false);
        }
        ButterKnife.bind(this, inflate);
        JpushService.setOnReciverAction(new JpushService.OnReciverAction() {
            @Override
            public void onGet() {
            }
        });
        return inflate;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initview runs here rather than in onCreateView because it reads getView(), which is only
        // set after onCreateView has returned.
        initview();
        initHttp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so counts and the cached audit type update after coming back
        // from an opened activity; on first display this repeats the request made in
        // onActivityCreated.
        initHttp();
    }

    private void initview() {
        business_logo = (RoundImageView) getView().findViewById(R.id.business_logo);
        TodayOrder = (LinearLayout) getView().findViewById(R.id.TodayOrder);
        AllOrder = (LinearLayout) getView().findViewById(R.id.AllOrder);
        // These views route to onClick below, while the ButterKnife-bound images use their own
        // annotated methods.
        TodayOrder.setOnClickListener(this);
        AllOrder.setOnClickListener(this);
        business_name = (TextView) getView().findViewById(R.id.business_name);
        today_order_num = (TextView) getView().findViewById(R.id.today_order_num);
        total_order_num = (TextView) getView().findViewById(R.id.total_order_num);
        lookshop = (RelativeLayout) getView().findViewById(R.id.lookshop);
        lookshop.setOnClickListener(this);
        img_sale_manage = (ImageView) getView().findViewById(R.id.img_sale_manage);
        img_sale_manage.setOnClickListener(this);
        img_competency = (ImageView) getView().findViewById(R.id.img_qualification);
        img_competency.setOnClickListener(this);
        img_settlement = (ImageView) getView().findViewById(R.id.img_settlement);
        img_settlement.setOnClickListener(this);
        img_msg = (ImageView) getView().findViewById(R.id.img_msg);
        img_msg.setOnClickListener(this);
        img_comment = (ImageView) getView().findViewById(R.id.img_comment);
        img_comment.setOnClickListener(this);
        img_banks = (ImageView) getView().findViewById(R.id.img_banks);
        img_banks.setOnClickListener(this);
    }


    private void initHttp() {
        String url = URLUtils.getInstance().getUserInfoById() + getParams();
        OkHttpUtils
                .get()//
                .url(url)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }


                    @Override
                    public void onResponse(String result) {
                        System.out.println(result);
                        hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt yields 0 when code is missing or not numeric, so such replies
                            // fall into the toast branch.
                            if (jsonObject.optInt("code") == 200) {
                                String data = jsonObject.optString("data");
                                Gson gson = new GsonBuilder().create();
                                UserInfoByUid userInfo = gson.fromJson(data, UserInfoByUid.class);
                                // Saving the audit type lets checkValidation answer from prefs
                                // without a request once it is "1".
                                String audit_type = userInfo.getInfo().getAudit_type();//审核状态，1为通过
                                PrefsConfig.saveAudittypeToPrefs(getActivity(), audit_type);
                                PrefsConfig.saveShopName(getContext(), userInfo.getInfo().getShop_name());
                                isOnpay = userInfo.getInfo().getIs_onpay();
                                // Kept for checkShopEdit; it stays null until a successful reply,
                                // so product management is refused before the first response.
                                shop_logo_temp = userInfo.getInfo().getShop_logo();
                                // Image loader over FileUtils' cache path, given 52428800 (50 MiB)
                                // as its cache size.
                                BitmapUtils bitmapUtils = new BitmapUtils(getActivity(), FileUtils.GetBitmapCachePath(), 52428800);
                                bitmapUtils.display(business_logo, userInfo.getInfo().getShop_logo());
                                business_name.setText(userInfo.getInfo().getShop_name());
                                today_order_num.setText(userInfo.getOrdercount().getToday().getCount());
                                total_order_num.setText(userInfo.getOrdercount().getTotal());
                            } else {
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private String getParams() {
        StringBuilder sb = new StringBuilder();
        // For uid 15 and shop 7 this yields "uid=15&shop_id=7"; the values are appended as stored,
        // without URL encoding.
        sb.append("uid").append("=").append(PrefsConfig.loadUIdfromPrefs(getActivity()));
        sb.append("&").append("shop_id").append("=").append(PrefsConfig.loadShopIdfromPrefs(getActivity()));
        return sb.toString();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Activity waiting for the audit check: the entry tapped last. The handler reads it and resets
     * it to null.
     */
    private Class target;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.lookshop: {
                Intent intent = new Intent(getContext(), NewAndEditShopActivity.class);
                intent.putExtra("num", 1);
                this.getActivity().startActivity(intent);
                break;
            }
            case R.id.img_sale_manage:
                setTarget(SalesManagementActivity.class);
                checkValidation();
                break;
            case R.id.img_qualification:
                intent = new Intent();
                intent.setClass(getActivity(), QualificationActivity.class);
                startActivity(intent);
                break;
            case R.id.img_settlement:
                setTarget(SettlementActivity.class);
                checkValidation();
                break;
            case R.id.img_msg:
                setTarget(MessageCenterActivity.class);
                checkValidation();
                break;
            case R.id.img_comment:
                setTarget(CommentActivity.class);
                checkValidation();
                break;
            case R.id.TodayOrder:
                // orderType is set before checkValidation because handler reads it when it builds
                // the launch intent.
                orderType = "1";
                setTarget(OrderActivity.class);
                checkValidation();

                break;
            case R.id.AllOrder:
                orderType = "2";
                setTarget(OrderActivity.class);
                checkValidation();

                break;
            case R.id.img_banks:
                Intent intent = new Intent();
                intent.setClass(getActivity(), DataManagerActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 我的打印机
     */
    @OnClick(R.id.img_printer)
    void showPrinterList() {
        // Opens the printer list directly, with no audit check.
        Intent intent = new Intent(getContext(), PrinterListActivity.class);
        startActivity(intent);
    }

    /**
     * 预约列表
     */
    @OnClick(R.id.img_reservation)
    void showReservation() {
        // Reservations are gated like the other entries: record the target, then check.
        setTarget(ReservationListActivity.class);
        checkValidation();
    }

    @OnClick(R.id.img_product_manage)
    public void productManage(View view) {
        // Product management also needs a shop logo from the latest info reply; without one it
        // toasts and records no target.
        if (checkShopEdit()) {
            setTarget(ManagementGoogsActivity.class);
            checkValidation();
        }
    }

    @OnClick(R.id.img_events)
    public void shopEvent(View view) {
        setTarget(DoingsActivity.class);
        checkValidation();
    }

    private Object shop_logo_temp;

    /**
     * Returns false and toasts while no logo has been cached, which includes the time before the
     * first successful info response.
     */
    private boolean checkShopEdit() {
        if (shop_logo_temp == null) {
            showToast("您需要编辑店铺信息之后才能进行商品管理！");
            return false;
        }
        return true;
    }


    @OnClick(R.id.img_shop_create)
    public void shopCreate(View view) {

        // Creating a shop opens NewAndEditShopActivity through the audit check, while the lookshop
        // row opens the same activity directly with num=1.
        setTarget(NewAndEditShopActivity.class);
        checkValidation();
    }

    @OnClick(R.id.img_QR_code)
    public void qrcode(View view) {
        // isOnpay comes from the latest user-info response. "0" blocks the QR code page; before a
        // response it is null and the audit check decides.
        if ("0".equals(isOnpay)) {
            showToast("该店铺不支持到店付");
        } else {
            setTarget(QRCodeActivity.class);
            checkValidation();
        }
    }

    @Override
    public void lazyLoad() {
        // The title is set only while attached, since getResources throws when the fragment has no
        // activity.
        if (isAdded()) {
            setTitle(getResources().getString(R.string.manager_center));
        }
    }

    /**
     * Replaces any earlier target, so a tap whose audit check was refused or failed does not
     * open in place of the entry tapped later.
     */
    public void setTarget(Class target) {
        this.target = target;
    }

    //验证商家资质
    public void checkValidation() {
        // A cached "1" skips the request; any other cached value makes the server decide.
        String ischeckValidation = PrefsConfig.loadAuditTypeFormPrefs(getActivity());
        if (ischeckValidation.equals("1")) {
            Message message = new Message();
            message.obj = ischeckValidation;
            message.what = 1;
            // The cached path still posts to handler, so both paths launch the same way, after the
            // current click returns.
            handler.sendMessage(message);
        } else {
            String url = URLUtils.getInstance().getUserInfoById() + getParams();
            RequestCall build = OkHttpUtils
                    .get()//
                    .url(url)
                    .build();//
            build
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(String result) {
                            hideProgress();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.optInt("code") == 200) {
                                    // Parses the whole reply with fastjson into UserInfo, whose
                                    // data wraps info, whereas initHttp parses only the data field
                                    // with Gson.
                                    UserInfo userInfo = JSON.parseObject(result, UserInfo.class);
                                    String auditType = userInfo.getData().getInfo().getAudit_type();
                                    Message message = new Message();
                                    message.obj = auditType;
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } else {
                                    // A non-200 reply shows the server message and posts nothing,
                                    // so target stays set until the next tap replaces it through
                                    // setTarget.
                                    showToast(jsonObject.optString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Launches the pending target only for what == 1 with an audit type of "1" and a target set.
     * It then stores "1" in prefs and clears target. Any other value shows the toast and leaves
     * target as it was. An answer that comes after the fragment has left its activity is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && isAdded()) {
                // String.valueOf turns a null obj into "null", so a missing audit type fails the
                // check instead of throwing.
                String auditType = String.valueOf(msg.obj);
                if (StringUtil.notEmpty(auditType) && auditType.equals("1") && target != null) {
                    // Saving "1" here also covers the network path, so the next check is answered
                    // from prefs.
                    PrefsConfig.saveAudittypeToPrefs(getActivity(), auditType);
                    Intent intent = new Intent(getActivity(), target);
                    // Every launched activity gets orderType, though only the two order entries
                    // change its value.
                    intent.putExtra("orderType", orderType);
                    ManagementFragment.this.startActivity(intent);
                    target = null;
                } else {
                    showToast("资质认证还未通过");
                }
            }
            super.handleMessage(msg);
        }
    };
}
