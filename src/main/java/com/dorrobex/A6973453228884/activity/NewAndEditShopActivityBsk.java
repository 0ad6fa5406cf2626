/*
 * Screen where a shop owner either creates a shop or edits an existing one, then sends every field
 * to the server in one form post. The int extra "num" picks the mode: 1 loads the current shop by
 * its stored id and fills every view, and -1 starts with an empty form. Each image goes through
 * camera or gallery, UCrop, compression, a local file and an immediate upload. The returned URL is
 * kept in ImgData for the logo, or in list_data for banners, which runs parallel to the bitmaps in
 * list_bit. Category, region and map screens report back through onActivityResult under their own
 * request codes, and saveData checks fields in a fixed order, stopping at the first missing one
 * with a toast.
 */
package com.dorrobex.A6973453228884.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.support.annotation.IdRes;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.baidu.mapapi.SDKInitializer;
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
 * 编辑店铺资料
 */
@SuppressLint("WrongConstant")
public class NewAndEditShopActivityBsk extends PubActivity implements OnClickListener, OnTouchListener, RadioGroup.OnCheckedChangeListener, TagCloudView5.OnTagClickListener {

    /**
     * Title view field; it is not assigned anywhere in this class.
     */
    TextView top_tittle;
    /**
     * Empty-state add button for the banner grid. It is shown when no banner exists and hidden
     * once the grid holds images.
     */
    ImageView img2;
    /**
     * Remove-logo button. An upload makes it visible, and tapping it clears ImgData and hides it
     * again.
     */
    ImageView imgx;
    /**
     * Adapter over list_bit for the banner grid. Its tile listeners are installed through static
     * setters in initfind.
     */
    ImagesAdapter imagesAdapter;
    MyGridView search_grid;
    @Bind(R.id.add_preferential)
    TextView addPreferential;
    /**
     * Logo image view. It also serves as the anchor for both bottom popups, so it must exist
     * before either popup is shown.
     */
    ImageView img_menlian;
    /**
     * Holds whichever popup opened last, either the image source chooser or the hour wheel. Click
     * and result handlers dismiss it through this field, and the wheel's confirm handler sets it
     * back to null.
     */
    PopupWindow popupWindow2;
    EditText edit_shopname, edit_shopcontext, edit_phone1, edit_phone2, edit_time;
    TextView edit_address, first_catogory, spinner2, spinner3;
    ScrollView scrollView;
    View view;
    /**
     * content and content2 fill the amount pair of a rule row added by the add-rule button.
     * tempName is the timestamp that names the camera output file.
     */
    String content, content2, tempName;
    LinearLayout layout;
    /**
     * Last cropped and compressed bitmap. The upload callback reads it when the response arrives,
     * to show the logo or to add it to the grid.
     */
    Bitmap mBmpUpload;
    LinearLayout phone;
    private RadioGroup rg_service_shop;
    private RadioButton rg_service_shop_yes, rg_service_shop_no;
    TextView daodianfu_spinner, daodianfu_spinner2;
    /**
     * Extra rebate rows after the first one, which lives in the two edit fields. The list is
     * static and outlives an activity instance, so onCreate empties it, and the adapter edits this
     * same list.
     */
    public static List<Preferential> list_strs = new ArrayList<>();
    public NewShopPreferentialAdapter preferentialAdapter;
    @Bind(R.id.preferential_list)
    MyListView preferentialList;
    TagCloudView5 gv_shopson;
    /**
     * strings holds the seven weekday labels, Monday first, and a tag's position indexes into it.
     */
    List<String> strings, string_int;
    /**
     * Mode flag read from the "num" extra: 1 for editing, -1 for creating. saveData uses it to
     * pick the endpoint and the source of the region.
     */
    int numto;

    @Bind(R.id.save)
    Button save;
    @Bind(R.id.llt_first_category)
    LinearLayout llt_first_category;
    /**
     * Full second-level category list from the shop response. It is used only to turn stored ids
     * into names.
     */
    private List<Classification> allSecondClassifications;

    @Bind(R.id.llt_second_category)
    LinearLayout llt_second_category;

    @Bind(R.id.llt_region)
    LinearLayout llt_region;
    /**
     * Booking radio group; its changes go to onCheckedChanged, which has no case for its buttons.
     */
    @Bind(R.id.booking)
    RadioGroup bookRdioGroup;

    //请求相机
    private static final int CAMERA_REQUEST_CODE = 1;
    //请求相册
    private static final int IMAGE_REQUEST_CODE = 0;
    //请求裁剪
    private static final int RESULT_REQUEST_CODE = 2;

    // 声明的数组
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Permission request code for opening the gallery. onRequestPermissionsResult opens the picker
     * under this code once access is granted.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 3;
    private static final String TAG = "NewAndEditShopActivity";

    /**
     * Bitmaps for the banner grid. After the first banner is added, the last entry is the add
     * placeholder.
     */
    List<Bitmap> list_bit = new ArrayList<>();
    /**
     * Banner URLs by slot, in the order saveData sends them as shop_banner, shop_banner2 and so
     * on.
     */
    List<String> list_data = new ArrayList<>();
    int nums_ = 1;

    /**
     * 检查是否允许读写外部存储
     */
    public static void verifyStoragePermissions(NewAndEditShopActivityBsk activity) {
        //检测是否有写外部存储的权限
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //未同意权限
            //申请权限
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Sets up the layout and the bindings, then branches on the "num" extra: 1 edits an existing
     * shop and -1 creates a new one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.new_and_edit_shop_activity_bsk);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This must follow setContentView, because the @Bind fields stay null until the views
        // exist. initfind then uses several of them, such as youhui_time_tags and
        // preferentialList.
        ButterKnife.bind(this);

        // list_strs is static and may still hold rows from an earlier instance, so it is emptied
        // before the adapter in initfind wraps it.
        list_strs.clear();
        // Creates five empty URL slots, one per banner. getShopDetails writes banner URLs with
        // list_data.set(snum, ...), which needs these slots to exist. saveData later sends one
        // shop_banner field per slot.
        for (int i = 0; i < 5; i++) {
            list_data.add("");
        }

