/*
 * Lets the user pick an address on a Baidu map and hands it back to the calling screen. onCreate
 * initializes the map SDK before inflating the layout and binds the views. It then reads the start
 * coordinates, area, numto and new-shop flag from the intent and passes them, together with the
 * map, address field and list, to BaiDuDW, whose returned location client is started. Searching,
 * by the keyboard's search action or by tapping search_layout, hides the keyboard and passes the
 * typed text to BaiDuDW.initFB2. The confirm menu item returns the trimmed address with result
 * code 3 and closes the screen.
 */
package com.dorrobex.A6973453228884.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bd.BaiDuDW;
import com.dorrobex.A6973453228884.utils.BaiduMapContainer;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;

/**
 * 地图.
 */
public class MapActivity extends PubActivity implements View.OnClickListener, View.OnTouchListener {

    public TextureMapView mMapView = null;

    BaiduMap map;
    @Bind(R.id.scroll_map)
    ScrollView scroll_map;
    @Bind(R.id.edit_map)
    EditText edit_address;
    @Bind(R.id.search_layout)
    RelativeLayout search_layout;
    @Bind(R.id.list)
    ListView list;

    /**
     * Tracks the address field's focus. Only the listener installed in onTouch updates it, so it
     * stays false until the first touch.
     */
    Boolean isAddressFocused = false;
    LocationClient locationClient;

    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK has to be initialized before setContentView inflates the TextureMapView in the
        // layout.
        SDKInitializer.initialize(getApplicationContext());

        setContentView(R.layout.activity_map);
        // Fills the @Bind fields through MapActivity$$ViewBinder and hooks search_layout to
        // onClickSearck; those fields are null before this call.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String Latitude = intent.getStringExtra("Latitude");
        String Longitude = intent.getStringExtra("Longitude");
        String area = intent.getStringExtra("area");
        // numto defaults to 1 and intent_is_addnew to false when the caller omits them; both are
        // only forwarded to BaiDuDW.
        int numto = intent.getIntExtra("numto", 1);
        boolean isAddNewShop = intent.getBooleanExtra("intent_is_addnew", false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true); // 使左上角图标是可点击的
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("选择地址");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edit_address.setOnTouchListener(this);

        edit_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            @SuppressLint("WrongConstant")
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    flag = true;
                }
                return flag;
            }
        });

        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(true);
        map = mMapView.getMap();
        //重写BaiduMapContainer
        final BaiduMapContainer baidu_linerlayout = (BaiduMapContainer) findViewById(R.id.baidu_linerlayout);
        baidu_linerlayout.setScrollView(scroll_map, mMapView);
        baidu_linerlayout.setLongClickable(true);
        // 设置地图类型
        // 普通地图传入的参数：1
        // 卫星地图：2
        map.setMapType(1);
        // The caller passes both coordinates as string extras. The literal "null" or an empty
        // string falls back to a fixed default point, and any other text has to parse as a double
        // below.
        if (Latitude.equals("null") || Latitude.equals("")) {
            Latitude = "40.04486";
        }
        if (Longitude.equals("null") || Longitude.equals("")) {
            Longitude = "116.323679";
        }

        //配置 百度 地图
        locationClient = new BaiDuDW().BaiDuDWActivity(this, map, edit_address, list, numto,
                Double.parseDouble(Latitude), Double.parseDouble(Longitude), area, isAddNewShop);

        locationClient.start();

    }


    @OnClick({R.id.search_layout})
    void onClickSearck() {
        search();
    }

    private void search() {
        Log.i("MapActivity", "search::");
        //搜索把输键盘隐藏
        InputMethodManager manager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);//隐藏键盘
        // Hides the keyboard through the focused view's window token before the lookup starts.
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        //根据 地址 定位
        new BaiDuDW();
        // The lookup goes through a static method, so only the current text of edit_address is
        // passed in.
        BaiDuDW.initFB2(edit_address.getText().toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.map_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.confirm_map:
                String address_text = edit_address.getText().toString().trim();
                Intent i = new Intent(MapActivity.this, NewAndEditShopActivity.class);
                i.putExtra("address", address_text);
                // The intent is only delivered as result data carrying the address extra; result
                // code 3 is what the caller receives.
                setResult(3, i);
                finish();
                break;
        }

        // Every menu item is reported as handled, including ones with no case here.
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press is handled, and each press creates a new focus listener that
        // replaces the previous one.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            edit_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus == true) {
                        isAddressFocused = true;
                    } else {
                        isAddressFocused = false;
                    }
                }
            });
            // Touching the address field resets BaiDuDW's static NUM and NUM2 to 1.
            BaiDuDW.NUM = 1;
            BaiDuDW.NUM2 = 1;
            // If the field is not focused yet, it is focused and the soft keyboard is toggled so
            // it opens on the first tap.
            if (!isAddressFocused) {
                edit_address.requestFocus();
                InputMethodManager imm = (InputMethodManager) edit_address.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
        // Returning false lets the EditText still process the touch itself, for example to place
        // the cursor.
        return false;
    }
}
