/*
 * Screen for creating a shop or editing an existing one, with the intent extra num choosing the
 * mode: 1 loads the shop from the server into the form, and -1 starts with a blank form. Radio
 * groups, tag clouds and text fields write into the activity's string and list fields. saveData
 * checks those fields in form order and posts them all in one form request, stopping with a toast
 * at the first problem it finds. A picture goes through a chooser popup, the gallery or the
 * camera, a UCrop step and an immediate upload, and the returned server path is kept in ImgData or
 * list_data for the save. Category, region and map picks come back through onActivityResult
 * request codes, and a successful save runs the static ImageClick hook and then finishes.
 */
package com.dorrobex.A6973453228884.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.ImagesAdapter;
import com.dorrobex.A6973453228884.adapter.NewShopPreferentialAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bd.BaiDuDW;
import com.dorrobex.A6973453228884.bean.City;
import com.dorrobex.A6973453228884.bean.Classification;
import com.dorrobex.A6973453228884.bean.Preferential;
import com.dorrobex.A6973453228884.bean.PreferentialItem;
import com.dorrobex.A6973453228884.bean.Province;
import com.dorrobex.A6973453228884.bean.Province_;
import com.dorrobex.A6973453228884.bean.Shopdetails;
import com.dorrobex.A6973453228884.utils.BitmapUtil;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.dorrobex.A6973453228884.utils.ImageLoad;
import com.dorrobex.A6973453228884.utils.MyGridView;
import com.dorrobex.A6973453228884.utils.MyListView;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.PrefsUtils;
import com.dorrobex.A6973453228884.utils.StringUtil;
import com.dorrobex.A6973453228884.utils.TagCloudView5;
import com.dorrobex.A6973453228884.utils.ToolImage;
import com.dorrobex.A6973453228884.utils.ToolPicture;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.WheelView;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新加店铺和编辑店铺界面
 */