        //获得是否修改店铺的标示值
        numto = getIntent().getIntExtra("num", -1);
        // Edit mode shows a back arrow that closes the screen, builds the views, and then requests
        // the current shop data, which fills them when the response arrives.
        if (numto == 1) {
            Toolbar toolbar1 = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar1);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar1.setTitle("店铺设置");
            toolbar1.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // initfind runs before getShopDetails so that the views, adapters and lists it creates
            // exist when the asynchronous response writes into them.
            initfind();
            getShopDetails();
        } else if (numto == -1) {
            initfind();
            save.setText("保存");
        }
    }

    //获取店铺信息
    private void getShopDetails() {
        // zid is kept in a field because saveData sends it as shop_zid when editing.
        zid = PrefsConfig.loadShopIdfromPrefs(NewAndEditShopActivityBsk.this);
        // Posts the stored shop id. A 200 code copies the record under data.arr into the form. The
        // response also seeds the state saveData reads back: PID2, choosedClassifications,
        // firstCategoryId, the province_/city_/county_ region, Left and Right, ImgData, the
        // list_data slots and the coordinates. onError does nothing, and a JSONException is only
        // printed, so a failed load can leave the form partly filled.
        OkHttpUtils.post().url(URLUtils.getInstance().getShopdDetails())
                .addParams("shop_id", zid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String result) {
                        try {

                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.optInt("code");
                            // Any code other than 200 shows the server's msg and leaves the form
                            // as it is.
                            if (code == 200) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                JSONObject arr = data.optJSONObject("arr");
                                Shopdetails shopdetails = JSON.parseObject(arr.toString(), Shopdetails.class);
                                edit_shopname.setText(shopdetails.getShop_name());
                                edit_shopcontext.setText(shopdetails.getShop_desc());

                                //解析二级分类
                                JSONArray type_two = data.optJSONArray("type_two");
                                if (type_two != null) {
                                    allSecondClassifications = JSON.parseArray(type_two.toString(), Classification.class);

                                }

                                // type_id2 is a pipe-joined list of ids, the same form saveData
                                // builds. For example, "|12|15" splits into "", "12" and "15". The
                                // empty piece matches no category, so only 12 and 15 are added,
                                // each with the name found in type_two. An id that is missing from
                                // type_two is dropped.
                                PID2 = shopdetails.getType_id2();
                                String[] split_id2 = PID2.split("\\|");
                                Classification classification;
                                for (int i = 0; i < split_id2.length; i++) {
                                    classification = new Classification();
                                    String secondCateId = split_id2[i];
                                    if (allSecondClassifications != null) {
                                        for (int j = 0; j < allSecondClassifications.size(); j++) {
                                            Classification tempClassification = allSecondClassifications.get(j);
                                            if (secondCateId.equals(tempClassification.getId())) {
                                                classification.setId(secondCateId);
                                                classification.setName(tempClassification.getName());
                                                choosedClassifications.add(classification);
                                            }
                                        }
                                    }
                                }

                                // Each name is followed by a space, for example "Noodles Rice ",
                                // which becomes the second-category label.
                                tempSb = new StringBuilder();
                                for (int i = 0; i < choosedClassifications.size(); i++) {
                                    String tempName = choosedClassifications.get(i).getName();
                                    tempSb.append(tempName).append(" ");
                                }

                                spinner2.setText(tempSb);

                                //解析一级分类
                                firstCategoryId = shopdetails.getType_id();
                                // The non-empty text fires the watcher from initfind. That watcher
                                // leaves choosedClassifications alone, so the list built above
                                // survives.
                                first_catogory.setText(shopdetails.getType_name());

                                //解析区域
                                JSONObject provinces = arr.optJSONObject("province");
                                province_ = JSON.parseObject(provinces.toString(), Province_.class);

                                JSONObject citys = arr.optJSONObject("city");
                                city_ = JSON.parseObject(citys.toString(), Province_.class);

                                JSONObject countys = arr.optJSONObject("county");
                                county_ = JSON.parseObject(countys.toString(), Province_.class);


                                spinner3.setText(province_.getName() + "-" + city_.getName() + "-" + county_.getName());


                                // A shop with a stored area keeps shopAreaTemp non-empty, which
                                // stops selectMap from marking the map request as a new address.
                                shopAreaTemp = shopdetails.getArea();
                                edit_address.setText(shopdetails.getArea());
                                edit_phone1.setText(shopdetails.getTel1());
                                edit_phone2.setText(shopdetails.getTel2());
                                edit_time.setText(shopdetails.getSale_time());

                                String is_flag = shopdetails.getIs_flag();

                                // Any is_flag other than "Y" checks the No button.
                                if (is_flag.equals("Y")) {
                                    rg_service_shop_yes.setChecked(true);
                                } else {
                                    rg_service_shop_no.setChecked(true);
                                }

                                // This block is wrapped so that a missing or malformed
                                // pay-at-store field falls back to showing pay-at-store as off,
                                // and the rest of the load still runs.
                                try {
                                    String is_onpay = shopdetails.getIs_onpay();

                                    // is_onpay "1" turns pay-at-store on. onpay_policy "1" selects
                                    // detailed rules, and any other value selects the uniform one.
                                    if (is_onpay.equals("1")) {
                                        daodian_rb1.setChecked(true);
                                        if (shopdetails.getOnpay_policy().equals("1")) {
                                            youhui_rb1.setChecked(true);
                                        } else {
                                            youhui_rb2.setChecked(true);
                                        }


                                        // The rebate list mirrors what saveData sends. Entry 0
                                        // fills the two edit fields, and each later entry becomes
                                        // a row in list_strs. For example, [{100,10},{200,30}]
                                        // puts 100 and 10 in the fields and adds one row of
                                        // 200/30.
                                        List<PreferentialItem> onpay_youhui = JSON.parseArray(shopdetails.getOnpay_youhui().toString(), PreferentialItem.class);

                                        // An empty list makes get(0) throw. The exception is
                                        // caught here so that the row loop below still runs, which
                                        // it does zero times in that case.
                                        try {
                                            edit_manprice.setText(onpay_youhui.get(0).getOnpay_man());
                                            edit_jianprice.setText(onpay_youhui.get(0).getOnpay_jian());
                                        } catch (Exception e) {
                                            Log.e("info", "====================");
                                        }


                                        for (int i = 1; i < onpay_youhui.size(); i++) {

                                            Preferential preferential = new Preferential();
                                            preferential.setMan(onpay_youhui.get(i).getOnpay_man());
                                            preferential.setJian(onpay_youhui.get(i).getOnpay_jian());

                                            list_strs.add(preferential);
                                        }


                                        // The adapter wraps the static list_strs, so notifying it
                                        // is enough to show the rows added above.
                                        preferentialAdapter.notifyDataSetChanged();

                                        // onpay_type_new holds day numbers 1 to 7, Monday first,
                                        // joined by commas. Each number is mapped back to its
                                        // label so the tag cloud can mark it. For example, "1,3,"
                                        // yields Monday and Wednesday, because split drops the
                                        // trailing empty piece. Numbers outside 1 to 7 are
                                        // skipped.
                                        String onpay_type_new = shopdetails.getOnpay_type_new();

                                        String[] split = onpay_type_new.split(",");

                                        // list_str_ is the same selected-days list the weekday tag
                                        // listener edits, so it is reset before being refilled.
                                        list_str_.clear();

                                        for (int i = 0; i < split.length; i++) {
                                            if (split[i].equals("1")) {
                                                list_str_.add("周一");
                                            } else if (split[i].equals("2")) {
                                                list_str_.add("周二");
                                            } else if (split[i].equals("3")) {
                                                list_str_.add("周三");
                                            } else if (split[i].equals("4")) {
                                                list_str_.add("周四");
                                            } else if (split[i].equals("5")) {
                                                list_str_.add("周五");
                                            } else if (split[i].equals("6")) {
                                                list_str_.add("周六");
                                            } else if (split[i].equals("7")) {
                                                list_str_.add("周日");
                                            }
                                        }

                                        // Redraws the seven day tags, marking those listed in
                                        // list_str_ as selected.
                                        youhui_time_tags.setTags2(strings, -1, list_str_);

                                        daodianfu_spinner.setText(shopdetails.getOnpay_start());
                                        // Left and Right hold the start and end hours that
                                        // saveData checks and sends. They are set together with
                                        // the labels, so saving without touching the wheels keeps
                                        // the stored times.
                                        Left = shopdetails.getOnpay_start();

                                        daodianfu_spinner2.setText(shopdetails.getOnpay_end());
                                        Right = shopdetails.getOnpay_end();

                                    } else {
                                        daodian_rb2.setChecked(true);
                                    }
                                } catch (Exception e) {

                                    daodian_rb2.setChecked(true);
                                }


                                // delivery holds codes 0 to 3. The default selection from initfind
                                // is cleared only when the server sends at least one code, so an
                                // empty or missing array keeps the pickup default.
                                JSONArray delivery = arr.optJSONArray("delivery");
                                if (delivery != null
                                        && delivery.length() > 0) {
                                    giveTypesSel.clear();
                                }

                                if (delivery != null) {
                                    for (int i = 0; i < delivery.length(); i++) {
                                        String deli = (String) delivery.get(i);
                                        // Codes map to the labels in giveType order: 0 home
                                        // delivery, 1 pickup, 2 delivery, 3 dine-in. saveData maps
                                        // them back the same way, and unknown codes are skipped.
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

                                // For way, "0" is a per-item box fee with its amount, "1" is a
                                // shared box fee with its amount, and "2" is a designated box with
                                // no amount. An empty value leaves the box buttons as the layout
                                // set them.
                                if (!TextUtils.isEmpty(shopdetails.getWay())) {
                                    if ("0".equals(shopdetails.getWay())) {//单份收费
                                        danRadioButton.setChecked(true);
                                        danEditText.setText(TextUtils.isEmpty(shopdetails.getSingle()) ? "" : shopdetails.getSingle());
                                    } else if ("1".equals(shopdetails.getWay())) {//分摊收费
                                        fenRadioButton.setChecked(true);
                                        fenEditText.setText(TextUtils.isEmpty(shopdetails.getPart()) ? "" : shopdetails.getPart());
                                    } else if ("2".equals(shopdetails.getWay())) {//指定餐盒
                                        noPriceBoxRadioButton.setChecked(true);
                                    }
                                }

                                // For tableware, "0" charges per person, with the amount shown in
                                // peopleEditText, and "1" means free.
                                if (!TextUtils.isEmpty(shopdetails.getTableware())) {
                                    if ("0".equals(shopdetails.getTableware())) {
                                        peopleRadioButton.setChecked(true);
                                        peopleEditText.setText(TextUtils.isEmpty(shopdetails.getTablewareval()) ? "" : shopdetails.getTablewareval());
                                    } else if ("1".equals(shopdetails.getTableware())) {
                                        nopriceRadioButton.setChecked(true);
                                    }
                                }

                                // For subscribe, "1" supports booking and "0" does not. An empty
                                // value leaves both buttons untouched.
                                if (!TextUtils.isEmpty(shopdetails.getSubscribe())) {
                                    if ("0".equals(shopdetails.getSubscribe())) {
                                        noSupportBookRadioButton.setChecked(true);
                                    } else if ("1".equals(shopdetails.getSubscribe())) {
                                        supportBookRadioButton.setChecked(true);
                                    }
                                }

                                // For auto_confirm, "1" accepts orders automatically and "0" does
                                // not.
                                if (!TextUtils.isEmpty(shopdetails.getAuto_confirm())) {
                                    if ("1".equals(shopdetails.getAuto_confirm())) {
                                        rbAutoConfirmOrder.setChecked(true);
                                    } else if ("0".equals(shopdetails.getAuto_confirm())) {
                                        rbNoAutoConfirmOrder.setChecked(true);
                                    }
                                }


                                // The logo is displayed straight from its URL. That URL becomes
                                // ImgData, so saveData can resend it without a new upload.
                                ImageLoader imageLoader = ToolImage.init(NewAndEditShopActivityBsk.this);
                                DisplayImageOptions options = ImageLoad.getInstance3();
                                imageLoader.displayImage(shopdetails.getShop_logo(), img_menlian, options);

                                ImgData = shopdetails.getShop_logo();
                                img2.setVisibility(View.GONE);

                                // Each of the five banner fields is handled the same way, and an
                                // empty value or "0" means no image. A present URL starts a
                                // background download into list_bit and is written into the next
                                // free list_data slot, while snum counts how many were found. For
                                // example, if only banner and banner3 are set, slots 0 and 1 are
                                // filled and snum becomes 2, so saveData later sends them as
                                // shop_banner and shop_banner2.
                                if (!(shopdetails.getShop_banner().equals("")) && !(shopdetails.getShop_banner().equals("0"))) {

                                    // snum is complete before any download task delivers its
                                    // result, because onPostExecute runs on the main thread after
                                    // this callback returns. MYTask compares the grid size against
                                    // snum to decide when to append the add placeholder.
                                    new MYTask().execute(shopdetails.getShop_banner() + "");
                                    list_data.set(snum, shopdetails.getShop_banner() + "");
                                    snum++;
                                }

                                if (!(shopdetails.getShop_banner2().equals(""))
                                        && !(shopdetails.getShop_banner2().equals("0"))) {

                                    new MYTask().execute(shopdetails.getShop_banner2() + "");
                                    list_data.set(snum, shopdetails.getShop_banner2() + "");
                                    snum++;
                                }

                                if (!(shopdetails.getShop_banner3().equals("")) && !(shopdetails.getShop_banner3().equals("0"))) {

                                    new MYTask().execute(shopdetails.getShop_banner3() + "");
                                    list_data.set(snum, shopdetails.getShop_banner3() + "");
                                    snum++;
                                }

                                if (!(shopdetails.getShop_banner4().equals("")) && !(shopdetails.getShop_banner4().equals("0"))) {

                                    new MYTask().execute(shopdetails.getShop_banner4() + "");

                                    list_data.set(snum, shopdetails.getShop_banner4() + "");
                                    snum++;
                                }

                                if (!(shopdetails.getShop_banner5().equals("")) && !(shopdetails.getShop_banner5().equals("0"))) {

                                    new MYTask().execute(shopdetails.getShop_banner5() + "");

                                    list_data.set(snum, shopdetails.getShop_banner5() + "");
                                    snum++;
                                }

                                // The empty-state button is shown only when no banner URL was
                                // found.
                                if (snum == 0) {

                                    img2.setVisibility(View.VISIBLE);
                                } else {
                                    img2.setVisibility(View.GONE);
                                }

                                //经纬度
                                latitude = shopdetails.getLatitude();
                                longitude = shopdetails.getLongitude();
                                area = shopdetails.getArea();
                                Log.i(TAG, "latitude:" + latitude + ",longitude:" + longitude);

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
     * ==========优惠规则========
     */
    @Bind(R.id.youhui_rg)
    RadioGroup youhui_rg;

    @Bind(R.id.youhui_time_tags)
    TagCloudView5 youhui_time_tags;

    @Bind(R.id.select_map)
    LinearLayout select_map;
    /**
     * The gv_shopson tag listener toggles list_ints[position] in and out of list_str. These lists
     * and List_strings are emptied whenever the first-category label gets text.
     */
    List<String> list_str = new ArrayList<>();
    /**
     * Selected weekday labels for detailed rebates. The youhui_time_tags listener toggles them,
     * and saveData turns them into day numbers.
     */
    List<String> list_str_ = new ArrayList<>();
    List<String> List_strings = new ArrayList<>();
    ArrayList<String> list_ints = new ArrayList<>();

    @Bind(R.id.youhui_layout)
    LinearLayout youhui_layout;

    @Bind(R.id.daodian_group)
    RadioGroup daodian_group;

    @Bind(R.id.daodian_rb1)
    RadioButton daodian_rb1;

    @Bind(R.id.daodian_rb2)
    RadioButton daodian_rb2;

    @Bind(R.id.youhui_rb1)
    RadioButton youhui_rb1;

    @Bind(R.id.youhui_rb2)
    RadioButton youhui_rb2;

    @Bind(R.id.youhui_detail_ll)
    LinearLayout youhui_detail_ll;

    @Bind(R.id.edit_manprice)
    EditText edit_manprice;

    @Bind(R.id.edit_jianprice)
    EditText edit_jianprice;

    @Bind(R.id.dan_rb)
    RadioButton danRadioButton;//单份收费

    @Bind(R.id.dan_edit)
    EditText danEditText;

    @Bind(R.id.fen_rb)
    RadioButton fenRadioButton;//分摊收费

    @Bind(R.id.fen_edit)
    EditText fenEditText;

    @Bind(R.id.noprice_box_rb)
    RadioButton noPriceBoxRadioButton;//指定餐盒

    @Bind(R.id.people_rb)
    RadioButton peopleRadioButton;//按人

    @Bind(R.id.people_edit)
    EditText peopleEditText;

    @Bind(R.id.noprice_rb)
    RadioButton nopriceRadioButton;//按人 免费提供

    @Bind(R.id.box_rg)
    RadioGroup boxsRadioGroup;

    @Bind(R.id.tableware_rg)
    RadioGroup tablewareRadioGroup;//餐具

    @Bind(R.id.nosupport_book_rb)
    RadioButton noSupportBookRadioButton;//不支持预订

    @Bind(R.id.support_book_rb)
    RadioButton supportBookRadioButton;//支持预订

    /**
     * 自动接单
     */
    @Bind(R.id.rg_auto_confirm_order)
    RadioGroup rgAutoConfirmOrder;

    @Bind(R.id.rb_noauto_confirm_order)
    RadioButton rbNoAutoConfirmOrder;

    @Bind(R.id.rb_auto_confirm_order)
    RadioButton rbAutoConfirmOrder;


    /**
     * Selected delivery labels. initfind starts the list with pickup, getShopDetails rebuilds it
     * from server codes, and saveData sends it as the delivery field.
     */
    List<String> giveTypesSel = new ArrayList<>();

    /**
     * 配送方式
     */
    @Bind(R.id.give_types_tagview)
    TagCloudView5 giveTypeTag;

    /**
     * The four delivery labels in code order 0 to 3. Tag positions index into this list.
     */
    private List<String> giveType;

    /**
     * Number of banner URLs found when a shop loads. It is also the next list_data slot to write.
     */
    int snum = 0;
    String PID2 = "";
    /**
     * Start and end hour of the pay-at-store rebate period, as picked in initDoalog2. An empty
     * value blocks saving under the detailed policy.
     */
    String Left = "", Right = "";
    /**
     * URL of the uploaded logo. An empty value means no logo, and saveData refuses to send without
     * one.
     */
    String ImgData = "";

    @TargetApi(23)
    private void initfind() {

        string_int = new ArrayList<>();

        strings = new ArrayList<>();
        strings.add("周一");
        strings.add("周二");
        strings.add("周三");
        strings.add("周四");
        strings.add("周五");
        strings.add("周六");
        strings.add("周日");

        youhui_time_tags.setTags(strings, -1);

        youhui_time_tags.setOnTagClickListener(new TagCloudView5.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {

                String s = strings.get(position);

                Log.e("info", "========================" + s);

                // The toggle removes the first equal entry and stops. Reaching the end of the loop
                // means the day was not selected, so it is added. For example, with [Monday]
                // selected, tapping Monday gives [], and tapping Tuesday instead gives [Monday,
                // Tuesday].
                for (int i = 0; i < list_str_.size(); i++) {
                    if (list_str_.get(i).equals(s)) {
                        list_str_.remove(i);
                        return;
                    }
                }

                list_str_.add(strings.get(position));
            }
        });

        addPreferential = (TextView) findViewById(R.id.add_preferential);
        addPreferential.setOnClickListener(this);

        // The adapter shares the static list_strs, so rows added by this activity or removed
        // through the adapter show up after notifyDataSetChanged.
        preferentialAdapter = new NewShopPreferentialAdapter(list_strs, NewAndEditShopActivityBsk.this);
        preferentialList.setAdapter(preferentialAdapter);

        gv_shopson = (TagCloudView5) findViewById(R.id.gv_shopson);
        gv_shopson.setOnTagClickListener(new TagCloudView5.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {

                String s = list_ints.get(position);

                Log.e("info", "========================" + s);

                // Same toggle pattern, applied to list_ints labels inside list_str.
                for (int i = 0; i < list_str.size(); i++) {
                    if (list_str.get(i).equals(s)) {
                        list_str.remove(i);
                        return;
                    }
                }

                list_str.add(list_ints.get(position));
            }
        });
        phone = (LinearLayout) findViewById(R.id.phone);
        phone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        // These listeners are set on the ImagesAdapter class rather than on the instance. Tapping
        // the add tile opens the chooser in banner mode, 2, just as img2 does.
        ImagesAdapter.setImageClick(new ImagesAdapter.ImageClick() {
            @Override
            public void onclick() {
                NUM = 2;
                initPopupWindow(NUM);
            }
        });
        // Deleting banner num removes it from list_bit and takes its slot out of list_data, which
        // keeps the two lists aligned by index. The upload callback adds slots back before writing
        // to them.
        ImagesAdapter.setImageClick2(new ImagesAdapter.ImageClick2() {
            @Override
            public void onclick2(int num) {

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

        // The adapter gets list_bit itself, so the upload callback and MYTask change the grid by
        // editing that list and notifying the adapter.
        imagesAdapter = new ImagesAdapter(list_bit, this);
        search_grid.setAdapter(imagesAdapter);

        img_menlian = (ImageView) findViewById(R.id.img_menlian);
        img_menlian.setOnClickListener(this);
        layout = (LinearLayout) findViewById(R.id.layout);
        scrollView = (ScrollView) findViewById(R.id.Scroll);
        // Returning false leaves scrolling to the ScrollView's own handling.
        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        edit_shopname = (EditText) findViewById(R.id.edit_shopname);
        edit_shopname.setOnClickListener(this);
        // onTouch only acts on the top_fan id and returns false, so the edit fields still receive
        // touches for focus and typing.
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
        first_catogory = (TextView) findViewById(R.id.stair_catogory);
        spinner2 = (TextView) findViewById(R.id.spinner2);
        spinner3 = (TextView) findViewById(R.id.spinner3);
        rg_service_shop = (RadioGroup) findViewById(R.id.rg_service_shop);
        rg_service_shop_yes = (RadioButton) findViewById(R.id.rg_service_shop_yes);
        rg_service_shop_no = (RadioButton) findViewById(R.id.rg_service_shop_no);

        rg_service_shop.setOnCheckedChangeListener(this);


        // When the first-category label gets non-empty text, the tag selections tied to the
        // previous category are dropped. choosedClassifications is cleared separately, in
        // onActivityResult under code 99.
        first_catogory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {

                    PID2 = "";
                    list_str.clear();
                    List_strings.clear();
                    list_ints.clear();
                }
            }
        });

        //到店支付设定时间段弹窗

        daodianfu_spinner = (TextView) findViewById(R.id.daodianfu_spinner);
        daodianfu_spinner2 = (TextView) findViewById(R.id.daodianfu_spinner2);

        daodianfu_spinner.setOnClickListener(this);
        daodianfu_spinner2.setOnClickListener(this);
        // The activity is the listener for youhui_rg, rg_service_shop, boxsRadioGroup,
        // bookRdioGroup and tablewareRadioGroup, and onCheckedChanged tells them apart by the
        // checked button id.
        youhui_rg.setOnCheckedChangeListener(this);

        // The label order here defines delivery codes 0 to 3, both when loading and when saving.
        giveType = new ArrayList<>();
        giveType.add("送货上门");
        giveType.add("自取");
        giveType.add("配送");
        giveType.add("堂食");

        // Pickup is preselected. getShopDetails keeps this default unless the server sends
        // delivery codes.
        giveTypesSel.add("自取");
        giveTypeTag.setTags2(giveType, -1, giveTypesSel);
        giveTypeTag.setOnTagClickListener(new TagCloudView5.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                String s = giveType.get(position);

                Log.e("info", "========================" + s);

                for (int i = 0; i < giveTypesSel.size(); i++) {
                    if (giveTypesSel.get(i).equals(s)) {
                        giveTypesSel.remove(i);
                        return;
                    }
                }

                giveTypesSel.add(giveType.get(position));
            }
        });

        boxsRadioGroup.setOnCheckedChangeListener(this);

        bookRdioGroup.setOnCheckedChangeListener(this);

        tablewareRadioGroup.setOnCheckedChangeListener(this);

    }

    /**
     * One handler for every view that registers this activity, routed by view id, including the
     * two choices inside the image popup.
     */
    @SuppressLint("WrongConstant")
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.top_fan://返回菜单界面
                finish();
                break;

            case R.id.add_preferential://增加优惠价

                // nums_ is 1 on entry and reset to 1 afterwards, so each tap appends one row built
                // from content and content2.
                if (nums_ == 1) {
                    Preferential preferential1 = new Preferential();
                    preferential1.setJian(content2);
                    preferential1.setMan(content);
                    list_strs.add(preferential1);
                }
                preferentialAdapter.notifyDataSetChanged();
                nums_ = 1;
                break;

            case R.id.daodianfu_spinner:
                // Offers the hours "0" to "24" as 25 strings. The chosen label itself is stored in
                // Left and sent as onpay_start.
                List<String> Strings = new ArrayList<>();
                for (int i = 0; i < 25; i++) {
                    Strings.add("" + i);
                }

                initDoalog2(Strings, "1", daodianfu_spinner);
                break;

            case R.id.daodianfu_spinner2:
                // Same wheel for the end hour, stored in Right and sent as onpay_end.
                List<String> Strings_ = new ArrayList<>();
                for (int i = 0; i < 25; i++) {
                    Strings_.add("" + i);
                }

                initDoalog2(Strings_, "2", daodianfu_spinner2);
                break;

            case R.id.img2:
                // NUM and Type become 2 for a banner and 1 for the logo. They decide the crop
                // ratio and which field receives the uploaded URL.
                NUM = 2;
                initPopupWindow(NUM);
                break;
            case R.id.img_menlian:
                NUM = 1;
                initPopupWindow(NUM);
                break;
            case R.id.imgx:

                // Removing the logo empties ImgData and shows the add icon again. saveData then
                // stops at the logo check until a new logo is uploaded.
                imgx.setVisibility(View.GONE);
                ImgData = "";
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.compose_pic_add);
                img_menlian.setImageBitmap(bitmap);

                break;

            case R.id.spinner3:
                Intent intent = new Intent(NewAndEditShopActivityBsk.this, ProvinceActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_take_pic:

                //选择了拍照按钮后，首先要检查有没有得到权限，没有的话，调用方法获得权限
                int checkCapturePermisson = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
                // The camera needs both CAMERA and write-storage access. If either is missing,
                // both are requested, and onRequestPermissionsResult repeats the launch below once
                // access is granted.
                int checkSdcardPermisson = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                //没有权限
                if (checkCapturePermisson != PackageManager.PERMISSION_GRANTED
                        || checkSdcardPermisson != PackageManager.PERMISSION_GRANTED) {
                    //申请拍照和存储卡的权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);

                } else {
                    // Makes sure a BabyImage folder exists on external storage, or under the data
                    // directory when no SD card is reported.
                    if (FileUtils.hasSDCard()) {//是否有sd路径
                        FileUtils.isExist(Environment.getExternalStorageDirectory() + "/BabyImage");
                    } else {
                        FileUtils.isExist(Environment.getDataDirectory() + "/BabyImage");
                    }
                    Log.i(TAG, "是否有SD卡 =" + FileUtils.hasSDCard() + ",是否有目录=" + FileUtils.isExistPath(Environment.getExternalStorageDirectory() + "/BabyImage"));

                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The timestamp names the output file. It is kept in tempName because the
                    // camera may return no data, and onActivityResult then rebuilds the same Uri
                    // from it.
                    tempName = String.valueOf(System.currentTimeMillis());

                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
                    openCameraIntent.putExtra("orientation", 0);
                    // resolveActivity returns null when no app handles the capture intent. A toast
                    // is shown instead of starting it, and the chooser stays open.
                    ResolveInfo reInfo = getPackageManager().resolveActivity(openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (reInfo == null) {
                        Toast.makeText(this,"请先安装相机",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);

                    // The chooser closes only after the camera has actually been started.
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                }


                break;

            case R.id.tv_chose_pic:
                // If write storage is missing, it is requested. The second check below is then
                // still false, so the picker opens later from onRequestPermissionsResult. If the
                // permission is already held, the picker opens at once.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)

                {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                }

                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    intentFromGallery.setAction(Intent.ACTION_PICK);
                    startActivityForResult(intentFromGallery,
                            IMAGE_REQUEST_CODE);
                }
                break;
            default:
                break;
        }
    }


    //选择时间
    public void initDoalog2(final List<String> list, final String pid, final TextView text) {
        // NUM_ starts at 2 to match setOffset(2), because the confirm handler subtracts 2 from the
        // index that onSelected reports. Confirming without scrolling therefore reads list.get(0),
        // the item set by setSeletion(0).
        NUM_ = 2;

        // Dims the window to 0.4 while the wheel is shown. Both the confirm button and the dismiss
        // listener restore it to 1.
        WindowManager.LayoutParams lp3bao = getWindow().getAttributes();
        lp3bao.dimAmount = 0.4f;
        getWindow().setAttributes(lp3bao);

        WindowManager.LayoutParams lp4bao = getWindow().getAttributes();
        lp4bao.alpha = 0.4f;
        getWindow().setAttributes(lp4bao);

        View outerView = LayoutInflater.from(NewAndEditShopActivityBsk.this).inflate(R.layout.wheel_view, null);
        // Replaces any popup held in popupWindow2, so that later dismiss calls act on the wheel.
        popupWindow2 = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setFocusable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow2.showAtLocation(img_menlian, Gravity.BOTTOM, 0, 0);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button btn = (Button) outerView.findViewById(R.id.btn);
        wv.setOffset(2);
        wv.setItems(list);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                NUM_ = selectedIndex;
            }
        });
        btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }

                // pid "1" writes the start hour and "2" writes the end hour. The chosen label is
                // also shown in the TextView that was passed in.
                if (pid.equals("1")) {
                    Left = list.get(NUM_ - 2);
                } else if (pid.equals("2")) {
                    Right = list.get(NUM_ - 2);
                }


                text.setText(list.get(NUM_ - 2));
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Cleared after confirming so that initPopupWindow, which checks for null, creates
                // a fresh popup instead of reusing this one.
                popupWindow2 = null;
            }
        });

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

    /**
     * 保存编辑的商铺信息
     */
    @OnClick(R.id.save)
    public void save() {
        // Bound to the save button through ButterKnife. All checks happen in saveData.
        saveData();
    }

    //店铺入驻提交信息
    private void saveData() {

        // Builds one form post and checks fields in this order: logo, name, description, a phone,
        // region, coordinates, address, first and second category, pay-at-store rules, delivery
        // and fees. The first failure shows a toast and returns before anything is sent. A new
        // builder is stored in url on each call, so parameters from an aborted attempt are never
        // sent.
        try {

            // Editing posts to editShop and adds shop_zid, which getShopDetails set. Creating
            // posts to addNewShop. Both send the stored shop_id.
            if (numto == 1) {
                //如果是修改店铺信息
                url = OkHttpUtils.post().url(URLUtils.getInstance().editShop());

                url.addParams("shop_zid", zid);
            } else {
                url = OkHttpUtils.post().url(URLUtils.getInstance().addNewShop());
            }

            url.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(NewAndEditShopActivityBsk.this));

            if (ImgData.equals("")) {

                Toast.makeText(NewAndEditShopActivityBsk.this, "门脸展示图片未上传", Toast.LENGTH_SHORT).show();
                return;
            } else {
                url.addParams("shop_img", ImgData);
            }

            // k is the number of banner slots that deletions took out of list_data. The first loop
            // sends each remaining slot, the first as shop_banner and the rest as shop_banner2
            // onward. The second loop sends an empty value for each missing slot, so with five or
            // fewer slots all five names are sent. For example, a size of 3 gives k = 2:
            // shop_banner to shop_banner3 carry the stored values, and shop_banner4 and
            // shop_banner5 are empty.
            int k = 5 - list_data.size();

            for (int i = 0; i < list_data.size(); i++) {
                if (i == 0) {

                    url.addParams("shop_banner", list_data.get(0));
                } else {
                    url.addParams("shop_banner" + (i + 1), list_data.get(i));
                }
            }

            for (int i = 5 - k; i < 5; i++) {

                if (i == 0) {
                    url.addParams("shop_banner", "");
                } else {
                    url.addParams("shop_banner" + (i + 1), "");
                }
            }


            if (edit_shopname.getText().toString().equals("")) {
                Toast.makeText(NewAndEditShopActivityBsk.this, "店铺名称未填写", Toast.LENGTH_SHORT).show();
                return;
            } else {
                url.addParams("shop_name", edit_shopname.getText()
                        .toString());
            }

            if (edit_shopcontext.getText().toString().equals("")) {
                Toast.makeText(NewAndEditShopActivityBsk.this, "店铺描述未填写", Toast.LENGTH_SHORT).show();
                return;
            } else {
                url.addParams("shop_desc", edit_shopcontext.getText()
                        .toString());
            }
            // At least one of the two phone fields must be filled. Both fields are sent, even when
            // one is empty.
            if (edit_phone1.getText().toString().equals("") && edit_phone2.getText().toString().equals("")) {
                Toast.makeText(NewAndEditShopActivityBsk.this, "联系电话、400电话至少填写一项", Toast.LENGTH_SHORT).show();
                return;
            } else {
                url.addParams("contact_tel", edit_phone1.getText().toString());
                url.addParams("tel2", edit_phone2.getText().toString());
            }

            // Edit mode reads the region from province_, city_ and county_, which were loaded with
            // the shop and updated in place by a new pick. Create mode reads province, city and
            // region, which only the region screen sets. The value is sent as
            // "provinceId,cityId,countyId".
            if (numto == 1) {

                //判断区域选择是否正确
                if (province_ == null
                        || TextUtils.isEmpty(province_.getId())
                        || city_ == null
                        || TextUtils.isEmpty(city_.getId())
                        || county_ == null
                        || TextUtils.isEmpty(county_.getId())) {

                    showToast("省市区未填写完整");
                    return;
                } else {
                    url.addParams("position", province_.getId() + ","
                            + city_.getId() + "," + county_.getId());
                }


            } else {
                //判断区域选择是否正确
                if (province == null
                        || TextUtils.isEmpty(province.getId())
                        || city == null
                        || TextUtils.isEmpty(city.getId())
                        || region == null
                        || TextUtils.isEmpty(region.getId())) {

                    showToast("省市区未填写完整");
                    return;
                } else {
                    url.addParams("position", province.getId() + ","
                            + city.getId() + "," + region.getId());
                }

            }

            // 优先使用百度定位得到的经纬度
            if (!StringUtil.isEmpty(BaiDuDW.Longitude + "")
                    && !StringUtil.isEmpty(BaiDuDW.Latitude + "")) {
                longitude = BaiDuDW.Longitude + "";
                latitude = BaiDuDW.Latitude + "";
            }
            if (!StringUtil.isEmpty(longitude) && !StringUtil.isEmpty(latitude)) {
                url.addParams("longitude", longitude);
                url.addParams("latitude", latitude);
            } else {
                showToast("请选择店铺地址");
                return;
            }



            if (edit_address.getText().toString().equals("")) {
                Toast.makeText(NewAndEditShopActivityBsk.this, "店铺地址未填写", Toast.LENGTH_SHORT).show();
                return;
            } else {
                url.addParams("area", edit_address.getText().toString());
            }
            // Business hours are optional and are sent only when filled.
            if (!TextUtils.isEmpty(edit_time.getText().toString())) {
                url.addParams("bussiness_time", edit_time.getText().toString());

            }
            // Both the first-category id and its label must be set. type_name is sent exactly as
            // displayed.
            if (firstCategoryId.equals("")) {

                Toast.makeText(NewAndEditShopActivityBsk.this, "一级分类未选择", Toast.LENGTH_SHORT).show();
                return;
            } else {
                url.addParams("type_id", firstCategoryId);
                if (first_catogory.getText().toString().equals("")) {
                    Toast.makeText(NewAndEditShopActivityBsk.this, "一级分类未选择", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    url.addParams("type_name", first_catogory.getText().toString());
                }
            }

            // Saving needs at least one second category.
            if (choosedClassifications.size() == 0) {
                Toast.makeText(NewAndEditShopActivityBsk.this, "二级分类未选择", Toast.LENGTH_SHORT).show();
                return;
            }

            //拼接二级分类Id
            StringBuffer sbu1 = new StringBuffer("");
            // Each id is preceded by "|". For example, ids 12 and 15 give "|12|15", the same form
            // getShopDetails splits when loading.
            for (int i = 0; i < choosedClassifications.size(); i++) {
                sbu1.append("|").append(choosedClassifications.get(i).getId());
            }

            url.addParams("type_id2", sbu1.toString());
            // With pay-at-store off, only is_onpay 0 is sent. With it on, is_onpay 1 and
            // onpay_policy are sent, and the rule fields follow only under the detailed policy.
            if (daodian_rb2.isChecked()) {

                url.addParams("is_onpay", "0");
            } else {
                //是否到店支付
                url.addParams("is_onpay", "1");

                // 优惠规则！！ true 优惠设置 false 统一优惠
                url.addParams("onpay_policy", youhui_rb1.isChecked() ? "1" : "0");

                if (youhui_rb1.isChecked()) {
                    // 选中的星期
                    StringBuffer sbu4 = new StringBuffer("");

                    // Day labels become the numbers 1 to 7 in selection order, each followed by a
                    // comma. For example, Wednesday then Monday gives "3,1,", and the trailing
                    // comma is sent as is.
                    for (int i = 0; i < list_str_.size(); i++) {
                        if (list_str_.get(i).equals("周一")) {
                            sbu4.append("1").append(",");
                        } else if (list_str_.get(i).equals("周二")) {
                            sbu4.append("2").append(",");
                        } else if (list_str_.get(i).equals("周三")) {
                            sbu4.append("3").append(",");
                        } else if (list_str_.get(i).equals("周四")) {
                            sbu4.append("4").append(",");
                        } else if (list_str_.get(i).equals("周五")) {
                            sbu4.append("5").append(",");
                        } else if (list_str_.get(i).equals("周六")) {
                            sbu4.append("6").append(",");
                        } else if (list_str_.get(i).equals("周日")) {
                            sbu4.append("7").append(",");
                        }
                    }

                    ArrayList<Preferential> preferentials = new ArrayList<>();

                    //TODO 满减判断满的价格大于减的
                    String s = edit_manprice.getText().toString();
                    String s1 = edit_jianprice.getText().toString();

                    // The two edit fields form rule 0. Saving stops if either amount is empty.
                    if (s.equals("") || s1.equals("")) {
                        Toast.makeText(NewAndEditShopActivityBsk.this, "请完善优惠规则信息", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Preferential preferential1 = new Preferential();
                    preferential1.setMan(s);
                    preferential1.setJian(s1);
                    preferentials.add(preferential1);

                    // Each row of list_strs follows rule 0 in order. A row with an empty amount
                    // stops the save in the same way.
                    for (int i = 0; i < list_strs.size(); i++) {

                        Preferential preferential = list_strs.get(i);
                        String man = preferential.getMan();
                        String jian = preferential.getJian();

                        if (man.equals("") || jian.equals("")) {
                            Toast.makeText(NewAndEditShopActivityBsk.this, "请完善优惠规则信息", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        preferentials.add(preferential);
                    }

                    // Serialized as [{"onpay_man":...,"onpay_jian":...}, ...], the same shape
                    // getShopDetails parses back into the fields and rows.
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < preferentials.size(); i++) {

                        JSONObject jsonObject = new JSONObject();

                        try {
                            jsonObject.put("onpay_man",
                                    preferentials.get(i).getMan());
                            jsonObject.put("onpay_jian",
                                    preferentials.get(i).getJian());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        jsonArray.put(jsonObject);
                    }

                    url.addParams("onpay_youhui", jsonArray.toString());

                    // At least one day must be selected. The rules parameter added just above is
                    // dropped along with the builder if saving stops here.
                    if (sbu4.toString().equals("")) {
                        Toast.makeText(NewAndEditShopActivityBsk.this, "未选择到店付时段类型", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    url.addParams("onpay_type_new", sbu4.toString());

                    if (Left.equals("")) {
                        Toast.makeText(NewAndEditShopActivityBsk.this, "未选择到店付优惠时段开始时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    url
                            .addParams("onpay_start",
                                    Left);

                    if (Right.equals("")) {
                        Toast.makeText(NewAndEditShopActivityBsk.this, "未选择到店付优惠时段结束时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    url.addParams("onpay_end",
                            Right);

                }
            }

            // 配送方式，多选
            StringBuffer giveType = new StringBuffer("");
            // Delivery labels map to codes 0 to 3, each followed by a comma, and the last comma is
            // cut before sending. For example, pickup and dine-in give "1,3". An empty selection
            // skips everything below and shows a toast asking for a delivery method.
            for (int i = 0; i < giveTypesSel.size(); i++) {
                if (giveTypesSel.get(i).equals("送货上门")) {
                    giveType.append("0").append(",");
                } else if (giveTypesSel.get(i).equals("自取")) {
                    giveType.append("1").append(",");
                } else if (giveTypesSel.get(i).equals("配送")) {
                    giveType.append("2").append(",");
                } else if (giveTypesSel.get(i).equals("堂食")) {
                    giveType.append("3").append(",");
                }
            }

            if (!TextUtils.isEmpty(giveType.toString())) {

                url.addParams("delivery", giveType.toString().substring(0, giveType.toString().length() - 1));

                //餐盒费 - 计价方式
                url.addParams("way",
                        noPriceBoxRadioButton.isChecked()//true:指定餐盒
                                ? "2"
                                : danRadioButton.isChecked()//true:单份收费  false:分摊收费
                                ? "0"
                                : "1"
                );

                if (danRadioButton.isChecked()) {
                    String single = danEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(single)) {
                        Toast.makeText(NewAndEditShopActivityBsk.this, "请填写餐盒费用", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    url.addParams("single", single);
                } else if (fenRadioButton.isChecked()) {
                    String part = fenEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(part)) {
                        Toast.makeText(NewAndEditShopActivityBsk.this, "请填写餐盒费用", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    url.addParams("part", part);
                }
                //餐具费
                url.addParams("tableware",
                        nopriceRadioButton.isChecked()//true:免费提供 false:收费
                                ? "1"
                                : "0");

                if (peopleRadioButton.isChecked()) {//收费
                    String tablewareval = peopleEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(tablewareval)) {
                        Toast.makeText(NewAndEditShopActivityBsk.this, "请填写餐具费用", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    url.addParams("tablewareval", tablewareval);
                }
                //预订情况
                url.addParams(
                        "subscribe",
                        noSupportBookRadioButton.isChecked() ? "0"
                                : "1");

                //自动接单
                url.addParams(
                        "auto_confirm",
                        rbAutoConfirmOrder.isChecked() ? "1"
                                : "0");

                // is_flag is "Y" or "N", the same values getShopDetails reads back.
                url.addParams(
                        "is_flag",
                        rg_service_shop_yes.isChecked() ? "Y"
                                : "N");

                url.build().execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e) {
                                // A network failure is only logged, and the form stays as it was.
                                Log.e(TAG, e.getMessage());
                            }

                            @Override
                            public void onResponse(String result) {

                                try {
                                    JSONObject jsonObject = new JSONObject(result);

                                    // Only a 200 code closes the screen, after the description is
                                    // saved to preferences under shop_edit. Other codes show the
                                    // server's msg and keep the form open.
                                    if (jsonObject.getInt("code") == 200) {

                                        String strTemp = edit_shopcontext.getText().toString();
                                        PrefsUtils.savePrefString(NewAndEditShopActivityBsk.this, "shop_edit", strTemp);

                                        toast(jsonObject.getString("msg"));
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

                Toast.makeText(NewAndEditShopActivityBsk.this, "请选择配送方式", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any exception thrown while building or sending the request is only logged, and no
            // toast is shown.
            Log.e(TAG, e.toString());
        }
    }

    //二级分类
    private StringBuilder tempSb;
    /**
     * Chosen second categories, each with an id and a name. The category screen's result replaces
     * the whole list, and saveData sends it as type_id2.
     */
    private List<Classification> choosedClassifications = new ArrayList<Classification>();
    //一级分类id
    String firstCategoryId = "";
    /**
     * 地址选择相关的字段
     */
    private City region;
    private Province province;
    private City city;
    /**
     * These stay null in create mode because only getShopDetails assigns them. onActivityResult
     * copies a new region pick into them only when they exist.
     */
    private Province_ province_; //这是个临时的省市区变量，在修改店铺数据的时候会用到
    private Province_ city_;
    private Province_ county_;

    /**
     * Area loaded with the shop. When it is empty, selectMap marks the map request as a new
     * address.
     */
    private String shopAreaTemp;


    //图片类型：1 门脸图，2 轮播图
    int NUM = 1;
    //滚轮选中的位置
    int NUM_ = 2;
    //店铺id
    String zid;

    /**
     * 请求地图选点
     */
    private static final int MAP_REQUEST_CODE = 3;
    /**
     * Set to true in selectMap when shopAreaTemp is empty, and passed to MapActivity as
     * intent_is_addnew.
     */
    private boolean isAddNew;

    /**
     * Routes results by request code, and a cancelled result is ignored for every code. Image
     * results run from camera or gallery, through the crop, to the upload, with Type choosing a
     * square crop for the logo or a 5:3 crop for a banner.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {//int RESULT_CANCELED = 0;

        } else {

            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    // A gallery pick sends the chosen image's Uri straight to the cropper. A
                    // result whose Uri is null is skipped.
                    if (Type == 1) {
                        if (data.getData() != null) {
                            uri = null;
                            startCropActivity(data.getData());
                        }
                    }
                    if (Type == 2) {
                        if (data.getData() != null) {
                            uri = null;
                            startCropActivity2(data.getData());
                        }

                    }

                    break;
                case CAMERA_REQUEST_CODE:
                    // Some camera apps return the image Uri in data. Otherwise the file named by
                    // tempName, which was passed as EXTRA_OUTPUT, is used.
                    if (data != null && data.getData() != null) {
                        uri = data.getData();
                    } else {
                        uri = FileUtils.getOutputPicUri(tempName);
                    }

                    if (uri == null) {
                        toast("出现异常了..uri == null");
                        return;
                    } else {
                        if (Type == 1) {
                            startCropActivity(uri);
                        }
                        if (Type == 2) {
                            startCropActivity2(uri);
                        }
                        // As after a gallery pick, uri is cleared so the crop handler reads UCrop's
                        // output rather than the camera file.
                        uri = null;
                    }


                    break;
                case RESULT_REQUEST_CODE:

                    break;
                // When the crop finishes, the image is decoded, compressed by ToolPicture.comp
                // into mBmpUpload, written to the user_header path and uploaded. NUM 1 uploads
                // under the mark "logo". Otherwise the mark is "banner" plus list_bit.size() + 1,
                // so an empty grid gives "banner1", which initUpLoad sends as "banner".
                case UCrop.REQUEST_CROP://裁剪完成标记
                    if (data != null) {

                        // After a gallery pick or a camera shot uri is null, so the crop output
                        // file is read.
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
                                initUpLoad(savePath, "banner" + (list_bit.size() + 1));
                            }

                        } else {
                            toast("发生了异常，图片路径为空了...");
                        }
                    }
                    popupWindow2.dismiss();//消失
                    break;
                case 99://一级分类
                    if (data != null) {

                        // A new first category drops the second categories chosen under the old
                        // one. The label change also fires the watcher from initfind.
                        choosedClassifications.clear();

                        firstCategoryId = data.getStringExtra("code");

                        first_catogory.setText(data.getStringExtra("name"));
                    }
                    break;
                case 100://二级分类
                    StringBuffer sbu = new StringBuffer("");
                    if (data != null) {
                        // The returned list replaces choosedClassifications entirely. An empty
                        // list resets the label to its prompt.
                        choosedClassifications = (ArrayList<Classification>) data.getSerializableExtra("data");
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
                case 101://省市区
                    if (data != null) {
                        // The pick is stored in province, city and region for create mode, and
                        // copied into the underscore fields when they exist, so an edit sends the
                        // new ids as well.
                        province = (Province) data.getSerializableExtra("id");
                        city = (City) data.getSerializableExtra("id1");
                        region = (City) data.getSerializableExtra("id2");
                        spinner3.setText(province.getName() + "-" + city.getName() + "-" + region.getName());


                        //临时存储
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
                case MAP_REQUEST_CODE:
                    if (data != null) {
                        // The map screen's address fills the address text that saveData requires.
                        address_text = data.getStringExtra("address");
                        edit_address.setText(address_text);
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Posts the file as multipart through xUtils HttpUtils, together with shop_id and a mark
     * naming the slot. On a 200 code the returned URL goes to list_data and the bitmap to the grid
     * for banners (NUM 2), or to ImgData and img_menlian for the logo. NUM and mBmpUpload are read
     * when the response arrives, not when the upload starts.
     */
    private void initUpLoad(String path, String mark) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();

        requestParams.addBodyParameter("shop_id", PrefsConfig.loadShopIdfromPrefs(NewAndEditShopActivityBsk.this));
        // The first banner slot is named plain "banner" on the server, matching the shop_banner
        // field in saveData.
        if (mark.equals("banner1")) {
            requestParams.addBodyParameter("mark", "banner");
        } else {
            requestParams.addBodyParameter("mark", mark);
        }
        requestParams.addBodyParameter("file", new File(path));
        httpUtils.send(HttpRequest.HttpMethod.POST, URLUtils.getInstance().upLoadImg(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String s = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 200) {
                        String data = jsonObject.optString("data");

                        if (NUM == 2) {

                            img2.setVisibility(View.GONE);
                            // For the first banner, slot 0 takes the URL, and the grid becomes
                            // [image, add placeholder].
                            if (list_bit.size() == 0) {

                                list_data.set(0, data);
                                list_bit.add(mBmpUpload);
                                list_bit.add(BitmapFactory.decodeResource(getResources(), R.mipmap.compose_pic_add));

                            } else {

                                // The last bitmap is always the add placeholder. It is replaced by
                                // the new image and a fresh placeholder is appended, keeping
                                // list_bit and list_data aligned by index. Example: [A, B, +]
                                // becomes [A, B, C, +] and list_data slot 2 receives the URL.
                                // A removed banner takes its slot out of list_data, so the slot
                                // is added back before it is written.
                                while (list_data.size() < list_bit.size()) {
                                    list_data.add("");
                                }
                                list_data.set(list_bit.size() - 1, data);
                                list_bit.set(list_bit.size() - 1, mBmpUpload);
                                list_bit.add(BitmapFactory.decodeResource(getResources(), R.mipmap.compose_pic_add));

                            }

                            imagesAdapter.notifyDataSetChanged();
                        } else {
                            ImgData = data;
                            imgx.setVisibility(View.VISIBLE);
                            // The logo is shown with corners rounded at a 5.0 radius. The uploaded
                            // file itself is not changed.
                            Bitmap roundedCornerBitmap = BitmapUtil.getRoundedCornerBitmap(mBmpUpload, 5.0f);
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

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * Form builder for the save in progress, shared by the validation steps in saveData.
     */
    PostFormBuilder url;

    /**
     * 保存位图到本地
     *
     * @param path 保存路径
     * @param bmp  保存的位图
     */
    private void saveBitmapToFile(String path, Bitmap bmp) {
        // Deletes the target file and the camera file named by tempName, then writes bmp to path.
        if (bmp != null || path != null) {
            //彻底删除现有路径
            FileUtils.deleteFile(path);
            //彻底删除相机路径下的图片
            FileUtils.deleteFile(FileUtils.getPicPath(tempName));
            //重新保存
            FileUtils.saveBitmapToFile(path, bmp);
        }
    }

    //申请标志位
    int Type = 0;

    /**
     * Opens the bottom sheet for choosing camera or gallery. num 1 targets the logo and 2 a
     * banner, and the value is stored in both NUM and Type. The two choice labels are routed to
     * onClick under tv_take_pic and tv_chose_pic.
     */
    public void initPopupWindow(int num) {
        View outerView = LayoutInflater.from(NewAndEditShopActivityBsk.this).inflate(R.layout.user_pic_chose_layer, null);

        NUM = num;
        Type = num;
        // A new popup is created only when none exists; an old one is given the new view.
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
            popupWindow2.setContentView(outerView);
        } else {
            popupWindow2 = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        TextView tv_take_pic = (TextView) outerView.findViewById(R.id.tv_take_pic);

        tv_take_pic.setOnClickListener(this);
        TextView tv_chose_pic = (TextView) outerView.findViewById(R.id.tv_chose_pic);
        tv_chose_pic.setOnClickListener(this);
        TextView quxiao = (TextView) outerView.findViewById(R.id.tv_cancle);
        quxiao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });

        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Resets window alpha and dim to 1, the values that initDoalog2 lowers to 0.4.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        popupWindow2.setFocusable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow2.showAtLocation(img_menlian, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.top_fan:
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;

        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

        switch (checkedId) {
            case R.id.daodian_rb1:
                youhui_layout.setVisibility(View.VISIBLE);
                break;

            case R.id.daodian_rb2:
                youhui_layout.setVisibility(View.GONE);
                break;

            // The detailed policy shows the day, hour and rule section.
            case R.id.youhui_rb1:
                youhui_detail_ll.setVisibility(View.VISIBLE);
                break;

            case R.id.youhui_rb2:
                // Switching to the uniform policy discards the detailed rules: the extra rows, the
                // first rule's fields, the selected days and the hour labels.
                youhui_detail_ll.setVisibility(View.GONE);

                list_strs.clear();
                preferentialAdapter.notifyDataSetChanged();
                edit_manprice.setText("");
                edit_jianprice.setText("");

                list_str_.clear();

                daodianfu_spinner.setText("请选择");
                daodianfu_spinner2.setText("请选择");

                youhui_time_tags.setTags2(strings, -1, list_str_);
                break;
        }
    }

    @Override
    public void onTagClick(int position) {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    //响应DOWN事件以后，例如如果当前焦点在EditText上，且手指按在屏幕编辑框以外的位置，手动隐藏软键盘
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isHideInput(v, ev)) {
                HideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //判断是否需要隐藏键盘
    private boolean isHideInput(View v, MotionEvent ev) {
        // Compares the touch point with the focused EditText's rectangle from getLocationInWindow,
        // and points on the edge count as outside. For example, a field at left 20 and top 100
        // that is 200 wide and 50 high spans x 20 to 220 and y 100 to 150, so a touch at (250,
        // 120) returns true. A null or non-EditText focus returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Last address returned by the map screen.
     */
    String address_text = "";

    /**
     * 图片的uri
     */

    Uri uri = null;

    /**
     * Downloads one banner image on a background thread and appends it to list_bit on the main
     * thread. Bitmaps are appended in the order the downloads finish.
     */
    public class MYTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {

                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(params[0]);
                HttpResponse response = httpClient.execute(httpGet);

                // Only a 200 status is decoded. Any other status, and any exception, gives null,
                // which onPostExecute ignores.
                if (response.getStatusLine().getStatusCode() == 200) {

                    HttpEntity entity = response.getEntity();
                    byte[] bytes = EntityUtils.toByteArray(entity);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            if (result != null) {

                list_bit.add(result);

                // Once the number of bitmaps reaches snum, the add placeholder is appended after
                // them. For example, with snum 2, the first arrival leaves the size at 1, the
                // second makes it 2, and the placeholder follows.
                if (snum == list_bit.size()) {
                    list_bit.add(BitmapFactory.decodeResource(getResources(), R.mipmap.compose_pic_add));

                }

                imagesAdapter.notifyDataSetChanged();
            }
        }


    }

    private void HideSoftInput(IBinder token) {
        // A null token, meaning no focused window, does nothing.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The field is static, so the listener set here is shared by every instance of this activity
     * in the process.
     */
    public static ImageClick imageClick_;

    public static void setImageClick(ImageClick imageClick) {
        imageClick_ = imageClick;
    }

    public interface ImageClick {
        void onclick();
    }

    /**
     * Cache file name that every crop writes to and UCrop.getOutput points at.
     */
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "user_header.jpg";

    /**
     * Sets JPEG output at quality 100, shows the bottom controls, and enables free-style cropping
     * so the frame can be resized away from the starting ratio. The toolbar is black.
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

    private void startCropActivity(@NonNull Uri uri) {
        // Square crop for the logo. The output goes to user_header.jpg in the cache directory,
        // which is the Uri read in the crop result.
        verifyStoragePermissions(this);
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME))).withAspectRatio(1, 1);

        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    private void startCropActivity2(@NonNull Uri uri) {
        // 5:3 crop for banners, written to the same cache file as the logo crop.
        verifyStoragePermissions(this);
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME))).withAspectRatio(5, 3);

        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private ConnectivityManager manager;
    private NetworkInfo info;


    /**
     * Checks connectivity and location permission, then opens MapActivity for a result that fills
     * the address.
     */
    @OnClick(R.id.select_map)
    public void selectMap(View v) {

        switch (v.getId()) {
            case R.id.select_map:

                //网络
                manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                info = manager.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {//有网络连接

                    //判断定位权限
                    int locationPermission = ContextCompat.checkSelfPermission(NewAndEditShopActivityBsk.this,
                            "android.permission-group.LOCATION");
                    if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                        //没有获取定位的权限，先申请
                        ActivityCompat.requestPermissions(NewAndEditShopActivityBsk.this, new String[]{
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                                        Manifest.permission.ACCESS_FINE_LOCATION},
                                2);

                    } else {
                        //已经获取了定位权限
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("开启网络服务");
                        builder.setMessage("网络没有连接，请到设置进行网络设置！");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        //判断版本，3.0以上和以下
                                        if (Build.VERSION.SDK_INT > 10) {
                                            startActivity(new Intent(
                                                    android.provider.Settings.ACTION_SETTINGS));
                                        } else {
                                            startActivity(new Intent(
                                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                                        }
                                        dialog.cancel();
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent intent = new Intent(NewAndEditShopActivityBsk.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                        dialog.cancel();
                                    }
                                });
                        builder.show();
                    }
                }
                // Reached in every case, including right after a permission request or while the
                // dialog is showing, so MapActivity starts regardless.
                String address = edit_address.getText().toString();
                if (TextUtils.isEmpty(shopAreaTemp)) {

                    isAddNew = true;
                }
                // Passes the mode, the new-address flag, the stored coordinates and the area, so
                // the map can start from the shop's saved position.
                Intent mapIntent = new Intent(NewAndEditShopActivityBsk.this, MapActivity.class);
                mapIntent.putExtra("numto", numto);
                mapIntent.putExtra("intent_is_addnew", isAddNew);
                mapIntent.putExtra("Latitude", latitude);
                mapIntent.putExtra("Longitude", longitude);
                mapIntent.putExtra("area", area);
                startActivityForResult(mapIntent, MAP_REQUEST_CODE);

                break;

            default:
                break;
        }

    }

    String latitude, longitude, area;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home arrow closes the screen, as the navigation listener in onCreate
            // also does.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /*****
     * 进入选择一级分类页面
     *
     * @param view
     */
    @OnClick(R.id.llt_first_category)
    public void firstCategory(View view) {
        // The result comes back under code 99 with the category "code" and "name".
        Intent intent = new Intent(NewAndEditShopActivityBsk.this, FirstCategoryActivity.class);
        startActivityForResult(intent, 99);
    }

    /*****
     * 进入选择二级分类页面
     *
     * @param view
     */
    @OnClick(R.id.llt_second_category)
    public void secondCategory(View view) {
        // A second category needs a first one. The current choices are passed as "erdata" so the
        // picker can start from them, and the result comes back under code 100.
        if (StringUtil.empty(firstCategoryId)) {
            toast("请先选择一级分类");
        } else {

            Intent intent = new Intent(NewAndEditShopActivityBsk.this, SecondCategoryActivity.class);
            intent.putExtra("code", firstCategoryId);
            intent.putExtra("erdata", (Serializable) choosedClassifications);
            Log.e("dev2", choosedClassifications.toString());
            startActivityForResult(intent, 100);
        }

    }

    /*****
     * 进入选择省市区页面
     *
     * @param view
     */
    @OnClick(R.id.llt_region)
    public void chooseRegion(View view) {
        // The result comes back under code 101 with the province, city and district objects.
        Intent intent = new Intent(NewAndEditShopActivityBsk.this, ProvinceActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (FileUtils.hasSDCard()) {//是否有sd路径
                        FileUtils.isExist(Environment.getExternalStorageDirectory() + "/BabyImage");
                    } else {
                        FileUtils.isExist(Environment.getDataDirectory() + "/BabyImage");
                    }
                    Log.i(TAG, "是否有SD卡 =" + FileUtils.hasSDCard() + ",是否有目录=" + FileUtils.isExistPath(Environment.getExternalStorageDirectory() + "/BabyImage"));

                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    tempName = String.valueOf(System.currentTimeMillis());

                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
                    openCameraIntent.putExtra("orientation", 0);
                    ResolveInfo reInfo = getPackageManager().resolveActivity(openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);

                    if (reInfo == null) {
                        Toast.makeText(this,"请先安装相机",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);

                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                } else {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setTitle("权限申请");
                    builder.setMessage("在设置-应用-手商云商铺版-权限中开启相机权限,以正常使用拍照等功能");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
                break;

            case 2://定位权限
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setTitle("权限申请");
                    builder.setMessage("在设置-应用-手商云商铺版-权限中开启定位权限,以正常使用定位等功能");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
                break;

            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    intentFromGallery.setAction(Intent.ACTION_PICK);
                    startActivityForResult(intentFromGallery,
                            IMAGE_REQUEST_CODE);
                } else {

                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setTitle("权限申请");
                    builder.setMessage("在设置-应用-手商云商铺版-权限中开启SD卡权限,以正常使用读取相册等功能");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                            startActivityForResult(intent, 0);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();

                }


                break;

            default:
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
