/*
 * Shows a form for one reservable room and posts it to the server, either to edit an existing room
 * or to add a new one. A non-empty id from the launching intent makes initData fetch the room and
 * fill the form and both codes; an empty id leaves the form blank. The status and type pickers
 * share one popup builder, which writes a code into currentState or currentType and a label into
 * the matching text view. submit validates the text fields, posts every value and closes the
 * screen when the server answers with code 200.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.ReseDetailAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.entity.ReservationEntity;
import com.dorrobex.A6973453228884.popupwindow.CommonPopupWindow;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.dorrobex.A6973453228884.view.AutoMeasureHeightGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

public class ReservationDetailActivity extends PubActivity {
    private final static String TAG =ReservationDetailActivity.class.getSimpleName();
    @Bind(R.id.edit_roomname)
    EditText edit_roomname;
    @Bind(R.id.edit_roomnum)
    EditText edit_roomnum;
    @Bind(R.id.edit_seanum)
    EditText edit_seanum;
    @Bind(R.id.choose_state)
    TextView choose_state;
    @Bind(R.id.choose_type)
    TextView choose_type;
    @Bind(R.id.btn_roomsubmit)
    Button btn_roomsubmit;
    private String state;
    /**
     * Reused by both pickers: each popup clears it and refills it with its own labels, and the
     * item click reads the label back from it by position.
     */
    private List<String> nameList = new ArrayList<>();
    /**
     * Status code as a string, "0" to "2". It stays empty until the user picks one or initData
     * loads it, and submit does nothing while it is empty.
     */
    private String currentState = "";
    /**
     * Room type code, "1" or "2". A new room can still hold an empty value here, and submit sends
     * it as it is.
     */
    private String currentType = "";
    /**
     * Room id from the intent. An empty value means a new room; getStringExtra gives null when the
     * extra is absent, and TextUtils.isEmpty treats that as empty too.
     */
    String id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_detail);
        initTitle();
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);

        if (getIntent() != null)
            id = getIntent().getStringExtra("id");

        if (!TextUtils.isEmpty(id)) {
            initData();
        }else{
            // The room number is switched on explicitly only for a new room; for an existing room
            // its enabled state is left as the layout defines it.
            edit_roomnum.setEnabled(true);
        }
    }
    @OnClick(R.id.btn_roomsubmit)
    void submit() {
        changeInfo();
    }
    @OnClick(R.id.choose_state)
    void selectState() {
        popupStateName(1);
    }
    @OnClick(R.id.choose_type)
    void selectType() {
        popupStateName(2);
    }
    /**
     * Returns with no message when no status has been chosen. Otherwise each empty text field
     * stops the upload with a toast naming the missing field.
     */
    private void changeInfo() {
        if (TextUtils.isEmpty(currentState)) {
            return;
        }
        String roomname = edit_roomname.getText().toString().trim();
        String roomnum = edit_roomnum.getText().toString().trim();
        String seanum = edit_seanum.getText().toString().trim();

        if (TextUtils.isEmpty(roomname)) {
            showToast("名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(roomnum)) {
            showToast("编号不能为空");
            return;
        }
        if (TextUtils.isEmpty(seanum)) {
            showToast("座位数不能为空");
            return;
        }
        showProgress();
        //上传数据
        PostFormBuilder params = OkHttpUtils.post()
                .url(URLUtils.getInstance().updatePrivate());
        params.addParams("shop_id",PrefsConfig.loadShopIdfromPrefs(this));
        params.addParams("book_status",currentState);
        params.addParams("room_type",currentType);
        params.addParams("room_name",roomname);
        params.addParams("seats_num", seanum);
        params.addParams("room_num", roomnum);
        // The id is sent only when editing, so a new room goes to the same endpoint without one.
        if (!TextUtils.isEmpty(id)) {
            params.addParams("id",id);
        }
        params.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }
            @Override
            public void onResponse(String result) {
                // A blank body is ignored. Otherwise the server message is shown, and a 200 code
                // closes the screen, which makes the list activity reload page 1 in its onResume.
                if(!Utils.isBlank(result)) {
                    hideProgress();
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    String msg = object.getString("msg");
                    if(200 == code){
                        toast(msg);
                        finish();
                    }else{
                        toast(msg);
                    }
                }
            }
        });
    }

    /**
     * Builds a grid popup for one of the two pickers: type 1 lists three booking states, and any
     * other value lists two room types.
     */
    private void popupStateName(final int type) {
        final CommonPopupWindow commonPopupWindow = new CommonPopupWindow();
        View popupView = LayoutInflater.from(this).inflate(R.layout.goods_category_name_item, null);
        AutoMeasureHeightGridView gridView = (AutoMeasureHeightGridView) popupView.findViewById(R.id.a5_2_gridview2);
        TextView name = (TextView) popupView.findViewById(R.id.pop_name);
        if(type == 1) {
            name.setText("选择预订状态");
            nameList.clear();
            nameList.add("可预订");
            nameList.add("已预订");
            nameList.add("使用中");
        } else {
            name.setText("选择类型");
            nameList.clear();
            nameList.add("包间");
            nameList.add("大厅");
        }
        ReseDetailAdapter gridAdapter = new ReseDetailAdapter(nameList, this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type == 1) {
                    // The status code is the grid position: 0 available, 1 booked, 2 in use,
                    // matching the codes initData decodes.
                    currentState = position+"";
                    choose_state.setText(nameList.get(position));
                } else {
                    // Type codes start at 1, so position 0 gives "1" (private room) and position 1
                    // gives "2" (hall).
                    currentType = (position+1)+"";
                    choose_type.setText(nameList.get(position));
                }

                commonPopupWindow.dismiss();
            }
        });
        Button btn = (Button) popupView.findViewById(R.id.canshu_btn);
        commonPopupWindow.popup(getWindow(),popupView,edit_roomname,btn,new CommonPopupWindow.CloseCallBack() {
            @Override
            public void close() {
            }
        });
    }

    /**
     * Fetches the room for id and copies its fields into the form. A non-200 code leaves the form
     * and both codes untouched, and a body that is not valid JSON is only logged.
     */
    private void initData() {
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post().url(URLUtils.getInstance().getRoomdetails());
        postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        hideProgress();
                        showToast("出现错误，请重试！");
                        hideProgress();
                    }

                    @Override
                    public void onResponse(String result) {

                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                            if (jsonObject.optInt("code") == 200) {
                                String data = jsonObject.optString("data");
                                ReservationEntity reservationEntity = JSON.parseObject(data, ReservationEntity.class);

                                edit_roomname.setText(reservationEntity.getRoom_name());
                                edit_seanum.setText(reservationEntity.getSeats_num());
                                edit_roomnum.setText(reservationEntity.getRoom_num());
                                // The codes are stored exactly as the server sends them, so
                                // submitting without opening a picker sends them back unchanged.
                                currentType = reservationEntity.getRoom_type();
                                // Any type other than "2" is labelled as a private room, so an
                                // empty or unknown value also shows that label.
                                if ("2".equals(reservationEntity.getRoom_type())) {
                                    choose_type.setText("大厅");
                                } else {
                                    choose_type.setText("包间");
                                }
                                currentState = reservationEntity.getBook_status();
                                // Only "1" and "2" have their own labels; every other status,
                                // including null, shows as available.
                                if ("2".equals(reservationEntity.getBook_status())) {
                                    choose_state.setText("使用中");
                                } else if ("1".equals(reservationEntity.getBook_status())){
                                    choose_state.setText("已预订");
                                } else {
                                    choose_state.setText("可预订");
                                }

                            }
                            hideProgress();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgress();
                        }

                    }
                });
    }
    /**
     * Sets up the shared title bar. The back view closes the screen, the title reads as an edit
     * screen even for a new room, and the right-hand view is hidden.
     */
    private void initTitle() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText("编辑包间");
        titles.setVisibility(View.VISIBLE);
        TextView rightContent = (TextView)findViewById(R.id.rightContent);
        rightContent.setVisibility(View.GONE);
    }
}