@SuppressLint("WrongConstant") public class NewAndEditShopActivity extends PubActivity implements View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener,
        TagCloudView5.OnTagClickListener{
    private static final String TAG = "NewAndEditShopActivity";
    ScrollView scrollView;
    LinearLayout layout;
    LinearLayout phone;
    LinearLayout layouts, Liner_gz, Liner_time, Liner_timed;
    TextView top_tittle, edit_address, daodianfu_spinner, daodianfu_spinner2;
    /**
     * Static hook set by setImageClick. saveData's success callback invokes it just before finish,
     * so whoever registered it hears about a completed save. Being static, it outlives this
     * activity and holds the last callback registered.
     */
    public static ImageClick imageClick_;
    ImageView img_menlian, imgx;
    private PopupWindow popupWindow;
    /**
     * Shared by the picture chooser from initPopupWindow and the hour wheel from initDoalog2.
     * initPopupWindow reuses an existing instance by swapping its content view, and the camera
     * launch and the crop result both dismiss whichever popup is current.
     */
    PopupWindow popupWindow2;
    EditText edit_shopname, edit_shopcontext, edit_phone1, edit_phone2, edit_time, edit_peisongtime, edit_peisongprice,
            edit_peisongmoney, edit_baoyou, edit_manprice, edit_jianprice, edit_manprices, edit_jianprices;
    TextView first_catogory, spinner2, spinner3, addPreferential, Del;
    RadioGroup DAODIAN, HUODAO, PEISONG, RG, RG1, YOUHUIQUAN;
    RadioButton DAODIAN_rb1, DAODIAN_rb2, HUODAO_rb1, HUODAO_rb2, PEISONG_rb1, PEISONG_rb2, RG_rb1, RG_rb2, RG1_rb1, RG1_rb2, RG1_rb3, YOUHUIQUAN_rb1, YOUHUIQUAN_rb2;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on these, on 99, 100 and
     * 101 for the first category, second category and region pickers, and on UCrop.REQUEST_CROP
     * for the crop step.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    private static final int MAP_REQUEST_CODE = 3;
    MyListView PreferentialList;
    /**
     * The adapter and its list are static and shared by every instance, which is why onCreate
     * clears list_strs. The first full-cut rule of the pay-at-store policy lives in edit_manprice
     * and edit_jianprice; only the second and later rules are kept in this list.
     */
    public static NewShopPreferentialAdapter preferentialAdapter;
    public static List<Preferential> list_strs = new ArrayList<Preferential>();

    /**
     * 百度地图
     */
    String latitude = "", longitude = "", area;
    BaiduMap map;
    public TextureMapView mMapView = null;
    /**
     * 标识物控件
     */
    BitmapDescriptor bitmap;
    MyGridView search_grid;
    ImagesAdapter imagesAdapter;
    LinearLayout layout1, layout2;
    /**
     * 城市查询
     */
    PoiSearch poiSearch, mPoiSearch;

    /**
     * 省市县
     */
    private Province province;
    /**
     * province, city and region come back from the region picker (request 101) and are what
     * saveData sends for a new shop. province_, city_ and county_ are parsed from the loaded shop
     * in edit mode, and a later region pick overwrites them, so edit mode sends whichever was set
     * last.
     */
    private City city;
    private City region;
    private Province_ province_;
    private Province_ city_;
    private Province_ county_;
    /**
     * gps 定位可获取到当前经纬度
     */
    LocationClient locationClient;
    /**
     * 1 编辑店铺，-1 新加店铺
     */
    int numto;
    /**
     * Counts the banners found in the loaded shop. Each banner is written to list_data[snum]
     * before the count goes up, so banners are packed from slot 0 whatever field they came from.
     * MYTask compares snum with list_bit's size to decide when to append the add-picture tile.
     */
    int snum = 0;
    /**
     * 标签过滤属性
     */
    TagCloudView5 gv_shopson, gv_shopsons;
    /**
     * Asked for by verifyStoragePermissions before each crop. WRITE_EXTERNAL_STORAGE_REQUEST_CODE
     * is used when the gallery button asks for storage, and granting it opens the gallery in
     * onRequestPermissionsResult.
     */
    private static String[] PERMISSIONS_STORAGE = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 3;
    LinearLayout TagLayout;
    @Bind(R.id.llt_region) LinearLayout llt_region;
    @Bind(R.id.llt_first_category) LinearLayout llt_first_category;
    @Bind(R.id.llt_second_category) LinearLayout llt_second_category;
    /**
     * The seven weekday labels built in initfind. Tag positions in gv_shopsons index into this
     * list, and getShopDetails and the RG_rb2 reset redraw the tags from it.
     */
    List<String> strings;
    List<String> List_strings = new ArrayList<>();
    String UID = "1209";
    List<String> string_int;
    /**
     * nums counts presses of addPreferential and starts at 1, so the first press only reveals the
     * pending rule row. nums_ is 1 while that row is live; Del sets it to 2 so the next press
     * skips the row it cleared.
     */
    int nums = 1;
    int nums_ = 1;
    Boolean B = false;
    int num = 0;
    /**
     * Compressed copy of the latest cropped picture. initUpLoad's success callback reads it when
     * the response arrives, not when the upload starts, and then shows it as the logo or puts it
     * in the banner grid.
     */
    Bitmap mBmpUpload;
    /**
     * Banner bitmaps shown by imagesAdapter, followed by one add-picture tile once any banner
     * exists. Uploads and deletes change this list and list_data at the same index, so a banner's
     * position here matches its path's position in list_data.
     */
    List<Bitmap> list_bit = new ArrayList<>();
    int NUM = 1;//1 logo 2 banner
    /**
     * Wheel position reported by WheelView in initDoalog2. It is reset to 2 each time the wheel
     * opens, and the confirm button reads list entry NUM_ - 2.
     */
    int NUM_ = 2;
    /**
     * Set from the first-category picker (request 99) or from the loaded shop. saveData refuses to
     * save while it is empty, and secondCategory will not open the second-category picker without
     * it.
     */
    String firstCategoryId = "";
    /**
     * The loaded shop's second-category ids joined by '|'. getShopDetails splits it to rebuild
     * choosedClassifications, and the first-category TextWatcher empties it.
     */
    String PID2 = "";
    /**
     * Flags set by onCheckedChanged. DAODIANFU and Delivery become '1' when pay-at-store and
     * delivery are switched on, and saveData checks and sends them. FullCut is the pay-at-store
     * policy: '1' for full-cut rules, '0' for the other button. Coupon and Cash follow their own
     * radio groups.
     */
    String DAODIANFU = "0";
    String Coupon = "";
    String Cash = "";
    String Delivery = "0";
    String FullCut = "0";
    String CouponTime = "1";
    /**
     * Start and end hours of the pay-at-store period, taken from the 0-24 wheel or from the loaded
     * shop. saveData requires both when the full-cut policy is on.
     */
    String Left = "";
    String Right = "";
    /**
     * Server path of the storefront picture, from the loaded shop or from a logo upload. The imgx
     * button clears it, and saveData stops with a toast while it is empty.
     */
    String ImgData = "";
    /**
     * Picture target of the open chooser, set together with NUM by initPopupWindow. 1 crops the
     * result square for the logo, and 2 crops it at 5:3 for a banner.
     */
    int Type = 0;
    /**
     * Uploaded banner paths, which saveData sends as shop_banner to shop_banner5. onCreate fills
     * it with five empty slots so that indexed writes succeed. Deleting a banner removes its slot,
     * so the list can drop below five entries.
     */
    List<String> list_data = new ArrayList<>();
    /**
     * Source of the crop result. It is cleared before each crop starts, so the UCrop.REQUEST_CROP
     * case reads the cropped file through UCrop.getOutput.
     */
    Uri uri = null;
    /**
     * list_str_ holds the weekday labels picked in gv_shopsons for the pay-at-store period.
     * list_str toggles entries of list_ints from gv_shopson.
     */
    List<String> list_str = new ArrayList<>();
    List<String> list_str_ = new ArrayList<>();

    ArrayList<String> list_ints = new ArrayList<>();
    View view;
    RequestParams requestParams;
    PostFormBuilder url;
    String address_text = "";

    @Bind(R.id.box_rg) RadioGroup boxsRadioGroup;

    @Bind(R.id.dan_rb) RadioButton danRadioButton;
    @Bind(R.id.dan_edit) EditText danEditText;
    @Bind(R.id.fen_rb) RadioButton fenRadioButton;
    @Bind(R.id.fen_edit) EditText fenEditText;

    @Bind(R.id.rb_auto_confirm_order) RadioButton rbAutoConfirmOrder;// 自动确认订单
    @Bind(R.id.rb_noauto_confirm_order) RadioButton rbNoAutoConfirmOrder;
    @Bind(R.id.rg_auto_confirm_order) RadioGroup rgAutoConfirmOrder;// 自动确认订单
    private List<Classification> allSecondClassifications;// 选择分类的时候上面显示的所有分类， 二级分类
    private List<Classification> choosedClassifications = new ArrayList<Classification>();// 用户选择的分类

    private RadioButton rg_service_shop_yes, rg_service_shop_no;
    private RadioGroup rg_service_shop;


    @Bind(R.id.booking) RadioGroup bookRdioGroup;
    @Bind(R.id.support_book_rb) RadioButton supportBookRadioButton;
    @Bind(R.id.nosupport_book_rb) RadioButton noSupportBookRadioButton;

    @Bind(R.id.tableware_rg) RadioGroup tablewareRadioGroup;
    @Bind(R.id.noprice_rb) RadioButton nopriceRadioButton;// 不需要餐具费用
    @Bind(R.id.people_rb) RadioButton peopleRadioButton; // 按人头收餐具费用
    @Bind(R.id.people_edit) EditText peopleEditText;

    private View clickTakePicture = null;// 记录点击”拍照“的按钮

    String tempName;

    @Bind(R.id.give_types_tagview) TagCloudView5 giveTypeTag;

    @Bind(R.id.select_map) LinearLayout select_map;

    /**
     * 'Y' or 'N' from the service-shop radio group, sent as is_flag. getShopDetails checks the
     * matching button, and the group listener then sets this field.
     */
    private String is_flag = "N";

    private List<String> giveType; // 店内配送上门
    /**
     * Selected delivery labels; initfind seeds it with the second label. saveData turns each label
     * into a code by its position in giveType: 0, 1, 2 or 3.
     */
    List<String> giveTypesSel = new ArrayList<>();// 选中的配送方式

    private StringBuilder tempSb;

    ImageView img2;
    /**
     * 保存按钮
     */
    @Bind(R.id.save) Button save;

    /**
     * 餐盒费用控件
     */
    @Bind(R.id.noprice_box_rb) RadioButton noPriceBoxRadioButton;
    /**
     * The three defaults match noprice_box_rb, noprice_rb and support_book_rb, so a form left
     * untouched sends those choices.
     */
    private String way = "2";// 餐盒费用
    private String single;//  单份时候的餐盒费用
    private String part;//  分份时候的餐盒费用
    private String tableware = "1"; //  餐具费用
    private String tablewareval;// 餐具费用外部输入值
    private String subscribe = "1";// 是否预定

    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised with the application context before the layout is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.new_and_edit_shop_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        // list_strs is static. Clearing it here drops rules left by an earlier instance before
        // initfind builds the adapter on it.
        list_strs.clear();
        // No map spot is picked yet: one picked for another shop must not move this one.
        BaiDuDW.Latitude = BaiDuDW.Longitude = "";
        // Five empty banner slots, one for each shop_banner field, so that list_data.set with
        // indexes 0 to 4 in getShopDetails and initUpLoad has a slot to write.
        for (int i = 0; i < 5; i++) {
            list_data.add("");
        }
        // num chooses the mode. With 1, the toolbar gets a back arrow, the views are bound and the
        // shop is loaded. With -1, the views are bound and the save button is relabelled for a new
        // shop.
        numto = getIntent().getIntExtra("num", -1);
        if (numto == 1) {
            Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar1);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar1.setTitle("店铺设置");
            toolbar1.setNavigationOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    finish();
                }
            });
            initfind();
            getShopDetails();

        } else if (numto == -1) {
            initfind();
            save.setText("保存");
        }

    }

    /**
     * 老店铺的信息设置
     */
    private void getShopDetails() {
        // The shop id comes from the zid extra when present and from prefs otherwise. It is kept
        // in zid because saveData sends it as shop_zid when editing.
        zid = getIntent().hasExtra("zid") ? getIntent().getStringExtra("zid") : PrefsConfig.loadShopIdfromPrefs(this);
        // On code 200, data.arr is mapped to Shopdetails and each field is written into the form.
        // Any other code shows msg. onError has an empty body, so a failed load leaves the form
        // blank.
        OkHttpUtils.post().url(URLUtils.getInstance().getShopdDetails()).addParams("shop_id", zid).build()
                .

                        execute(new StringCallback() {
                            @Override public void onError(Call call, Exception e) {

                            }

                            @Override public void onResponse(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int code = jsonObject.optInt("code");
                                    if (code == 200) {
                                        JSONObject data = jsonObject.optJSONObject("data");
                                        JSONObject arr = data.optJSONObject("arr");
                                        Shopdetails shopdetails = JSON.parseObject(arr.toString(), Shopdetails.class);
                                        edit_shopname.setText(shopdetails.getShop_name());
                                        edit_shopcontext.setText(shopdetails.getShop_desc());
                                        // 二级分类
                                        JSONArray type_two = data.optJSONArray("type_two");
                                        if (type_two != null) {
                                            allSecondClassifications = JSON.parseArray(type_two.toString(), Classification.class);
                                        }
                                        // type_id2 has the same form saveData sends, for example
                                        // '|12|15'. Splitting on '|' gives '', '12' and '15'. Each
                                        // id found among type_two adds a Classification with that
                                        // id and name, so ids that match nothing, including the
                                        // empty one, are dropped.
                                        PID2 = shopdetails.getType_id2();// 店铺二级分类id集合
                                        String[] split_id2 = PID2.split("\\|");
                                        for (int i1 = 0; i1 < split_id2.length; i1++) {
                                            Classification classification = new Classification();
                                            String secondCateId = split_id2[i1];

                                            if (allSecondClassifications != null) {
                                                for (int j1 = 0; j1 < allSecondClassifications.size(); j1++) {
                                                    Classification tempClassification = allSecondClassifications.get(j1);
                                                    if (secondCateId.equals(tempClassification.getId())) {
                                                        classification.setId(secondCateId);
                                                        classification.setName(tempClassification.getName());
                                                        choosedClassifications.add(classification);
                                                    }
                                                }
                                            }
                                        }// for循环结束
                                        // The chosen names are joined, each followed by a space,
                                        // for the second-category label.
                                        tempSb = new StringBuilder();
                                        for (int j = 0; j < choosedClassifications.size(); j++) {
                                            String tempName = choosedClassifications.get(j).getName();
                                            tempSb.append(tempName).append(" ");
                                        }
                                        spinner2.setText(tempSb);
                                        firstCategoryId = shopdetails.getType_id();
                                        first_catogory.setText(shopdetails.getType_name());// 一级分类
                                        // The province, city and county objects are kept in
                                        // province_, city_ and county_ so that saveData's edit
                                        // branch can send their ids as position.
                                        JSONObject provinces = arr.optJSONObject("province");
                                        province_ = JSON.parseObject(provinces.toString(), Province_.class);
                                        JSONObject citys = arr.optJSONObject("city");
                                        city_ = JSON.parseObject(citys.toString(), Province_.class);
                                        JSONObject countys = arr.optJSONObject("county");
                                        county_ = JSON.parseObject(countys.toString(), Province_.class);
                                        spinner3.setText(province_.getName() + "-" + city_.getName() + "-" + county_.getName());
                                        // shopAreaTemp records the loaded address. selectMap
                                        // treats an empty one as a new shop when it opens the map.
                                        shopAreaTemp = shopdetails.getArea();
                                        edit_address.setText(shopdetails.getArea());
                                        edit_phone1.setText(shopdetails.getTel1());
                                        edit_phone2.setText(shopdetails.getTel2());
                                        edit_time.setText(shopdetails.getSale_time());
                                        String is_flag = shopdetails.getIs_flag();
                                        // setChecked fires the group's onCheckedChanged, which
                                        // sets is_flag. The same holds for every setChecked below,
                                        // which is how loaded values reach the fields saveData
                                        // sends.
                                        if (is_flag.equals("Y")) {
                                            rg_service_shop_yes.setChecked(true);
                                        } else {
                                            rg_service_shop_no.setChecked(true);
                                        }

                                        // Any exception while reading the pay-at-store part falls
                                        // back to the 'off' button, and the rest of the load still
                                        // runs.
                                        try {
                                            String is_onpay = shopdetails.getIs_onpay();
                                            if (is_onpay.equals("1")) {
                                                DAODIAN_rb1.setChecked(true);
                                                if (shopdetails.getOnpay_policy().equals("1")) {
                                                    RG_rb1.setChecked(true);
                                                } else {
                                                    RG_rb2.setChecked(true);
                                                }
                                                // The first rule fills edit_manprice and
                                                // edit_jianprice, and the rest go into list_strs.
                                                // This mirrors the order in which saveData rebuilds
                                                // onpay_youhui.
                                                List<PreferentialItem> onpay_youhui =
                                                        JSON.parseArray(shopdetails.getOnpay_youhui().toString(), PreferentialItem.class);

                                                try {
                                                    edit_manprice.setText(onpay_youhui.get(0).getOnpay_man());
                                                    edit_jianprice.setText(onpay_youhui.get(0).getOnpay_jian());
                                                } catch (Exception e) {
                                                    Log.e("info", "====================");
                                                }

                                                for (int i1 = 1; i1 < onpay_youhui.size(); i1++) {
                                                    Preferential preferential = new Preferential();
                                                    preferential.setMan(onpay_youhui.get(i1).getOnpay_man());
                                                    preferential.setJian(onpay_youhui.get(i1).getOnpay_jian());
                                                    list_strs.add(preferential);
                                                }
                                                preferentialAdapter.notifyDataSetChanged();

                                                // onpay_type_new is a comma list of day numbers 1 to
                                                // 7, for example '1,3,' as saveData writes it.
                                                // String.split drops the trailing empty piece, and
                                                // each number becomes its weekday label so that
                                                // setTags2 can mark it.
                                                String onpay_type_new = shopdetails.getOnpay_type_new();
                                                String[] split1 = onpay_type_new.split(",");
                                                list_str_.clear();
                                                for (int i = 0; i < split1.length; i++) {
                                                    if (split1[i].equals("1")) {
                                                        list_str_.add("周一");
                                                    } else if (split1[i].equals("2")) {
                                                        list_str_.add("周二");
                                                    } else if (split1[i].equals("3")) {
                                                        list_str_.add("周三");
                                                    } else if (split1[i].equals("4")) {
                                                        list_str_.add("周四");
                                                    } else if (split1[i].equals("5")) {
                                                        list_str_.add("周五");
                                                    } else if (split1[i].equals("6")) {
                                                        list_str_.add("周六");
                                                    } else if (split1[i].equals("7")) {
                                                        list_str_.add("周日");
                                                    }
                                                }
                                                gv_shopsons.setTags2(strings, -1, list_str_);

                                                // Left and Right are set along with the labels, so
                                                // saving without touching the wheels keeps the
                                                // loaded hours.
                                                daodianfu_spinner.setText(shopdetails.getOnpay_start());
                                                Left = shopdetails.getOnpay_start();
                                                daodianfu_spinner2.setText(shopdetails.getOnpay_end());
                                                Right = shopdetails.getOnpay_end();
                                            } else {
                                                DAODIAN_rb2.setChecked(true);
                                            }
                                        } catch (Exception e) {// 为了防止异常导致崩溃
                                            DAODIAN_rb2.setChecked(true);
                                        }

                                        // The default selection is cleared only when the server
                                        // lists at least one delivery code, so a missing or empty
                                        // array keeps the default label.
                                        JSONArray delivery = arr.optJSONArray("delivery");
                                        if (delivery != null && delivery.length() > 0) {
                                            giveTypesSel.clear();
                                        }
                                        if (delivery != null) {

                                            // Codes 0 to 3 map to the labels at the same positions
                                            // in giveType; any other code is skipped.
                                            for (int i = 0; i < delivery.length(); i++) {
                                                String deli = (String) delivery.get(i);
                                                if (deli.equals("0")) {
                                                    giveTypesSel.add("送货上门");
                                                } else if (deli.equals("1")) {
                                                    giveTypesSel.add("自取");
                                                } else if (deli.equals("2")) {
                                                    giveTypesSel.add("配送");
                                                } else if (deli.equals("3")) {
                                                    giveTypesSel.add("堂食");
                                                }

                                            }

                                        }

                                        giveTypeTag.setTags2(giveType, -1, giveTypesSel);

                                        //餐盒费用部分的赋值
                                        if (!TextUtils.isEmpty((shopdetails.getWay()))) {
                                            // Box fee, tableware fee, booking and auto-confirm are
                                            // applied only for a non-empty, recognised server
                                            // value; otherwise the radio state set by the layout
                                            // stays as it is.
                                            if ("0".equals(shopdetails.getWay())) {
                                                danRadioButton.setChecked(true);
                                                danEditText.setText(TextUtils.isEmpty(shopdetails.getSingle()) ?
                                                        "" :
                                                        shopdetails.getSingle());
                                            } else if ("1".equals(shopdetails.getWay())) {
                                                fenRadioButton.setChecked(true);
                                                fenEditText.setText(TextUtils.isEmpty(shopdetails.getPart()) ?
                                                        "" :
                                                        shopdetails.getPart());
                                            } else if ("2".equals(shopdetails.getWay())) {
                                                noPriceBoxRadioButton.setChecked(true);
                                            }
                                        }


                                        //餐具费用

                                        if (!TextUtils.isEmpty((shopdetails.getTableware()))) {
                                            if ("0".equals(shopdetails.getTableware())) {
                                                peopleRadioButton.setChecked(true);
                                                peopleEditText.setText(TextUtils.isEmpty(shopdetails.getTablewareval()) ?
                                                        "" :
                                                        shopdetails.getTablewareval());
                                            } else if ("1".equals(shopdetails.getTableware())) {
                                                nopriceRadioButton
                                                        .setChecked(true);
                                            }
                                        }

                                        //是否预订
                                        if (!TextUtils.isEmpty((shopdetails.getSubscribe()))) {
                                            if ("0".equals(shopdetails.getSubscribe())) {
                                                noSupportBookRadioButton.setChecked(true);
                                            } else if ("1".equals(shopdetails.getSubscribe())) {
                                                supportBookRadioButton.setChecked(true);
                                            }
                                        }

                                        //是否自动确认订单
                                        if (!TextUtils.isEmpty((shopdetails.getAuto_confirm()))) {
                                            if ("1".equals(shopdetails.getAuto_confirm())) {
                                                rbAutoConfirmOrder
                                                        .setChecked(true);
                                            } else if ("0".equals(shopdetails.getAuto_confirm())) {
                                                rbNoAutoConfirmOrder.setChecked(true);
                                            }
                                        }

                                        // is_dis '1' turns delivery on and fills the time,
                                        // minimum, fee and free-shipping fields; any other value
                                        // checks the 'off' button.
                                        if (shopdetails.getIs_dis().equals("1")) {
                                            PEISONG_rb1.setChecked(true);
                                            edit_peisongtime.setText(shopdetails.getDis_totime());
                                            edit_peisongprice.setText(shopdetails.getDis_statr());
                                            edit_peisongmoney.setText(shopdetails.getDis_fee());
                                            edit_baoyou.setText(shopdetails.getDis_fee_free());
                                        } else {
                                            PEISONG_rb2.setChecked(true);
                                        }
                                        // 门脸照片
                                        ImageLoader imageLoader = ToolImage.init(NewAndEditShopActivity.this);
                                        DisplayImageOptions options = ImageLoad.getInstance3();
                                        // ImgData keeps the loaded logo path, so saving without a
                                        // new logo sends the same path again.
                                        imageLoader.displayImage(shopdetails.getShop_logo(), img_menlian, options);
                                        ImgData = shopdetails.getShop_logo();
                                        img2.setVisibility(View.GONE);
                                        // 展示的图片   需要判断
                                        if (!shopdetails.getShop_banner().equals("") && !shopdetails.getShop_banner().equals("0")) {
                                            // A banner value of '' or '0' means no picture. Each
                                            // real banner is fetched by its own MYTask and its
                                            // path packed into list_data. For example, if only
                                            // banner2 and banner4 are set, list_data becomes [p2,
                                            // p4, '', '', ''] and snum ends at 2.
                                            new MYTask().execute(shopdetails.getShop_banner());
                                            list_data.set(snum, shopdetails.getShop_banner());
                                            snum++;
                                        }
                                        if (!shopdetails.getShop_banner2().equals("") && !shopdetails.getShop_banner2().equals("0")) {
                                            new MYTask().execute(shopdetails.getShop_banner2());
                                            list_data.set(snum, shopdetails.getShop_banner2());
                                            snum++;
                                        }
                                        if (!shopdetails.getShop_banner3().equals("") && !shopdetails.getShop_banner3().equals("0")) {
                                            new MYTask().execute(shopdetails.getShop_banner3());
                                            list_data.set(snum, shopdetails.getShop_banner3());
                                            snum++;
                                        }
                                        if (!shopdetails.getShop_banner4().equals("") && !shopdetails.getShop_banner4().equals("0")) {
                                            new MYTask().execute(shopdetails.getShop_banner4());
                                            list_data.set(snum, shopdetails.getShop_banner4());
                                            snum++;
                                        }
                                        if (!shopdetails.getShop_banner5().equals("") && !shopdetails.getShop_banner5().equals("0")) {
                                            new MYTask().execute(shopdetails.getShop_banner5());
                                            list_data.set(snum, shopdetails.getShop_banner5());
                                            snum++;
                                        }

                                        // The standalone add tile img2 is shown only when the shop
                                        // has no banners; otherwise the grid's own add tile takes
                                        // its place.
                                        if (snum == 0) {
                                            img2.setVisibility(View.VISIBLE);
                                        } else {
                                            img2.setVisibility(View.GONE);
                                        }
                                        // The loaded coordinates and area are handed to the map
                                        // screen by selectMap. saveData sends the coordinates
                                        // unless a new map pick replaces them.
                                        latitude = shopdetails.getLatitude();
                                        longitude = shopdetails.getLongitude();
                                        area = shopdetails.getArea();
                                        Log.i("NewAndEditShopActivity", "latitude:" + latitude + ",longitude:" + longitude);


                                    } else {
                                        toast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });


    }

    /**
     * Asks for both storage permissions when write access is missing. It does not wait for the
     * answer, and the calling crop method carries on straight into the crop.
     */
    public static void verifyStoragePermissions(NewAndEditShopActivity activity) {
        // Check if we have write permission 6.0获取本地权限的判断
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Binds every view by id, fills the weekday and delivery tag clouds, and attaches the
     * listeners. The ButterKnife fields it uses must already be bound, so onCreate calls it after
     * ButterKnife.bind.
     */
    @TargetApi(23)
    /**初始化控件*/ private void initfind() {
        gv_shopsons = (TagCloudView5) this.findViewById(R.id.gv_shopsons);
        string_int = new ArrayList<>();
        strings = new ArrayList<>();
        strings.add("周一");
        strings.add("周二");
        strings.add("周三");
        strings.add("周四");
        strings.add("周五");
        strings.add("周六");
        strings.add("周日");
        gv_shopsons.setTags(strings, -1);
        // Each tap toggles the tapped label in list_str_: it removes the first equal entry, or
        // adds the label if none is found. Tapping position 2 twice therefore leaves list_str_ as
        // it was.
        gv_shopsons.setOnTagClickListener(new TagCloudView5.OnTagClickListener() {
            @Override public void onTagClick(int position) {
                String s1 = strings.get(position);
                Log.e("info", "========================" + s1);
                for (int i = 0; i < list_str_.size(); i++) {
                    if (list_str_.get(i).equals(s1)) {
                        list_str_.remove(i);
                        return;
                    }
                }
                list_str_.add(strings.get(position));
            }
        });


        layouts = (LinearLayout) findViewById(R.id.layouts);
        edit_manprices = (EditText) findViewById(R.id.edit_manprices);
        edit_jianprices = (EditText) findViewById(R.id.edit_jianprices);
        Del = (TextView) findViewById(R.id.Del);
        Del.setOnClickListener(this);

        addPreferential = (TextView) findViewById(R.id.addPreferential);
        addPreferential.setOnClickListener(this);
        /**
         * -----------------------------------------------------------
         * 满减优惠的列表显示
         */
        PreferentialList = (MyListView) findViewById(R.id.PreferentialList);

        // The adapter wraps the static list_strs itself, so adds and clears made elsewhere show
        // after notifyDataSetChanged.
        preferentialAdapter = new NewShopPreferentialAdapter(list_strs, this);
        PreferentialList.setAdapter(preferentialAdapter);


        Liner_gz = (LinearLayout) findViewById(R.id.Liner_gz);
        Liner_time = (LinearLayout) findViewById(R.id.Liner_time);
        Liner_timed = (LinearLayout) findViewById(R.id.Liner_timed);


        gv_shopson = (TagCloudView5) findViewById(R.id.gv_shopson);
        // Same toggle as above, but over the labels of list_ints, with the picks collected in
        // list_str.
        gv_shopson.setOnTagClickListener(new TagCloudView5.OnTagClickListener() {
            @Override public void onTagClick(int position) {
                String s1 = list_ints.get(position);
                Log.e("info", "========================" + s1);
                for (int i = 0; i < list_str.size(); i++) {
                    if (list_str.get(i).equals(s1)) {
                        list_str.remove(i);
                        return;
                    }
                }
                list_str.add(list_ints.get(position));
            }
        });
        TagLayout = (LinearLayout) findViewById(R.id.TagLayout);

        phone = (LinearLayout) findViewById(R.id.phone);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });


        layout1 = (LinearLayout) findViewById(R.id.layout1);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        // Static callbacks on ImagesAdapter. Tapping the add tile opens the banner chooser.
        // Deleting at index num removes that bitmap and its path slot together, so the two lists
        // stay aligned.
        ImagesAdapter.setImageClick(new ImagesAdapter.ImageClick() {
            @Override public void onclick() {
                initPopupWindow(2);
            }
        });
        ImagesAdapter.setImageClick2(new ImagesAdapter.ImageClick2() {
            @Override public void onclick2(int num) {
                list_bit.remove(num);
                list_data.set(num, "");
                list_data.remove(num);
                imagesAdapter.notifyDataSetChanged();
            }
        });

        img2 = (ImageView) findViewById(R.id.img2);
        imgx = (ImageView) findViewById(R.id.imgx);
        imgx.setOnClickListener(this);
        img2.setOnClickListener(this);
        search_grid = (MyGridView) findViewById(R.id.search_grid);

        imagesAdapter = new ImagesAdapter(list_bit, this);
        search_grid.setAdapter(imagesAdapter);


        img_menlian = (ImageView) findViewById(R.id.img_menlian);
        img_menlian.setOnClickListener(this);

        layout = (LinearLayout) findViewById(R.id.layout);
        scrollView = (ScrollView) findViewById(R.id.Scroll);


        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Each text field sends clicks to onClick and touches to onTouch. No case in either
        // matches these ids, so both fall through without effect and the touch reaches the field.
        edit_shopname = (EditText) findViewById(R.id.edit_shopname);
        edit_shopname.setOnClickListener(this);
        edit_shopname.setOnTouchListener(this);
        edit_shopcontext = (EditText) findViewById(R.id.edit_shopcontext);
        edit_shopcontext.setOnClickListener(this);
        edit_shopcontext.setOnTouchListener(this);

        edit_address = (TextView) findViewById(R.id.edit_address);

        edit_phone1 = (EditText) findViewById(R.id.edit_phone1);
        edit_phone2 = (EditText) findViewById(R.id.edit_phone2);
        edit_phone1.setOnClickListener(this);
        edit_phone1.setOnTouchListener(this);
        edit_phone2.setOnClickListener(this);
        edit_phone2.setOnTouchListener(this);
        edit_time = (EditText) findViewById(R.id.edit_time);
        edit_time.setOnClickListener(this);
        edit_time.setOnTouchListener(this);
        edit_peisongtime = (EditText) findViewById(R.id.edit_peisongtime);
        edit_peisongtime.setOnClickListener(this);
        edit_peisongtime.setOnTouchListener(this);
        edit_peisongprice = (EditText) findViewById(R.id.edit_peisongprice);
        edit_peisongprice.setOnClickListener(this);
        edit_peisongprice.setOnTouchListener(this);
        edit_peisongmoney = (EditText) findViewById(R.id.edit_peisongmoney);
        edit_peisongmoney.setOnClickListener(this);
        edit_peisongmoney.setOnTouchListener(this);
        edit_baoyou = (EditText) findViewById(R.id.edit_baoyou);
        edit_baoyou.setOnClickListener(this);
        edit_baoyou.setOnTouchListener(this);
        edit_manprice = (EditText) findViewById(R.id.edit_manprice);
        edit_manprice.setOnClickListener(this);
        edit_manprice.setOnTouchListener(this);
        edit_jianprice = (EditText) findViewById(R.id.edit_jianprice);
        edit_jianprice.setOnClickListener(this);
        edit_jianprice.setOnTouchListener(this);


        first_catogory = (TextView) findViewById(R.id.stair_catogory);
        spinner2 = (TextView) findViewById(R.id.spinner2);
        spinner3 = (TextView) findViewById(R.id.spinner3);
        DAODIAN = (RadioGroup) findViewById(R.id.DAODIAN);
        DAODIAN_rb1 = (RadioButton) findViewById(R.id.DAODIAN_rb1);
        DAODIAN_rb2 = (RadioButton) findViewById(R.id.DAODIAN_rb2);

        // Every radio group shares onCheckedChanged, which switches on the checked button's id, so
        // button ids must stay distinct across groups.
        DAODIAN.setOnCheckedChangeListener(this);
        rg_service_shop = (RadioGroup) findViewById(R.id.rg_service_shop);
        rg_service_shop_yes = (RadioButton) findViewById(R.id.rg_service_shop_yes);
        rg_service_shop_no = (RadioButton) findViewById(R.id.rg_service_shop_no);
        rg_service_shop.setOnCheckedChangeListener(this);
        YOUHUIQUAN = (RadioGroup) findViewById(R.id.YOUHUIQUAN);
        YOUHUIQUAN_rb1 = (RadioButton) findViewById(R.id.YOUHUIQUAN_rb1);
        YOUHUIQUAN_rb2 = (RadioButton) findViewById(R.id.YOUHUIQUAN_rb2);
        YOUHUIQUAN.setOnCheckedChangeListener(this);


        HUODAO = (RadioGroup) findViewById(R.id.HUODAO);
        HUODAO_rb1 = (RadioButton) findViewById(R.id.HUODAO_rb1);
        HUODAO_rb2 = (RadioButton) findViewById(R.id.HUODAO_rb2);
        HUODAO.setOnCheckedChangeListener(this);

        PEISONG = (RadioGroup) findViewById(R.id.PEISONG);
        PEISONG_rb1 = (RadioButton) findViewById(R.id.PEISONG_rb1);
        PEISONG_rb2 = (RadioButton) findViewById(R.id.PEISONG_rb2);
        PEISONG.setOnCheckedChangeListener(this);

        /**
         * 一级分类改变时清空二级分类
         */
        first_catogory.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Any non-empty first-category text, including the text getShopDetails writes,
                // empties PID2 and the tag lists. choosedClassifications is not touched here; the
                // request-99 result clears it instead.
                if (s.length() > 0) {
                    PID2 = "";
                    list_str.clear();
                    List_strings.clear();
                    list_ints.clear();
                }
            }
        });
        // 服务时间设天
        daodianfu_spinner = (TextView) findViewById(R.id.daodianfu_spinner);
        daodianfu_spinner2 = (TextView) findViewById(R.id.daodianfu_spinner2);

        daodianfu_spinner.setOnClickListener(this);
        daodianfu_spinner2.setOnClickListener(this);
        RG = (RadioGroup) findViewById(R.id.RG);
        RG_rb1 = (RadioButton) findViewById(R.id.RG_rb1);
        RG_rb2 = (RadioButton) findViewById(R.id.RG_rb2);
        RG.setOnCheckedChangeListener(this);

        RG1 = (RadioGroup) findViewById(R.id.RG1);
        // Four delivery labels whose positions are the codes 0 to 3 used by getShopDetails and
        // saveData. One label starts selected, so a new shop begins with a delivery type.
        giveType = new ArrayList<>();
        giveType.add("送货上门");
        giveType.add("自取");
        giveType.add("配送");
        giveType.add("堂食");
        giveTypesSel.add("自取");
        giveTypeTag.setTags2(giveType, -1, giveTypesSel);
        giveTypeTag.setOnTagClickListener(new TagCloudView5.OnTagClickListener() {
            @Override public void onTagClick(int position) {
                String s1 = giveType.get(position);
                Log.e("info", "========================" + s1);
                for (int i = 0; i < giveTypesSel.size(); i++) {
                    if (giveTypesSel.get(i).equals(s1)) {
                        giveTypesSel.remove(i);
                        return;
                    }
                }
                giveTypesSel.add(giveType.get(position));
            }
        });

        // These three groups are ButterKnife-bound fields, which is why ButterKnife.bind in
        // onCreate must run before initfind.
        boxsRadioGroup.setOnCheckedChangeListener(this);

        bookRdioGroup.setOnCheckedChangeListener(this);

        tablewareRadioGroup.setOnCheckedChangeListener(this);


    }

    @SuppressLint("WrongConstant") @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Del:
                // Hides and empties the pending rule row and sets nums_ to 2, so the next
                // addPreferential press does not add the row.
                layouts.setVisibility(View.GONE);
                edit_manprices.setText("");
                edit_jianprices.setText("");
                nums_ = 2;

                break;
            case R.id.addPreferential:


                // The pending row's amounts are copied, the row is cleared and shown again, and
                // the copy is added to list_strs unless this is the first press or Del came
                // before. For example: press 1 only reveals the row; the user types 100 and 10;
                // press 2 adds man 100, jian 10 and reopens an empty row.
                content = (edit_manprices.getText().toString());
                content2 = (edit_jianprices.getText().toString());

                edit_manprices.setText("");
                edit_jianprices.setText("");
                layouts.setVisibility(View.GONE);
                layouts.setVisibility(View.VISIBLE);
                if (nums != 1 && nums_ == 1) {
                    PreferentialList.setVisibility(View.VISIBLE);
                    Preferential preferential = new Preferential();
                    preferential.setJian(content2);
                    preferential.setMan(content);
                    list_strs.add(preferential);
                }

                preferentialAdapter.notifyDataSetChanged();
                nums++;
                nums_ = 1;
                break;
            case R.id.cancel_select_address:
                popupWindow.dismiss();
                break;
            case R.id.confirm_select_address:
                popupWindow.dismiss();
                break;
            // Hour wheel for the pay-at-store start, with entries '0' to '24' (25 items). Passing
            // pid '1' makes the confirm button write Left; the next case passes '2' to write
            // Right.
            case R.id.daodianfu_spinner:
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < 25; i++) {
                    strings.add(i + "");
                }

                initDoalog2(strings, "1", daodianfu_spinner);

                break;
            case R.id.daodianfu_spinner2:
                List<String> strings_ = new ArrayList<>();
                for (int i = 0; i < 25; i++) {
                    strings_.add(i + "");
                }
                initDoalog2(strings_, "2", daodianfu_spinner2);

                break;
            case R.id.img2:
                // 多张图
                initPopupWindow(2);
                break;
            case R.id.img_menlian:
                // 门脸照片
                initPopupWindow(1);
                break;
            // Clears the storefront picture. With ImgData empty, saveData refuses to save until a
            // new logo is uploaded.
            case R.id.imgx:
                imgx.setVisibility(View.GONE);
                ImgData = "";
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),// 门脸照片
                        R.mipmap.compose_pic_add);
                img_menlian.setImageBitmap(bitmap);
                break;

            case R.id.spinner3:
                // 所在省市区的选择
                Intent intent = new Intent(NewAndEditShopActivity.this, ProvinceActivity.class);
                startActivity(intent);
                break;
            case R.id.top_fan:
                finish();
                break;
             /*操作图片的选择*/
            case R.id.tv_chose_pic:
                // 当权限设定为6.0的时候
                if (ContextCompat.checkSelfPermission(NewAndEditShopActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // When write permission is missing, the request is sent and the
                    // WRITE_EXTERNAL_STORAGE_REQUEST_CODE result opens the gallery. The second
                    // check runs right away, before any answer, so only a permission already held
                    // opens the gallery here.
                    ActivityCompat.requestPermissions(NewAndEditShopActivity.this,
                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                }
                // 当权限授权之后的操作
                if (ContextCompat.checkSelfPermission(NewAndEditShopActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    /*选择相册*/
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    intentFromGallery.setAction(Intent.ACTION_PICK);
                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                }
                break;
            case R.id.tv_take_pic:
                clickTakePicture = v;
                // The camera needs both camera and storage permissions. The picture folder is made
                // on external storage when there is an SD card, and under the data directory
                // otherwise.
                int checkCapturePermisson = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
                int checkSdcardPermisson = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkCapturePermisson == PackageManager.PERMISSION_GRANTED &&
                        checkSdcardPermisson == PackageManager.PERMISSION_GRANTED) {
                    if (FileUtils.hasSDCard()) {
                        FileUtils.isExist(Environment.getExternalStorageDirectory() + "/BabyImage");

                    } else {
                        FileUtils.isExist(Environment.getDataDirectory() + "/BabyImage");
                    }
                    Log.i(TAG, "是否有SD卡 =" + FileUtils.hasSDCard() + ",是否有目录=" +
                            FileUtils.isExistPath(Environment.getExternalStorageDirectory() + "/BabyImage"));
                    /*打开相机*/
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    /* 文件名 */
                    tempName = String.valueOf(System.currentTimeMillis());
                    // The timestamp in tempName names the output file, so the CAMERA_REQUEST_CODE
                    // result can rebuild the same Uri and saveBitmapToFile can delete the file
                    // afterwards.
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
                    openCameraIntent.putExtra("orientation", 0);
                    // With no app for ACTION_IMAGE_CAPTURE, a toast is shown and the chooser stays
                    // open.
                    ResolveInfo res = getPackageManager().resolveActivity(openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (res == null) {
                        Toast.makeText(NewAndEditShopActivity.this, "请先安装相机", Toast.LENGTH_SHORT).show();
                        return;

                    }
                    startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                } else {
                    // The CAMERA_REQUEST_CODE case in
                    // onRequestPermissionsResult opens the camera once permission is granted,
                    // judged by grantResults[0], the CAMERA result.
                    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE }, CAMERA_REQUEST_CODE);

                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows a bottom popup with a wheel over list, and on confirm writes the chosen entry into
     * text and, for pid '1' or '2', into Left or Right.
     */
    public void initDoalog2(List<String> list, String pid, TextView text) {
        // Starting at 2 means confirming without scrolling picks entry 0. The handler reads list
        // entry NUM_ - 2, so a reported index of 5 selects list.get(3), which is hour '3' in the
        // 0-24 list.
        NUM_ = 2;
        //设置窗口的背景
        WindowManager.LayoutParams lp3bao = getWindow().getAttributes();
        // Dims the activity window to alpha 0.4 while the wheel is up. Both the confirm handler
        // and the dismiss listener restore alpha 1.
        lp3bao.dimAmount = 0.4f;
        getWindow().setAttributes(lp3bao);
        WindowManager.LayoutParams lp4bao = getWindow().getAttributes();
        lp4bao.alpha = 0.4f; //设置本身透明度
        getWindow().setAttributes(lp4bao);

        //产生背景变暗效果
        View outerView = LayoutInflater.from(NewAndEditShopActivity.this).inflate(R.layout.wheel_view, null);
        popupWindow2 = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setFocusable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
        // img_menlian serves only as the anchor that gives the popup a window token; gravity
        // places it at the bottom.
        popupWindow2.showAtLocation(img_menlian, Gravity.BOTTOM, 0, 0);

        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button btn = (Button) outerView.findViewById(R.id.btn); //确定按钮

        wv.setOffset(2);
        wv.setItems(list);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override public void onSelected(int selectedIndex, String item) {
                NUM_ = selectedIndex;

            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                if (pid.equals("1")) {
                    Left = list.get(NUM_ - 2);
                } else if (pid.equals("2")) {
                    Right = list.get(NUM_ - 2);
                }

                text.setText(list.get(NUM_ - 2));
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f; //设置本身透明度
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Clearing popupWindow2 makes the next initPopupWindow build a new chooser instead
                // of reusing this wheel.
                popupWindow2 = null;
            }
        });
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f; //设置本身透明度
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            }
        });

    }

    String zid;

    String content, content2;
    private String shopAreaTemp; // 返回过来的店铺的详细地址


    /**
     * 请求服务器将数据添加到数据库中
     */
    @OnClick(R.id.save) public void save() {

        saveData();
    }

    private void saveData() {
        try {
            // The builder is rebuilt on every call, so parameters added before a failed check are
            // not carried into the next attempt. Edit mode posts to editShop with shop_zid; a new
            // shop posts to addNewShop.
            if (numto == 1) {
                url = OkHttpUtils.post().url(URLUtils.getInstance().editShop());
                url.addParams("shop_zid", zid);
            } else {
                url = OkHttpUtils.post().url(URLUtils.getInstance().addNewShop());
            }
            url.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this));
            if (ImgData.equals("")) {
                Toast.makeText(this, "门脸展示图片未上传", Toast.LENGTH_SHORT).show();
                return;
            } else {
                url.addParams("shop_img", ImgData);
            }
            // Slots in list_data are sent as shop_banner, shop_banner2 and so on, and the missing
            // ones up to five are sent empty. For example, with three entries, shop_banner to
            // shop_banner3 carry paths and shop_banner4 and shop_banner5 are ''.
            int i1 = 5 - list_data.size();
            for (int i = 0; i < list_data.size(); i++) { // banner  banner2 banner3 4 5
                if (i == 0) {
                    url.addParams("shop_banner", list_data.get(0));
                } else {
                    url.addParams("shop_banner" + (i + 1), list_data.get(i));
                }
            }
            for (int i = 5 - i1; i < (5); i++) { // banner  banner2 banner3 4 5
                if (i == 0) {
                    url.addParams("shop_banner", "");
                } else {
                    url.addParams("shop_banner" + (i + 1), "");
                }
            }
            // The checks run in form order. Each failure shows a toast and returns before execute,
            // so only the first problem is reported.
            if (edit_shopname.getText().toString().equals("")) {
                Toast.makeText(this, "店铺名称未填写", Toast.LENGTH_SHORT).show();
                return;
            } else {
                url.addParams("shop_name", edit_shopname.getText().toString());
            }
            if (edit_shopcontext.getText().toString().equals("")) {
                Toast.makeText(this, "店铺描述未填写", Toast.LENGTH_SHORT).show();
                return;
            } else {
                url.addParams("shop_desc", edit_shopcontext.getText().toString());
            }
            // At least one of the two phone fields must be filled, and both are sent, even if one
            // is empty.
            if (edit_phone1.getText().toString().equals("") && edit_phone2.getText().toString().equals("")) {
                Toast.makeText(this, "联系电话、400电话至少填写一项", Toast.LENGTH_SHORT).show();
                return;
            } else {
                url.addParams("contact_tel", edit_phone1.getText().toString());
                url.addParams("tel2", edit_phone2.getText().toString());
            }
            // 地址位置省市区
            if (numto == 1) {

                // Edit mode checks the ids parsed from the loaded shop, which a region pick also
                // updates. New mode checks the picker's own objects. Both send
                // 'provinceId,cityId,countyId'.
                if (province_ == null || TextUtils.isEmpty(province_.getId()) ||
                        city_ == null ||
                        TextUtils.isEmpty(city_.getId()) ||
                        county_ == null ||
                        TextUtils.isEmpty(county_.getId())) {
                    showToast("省市区未填写完整");
                    return;
                }
                url.addParams("position", province_.getId() + "," + city_.getId() + "," + county_.getId());
            } else {
                if (province == null ||
                        TextUtils.isEmpty(province.getId()) ||
                        city == null ||
                        TextUtils.isEmpty(city.getId()) ||
                        region == null ||
                        TextUtils.isEmpty(region.getId())) {
                    showToast("省市区未填写完整");
                    return;
                }
                url.addParams("position", province.getId() + "," + city.getId() + "," + region.getId());
            }

            // A spot picked on the map from this screen overrides the coordinates loaded with the shop.
            if (!StringUtil.isEmpty(BaiDuDW.Longitude + "") && !StringUtil.isEmpty(BaiDuDW.Latitude + "")) {
                longitude = BaiDuDW.Longitude + "";
                latitude = BaiDuDW.Latitude + "";
            }

            // The save needs coordinates: without them the user is told to pick a location first,
            // before the address text is checked.
            if (!StringUtil.isEmpty(longitude) && !StringUtil.isEmpty(latitude)) {
                url.addParams("longitude", longitude);
                url.addParams("latitude", latitude);
                if (edit_address.getText().toString().equals("")) {
                    Toast.makeText(this, "店铺地址未填写", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    url.addParams("area", edit_address.getText().toString());
                }
            } else {
                showToast("请选择店铺地址");
                return;
            }

            // 营业时间
            if (!TextUtils.isEmpty(edit_time.getText().toString().trim())) {
                // Business hours are optional and are sent only when the text is not blank.
                url.addParams("bussiness_time", edit_time.getText().toString());
            }


            //分类选择
            if (firstCategoryId.equals("")) {
                Toast.makeText(this, "一级分类未选择", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Both the id and the displayed name must be present, plus at least one second
                // category, sent as '|id|id'. For example, ids 12 and 15 give '|12|15'.
                url.addParams("type_id", firstCategoryId);

                if (first_catogory.getText().toString().equals("")) {
                    Toast.makeText(this, "一级分类未选择", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    url.addParams("type_name", first_catogory.getText().toString());
                }

                if (choosedClassifications.size() == 0) {
                    Toast.makeText(this, "二级分类未选择", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < choosedClassifications.size(); i++) {
                        sb.append("|").append(choosedClassifications.get(i).getId());
                    }
                    url.addParams("type_id2", sb.toString());
                }
                // 是否配送
                if (Delivery.equals("0")) {
                    url.addParams("is_dis", "0");
                } else {
                    // When delivery is on, an empty delivery time is sent as '1'. The minimum, fee
                    // and free-shipping amounts are sent as typed, even when empty.
                    url.addParams("is_dis", Delivery);
                    if (edit_peisongtime.getText().toString().equals("")) {
                        url.addParams("dis_totime", "1");
                    } else {
                        url.addParams("dis_totime", edit_peisongtime.getText().toString());
                    }
                    url.addParams("dis_statr", edit_peisongprice.getText().toString());
                    url.addParams("dis_fee", edit_peisongmoney.getText().toString());
                    url.addParams("dis_fee_free", edit_baoyou.getText().toString());
                }


                //到店付
                if (DAODIANFU.equals("0")) {
                    url.addParams("is_onpay", "0");
                } else {
                    url.addParams("is_onpay", DAODIANFU);
                    if (FullCut.equals("")) {
                        Toast.makeText(this, "未选择到店付优惠政策", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        url.addParams("onpay_policy", FullCut);
                        // Weekday labels become '1,' to '7,' in tap order. For example, Monday
                        // then Friday gives '1,5,', and the trailing comma is sent as is.
                        if (FullCut.equals("1")) {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 0; i < list_str_.size(); i++) {
                                if (list_str_.get(i).equals("周一")) {
                                    stringBuffer.append("1,");
                                } else if (list_str_.get(i).equals("周二")) {
                                    stringBuffer.append("2,");
                                } else if (list_str_.get(i).equals("周三")) {
                                    stringBuffer.append("3,");
                                } else if (list_str_.get(i).equals("周四")) {
                                    stringBuffer.append("4,");
                                } else if (list_str_.get(i).equals("周五")) {
                                    stringBuffer.append("5,");
                                } else if (list_str_.get(i).equals("周六")) {
                                    stringBuffer.append("6,");
                                } else if (list_str_.get(i).equals("周日")) {
                                    stringBuffer.append("7,");
                                }
                            }

                            // Rules are gathered in order: the first man/jian pair, then
                            // list_strs, then the pending row if it is still visible. They are
                            // serialised as a JSON array of objects with onpay_man and onpay_jian.
                            // Any empty amount stops the save.
                            ArrayList<Preferential> preferentialses = new ArrayList<>();
                            String s = edit_manprice.getText().toString();
                            String s1 = edit_jianprice.getText().toString();
                            if (s.equals("") || s1.equals("")) {
                                Toast.makeText(this, "请完善优惠规则信息", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Preferential preferentials = new Preferential();
                            preferentials.setMan(s);
                            preferentials.setJian(s1);
                            preferentialses.add(preferentials);
                            for (int i = 0; i < list_strs.size(); i++) {
                                Preferential preferentia = list_strs.get(i);
                                if (preferentia.getMan().equals("") || preferentia.getJian().equals("")) {
                                    Toast.makeText(this, "请完善优惠规则信息", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                preferentialses.add(preferentia);
                            }

                            if (layouts.getVisibility() == View.VISIBLE) {

                                if (edit_manprices.getText().toString().equals("") || edit_jianprices.getText().toString().equals("")) {
                                    Toast.makeText(this, "请完善优惠规则信息", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Preferential preferential = new Preferential();
                                preferential.setMan(edit_manprices.getText().toString());
                                preferential.setJian(edit_jianprices.getText().toString());
                                preferentialses.add(preferential);
                            }
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < preferentialses.size(); i++) {
                                JSONObject jsonObject = new JSONObject();

                                try {
                                    jsonObject.put("onpay_man", preferentialses.get(i).getMan());
                                    jsonObject.put("onpay_jian", preferentialses.get(i).getJian());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                jsonArray.put(jsonObject);
                            }
                            url.addParams("onpay_youhui", jsonArray.toString());
                            // A missing day set or hour still stops the save here, even though
                            // onpay_youhui was already added; nothing goes out before execute.
                            if (stringBuffer.toString().equals("")) {
                                Toast.makeText(this, "未选择到店付时段类型", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            url.addParams("onpay_type_new", stringBuffer.toString());
                            if (Left.equals("")) {
                                Toast.makeText(this, "未选择到店付优惠时段开始时间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            url.addParams("onpay_start", Left);
                            if (Right.equals("")) {
                                Toast.makeText(this, "未选择到店付优惠时段结束时间", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            url.addParams("onpay_end", Right);
                        }
                    }
                }


                // This local StringBuffer shadows the giveType label list. Labels become the codes
                // '0,' to '3,', and substring drops the last comma, so the second and fourth
                // labels give '1,3'.
                StringBuffer giveType = new StringBuffer();

                for (int j = 0; j < giveTypesSel.size(); j++) {
                    if (giveTypesSel.get(j).equals("送货上门")) {
                        giveType.append("0,");

                    } else if (giveTypesSel.get(j).equals("自取")) {
                        giveType.append("1,");

                    } else if (giveTypesSel.get(j).equals("配送")) {
                        giveType.append("2,");
                    } else if (giveTypesSel.get(j).equals("堂食")) {
                        giveType.append("3,");
                    }

                }

                // With no delivery type selected the save stops. Box fee, tableware fee, booking,
                // auto-confirm and is_flag are added only after this check passes.
                if (!TextUtils.isEmpty(giveType.toString())) {
                    url.addParams("delivery", giveType.toString().substring(0, giveType.toString().length() - 1));


                    //餐盒费用相关
                    url.addParams("way", way);
                    // way '0' requires the single-portion fee and '1' the split-portion fee; '2'
                    // sends no amount.
                    if ("0".equals(way)) {// 单份为0
                        single = danEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(single)) {
                            Toast.makeText(this, "请填写餐盒费用", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        url.addParams("single", single);
                    } else if ("1".equals(way)) { // 分份为1
                        part = fenEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(part)) {
                            Toast.makeText(this, "请填写餐盒费用", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        url.addParams("part", part);
                    }

                    //餐具费用相关
                    url.addParams("tableware", tableware);
                    // tableware '0' charges per person and requires the amount; '1' sends no
                    // amount.
                    if ("0".equals(tableware)) {
                        tablewareval = peopleEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(tablewareval)) {
                            Toast.makeText(this, "请填写餐具费用", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        url.addParams("tablewareval", tablewareval);
                    }
                    //是否预订
                    url.addParams("subscribe", subscribe);
                    //自动确认订单
                    url.addParams("auto_confirm", rbAutoConfirmOrder.isChecked() ? "1" : "0");

                    url.addParams("is_flag", is_flag);
                    // On code 200 the description is stored in prefs under shop_edit, msg is
                    // shown, the ImageClick hook runs and the screen closes. Other codes show msg
                    // and leave the form open for another try.
                    url.build().execute(new StringCallback() {
                        @Override public void onError(Call call, Exception e) {
                            Log.e(""+TAG, e.getMessage());
                        }

                        @Override public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    // sp 保存店铺描述
                                    String strTemp = edit_shopcontext.getText().toString();
                                    PrefsUtils.savePrefString(NewAndEditShopActivity.this, "shop_edit", strTemp);
                                    toast(jsonObject.getString("msg"));
                                    if (imageClick_ != null) imageClick_.onclick();
                                    finish();
                                } else {

                                    toast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "请选择配送方式", Toast.LENGTH_SHORT).show();
                    return;
                }


            }

        } catch (Exception e) {
            // A runtime exception anywhere while building is logged, and the save ends without
            // sending.
            Log.e(""+TAG, e.toString());
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results for any request are ignored; super is still called.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                //如果直接从相册获取
                case IMAGE_REQUEST_CODE:
                    // A gallery pick goes to the square crop for the logo (Type 1) or the 5:3 crop
                    // for a banner (Type 2).
                    if (Type == 1) {
                        if (data.getData() != null) {
                            uri = null;
                            Uri dataUri = data.getData();
                            startCropActivity(dataUri);
                        }
                    } else if (Type == 2) {
                        if (data.getData() != null) {
                            uri = null;
                            Uri dataUri = data.getData();
                            startCropActivity2(dataUri);
                        }
                    }
                    break;

                case CAMERA_REQUEST_CODE:
                    // Camera apps given EXTRA_OUTPUT may return no intent or one without data, so
                    // the Uri is rebuilt from tempName.
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    } else {
                        uri = FileUtils.getOutputPicUri(tempName);
                    }
                    if (uri == null) {
                        toast("出现异常了..uri == null");
                        return;
                    }
                    if (Type == 1) {
                        startCropActivity(uri);
                    } else if (Type == 2) {
                        startCropActivity2(uri);
                    }
                    // As after a gallery pick, the crop result below reads UCrop.getOutput.
                    uri = null;
                    break;
                // Only the address text comes back here; saveData reads the coordinates it sends
                // from BaiDuDW's static fields.
                case MAP_REQUEST_CODE:
                    if (data != null) {
                        address_text = data.getStringExtra("address");
                        edit_address.setText(address_text);
                    }
                    break;
                // The crop result is decoded, compressed into mBmpUpload, written to the
                // user_header path and uploaded. NUM picks the mark: 'logo', or 'banner' plus
                // list_bit's size with a minimum of 1. With one banner shown, list_bit holds it
                // and the add tile, size 2, so the new picture uploads as banner2.
                case UCrop.REQUEST_CROP:
                    if(data != null) {
                        if (uri == null) {
                            uri = UCrop.getOutput(data);
                        }
                        Bitmap map = ToolPicture.decodeUriAsBitmap(this, uri);
                        mBmpUpload = ToolPicture.comp(map);
                        String savePath = FileUtils.getPicPath("user_header");
                        if (!TextUtils.isEmpty(savePath)) {
                            saveBitmapToFile(savePath, mBmpUpload);
                            if (NUM == 1) {
                                initUpLoad(savePath, "logo");
                            } else {
                                initUpLoad(savePath, "banner" + Math.max(list_bit.size(), 1));
                            }
                        } else {
                            toast("发生了异常，图片路径为空了...");
                        }
                    }
                    popupWindow2.dismiss();
                    break;
                // A new first category clears the chosen second categories. Setting the text then
                // fires the TextWatcher, which empties PID2 and the tag lists.
                case 99:
                    if (data != null) {
                        choosedClassifications.clear();
                        firstCategoryId = data.getStringExtra("code");
                        first_catogory.setText(data.getStringExtra("name"));
                    }
                    break;
                case 100:
                    // The returned list replaces choosedClassifications outright, and an empty
                    // list resets the label to the prompt text.
                    if (data != null) {
                        // 返回的二级分类
                        choosedClassifications = (ArrayList<Classification>) data.getSerializableExtra("data");
                        StringBuffer sbu = new StringBuffer();
                        if (choosedClassifications.size() > 0) {
                            for (int i = 0; i < choosedClassifications.size(); i++) {
                                sbu.append(choosedClassifications.get(i).getName()).append(" ");
                            }
                            spinner2.setText(sbu.toString());
                        } else {
                            spinner2.setText("请选择");
                        }
                    }
                    break;
                // The three picks are stored for new-shop mode. When a shop was loaded, they are
                // also copied into province_, city_ and county_ so that edit mode sends them too.
                case 101:
                    // 地址
                    if (data != null) {

                        province = (Province) data.getSerializableExtra("id");// 省id
                        city = (City) data.getSerializableExtra("id1");// 市id
                        region = (City) data.getSerializableExtra("id2");// 区id
                        spinner3.setText(province.getName() + "-" + city.getName() + "-" + region.getName());//详细地址
                        if (province_ != null) {
                            province_.setName(province.getName());
                            province_.setId(province.getId());
                        }
                        if (city_ != null) {
                            city_.setName(city.getName());
                            city_.setId(city.getId());
                        }
                        if (county_ != null) {
                            county_.setName(region.getName());
                            county_.setId(region.getId());
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads one picture file with shop_id and a mark naming its slot. The returned path updates
     * ImgData and the logo view, or list_data and the banner grid.
     */
    private void initUpLoad(String path, String mark) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_id", PrefsConfig.loadShopIdfromPrefs(this));
        // 'banner1' is sent as plain 'banner' to match the first banner field; marks such as
        // 'logo' or 'banner3' are sent unchanged.
        if (mark.equals("banner1")) {
            requestParams.addBodyParameter("mark", "banner");
        } else {
            requestParams.addBodyParameter("mark", mark);
        }
        requestParams.addBodyParameter("file", new File(path));
        // xUtils posts the parameters and the file as a multipart body; on code 200, data holds
        // the server path of the stored picture. onFailure has an empty body, so a failed upload
        // leaves the form unchanged.
        httpUtils.send(HttpRequest.HttpMethod.POST, URLUtils.getInstance().upLoadImg(), requestParams, new RequestCallBack<String>() {
            @Override public void onSuccess(ResponseInfo<String> responseInfo) {
                String s = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 200) {
                        String data = jsonObject.optString("data");
                        // NUM is read when the response arrives, so it reflects the chooser opened
                        // last.
                        if (NUM == 2) {
                            img2.setVisibility(View.GONE);
                            // For the first banner, the path goes into slot 0 and the bitmap is
                            // added followed by an add tile. Later banners replace the add tile at
                            // list_bit.size() - 1 with the picture and append a new tile, so [A,
                            // +] becomes [A, B, +] with B's path in list_data[1].
                            if (list_bit.size() == 0) {
                                list_data.set(0, data);
                                list_bit.add(mBmpUpload);
                                list_bit.add(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.compose_pic_add));
                            } else {
                                // A deleted banner takes its slot out of list_data, so the slot
                                // is added back before it is written.
                                while (list_data.size() < list_bit.size()) {
                                    list_data.add("");
                                }
                                list_data.set(list_bit.size() - 1, data);
                                list_bit.set(list_bit.size() - 1, mBmpUpload);
                                list_bit.add(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.compose_pic_add));
                            }
                            imagesAdapter.notifyDataSetChanged();
                        } else {
                            // The logo path goes to ImgData, the clear button appears, and the
                            // preview is drawn with corner radius 5.
                            ImgData = data;//shop_img
                            imgx.setVisibility(View.VISIBLE);
                            Bitmap roundedCornerBitmap = BitmapUtil.getRoundedCornerBitmap(mBmpUpload, 5);
                            img_menlian.setImageBitmap(roundedCornerBitmap);

                        }
                        toast(jsonObject.getString("msg"));
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Deletes the old file at savePath and the camera's temporary file named by tempName, then
     * writes the bitmap that initUpLoad reads next.
     */
    private void saveBitmapToFile(String savePath, Bitmap bitmap) {
        if (bitmap != null || savePath != null) {
            FileUtils.deleteFile(savePath);
            FileUtils.deleteFile(FileUtils.getPicPath(tempName));
            FileUtils.saveBitmapToFile(savePath, bitmap);
        }
    }

    /**
     * 显示弹出fragment （弹出选择图片fragment）
     *
     * @param num
     */
    public void initPopupWindow(int num) {
        // NUM decides what the upload updates and Type decides the crop ratio; both take num, 1
        // for the storefront and 2 for a banner.
        View outerView = LayoutInflater.from(NewAndEditShopActivity.this).inflate(R.layout.user_pic_chose_layer, null);
        NUM = num;
        Type = num;
        // An existing popup, which may still show the hour wheel, is dismissed and given the
        // chooser layout instead of being built again.
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
            popupWindow2.setContentView(outerView);
        } else {
            popupWindow2 = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        /*选择上传头像*/
        TextView tv_take_pic = (TextView) outerView.findViewById(R.id.tv_take_pic);
        // The take and choose buttons go to onClick's tv_take_pic and tv_chose_pic cases.
        tv_take_pic.setOnClickListener(this);
        TextView tv_chose_pic = (TextView) outerView.findViewById(R.id.tv_chose_pic);
        tv_chose_pic.setOnClickListener(this);
        TextView quxiao = (TextView) outerView.findViewById(R.id.tv_cancle);
        quxiao.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        popupWindow2.dismiss();
                    }
                }
        );
        // Closing the chooser by any route restores window alpha 1 after the dimming from
        // initDoalog2.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f; //设置本身透明度
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        popupWindow2.setFocusable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow2.showAtLocation(img_menlian, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Only the top_fan id does anything: it finishes the screen and hides the keyboard. Every
     * other view gets false, so its own touch handling goes ahead.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {

            case R.id.top_fan:
                finish();
                InputMethodManager im1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
        return false;
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 到店付 到货付 门店配送是否
        switch (checkedId) {

            // Pay-at-store on shows its section layout1 and sets DAODIANFU; off hides it. PEISONG
            // below does the same for delivery with layout2.
            case R.id.DAODIAN_rb1:
                layout1.setVisibility(View.VISIBLE);
                DAODIANFU = "1";
                break;
            case R.id.DAODIAN_rb2:
                DAODIANFU = "0";
                layout1.setVisibility(View.GONE);
                break;
            case R.id.HUODAO_rb1:
                Cash = "1";
                break;
            case R.id.HUODAO_rb2:
                Cash = "0";
                break;
            case R.id.PEISONG_rb1:
                Delivery = "1";
                layout2.setVisibility(View.VISIBLE);
                break;
            case R.id.PEISONG_rb2:
                Delivery = "0";
                layout2.setVisibility(View.GONE);
                break;
            // Choosing the full-cut policy shows the rule, day and hour rows. Switching it off
            // hides them, wipes all rules and picked days, resets the hour labels and hides the
            // pending row.
            case R.id.RG_rb1:
                FullCut = "1";
                Liner_gz.setVisibility(View.VISIBLE);
                Liner_time.setVisibility(View.VISIBLE);
                Liner_timed.setVisibility(View.VISIBLE);
                break;
            case R.id.RG_rb2:
                FullCut = "0";
                Liner_gz.setVisibility(View.GONE);
                Liner_time.setVisibility(View.GONE);
                Liner_timed.setVisibility(View.GONE);
                list_strs.clear();
                preferentialAdapter.notifyDataSetChanged();
                edit_manprice.setText("");
                edit_jianprice.setText("");
                edit_manprices.setText("");
                edit_jianprices.setText("");
                list_str_.clear();
                daodianfu_spinner.setText("请选择");
                daodianfu_spinner2.setText("请选择");
                gv_shopsons.setTags2(strings, -1, list_str_);
                layouts.setVisibility(View.GONE);
                break;
            case R.id.YOUHUIQUAN_rb1:
                Coupon = "1";
                break;
            case R.id.YOUHUIQUAN_rb2:
                Coupon = "0";


                break;
            // Box fee: '0' single-portion, '1' split-portion, '2' none. Tableware below: '0' per
            // person, '1' none.
            case R.id.dan_rb:
                way = "0"; // 餐盒费用
                break;
            case R.id.fen_rb:
                way = "1";
                break;
            case R.id.noprice_box_rb:
                way = "2";
                break;
            case R.id.noprice_rb:
                tableware = "1";
                break;
            case R.id.nosupport_book_rb:
                subscribe = "0";
                break;
            case R.id.people_rb:

                tableware = "0";
                break;
            case R.id.rg_service_shop_no:
                is_flag = "N";
                break;
            case R.id.rg_service_shop_yes:
                is_flag = "Y";
                break;
            case R.id.support_book_rb:
                subscribe = "1";
                break;

        }
    }

    @Override public void onTagClick(int position) {

    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    /**
     * Downloads one banner URL with Apache HttpClient in doInBackground and decodes it. Any status
     * other than 200, or any exception, gives null.
     */
    public class MYTask extends AsyncTask<String, Void, Bitmap> {
        @Override protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // 创建http客户端
                HttpClient httpClient = new DefaultHttpClient();
                // 请求网址
                HttpGet httpGet = new HttpGet(params[0]);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    HttpEntity httpEntity = httpResponse.getEntity();
                    byte[] data = EntityUtils.toByteArray(httpEntity);
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                }

            } catch (Exception e) {
            }
            return bitmap;
        }

        /**
         * Non-null bitmaps are appended in the order downloads finish. Once the count reaches
         * snum, the add tile is appended after them.
         */
        @Override protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                list_bit.add(bitmap);
                if (snum == list_bit.size()) {
                    list_bit.add(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.compose_pic_add));
                }
                imagesAdapter.notifyDataSetChanged();
            }
        }
    }


    // 键盘隐藏 找空白处隐藏
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each finger-down checks the focused view. The event still goes through super either way,
        // so hiding the keyboard does not consume the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when an EditText has focus and the touch lands outside its rectangle in window
     * coordinates; returns false for any other focused view or none.
     */
    private boolean isHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            // For example, an EditText at left 40 and top 300, sized 600 by 100, spans x 40 to 640
            // and y 300 to 400. A touch at (50, 350) keeps the keyboard, and one at (50, 450)
            // hides it.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right =
                    left + v.getWidth();
            if (ev.getX() >
                    left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Shared UCrop options: JPEG output at quality 100, visible bottom controls, a black toolbar,
     * and a crop frame the user can reshape.
     */
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.black));
        return uCrop.withOptions(options);
    }

    /**
     * Square crop for the storefront. The output goes to user_header.jpg in the cache dir, the
     * same file startCropActivity2 uses, so each crop overwrites the previous one.
     */
    private void startCropActivity(@NonNull Uri uri) {
        verifyStoragePermissions(NewAndEditShopActivity.this);
        String destinationFileName = "user_header.jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)))
                .withAspectRatio(1, 1);
        uCrop = advancedConfig(uCrop);
        uCrop.start(NewAndEditShopActivity.this);
    }

    /**
     * The same as startCropActivity but with a 5:3 ratio, used for banners.
     */
    private void startCropActivity2(@NonNull Uri uri) {
        verifyStoragePermissions(NewAndEditShopActivity.this);
        String destinationFileName = "user_header.jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)))
                .withAspectRatio(5, 3);
        uCrop = advancedConfig(uCrop);
        uCrop.start(NewAndEditShopActivity.this);
    }

    /**
     * A null token, which happens when nothing has focus, is skipped.
     */
    private void HideSoftInput(IBinder token) {//隐藏键盘

        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }

    public static void setImageClick(ImageClick imageClick) {
        imageClick_ = imageClick;
    }

    /**
     * No-argument callback that saveData runs after a successful save, just before the screen
     * closes.
     */
    public interface ImageClick {
        void onclick();
    }


    //地图的选择

    private boolean isAddNew = false;
    /**
     * Used by selectMap to read the active network before opening the map.
     */
    private ConnectivityManager manager;
    private NetworkInfo info;

    /* 调用地图 */
    @OnClick(R.id.select_map) public void selectMap(View view) {
        // With a connected network, the location permissions are requested with code 2 when the
        // check fails, and onRequestPermissionsResult explains a denial. The map screen opens
        // whichever branch ran.
        switch (view.getId()) {
            case R.id.select_map:
                manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                info = manager.getActiveNetworkInfo();
                if (null != info && info.isConnected()) {
                    int permission = ContextCompat.checkSelfPermission(NewAndEditShopActivity.this,
                            "android.permission-group.LOCATION");
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // We don't have permission so prompt the user
                        ActivityCompat.requestPermissions(NewAndEditShopActivity.this, new String[] { Manifest.permission
                                .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_FINE_LOCATION },
                                2);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewAndEditShopActivity.this);
                        builder.setTitle("开启网络服务");
                        builder.setMessage("网络没有连接，请到设置进行网络设置！");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT > 10) {
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                } else {
                                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                                }
                                dialog.cancel();

                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(NewAndEditShopActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    }
                }

                String address = edit_address.getText().toString();

                // 店铺原地址为空时按新店铺处理
                if (TextUtils.isEmpty(shopAreaTemp)) {
                    // An empty loaded address marks the screen as a new shop for the map. The map
                    // also gets numto, the current coordinates and the area, and it returns the
                    // address to MAP_REQUEST_CODE.
                    isAddNew = true;
                }
                Intent intent = new Intent(this, MapActivity.class);
                intent.putExtra("numto", numto);
                // 如果为空则进行定位
                intent.putExtra("intent_is_addnew", isAddNew);
                // 纬度
                intent.putExtra("Latitude", latitude);
                // 经度
                intent.putExtra("Longitude", longitude);
                // 地址
                intent.putExtra("area", area);
                startActivityForResult(intent, MAP_REQUEST_CODE);
                break;
        }
    }

    @Override protected void onDestroy() {

        super.onDestroy();

    }

    // 返回键
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picked category comes back to onActivityResult case 99 as the code and name extras.
     */
    @OnClick(R.id.llt_first_category) public void firstCategory(View view) {
        Intent intentFir = new Intent(this, FirstCategoryActivity.class);
        startActivityForResult(intentFir, 99);
    }

    /**
     * Passes the first-category code, and the current choice as erdata, to the picker; its result
     * returns to case 100.
     */
    @OnClick(R.id.llt_second_category) public void secondCategory(View view) {
        if (StringUtil.empty(firstCategoryId)) {
            toast("请先选择一级分类");
        } else {
            Intent intentSec = new Intent(this, SecondCategoryActivity.class);
            intentSec.putExtra("code", firstCategoryId);
            intentSec.putExtra("erdata", (Serializable) choosedClassifications);
            Log.e("dev2", choosedClassifications.toString());
            startActivityForResult(intentSec, 100);
        }

    }

    /**
     * The picked province, city and district come back to case 101 as the id, id1 and id2 extras.
     */
    @OnClick(R.id.llt_region) public void chooseRegion(View view) {
        Intent intent = new Intent(NewAndEditShopActivity.this, ProvinceActivity.class);
        startActivityForResult(intent, 101);
    }


    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        switch (requestCode) {

            // Repeats the tv_take_pic camera launch once permission is granted. On denial, a
            // dialog offers the app settings screen.
            case CAMERA_REQUEST_CODE: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (FileUtils.hasSDCard()) {
                        FileUtils.isExist(Environment.getExternalStorageDirectory() + "/BabyImage");

                    } else {
                        FileUtils.isExist(Environment.getDataDirectory() + "/BabyImage");
                    }
                    Log.i(TAG, "是否有SD卡 =" + FileUtils.hasSDCard() + ",是否有目录=" +
                            FileUtils.isExistPath(Environment.getExternalStorageDirectory() + "/BabyImage"));
                    /*打开相机*/
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    /* 文件名 */
                    tempName = String.valueOf(System.currentTimeMillis());
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
                    openCameraIntent.putExtra("orientation", 0);
                    ResolveInfo res = getPackageManager().resolveActivity(openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (res == null) {
                        Toast.makeText(NewAndEditShopActivity.this, "请先安装相机", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                } else {

                    android.support.v7.app.AlertDialog.Builder b = new android.support.v7.app.AlertDialog.Builder(
                            NewAndEditShopActivity.this);
                    b.setTitle("权限申请");
                    b.setMessage("在设置-应用-手商云商铺版-权限中开启相机权限,以正常使用拍照等功能");

                    b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);

                            startActivityForResult(intent, 0);
                        }
                    });
                    b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    b.show();

                }
                break;
            }
            // Location request from selectMap: a grant needs no action here, and a denial shows
            // the settings dialog.
            case 2: {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    android.support.v7.app.AlertDialog.Builder b = new android.support.v7.app.AlertDialog.Builder(
                            NewAndEditShopActivity.this);
                    b.setTitle("权限申请");
                    b.setMessage("在设置-应用-手商云商铺版-权限中开启定位权限,以正常使用定位等功能");

                    b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);

                            startActivityForResult(intent, 0);
                        }
                    });
                    b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    b.show();
                }
                break;
            }

            // The gallery request from tv_chose_pic: a grant opens the picker, and a denial shows
            // the settings dialog.
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    intentFromGallery.setAction(Intent.ACTION_PICK);
                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                } else {

                    android.support.v7.app.AlertDialog.Builder b = new android.support.v7.app.AlertDialog.Builder(
                            NewAndEditShopActivity.this);
                    b.setTitle("权限申请");
                    b.setMessage("在设置-应用-手商云商铺版-权限中开启SD卡权限,以正常使用读取相册等功能");

                    b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);

                            startActivityForResult(intent, 0);
                        }
                    });
                    b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    b.show();
                }
                break;
            }
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }



}
