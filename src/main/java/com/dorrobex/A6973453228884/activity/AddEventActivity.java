/*
 * Collects a coupon's settings from a form and posts them to the add-coupon URL. Taps on the
 * layouts and icons set Type and CouponType through onClick, and the radio groups set Grant,
 * ProductType and DisplayPosition through onCheckedChanged. The four time fields are filled by a
 * date-and-time popup built in initDialog. The save button runs initHttp, which reads the fields
 * in a fixed order, stops with a toast at the first missing required value, and otherwise sends
 * the form. A reply with code 200 calls the static imageClick_ callback, if one is set, and closes
 * the screen. A touch outside the focused EditText hides the soft keyboard.
 */
package com.dorrobex.A6973453228884.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.view.Date_U;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for every tappable view and as the change listener for
 * all three radio groups, so one onClick and one onCheckedChanged choose their action by view id
 * alone.
 */
public class AddEventActivity extends PubActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the popup most recently opened by initDialog, so the popup's own save button can
     * dismiss it through this field.
     */
    PopupWindow popupWindow2;
    DatePicker datepicker;
    TimePicker timepicker;
    /**
     * 商品类型 0-3，对应 L1-L4 选项
     */
    int Type=0;
    /**
     * 消费券 4
     * 积分兑换 8
     */
    int CouponType=4;
    /**
     * 线上发放 1
     * 线下发放 2
     */
    int Grant=1;
    /**
     * 免费领取 1
     * 付费领取 2
     * 积分兑换 3
     */
    int ProductType=1;
    /**
     * 商家  0
     * 平台 1
     */
    int DisplayPosition=1;

    /**
     * initHttp treats the text 请选择 in any of these as not yet picked; initDialog writes an
     * unpadded year-month-day-hour-minute string into them.
     */
    TextView tv_starttime,tv_endtime,coupon_endtime,coupon_starttime;
    /**
     * img and img_ show the CouponType choice, and img1 to img4 show the Type choice; the selected
     * icon uses cirselect and the others use ciropacity.
     */
    ImageView img,img1,img2,img3,img4,img_;
    RadioGroup RG1,RG2,RG3;
    RadioButton RG1_rb1,RG1_rb2,RG2_rb1,RG2_rb2,RG2_rb3,RG3_rb1,RG3_rb2;
    LinearLayout L1,L2,L3,L4;
    RelativeLayout L,L_;
    ScrollView scroll;
    /**
     * edit_peisongmoney is read as the product id, which initHttp requires only when CouponType is
     * 8.
     */
    EditText edit_name,edit_num,
            edit_peisongmoney,
            edit_Explanation;
    /**
     * Declared as TextView, not EditText, so isHideInput never treats these two as input boxes
     * when they hold focus.
     */
    TextView edit_manprice,edit_jianprice;
    Button save;

    /**
     * Callback run after the server accepts a new coupon.
     */
    public interface ImageClick {
        void onclick();
    }

    /**
     * Static, so one callback is shared by every instance of this activity and stays set after the
     * activity closes.
     */
    public static ImageClick imageClick_;

    public static void setImageClick(ImageClick imageClick){
        imageClick_=imageClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddoings);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//进入页面时不弹出软键盘
        // Has to run after setContentView, because every findViewById in initfind needs the
        // inflated layout.
        initfind();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);//按钮设置
        getSupportActionBar().setDisplayShowHomeEnabled(true);//标题上面图标

        toolbar.setTitle("添加优惠劵");
        // The back arrow closes the screen without saving anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills the form in a fixed order; any failed check shows a toast and returns before build(),
     * so nothing is sent and the builder is dropped. Checks run top to bottom, so only the first
     * missing field is reported.
     */
    private void initHttp() {
        PostFormBuilder builder=OkHttpUtils.post()
        .url(URLUtils.getInstance().getAddCoupon());
        builder.addParams("shop_id",PrefsConfig.loadShopIdfromPrefs(AddEventActivity.this));
        // state carries CouponType, which is 4 or 8 depending on whether L/img or L_/img_ was
        // tapped last.
        builder.addParams("state",""+CouponType);
        // The product id is checked and sent only for type 8; for type 4 the field is ignored even
        // if it holds text.
        if (CouponType == 8){
            if (edit_peisongmoney.getText().toString().equals("")){
                Toast.makeText(AddEventActivity.this,"产品ID未填写",Toast.LENGTH_SHORT).show();
                return;
            }
            builder.addParams("product_id",edit_peisongmoney.getText().toString()+"");
        }
        // producttype carries Type, 0 to 3, set by whichever of L1 to L4 or img1 to img4 was
        // tapped last.
        builder.addParams("producttype",""+Type);

        if (edit_name.getText().toString().equals("")){
            Toast.makeText(AddEventActivity.this,"优惠券标题未填写",Toast.LENGTH_SHORT).show();
            return;
        }else {
            builder.addParams("coupon_title",""+edit_name.getText().toString());
            /**发放数量*/
            if (edit_num.getText().toString().equals("")){
                // An empty count is not an error here; it is sent as "0".
                builder.addParams("number","0");
            }else {
                builder.addParams("number",""+edit_num.getText().toString());
            }
            /**优惠劵类型*/
            builder.addParams("is_type","2");
            /**满多少*/
            if (edit_manprice.getText().toString().equals("")){
                Toast.makeText(AddEventActivity.this,"满多少额度未填写",Toast.LENGTH_SHORT).show();
                return;
            }else {
                builder.addParams("man_di",""+edit_manprice.getText().toString());
            }

            /**减免金额*/
            if (edit_jianprice.getText().toString().equals("")){
                Toast.makeText(AddEventActivity.this,"减多少额度未填写",Toast.LENGTH_SHORT).show();
                return;
            }else {
                builder.addParams("man_di_price",""+edit_jianprice.getText().toString());
            }

            // issue carries Grant (1 or 2) and gettype carries ProductType (1 to 3), both set in
            // onCheckedChanged.
            builder.addParams("issue",""+Grant);

            builder.addParams("gettype",""+ProductType);

            /**领取时间-开始时间*/
            if (tv_starttime.getText().toString().equals("请选择")){
                Toast.makeText(AddEventActivity.this,"领券时间-开始时间未填写",Toast.LENGTH_SHORT).show();
                return;
            }else {
                // The picked text has five dash-separated parts. The code adds a sixth part for
                // seconds, 00 for start times and 59 for end times, before passing the text to
                // Date_U().dataOne.
                String s=new Date_U().dataOne(tv_starttime.getText().toString()+"-00");
                builder.addParams("getstarttime",""+s);
            }
            /**领取时间-结束时间*/
            if (tv_endtime.getText().toString().equals("请选择")){
                Toast.makeText(AddEventActivity.this,"领券时间-结束时间未填写",Toast.LENGTH_SHORT).show();
                return;
            }else {
                String s=new Date_U().dataOne(tv_endtime.getText().toString()+"-59");
                builder.addParams("getendtime",""+s);
            }

            /**有效期-开始时间*/
            if (coupon_starttime.getText().toString().equals("请选择")){
                Toast.makeText(AddEventActivity.this,"有效期-开始时间未填写",Toast.LENGTH_SHORT).show();
                return;
            }else {
                String s=new Date_U().dataOne(coupon_starttime.getText().toString()+"-00");
                builder.addParams("starttime",""+s);
            }
            /**有效期-结束时间*/
            if (coupon_endtime.getText().toString().equals("请选择")){
                Toast.makeText(AddEventActivity.this,"有效期-结束时间未填写",Toast.LENGTH_SHORT).show();
                return;
            }else {
                String s=new Date_U().dataOne(coupon_endtime.getText().toString()+"-59");
                builder.addParams("endtime",""+s);
            }
            // The request runs asynchronously. This method returns at once and the result arrives
            // in one of the two callbacks below.
            builder.build()
                .execute(new StringCallback() {
                    // A failed request does nothing here, so the screen stays open and no message
                    // is shown.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try{
                            JSONObject jsonObject=new JSONObject(response);
                            // optInt yields 0 when code is missing, so such a reply takes the else
                            // branch. The server's msg is shown either way.
                            int code=jsonObject.optInt("code");
                            if (code == 200){
                                toast(jsonObject.optString("msg"));
                                // The callback runs before finish(), while this activity is still
                                // alive.
                                if (imageClick_!= null) {
                                    imageClick_.onclick();
                                }
                                finish();
                            }else {
                                toast(jsonObject.optString("msg"));
                            }
                        }catch (JSONException e){
                            // A reply that is not valid JSON is only logged; the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initfind() {
        scroll=(ScrollView)findViewById(R.id.scroll);
        L=(RelativeLayout)findViewById(R.id.L);
        L_=(RelativeLayout)findViewById(R.id.L_);
        img=(ImageView)findViewById(R.id.img);
        img_=(ImageView)findViewById(R.id.img_);
        L1=(LinearLayout)findViewById(R.id.L1);
        L2=(LinearLayout)findViewById(R.id.L2);
        L3=(LinearLayout)findViewById(R.id.L3);
        L4=(LinearLayout)findViewById(R.id.L4);
        img1=(ImageView)findViewById(R.id.img1);
        img2=(ImageView)findViewById(R.id.img2);
        img3=(ImageView)findViewById(R.id.img3);
        img4=(ImageView)findViewById(R.id.img4);
        save=(Button)findViewById(R.id.save);
        save.setOnClickListener(AddEventActivity.this);
        edit_Explanation=(EditText)findViewById(R.id.edit_Explanation);
        edit_name=(EditText)findViewById(R.id.edit_name);
        edit_manprice=(TextView)findViewById(R.id.edit_manprice);
        edit_jianprice=(TextView)findViewById(R.id.edit_jianprice);
        edit_num=(EditText)findViewById(R.id.edit_num);
        edit_peisongmoney=(EditText)findViewById(R.id.edit_peisongmoney);

        tv_starttime=(TextView)findViewById(R.id.tv_starttime);//领取时间-开始时间
        tv_endtime=(TextView)findViewById(R.id.tv_endtime);//领取时间-结束时间
        coupon_starttime=(TextView)findViewById(R.id.coupon_starttime);//有效期-开始时间
        coupon_endtime=(TextView)findViewById(R.id.coupon_endtime);//有效期-结束时间

        RG1=(RadioGroup)findViewById(R.id.RG1);
        RG1_rb1=(RadioButton)findViewById(R.id.RG1_rb1);
        RG1_rb2=(RadioButton)findViewById(R.id.RG1_rb2);

        RG2=(RadioGroup)findViewById(R.id.RG2);
        RG2_rb1=(RadioButton)findViewById(R.id.RG2_rb1);
        RG2_rb2=(RadioButton)findViewById(R.id.RG2_rb2);
        RG2_rb3=(RadioButton)findViewById(R.id.RG2_rb3);

        RG3=(RadioGroup)findViewById(R.id.RG3);
        RG3_rb1=(RadioButton)findViewById(R.id.RG3_rb1);
        RG3_rb2=(RadioButton)findViewById(R.id.RG3_rb2);

        RG1.setOnCheckedChangeListener(this);
        RG2.setOnCheckedChangeListener(this);
        RG3.setOnCheckedChangeListener(this);
        L.setOnClickListener(AddEventActivity.this);
        L_.setOnClickListener(AddEventActivity.this);
        L1.setOnClickListener(AddEventActivity.this);
        L2.setOnClickListener(AddEventActivity.this);
        L3.setOnClickListener(AddEventActivity.this);
        L4.setOnClickListener(AddEventActivity.this);
        img1.setOnClickListener(AddEventActivity.this);
        img2.setOnClickListener(AddEventActivity.this);
        img3.setOnClickListener(AddEventActivity.this);
        img4.setOnClickListener(AddEventActivity.this);
        img.setOnClickListener(AddEventActivity.this);
        img_.setOnClickListener(AddEventActivity.this);
        tv_starttime.setOnClickListener(AddEventActivity.this);
        tv_endtime.setOnClickListener(AddEventActivity.this);
        coupon_starttime.setOnClickListener(AddEventActivity.this);
        coupon_endtime.setOnClickListener(AddEventActivity.this);

        // These two icons match the defaults Type=0 and CouponType=4; the others keep whatever
        // image the layout gives them.
        img.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.cirselect));
        img1.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.cirselect));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Saving only starts validation and upload; nothing closes until a code 200 reply
            // arrives.
            case R.id.save:
              initHttp();
                break;
            case R.id.tv_starttime:
             initDialog(tv_starttime,"起始时间");
                break;
            case R.id.tv_endtime:
                initDialog(tv_endtime,"结束时间");
                break;
            // A row and its icon share one case, so tapping either one picks the same Type.
            case R.id.L1:
            case R.id.img1:
                img1.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.cirselect));
                img2.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                img3.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                img4.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                Type=0;
                break;
            case R.id.L2:
            case R.id.img2:
                img1.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                img2.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.cirselect));
                img3.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                img4.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                Type=1;
                break;
            case R.id.L3:
            case R.id.img3:
                img1.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                img2.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                img3.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.cirselect));
                img4.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                Type=2;
                break;
            case R.id.L4:
            case R.id.img4:
                img1.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                img2.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                img3.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                img4.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.cirselect));
                Type=3;
                break;
            case R.id.L:
            case R.id.img:
                img.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.cirselect));
                img_.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                CouponType=4;
                break;

            // Choosing 8 also makes the product id required in initHttp.
            case R.id.L_:
            case R.id.img_:
                img.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ciropacity));
                img_.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.cirselect));
                CouponType=8;
                break;
            case R.id.coupon_starttime:
                initDialog(coupon_starttime,"起始时间");
                break;
            case R.id.coupon_endtime:
                initDialog(coupon_endtime,"结束时间");
                break;
            default:
                break;


        }
    }

    String pickedTime="";
    /**
     * Dims the activity, shows a date and time popup at the bottom of the scroll view, and writes
     * the chosen time into text when the popup's save is tapped. Each call builds a new popup and
     * replaces popupWindow2.
     */
    private void initDialog(final TextView text,String title) {
        // Both dimAmount and alpha drop to 0.4 while the popup is open; the save handler and
        // onDismiss put them back to 1.
        WindowManager.LayoutParams lp3bao =getWindow().getAttributes();
        lp3bao.dimAmount=0.4f;
        getWindow().setAttributes(lp3bao);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp4bao = getWindow().getAttributes();
        lp4bao.alpha = 0.4f;
        getWindow().setAttributes(lp4bao);

        View outerView = LayoutInflater.from(this).inflate(R.layout.datepicker_pops, null);
        popupWindow2 = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setFocusable(true);//获取焦点
        // A background drawable is set, which older PopupWindow versions need before a touch
        // outside or the back key closes the popup.
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow2.showAtLocation(scroll, Gravity.BOTTOM, 0, 0);

        datepicker=(DatePicker)outerView.findViewById(R.id.datepicker);
        timepicker=(TimePicker)outerView.findViewById(R.id.timepicker);
        timepicker.setIs24HourView(true);
        pickedTime="";
        // Narrows the inner number pickers of both pickers so the date and time columns fit side
        // by side.
        resizePikcer(datepicker);
        resizePikcer(timepicker);

        // This local save is the popup's TextView. It hides the activity's save Button field
        // inside this method.
        TextView save=(TextView)outerView.findViewById(R.id.save);
        TextView text_name=(TextView)outerView.findViewById(R.id.text_name);
        text_name.setText(title);

        timepicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // This runs only when the user moves the time picker. It caches "-hour-minute"
                // unpadded, so 9:05 becomes "-9-5". The field pickedTime lives on the activity, is shared
                // by all four time fields and is emptied as each picker opens.
                pickedTime= "-"+hourOfDay+"-"+minute;
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also fires the onDismiss listener below, so the window reset runs
                // there as well as at the end of this handler.
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                // getHour and getMinute exist from API 23. Older versions use getCurrentHour and
                // getCurrentMinute, or the cached pickedTime once the listener has fired.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // DatePicker months count from 0, hence the +1. Day 7 of the third month at
                    // 14:05 is written as Y-3-7-14-5, with no zero padding.
                    text.setText(datepicker.getYear() + "-"
                            + (datepicker.getMonth() + 1) + "-"
                            + datepicker.getDayOfMonth()+ "-"
                            + timepicker.getHour()+ "-"
                            + timepicker.getMinute());
                }else {
                    if (pickedTime.equals("")){
                        text.setText(datepicker.getYear() + "-"
                                + (datepicker.getMonth() + 1) + "-"
                                + datepicker.getDayOfMonth()+ "-"
                                + timepicker.getCurrentHour()+ "-"
                                + timepicker.getCurrentMinute());
                    }else {
                        // pickedTime already starts with "-", so no separator is added before it.
                        text.setText(datepicker.getYear() + "-"
                                        + (datepicker.getMonth() + 1) + "-"
                                        + datepicker.getDayOfMonth() +pickedTime);
                    }

                }
                // Restores full opacity and dimming after the text is written.
                WindowManager.LayoutParams lp3 = getWindow().getAttributes();
                lp3.alpha = 1f;
                getWindow().setAttributes(lp3);
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.dimAmount = 1f;
                getWindow().setAttributes(lp1);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        // Covers the popup closing by an outside touch or the back key, where the save handler
        // never runs.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.RG1_rb1:
                RG1_rb1.setChecked(true);
                Grant=1;
                break;
            case R.id.RG1_rb2:
                RG1_rb2.setChecked(true);
                Grant=2;
                break;
            case R.id.RG2_rb1:
                ProductType=1;
                RG2_rb1.setChecked(true);
                break;
            case R.id.RG2_rb2:
                ProductType=2;
                RG2_rb2.setChecked(true);
                break;
            case R.id.RG2_rb3:
                ProductType=3;
                RG2_rb3.setChecked(true);
                break;
            case R.id.RG3_rb1:
                DisplayPosition=1;
                RG3_rb1.setChecked(true);
                break;
            case R.id.RG3_rb2:
                DisplayPosition=0;
                RG3_rb2.setChecked(true);
                break;
            default:break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN) { //把操作放在用户点击的时候
            View v = getCurrentFocus(); //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (isHideInput(v, ev)) { //判断用户点击的是否是输入框以外的区域
                HideSoftInput(v.getWindowToken());   //收起键盘
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断用户点击的是否是输入框以外的区域
     * @param v
     * @param event
     * @return
     */
    private boolean isHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     * @param token
     */
    private void HideSoftInput(IBinder token) {
        // isHideInput returns true only for a non-null view, so v is set here, but its window
        // token can still be null, for example after the view is detached.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Takes a FrameLayout because both DatePicker and TimePicker extend it.
     */
    private void resizePikcer(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for(NumberPicker np:npList){
            resizeNumberPicker(np);
        }
    }

    /**
     * Searches the children in order and descends only into LinearLayout children. As soon as a
     * nested LinearLayout yields any NumberPicker, that list is returned, and pickers from the
     * current level and from later siblings are dropped. A root whose one LinearLayout child holds
     * three pickers returns those three.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup){
        List<NumberPicker> npList = new ArrayList<>();
        View child =null;
        if(null != viewGroup){
            for(int i = 0; i < viewGroup.getChildCount(); i++){
                child = viewGroup.getChildAt(i);
                if(child instanceof NumberPicker){
                    npList.add((NumberPicker)child);
                }
                else if(child instanceof LinearLayout){
                    List<NumberPicker> result = findNumberPicker((ViewGroup)child);
                    if(result.size()>0){
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * Sets the picker to one seventh of the display width with side margins of 13 px on 480 or 720
     * px displays and 20 px on any other. A 720 px display gives 720/7 = 102 px, since integer
     * division drops the rest.
     */
    private void resizeNumberPicker(NumberPicker np){
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        int wm_width = wm.getDefaultDisplay().getWidth();//wm为WindowManager
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wm_width/7, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Reads the same default display a second time, through the activity's window manager, to
        // pick the margin.
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();

        int width = display.getWidth();
        if( width == 480 || width == 720){
            params.setMargins(13, 0, 13, 0);
        }
        else{
            params.setMargins(20, 0, 20, 0);
        }

        np.setLayoutParams(params);
    }

}
