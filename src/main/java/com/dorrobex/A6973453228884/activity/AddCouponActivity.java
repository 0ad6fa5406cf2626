/*
 * Lets a shop create a promotion. The user picks a category from a wheel popup and start and end
 * times from a date-and-time popup, then fills in name, amounts and content; saving posts all of
 * it as a form. NUM carries the confirmed category from the wheel to initHttp, where it decides
 * which pair of amount fields is read and which mark is sent. The two time TextViews double as
 * storage for the chosen times, which initHttp reads back. Each popup fades the activity window
 * while it is open and restores it on confirm or dismissal.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.WheelView;
import com.dorrobex.A6973453228884.view.Date_U;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCouponActivity extends PubActivity implements View.OnClickListener {

    TextView text_jian;
    EditText edit_name;//活动名称

    TextView edit_time1;//活动开始时间
    TextView edit_time2;//活动结束时间

    EditText edit_context;//活动内容

    TextView tv_starttime;//活动分类

    /**
     * Shown for category 2 (满减), the category for which initHttp reads edit_manprice and
     * edit_jianprice.
     */
    LinearLayout ManLayout;

    EditText edit_manprice;

    EditText edit_jianprice;


    /**
     * Shown for category 3 (满赠), the category for which initHttp reads edit_manprice2 and
     * edit_jianprice2.
     */
    LinearLayout JianLayout;

    EditText edit_manprice2;

    EditText edit_jianprice2;

    Button save;

    /**
     * Holds whichever popup was opened last, either the wheel or the time picker; each open
     * replaces it, and the confirm buttons dismiss whatever it holds.
     */
    PopupWindow popupWindow2;

    /**
     * Pickers from the latest time popup, read when that popup's confirm button is pressed.
     */
    DatePicker datepicker;
    TimePicker timepicker;
    /**
     * Time picked on pre-API-23 devices, as "-hour-minute"; emptied as each picker opens and stays
     * empty until its time picker reports a change.
     */
    String pickedTime = "";

    /**
     * Category as a wheel index: 2 for 满减, 3 for 满赠. It starts at 2, so the 满减 fields apply until
     * another category is confirmed.
     */
    int NUM = 2;

    /**
     * Static, so a listener registered through setImageClick outlives any one instance of this
     * screen until it is replaced.
     */
    public static ImageClick imageClick_;

    public static void setImageClick(ImageClick imageClick) {
        imageClick_ = imageClick;
    }
    /**
     * 自定义监听器
     * 接口
     */
    public interface ImageClick {
        /**
         * 事件方法
         */
        void onclick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupons);
        // This class has no @Bind fields, so these findViewById lookups are what fill its view
        // fields and attach the click listeners.
        initfind();

        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here only because setSupportActionBar was just given the
        // toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setTitle("添加活动");
        // The navigation arrow closes the screen without saving anything.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initfind() {
        text_jian = (TextView) findViewById(R.id.text_jian);

        edit_name = (EditText) findViewById(R.id.edit_name);

        edit_time1 = (TextView) findViewById(R.id.edit_time1);
        edit_time2 = (TextView) findViewById(R.id.edit_time2);

        edit_context = (EditText) findViewById(R.id.edit_context);

        tv_starttime = (TextView) findViewById(R.id.tv_starttime);

        ManLayout = (LinearLayout) findViewById(R.id.ManLayout);
        edit_manprice = (EditText) findViewById(R.id.edit_manprice);
        edit_jianprice = (EditText) findViewById(R.id.edit_jianprice);


        JianLayout = (LinearLayout) findViewById(R.id.JianLayout);
        edit_manprice2 = (EditText) findViewById(R.id.edit_manprice2);
        edit_jianprice2 = (EditText) findViewById(R.id.edit_jianprice2);

        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(this);
        edit_time1.setOnClickListener(this);
        edit_time2.setOnClickListener(this);
        tv_starttime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch hides the keyboard first, before a popup opens or the form is read.
        switch (v.getId()) {
            case R.id.edit_time1:
                iniKey();
                initDialog(edit_time1, "开始时间");
                break;
            case R.id.edit_time2:
                iniKey();
                initDialog(edit_time2, "结束时间");
                break;
            case R.id.save:
                iniKey();
                initHttp();
                break;
            case R.id.tv_starttime:
                iniKey();
                // Order matters: the confirm handler subtracts 2 from the wheel index to index
                // this list, so 满减 must stay first and 满赠 second to match ManLayout and
                // JianLayout.
                List<String> strings = new ArrayList<>();
                strings.add("满减");
                strings.add("满赠");
                initDoalog(strings, tv_starttime);
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void iniKey() {
        // Hides the keyboard only when some view has focus, since the window token is taken from
        // the focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 选择类型
     */
    public void initDoalog(List<String> list, TextView text) {
        // The wheel starts at the first category, so confirming without scrolling picks 满减. NUM
        // takes the pick only on confirm, so a dismissal keeps the category shown.
        final int[] picked = {2};
        // Fades the activity's own window to 0.4 dim and alpha while the popup shows; both are set
        // back to 1.0 when it goes away.
        WindowManager.LayoutParams lp3bao = getWindow().getAttributes();
        lp3bao.dimAmount = 0.4f;
        getWindow().setAttributes(lp3bao);
        WindowManager.LayoutParams lp4bao = getWindow().getAttributes();
        lp4bao.alpha = 0.4f;
        getWindow().setAttributes(lp4bao);

        View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
        // The true flag makes the popup focusable, so it receives key and touch input ahead of the
        // activity.
        popupWindow2 = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setFocusable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
        // edit_time2 only supplies a window token; Gravity.BOTTOM with zero offsets places the
        // popup at the bottom of the screen.
        popupWindow2.showAtLocation(edit_time2, Gravity.BOTTOM, 0, 0);

        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button btn = (Button) outerView.findViewById(R.id.btn);

        // The offset of 2 matches the 2 subtracted from the wheel index in the confirm handler;
        // setSeletion(0) starts on the first list item.
        wv.setOffset(2);
        wv.setItems(list);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // An array holder is used because the anonymous listener cannot assign to a local
                // variable.
                picked[0] = selectedIndex;
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                // Example: an index of 3 shows list.get(1), 满赠, then hides ManLayout and shows
                // JianLayout. Any value other than 2 or 3 leaves both layouts unchanged.
                NUM = picked[0];
                text.setText(list.get(NUM - 2));

                if (NUM == 2) {
                    ManLayout.setVisibility(View.VISIBLE);
                    JianLayout.setVisibility(View.GONE);
                } else if (NUM == 3) {
                    ManLayout.setVisibility(View.GONE);
                    JianLayout.setVisibility(View.VISIBLE);
                }

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        // This listener repeats the restore, so closing the popup any other way also brings the
        // window back; the button's own dismiss call triggers it too.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * 时间选择器
     */
    private void initDialog(TextView text, String title) {

        // Same 0.4 fade as the category wheel, restored to 1.0 on confirm or dismissal.
        final WindowManager.LayoutParams lp3bao = getWindow().getAttributes();
        lp3bao.dimAmount = 0.4f;
        getWindow().setAttributes(lp3bao);
        WindowManager.LayoutParams lp4bao = getWindow().getAttributes();
        lp4bao.alpha = 0.4f;
        getWindow().setAttributes(lp4bao);

        View outerView = LayoutInflater.from(this).inflate(R.layout.datepicker_pops, null);
        popupWindow2 = new PopupWindow(outerView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setFocusable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow2.showAtLocation(edit_time2, Gravity.BOTTOM, 0, 0);

        TextView text_name = (TextView) outerView.findViewById(R.id.text_name);
        text_name.setText("" + title);

        datepicker = (DatePicker) outerView.findViewById(R.id.datepicker);
        timepicker = (TimePicker) outerView.findViewById(R.id.timepicker);
        // 24-hour view, so the hour written into the text runs from 0 to 23 with no AM/PM part.
        timepicker.setIs24HourView(true);
        // Cleared on each open; otherwise a time changed in an earlier popup would be appended to
        // this popup's date.
        pickedTime = "";

        // Both pickers' spinner columns are resized to a fraction of the screen width; see
        // resizeNumberPicker.
        resizePikcer(datepicker);
        resizePikcer(timepicker);

        timepicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                // Example: choosing 9:05 stores "-9-5"; values are not zero-padded.
                pickedTime = "-" + hourOfDay + "-" + minute;
            }
        });

        TextView save = (TextView) outerView.findViewById(R.id.save);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                // getHour and getMinute need API 23; older devices use the cached pickedTime or the
                // deprecated getters.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The text becomes year-month-day-hour-minute, unpadded. getMonth is
                    // zero-based, so a month index of 0 is written as 1. initHttp later appends
                    // seconds to this text.
                    text.setText(datepicker.getYear() + "-" + (datepicker.getMonth() + 1) + "-" + datepicker.getDayOfMonth() + "-" + timepicker.getHour() + "-" + timepicker.getMinute());
                } else {
                    // An empty pickedTime means the time was never changed, so the picker's
                    // current values are read instead.
                    if(pickedTime.equals("")){
                        text.setText(datepicker.getYear() + "-" + (datepicker.getMonth() + 1) + "-" + datepicker.getDayOfMonth() + "-" + timepicker.getCurrentHour() + "-" + timepicker.getCurrentMinute());
                    }else{
                        text.setText(datepicker.getYear() + "-" + (datepicker.getMonth() + 1) + "-" + datepicker.getDayOfMonth() + pickedTime);
                    }

                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            }
        });

        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }


    /**
     * 检验输入内容
     */
    private void initHttp() {
        // Builds the form while validating: each check either adds a field or shows a toast and
        // stops. The request is sent only when every check passes; fields already added are
        // dropped with the builder.
        PostFormBuilder builder = OkHttpUtils.post().url(URLUtils.getInstance().addDoings());

        // The shop id comes from saved preferences and goes with every request from this form.
        builder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this));

        if (NUM == 0) {
            Toast.makeText(AddCouponActivity.this, "活动分类未填写", Toast.LENGTH_SHORT).show();
        } else {
            if (NUM == 2) {
                // Only emptiness is checked here; the amounts are sent exactly as typed.
                if (edit_manprice.getText().toString().equals("")) {
                    Toast.makeText(AddCouponActivity.this, "满多少额度未填写", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    builder.addParams("full_price", "" + edit_manprice.getText().toString());
                }

                if (edit_jianprice.getText().toString().trim().equals("")) {
                    Toast.makeText(AddCouponActivity.this, "减多少额度未填写", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    builder.addParams("reduce_price", "" + edit_jianprice.getText().toString());
                }
                // mark is NUM minus 1, so 满减 (2) sends "1" and 满赠 (3) sends "2".
                builder.addParams("mark", "" + (NUM - 1));
            } else if (NUM == 3) {
                if (edit_manprice2.getText().toString().equals("")) {
                    Toast.makeText(AddCouponActivity.this, "满多少额度未填写", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    builder.addParams("full_price", "" + edit_manprice2.getText().toString());
                }

                if (edit_jianprice2.getText().toString().equals("")) {
                    Toast.makeText(AddCouponActivity.this, "商品ID未填写", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // For 满赠, the second field is still sent under the reduce_price key.
                    builder.addParams("reduce_price", "" + edit_jianprice2.getText().toString());
                }
                builder.addParams("mark", "" + (NUM - 1));
            }

            // From here the checks nest: name, then start time, then end time, then content, each
            // reached only if the one before it passed.
            if (edit_name.getText().toString().equals("")) {
                Toast.makeText(AddCouponActivity.this, "活动名称未填写", Toast.LENGTH_SHORT).show();
            } else {
                builder.addParams("promotion_name", "" + edit_name.getText().toString());
                // Text equal to 请选择 counts as no time chosen; any other text is passed on as a
                // picked time.
                if (edit_time1.getText().toString().equals("请选择")) {
                    Toast.makeText(AddCouponActivity.this, "活动开始未填写", Toast.LENGTH_SHORT).show();
                } else {
                    // Seconds are appended before Date_U converts the text: "-00" for the start
                    // and "-59" for the end, so the end covers its whole last minute.
                    String s = new Date_U().dataOne(edit_time1.getText().toString() + "-00");
                    Log.e("info", "====================" + s);
                    builder.addParams("start_time", "" + s);

                    if (edit_time2.getText().toString().equals("请选择")) {
                        Toast.makeText(AddCouponActivity.this, "活动结束未填写", Toast.LENGTH_SHORT).show();
                    } else {
                        s = new Date_U().dataOne(edit_time2.getText().toString() + "-59");
                        builder.addParams("end_time", "" + s);

                        if (edit_context.getText().toString().equals("")) {
                            Toast.makeText(AddCouponActivity.this, "活动内容未填写", Toast.LENGTH_SHORT).show();
                        } else {
                            builder.addParams("promotion_remark", "" + edit_context.getText().toString());
                            builder.build().execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e) {
                                }

                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        // Success is code 200: the server's msg is shown, the
                                        // listener is told, and the screen closes. Any other code
                                        // only shows msg and keeps the form open for editing.
                                        if (jsonObject.optInt("code") == 200) {

                                            toast(jsonObject.optString("msg"));

                                            // Without a registered listener, a successful save
                                            // still closes the screen.
                                            if (imageClick_ != null) {
                                                imageClick_.onclick();
                                            }
                                            finish();
                                        } else {
                                            toast(jsonObject.optString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        // A body that is not JSON is only printed, and the user
                                        // sees no message.
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }

            }
        }
    }

    /**
     * 点击空白区域键盘隐藏
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, and every event still goes to super, so the touched view
        // receives it as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, event)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls strictly outside
     * its window rectangle. Example: for an EditText at left 0, top 100, sized 300 by 50, a touch
     * at y 160 is outside, so the keyboard hides. No focus, or a focused view that is not an
     * EditText, returns false.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        boolean isInEt = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                isInEt = false;
            } else {
                isInEt = true;
            }
        }
        return isInEt;
    }

    // 隐藏软键盘
    private void HideSoftInput(IBinder token) {
        // A null token, from a view not attached to a window, is ignored.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 重置尺寸
     */
    private void resizePikcer(FrameLayout tp) {
        List<NumberPicker> npList = findNumberPicker(tp);
        for (NumberPicker np : npList) {
            resizeNumberPicker(np);
        }
    }

    /**
     * 得到viewGroup里面的numberpicker组件
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        // Recurses only into LinearLayout children and returns the first non-empty nested result
        // at once. Pickers in later sibling layouts, or direct NumberPicker children gathered
        // before that point, are not included. A null group gives an empty list.
        List<NumberPicker> npList = new ArrayList<NumberPicker>();
        View child = null;
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * 调整numberpick大小
     */
    private void resizeNumberPicker(NumberPicker np) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Each spinner gets a seventh of the display width in pixels; example: a 1080-pixel
        // display gives 154 (integer division).
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 7, LinearLayout.LayoutParams.WRAP_CONTENT);
        WindowManager wm1 = AddCouponActivity.this.getWindowManager();
        Display display = wm1.getDefaultDisplay();
        int widthpixels = display.getWidth();
        // Displays exactly 480 or 720 pixels wide get 13-pixel side margins, all others 20; the
        // values are raw pixels, not dp.
        if (widthpixels == 480 || widthpixels == 720) {
            params.setMargins(13, 0, 13, 0);
        } else {
            params.setMargins(20, 0, 20, 0);
        }
        np.setLayoutParams(params);
    }
}
