/*
 * Runs the add-goods form: it gathers text fields, prices, stock, a delivery range, a goods
 * category, images, and either package rows or SKU rows, then posts them in one form request.
 * Images go through one chain: picker or camera, then startCropActivity, then the UCrop result in
 * onActivityResult, then uploadFiles, which stores the server path and shows the bitmap. NUM picks
 * which image set a pass fills, so it must not change while a pass is running. The static lists
 * and goodsflag are shared with the adapters and decide which row panel shows and what getSKUJson
 * serializes. The review button runs getSKUJson before updateData so that skuJson is filled before
 * it is sent.
 */
package com.dorrobex.A6973453228884.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.GoodsCategoryNameAdapter;
import com.dorrobex.A6973453228884.adapter.GoodsSkuAdapter;
import com.dorrobex.A6973453228884.adapter.ImagesAdapter2;
import com.dorrobex.A6973453228884.adapter.ImagesAdapter3;
import com.dorrobex.A6973453228884.adapter.NewGoodsContentItemAdapter;
import com.dorrobex.A6973453228884.adapter.NewGoodsContentItemAdapter2;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.GoodsSku;
import com.dorrobex.A6973453228884.common.ConstantStatic;
import com.dorrobex.A6973453228884.config.Constant;
import com.dorrobex.A6973453228884.entity.GoodsOneTypeEntity;
import com.dorrobex.A6973453228884.entity.GoodsTwoTypeEntity;
import com.dorrobex.A6973453228884.entity.PackageEntity;
import com.dorrobex.A6973453228884.entity.SKUEntity;
import com.dorrobex.A6973453228884.entity.ShopSonEntity;
import com.dorrobex.A6973453228884.model.CategoryNameModel;
import com.dorrobex.A6973453228884.popupwindow.CommonPopupWindow;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.dorrobex.A6973453228884.utils.MyGridView;
import com.dorrobex.A6973453228884.utils.MyListView;
import com.dorrobex.A6973453228884.utils.PhotoUtils;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.TagCloudView4;
import com.dorrobex.A6973453228884.utils.ToolPicture;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.dorrobex.A6973453228884.utils.WheelView;
import com.dorrobex.A6973453228884.view.AutoMeasureHeightGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.yalantis.ucrop.UCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加商品
 */
public class NewGoodsPhysicalActivity extends PubActivity implements View.OnClickListener {

    private static final String TAG = "NewGoodsPhysicalActivi";
    /**
     * These adapters and lists are static, so they outlive a single activity instance. onDestroy
     * clears skuList and packgeList and resets goodsflag, and initData clears goodsSkus. Anything
     * else kept here carries over into the next instance.
     */
    public static NewGoodsContentItemAdapter contentAdapter;//套餐列表
    public static NewGoodsContentItemAdapter2 contentAdapter2;//sku列表
    /**
     * Rows here are edited inside GoodsSkuAdapter, appended empty by addSku, checked by
     * checkArguments and sent by updateData as the skulist JSON array.
     */
    public static List<GoodsSku> goodsSkus = new ArrayList<>();//有规格的sku列表
    public static GoodsSkuAdapter goodsSkuAdapter = null;
    /**
     * Package rows are committed by the package focus listeners and the ll_add button. getSKUJson
     * reads them when goodsflag is "Y".
     */
    public static List<PackageEntity> packgeList = new ArrayList<>();
    /**
     * SKU rows are committed by skuLiscent and the ll_add button. getSKUJson reads them when
     * goodsflag is "N".
     */
    public static List<SKUEntity> skuList = new ArrayList<>();
    /**
     * "-1" means no second-level category is chosen yet, "Y" means package goods and "N" means SKU
     * goods. It is static and returns to "-1" when the first-level text changes or the screen is
     * destroyed.
     */
    public static String goodsflag = "-1";
    /**
     * onActivityResult switches on these codes together with UCrop.REQUEST_CROP and the two
     * Constant category codes, so a new code must not equal any of them. CAMERA_REQUEST_CODE also
     * serves as a permission request code in onRequestPermissionsResult.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 3;
    Button btn_toreview, btn_save;
    DatePicker datepicker;
    EditText edit_shopname, edit_adwords, edit_exclusiveprice, edit_storeprice;
    String oneId, twoId;// 一级二级分类的ID
    /**
     * list_bit holds description bitmaps (NUM 2, ImagesAdapter3), and list_bit2 holds intro
     * bitmaps (NUM 1, ImagesAdapter2). After an upload, uploadFiles adds an add tile at the end.
     * Each delete removes the same index from a bitmap list and its path list, so the indexes must
     * stay aligned.
     */
    List<Bitmap> list_bit = new ArrayList<>();
    List<Bitmap> list_bit2 = new ArrayList<>();
    ImagesAdapter2 imagesAdapter2;
    ImagesAdapter3 imagesAdapter3;
    int Type = 0;
    PopupWindow popupWindow2;
    TextView spinner, tv_starttime, spinner2, top_tittle;
    ImageView img_goods_brochure, img_goods_brochure2, img_goods_sku_delete, img_goods_delete;
    EditText et_artno;
    TagCloudView4 gv_shopson;//门店分类
    RelativeLayout pop_root;
    RelativeLayout rl_goods;
    /**
     * imgPath2 is sent as detail_img1..n in order. imgPath becomes the contents1 JSON array
     * through getProductImgJson.
     */
    List<String> imgPath2 = new ArrayList<>();//描述图片
    List<String> imgPath = new ArrayList<>();//简介图片
    View view;
    EditText et_introduce;
    private ArrayAdapter<String> arr_adapter;
    MyListView sku_mylist;
    //套餐列表
    ListView lv_goods;
    RelativeLayout ll_FuWu;//套餐填写布局
    List<ShopSonEntity> shopSonList = new ArrayList<>();
    private LinearLayout ll_sku, ll_expirationdate;
    private LinearLayout ll_add;
    private View clickTakePicture = null;
    private EditText edit_stock;
    private EditText edit_provide_price;
    private EditText edit_remark;
    private Spinner spinner_rangen;
    /**
     * It starts as "Y" and is changed by the radio group according to the checked button's text.
     * updateData sends it as is_flag.
     */
    private String ServiceGoodsflag = "Y";
    private String categoryId = "";//商品分类ID
    private String categoryName = "";//商品分类名称
    /**
     * It holds the wheel index including the wheel's two-row offset. initDoalog presets it to 2,
     * so confirming without scrolling picks item 0. The second-level text watcher reads it again
     * to find the chosen entity's flag.
     */
    int NUM_ = 0;//滚轮选中的位置
    /**
     * advancedConfig, startCropActivity and uploadFiles read it when they run, not when the pass
     * started. initPopupWindow sets it before a camera or gallery pick.
     */
    int NUM = 1;//1 简介图片，2 描述图片
    /**
     * This is the gallery file path for the latest pick. The crop result uses it when UCrop
     * returns no output URI, then resets it to "".
     */
    String path = "";
    /**
     * It holds the decoded crop result. uploadFiles shows it in the grid only after the server
     * accepts the file.
     */
    Bitmap mBmpUpload = null; //待上传的图片
    EditText et_package;//套餐名称
    EditText et_num;//套餐个数
    EditText et_properties;//属性
    EditText et_sku_num;//属性个数
    private MyGridView search_grid, search_grid2;
    TextView tv_contentname;

    /**
     * It stays null until a code-200 response in initCategoryNameInfo. onViewClicked refuses to
     * open the category popup while it is null.
     */
    private ArrayList<CategoryNameModel> categoryNameModelArrayList;
    private String shop_id, product_name, product_num, product_ad, remark, tend_time, status, stockNumber;
    private String provide_price;
    private String market_price;
    private String vip_price;
    private String contents1;
    private String introduce;
    private int rangen;
    /**
     * This is the timestamp file name of the last camera shot. onSaveInstanceState keeps it,
     * onCreate restores it, and the camera and crop fallbacks use it to find the file. The
     * first-level category result also writes the chosen name into it.
     */
    String tempName;// 图片名称，不带.jpg或.png

    @Bind(R.id.choose_category)
    TextView chooseCategory;

    @Bind(R.id.rightContent)
    TextView rightContent;

    @Bind(R.id.txt_addsku)
    TextView txt_addsku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are found before initData and initActivity because both touch them.
        // ButterKnife binds chooseCategory, rightContent and the addSku click after
        // goodsSkuAdapter exists.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods_physical);
        // Set now, as finish hands back only a result set before it.
        setResult(100);
        initTitle();
        initFindViewId();
        initData();
        initCategoryNameInfo();
        initActivity();
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            tempName = savedInstanceState.getString("tempname");
        }
    }

    private void initTitle() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText("添加商品");
        titles.setVisibility(View.VISIBLE);
    }

    /**
     * 点击添加sku
     */
    @OnClick(R.id.txt_addsku)
    public void addSku() {
        // The new row starts empty. checkArguments blocks both save and review until its name,
        // price and inventory are filled. The adapter holds the same list, so notify is enough to
        // show it.
        GoodsSku goodsSku = new GoodsSku();
        goodsSkus.add(goodsSku);
        goodsSkuAdapter.notifyDataSetChanged();
    }

    /**
     * 监听
     */
    private void initActivity() {
        ll_add.setOnClickListener(this);
        tv_starttime.setOnClickListener(this);
        spinner.setOnClickListener(this);
        spinner2.setOnClickListener(this);
        img_goods_brochure.setOnClickListener(this);
        img_goods_brochure2.setOnClickListener(this);
        btn_toreview.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        //监听一级分类的设置
        spinner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every change to the first-level text, including the one set by the
                // RESULT_GOODS_199 result. The second level goes back to the placeholder and
                // goodsflag to "-1", so ll_add refuses until a new second level is chosen. Rows
                // already in packgeList or skuList are kept.
                spinner2.setText("请选择");
                ll_FuWu.setVisibility(View.GONE);
                ll_sku.setVisibility(View.GONE);
                goodsflag = "-1";
                lv_goods.setVisibility(View.GONE);
                rl_goods.setVisibility(View.GONE);
                ll_expirationdate.setVisibility(View.GONE);
            }
        });
        // The click hooks are set through static setters on the adapter classes, not on the
        // instances. Tapping a grid's add tile opens the picker for that grid's set: 2 for
        // descriptions, 1 for intros.
        ImagesAdapter3.setImageClick(new ImagesAdapter3.ImageClick() {
            @Override
            public void onclick() {
                initPopupWindow(2);
            }
        });
        ImagesAdapter2.setImageClick(new ImagesAdapter2.ImageClick() {
            @Override
            public void onclick() {
                initPopupWindow(1);
            }
        });
        ImagesAdapter3.setImageClick2(new ImagesAdapter3.ImageClick2() {
            @Override
            public void onclick2(int num) {
                // For example, deleting tile 1 of [A, B, add] removes B and imgPath2's second
                // path. The order of detail_img keys shifts down to match.
                list_bit.remove(num);
                imgPath2.remove(num);
                imagesAdapter3.notifyDataSetChanged();
            }
        });
        ImagesAdapter2.setImageClick2(new ImagesAdapter2.ImageClick2() {
            @Override
            public void onclick2(int num) {
                list_bit2.remove(num);
                imgPath.remove(num);
                imagesAdapter2.notifyDataSetChanged();
            }
        });
        addItem();
        /**
         * 选择是否是服务类
         */
        RadioGroup radgroup = (RadioGroup) findViewById(R.id.radioGroup);
        radgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //根据ID获取RadioButton的实例
                RadioButton radbtn = (RadioButton) NewGoodsPhysicalActivity.this.findViewById(checkedId);

                // The service flag is chosen by comparing the checked button's label with "是". A
                // label change in the layout would flip the result to "N".
                if (radbtn.getText().equals("是")) {
                    ServiceGoodsflag = "Y";
                } else {
                    ServiceGoodsflag = "N";
                }

            }
        });

    }

    /**
     * 初始化分类名称信息
     */
    private void initCategoryNameInfo() {
        // It runs from onCreate and again from onResume, so returning from the category list
        // screen reloads the list. Network errors are ignored. The list is replaced only on code
        // 200, and a JSON error partway through leaves the rows parsed so far in it.
        String shopId = PrefsConfig.loadShopIdfromPrefs(this);
        String url = URLUtils.getInstance().getProductCategory();
        OkHttpUtils.post().url(url)
                .addParams("shop_id", shopId)

                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        categoryNameModelArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CategoryNameModel categoryNameModel = new CategoryNameModel();
                            JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                            String category_id = jsonObject1.getString("category_id");
                            String catalog = jsonObject1.getString("catalog");
                            categoryNameModel.setCatalog(catalog);
                            categoryNameModel.setCategory_id(category_id);
                            categoryNameModelArrayList.add(categoryNameModel);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Both package fields commit on focus change only when neither field holds focus and both have
     * text. Moving from name to count therefore does not commit, but leaving the pair does. The
     * row is then added, the inputs are cleared and the panel is hidden.
     */
    public void addItem() {
        //套餐数量失去焦点
        et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String content = et_package.getText().toString();
                String content2 = et_num.getText().toString();
                if (!et_package.isFocused() && !et_num.isFocused() && (!("".equals(content)) && !("".equals(content2)))) {
                    PackageEntity pe = new PackageEntity();
                    pe.setPackgeName(content);
                    pe.setPackgeNum(content2);
                    packgeList.add(pe);
                    contentAdapter.notifyDataSetChanged();
                    ll_FuWu.setVisibility(View.GONE);
                    et_package.setText("");
                    et_num.setText("");
                }
            }
        });
        //套餐名称失去焦点
        et_package.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String content = et_package.getText().toString();
                String content2 = et_num.getText().toString();
                if (!et_package.isFocused() && !et_num.isFocused() && (!("".equals(content)) && !("".equals(content2)))) {
                    PackageEntity pe = new PackageEntity();
                    pe.setPackgeName(content);
                    pe.setPackgeNum(content2);
                    packgeList.add(pe);
                    contentAdapter.notifyDataSetChanged();
                    ll_FuWu.setVisibility(View.GONE);
                    et_package.setText("");
                    et_num.setText("");
                }
            }
        });
        //sku产品属性失去焦点
        et_properties.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // All three SKU inputs share skuLiscent, so focus can move among them freely. A
                // row is added only once focus leaves all three.
                skuLiscent();
            }
        });
        //sku数量失去焦点
        et_sku_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                skuLiscent();
            }
        });
        //商品编号失去焦点
        et_artno.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                skuLiscent();
            }
        });
        //sku列表删除
        img_goods_sku_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icons only clear the inputs and hide the panel. Rows already
                // committed to skuList or packgeList stay.
                et_properties.setText("");
                et_sku_num.setText("");
                et_artno.setText("");
                ll_sku.setVisibility(View.GONE);
            }
        });
        //套餐内容删除
        img_goods_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_package.setText("");
                et_num.setText("");
                ll_FuWu.setVisibility(View.GONE);
            }
        });
    }

    /**
     * This is the SKU version of the package commit rule. It needs all three fields non-empty and
     * none focused. It maps the count field to stock and the code field to artno, adds the row to
     * the static skuList and clears the inputs.
     */
    public void skuLiscent() {
        String content = et_properties.getText().toString();
        String content2 = et_sku_num.getText().toString();
        String content3 = et_artno.getText().toString();
        if (!et_properties.isFocused() && !et_sku_num.isFocused() && !et_artno.isFocused() && (!("".equals(content)) && !("".equals(content2)) && !("".equals(content3)))) {
            SKUEntity sku = new SKUEntity();
            sku.setProperty(content);
            sku.setArtno(content3);
            sku.setStock(content2);
            skuList.add(sku);
            contentAdapter2.notifyDataSetChanged();
            ll_sku.setVisibility(View.GONE);
            et_properties.setText("");
            et_sku_num.setText("");
            et_artno.setText("");
        }
    }

    private void initData() {
        // The static adapters are rebuilt each time so they point at this activity while still
        // wrapping the shared static lists. goodsSkus is cleared before its adapter is built, so
        // earlier rows never show.
        imagesAdapter3 = new ImagesAdapter3(list_bit, this);
        search_grid.setAdapter(imagesAdapter3);
        imagesAdapter2 = new ImagesAdapter2(list_bit2, this);
        search_grid2.setAdapter(imagesAdapter2);
        contentAdapter = new NewGoodsContentItemAdapter(packgeList, this);
        contentAdapter2 = new NewGoodsContentItemAdapter2(skuList, this);
        goodsSkus.clear();
        goodsSkuAdapter = new GoodsSkuAdapter(goodsSkus, this);

        sku_mylist.setAdapter(goodsSkuAdapter);
        initSpinnerRangen();
    }

    /**
     * 初始化距离范围选项
     */
    private void initSpinnerRangen() {
        // This builds 49 entries, from "1千米内 " to "49千米内 ". updateData takes the text before "千"
        // as the range, so "12千米内 " becomes 12.
        ArrayList<String> rangen_list = new ArrayList<String>();
        for (int i = 1; i < 50; i++) {
            rangen_list.add(i + "千米内 ");
        }
        //适配器
        arr_adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_test, rangen_list);
        //设置样式
        arr_adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_test);
        //加载适配器
        spinner_rangen.setAdapter(arr_adapter);

    }

    /**
     * @param one    数据源
     * @param two    ID
     * @param text   要赋值的对象
     * @param isOne  标记是几级菜单
     */
    public void initDoalog(final List<String> one, final List<String> two, final TextView text, final String isOne) {
        // It shows a wheel picker while the activity window is dimmed and faded to 0.4. Confirming
        // writes the chosen label to text and the matching id to oneId when isOne is "one",
        // otherwise to twoId. Both lists must share the same order. It reuses the popupWindow2
        // field, the same field the image picker popup uses.
        NUM_ = 2;
        WindowManager.LayoutParams lp3bao = getWindow().getAttributes();
        lp3bao.dimAmount = 0.4f;
        getWindow().setAttributes(lp3bao);
        WindowManager.LayoutParams lp4bao = getWindow().getAttributes();
        lp4bao.alpha = 0.4f;
        getWindow().setAttributes(lp4bao);

        View outerView = LayoutInflater.from(NewGoodsPhysicalActivity.this).inflate(R.layout.wheel_view, null);
        popupWindow2 = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow2.setFocusable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow2.showAtLocation(et_introduce, Gravity.BOTTOM, 0, 0);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        Button btn = (Button) outerView.findViewById(R.id.btn);
        wv.setOffset(2);
        wv.setItems(one);
        wv.setSeletion(0);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                NUM_ = selectedIndex;
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //滚轮有2行偏移，所以减2
                text.setText(one.get(NUM_ - 2));
                if ("one".equals(isOne)) {
                    oneId = two.get(NUM_ - 2);
                } else {
                    twoId = two.get(NUM_ - 2);
                }
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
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
                // Dismissing by tapping outside goes through here as well, so the window's alpha
                // and dim are restored however the wheel closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

    }

    private void initFindViewId() {

        // Every other init step uses these fields, so this must run first. It also hides the
        // expiry and pop_root layouts at the start.
        img_goods_brochure = (ImageView) findViewById(R.id.img_goods_brochure);
        img_goods_brochure2 = (ImageView) findViewById(R.id.img_goods_brochure2);
        img_goods_sku_delete = (ImageView) findViewById(R.id.img_goods_sku_delete);
        img_goods_delete = (ImageView) findViewById(R.id.img_goods_delete);
        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_expirationdate = (LinearLayout) findViewById(R.id.ll_expirationdate);//商品有效期布局
        ll_sku = (LinearLayout) findViewById(R.id.ll_sku);//SKU布局
        rl_goods = (RelativeLayout) findViewById(R.id.rl_goods);//商品布局，包括列表
        ll_expirationdate.setVisibility(View.GONE);
        spinner = (TextView) findViewById(R.id.spinner);//第一分类
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        spinner2 = (TextView) findViewById(R.id.spinner2);
        pop_root = (RelativeLayout) findViewById(R.id.pop_root);
        ll_FuWu = (RelativeLayout) findViewById(R.id.ll_FuWu);
        view = findViewById(R.id.view);
        lv_goods = (ListView) findViewById(R.id.lv_goods);
        search_grid = (MyGridView) findViewById(R.id.search_grid);
        search_grid2 = (MyGridView) findViewById(R.id.search_grid2);
        tv_contentname = (TextView) findViewById(R.id.tv_contentname);
        //套餐包装，数量
        et_package = (EditText) findViewById(R.id.et_package);
        et_num = (EditText) findViewById(R.id.et_num);
        et_properties = (EditText) findViewById(R.id.et_properties);
        et_sku_num = (EditText) findViewById(R.id.et_sku_num);
        et_artno = (EditText) findViewById(R.id.et_artno);
        edit_shopname = (EditText) findViewById(R.id.edit_shopname);//商品名称
        edit_adwords = (EditText) findViewById(R.id.edit_adwords);//广告词
        edit_exclusiveprice = (EditText) findViewById(R.id.edit_exclusiveprice);//专享价
        edit_storeprice = (EditText) findViewById(R.id.edit_storeprice);//售货价
        et_introduce = (EditText) findViewById(R.id.et_introduce);//简介
        btn_toreview = (Button) findViewById(R.id.btn_toreview);//审核按钮
        btn_save = (Button) findViewById(R.id.btn_save);//保存按钮
        gv_shopson = (TagCloudView4) findViewById(R.id.gv_shopson);//门店分类
        edit_provide_price = (EditText) findViewById(R.id.edit_provide_price);//供货价
        edit_remark = (EditText) findViewById(R.id.edit_remark);//备注
        spinner_rangen = (Spinner) findViewById(R.id.spinner_rangen);//距离范围
        edit_stock = (EditText) findViewById(R.id.edit_stock);//库存
        pop_root.setVisibility(View.GONE);
        sku_mylist = (MyListView) findViewById(R.id.sku_mylist);
    }

    /**
     * 一级分类
     */
    private void setOneType() {
        showProgress();
        // The names and ids are collected in the same loop, so the wheel index maps straight to
        // the id. The progress indicator is hidden on both error and response.
        OkHttpUtils.post().url(URLUtils.getInstance().getOneType()).addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String result) {
                hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        List<GoodsOneTypeEntity> goodsOneTypeEntity = JSON.parseArray(data.toString(), GoodsOneTypeEntity.class);
                        ArrayList<String> strings = new ArrayList<String>();
                        ArrayList<String> list_int = new ArrayList<String>();
                        for (int i = 0; i < goodsOneTypeEntity.size(); i++) {
                            strings.add(goodsOneTypeEntity.get(i).getTypename());
                            list_int.add(goodsOneTypeEntity.get(i).getId());
                        }
                        initDoalog(strings, list_int, spinner, "one");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 二级分类
     */
    public void setTwoType(String oneid) {
        showProgress();
        // The request sends the first-level id as "type". On code 200 it opens the wheel for
        // spinner2 and attaches a watcher that works out the package or SKU flag from the chosen
        // entity.
        OkHttpUtils.post().url(URLUtils.getInstance().getTwoType()).addParams("type", oneid).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String result) {
                hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optInt("code") == 200) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        final List<GoodsTwoTypeEntity> goodsOneType = JSON.parseArray(data.toString(), GoodsTwoTypeEntity.class);
                        ArrayList<String> strings = new ArrayList<String>();
                        ArrayList<String> list_int = new ArrayList<String>();
                        for (int i = 0; i < goodsOneType.size(); i++) {
                            strings.add(goodsOneType.get(i).getName());
                            list_int.add(goodsOneType.get(i).getId());
                        }
                        initDoalog(strings, list_int, spinner2, "two");
                        spinner2.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                //Y表示套餐，n表示sku
                                goodsflag = goodsOneType.get(NUM_ - 2).getIs_flag();
                                if ("Y".equals(goodsflag)) {
                                    ll_sku.setVisibility(View.GONE);
                                    ll_FuWu.setVisibility(View.VISIBLE);
                                } else {
                                    ll_sku.setVisibility(View.VISIBLE);
                                    ll_FuWu.setVisibility(View.GONE);
                                }
                                lv_goods.setVisibility(View.VISIBLE);
                                setListViewData();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 门店分类
     */
    public void setShopSon() {
        showProgress();
        OkHttpUtils.post().url(URLUtils.getInstance().getShopSonAll()).addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String result) {
                hideProgress();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optInt("code") == 200) {
                        // The store sub-categories sit under data.arr, not directly under data as
                        // in the type lists.
                        JSONArray data = object.optJSONObject("data").optJSONArray("arr");
                        Log.e("data", "aaaaaaaaaaaaaaaaaaaaa:" + data.toString());
                        shopSonList = JSON.parseArray(data.toString(), ShopSonEntity.class);
                        gv_shopson.setTags(shopSonList, -1);
                        gv_shopson.setOnTagClickListener(new TagCloudView4.OnTagClickListener() {
                            @Override
                            public void onTagClick(int position) {

                                // A tap toggles the entity's isChecked between "1" and "0" in
                                // place inside shopSonList.
                                String isChecked = shopSonList.get(position).getIsChecked();
                                if ("1".equals(isChecked)) {
                                    shopSonList.get(position).setIsChecked("0");
                                } else {
                                    shopSonList.get(position).setIsChecked("1");

                                }
                            }
                        });
                    } else {
                        toast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For "Y", the list shows package rows and the expiry date row. For "N", it shows SKU rows
     * without expiry. For any other flag, rl_goods is still shown but the list keeps whatever
     * adapter it had.
     */
    private void setListViewData() {
        if ("Y".equals(goodsflag)) {
            ll_expirationdate.setVisibility(View.VISIBLE);
            tv_contentname.setText("套餐：");
            lv_goods.setAdapter(contentAdapter);
        } else if ("N".equals(goodsflag)) {
            ll_expirationdate.setVisibility(View.GONE);
            tv_contentname.setText("商品SKU：");
            lv_goods.setAdapter(contentAdapter2);
        }
        rl_goods.setVisibility(View.VISIBLE);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Activity buttons and the picker popup's text views all route here. initPopupWindow
        // registers tv_take_pic and tv_chose_pic with this listener.
        switch (v.getId()) {
            case R.id.btn_save://保存
                // The save checks run in this order: prices and spec rows, expiry (package goods
                // only), description images, intro images, chosen category, then supply versus
                // store price. Each failure shows a toast and breaks before any request.
                if (checkArguments()) {
                    if ("请选择".equals(tv_starttime.getText().toString()) && "Y".equals(goodsflag)) {
                        showToast("您还未选择有效期时间呢!");
                        break;
                    }
                    if (imgPath2.size() < 1) {
                        showToast("您的商品还未上传图片呢！");
                        break;
                    }
                    if (!(imgPath.size() >= 1 && ((imgPath.size() >= 1) || !"".equals(et_introduce.getText().toString())))) {
                        showToast("请上传商品介绍图片或添加商品介绍！");
                        break;
                    }
                    if ("请选择".equals(chooseCategory.getText().toString())) {
                        showToast("您还没有选择分类呢");
                        break;
                    }
                    try {
                        // For example, supply 80 against store 79 is refused, while 79 against 79
                        // passes. Store price is parsed only here, so a non-numeric store price is
                        // reported by the catch below.
                        if (Double.parseDouble(provide_price) > Double.parseDouble(market_price)) {
                            showToast("供货价不能高于售货价！");
                            break;
                        }
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的价格！");
                        break;
                    }
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("是否保存待售？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // "1" makes updateData send status 1 (save for sale). The save
                                    // path does not call getSKUJson, so sku carries whatever
                                    // skuJson already holds.
                                    updateData("1");
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            case R.id.btn_toreview://送审
                // The review path checks the same spec rows and expiry, then intro images and the
                // package panel. It leaves out the save path's description image, category and
                // store price checks.
                if (checkArguments()) {
                    Log.e("ssss", imgPath2.size() + "=========" + imgPath.size());
                    if ("请选择".equals(tv_starttime.getText().toString()) && "Y".equals(goodsflag)) {
                        showToast("您还未选择有效期时间呢!");
                        break;
                    }
                    if (imgPath.size() < 1) {
                        showToast("请上传商品介绍图片或添加商品介绍!");
                        break;
                    }
                    if (ll_FuWu.getVisibility() == View.VISIBLE && ("".equals(et_package.getText().toString()) || "".equals(et_num.getText().toString()))) {
                        showToast("请填写完整套餐信息！");
                        break;
                    }

                    // A true return means a toast was shown and nothing is sent. A false return
                    // means skuJson now holds the rows updateData will send.
                    if (getSKUJson()) break;
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("是否去审核？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    updateData("2");//送审
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            case R.id.img_goods_brochure://描述图片
                //隐藏输入框，避免输入法遮挡拍照
                ConstantStatic.hideInputMethodWindow(this);
                initPopupWindow(2);
                break;
            case R.id.img_goods_brochure2://简介图片
                ConstantStatic.hideInputMethodWindow(this);
                initPopupWindow(1);
                break;
            case R.id.ll_add:
                // Rows can only be added after a second-level category sets goodsflag. With a
                // complete input, the row is committed and the panel stays open for the next one.
                if ("-1".equals(goodsflag)) {
                    showToast("您还未选择二级分类呢！");
                    break;
                }
                if ("Y".equals(goodsflag)) {
                    String content = et_package.getText().toString();
                    String content2 = et_num.getText().toString();
                    if (!"".equals(content) && !"".equals(content2)) {
                        PackageEntity pe = new PackageEntity();
                        pe.setPackgeName(content);
                        pe.setPackgeNum(content2);
                        packgeList.add(pe);
                        contentAdapter.notifyDataSetChanged();
                        et_package.setText("");
                        et_num.setText("");
                    } else {
                        // The incomplete-row toast appears only if the panel was already open. The
                        // first tap just reveals the empty panel.
                        if (ll_FuWu.getVisibility() != View.GONE) {
                            Toast.makeText(this, "您有套餐还没填写完整呢！", Toast.LENGTH_SHORT).show();
                        }
                    }
                    ll_sku.setVisibility(View.GONE);
                    ll_FuWu.setVisibility(View.VISIBLE);
                } else if ("N".equals(goodsflag)) {
                    String content = et_properties.getText().toString();
                    String content2 = et_sku_num.getText().toString();
                    String content3 = et_artno.getText().toString();
                    if (!"".equals(content) && !"".equals(content2) && !"".equals(content3)) {
                        SKUEntity sku = new SKUEntity();
                        sku.setProperty(content);
                        sku.setArtno(content3);
                        sku.setStock(content2);
                        skuList.add(sku);
                        contentAdapter2.notifyDataSetChanged();
                        et_properties.setText("");
                        et_sku_num.setText("");
                        et_artno.setText("");
                    } else {
                        if (ll_sku.getVisibility() != View.GONE) {
                            Toast.makeText(this, "您有SKU信息还没填写完整呢！", Toast.LENGTH_SHORT).show();
                        }
                    }
                    ll_sku.setVisibility(View.VISIBLE);
                    ll_FuWu.setVisibility(View.GONE);
                }

                break;
            //一级类别选择
            case R.id.spinner:
                // The chosen id and name come back under RESULT_GOODS_199. Setting spinner's text
                // there fires the reset watcher from initActivity.
                Intent intent = new Intent(this, FirstAssortmentActivity.class);
                startActivityForResult(intent, Constant.RESULT_GOODS_199);
                ConstantStatic.hideInputMethodWindow(this);
                break;
            //二级类别选择
            case R.id.spinner2:
                ConstantStatic.hideInputMethodWindow(this);
                // The first-level text is checked against the placeholder, and oneId is passed so
                // the next screen lists that level's children.
                if (!"请选择".equals(spinner.getText().toString())) {
                    Intent intent1 = new Intent(this, TowAssortmentActivity.class);
                    intent1.putExtra("id", oneId);
                    startActivityForResult(intent1, Constant.REDULT_GOODS_202);
                } else {
                    showToast("请选择一级分类！");
                }
                break;
            case R.id.tv_chose_pic:
                // Without storage permission the request is made and the second check fails. The
                // gallery is then opened from onRequestPermissionsResult once permission is
                // granted.
                if (ContextCompat.checkSelfPermission(NewGoodsPhysicalActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NewGoodsPhysicalActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                }
                if (ContextCompat.checkSelfPermission(NewGoodsPhysicalActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    intentFromGallery.setAction(Intent.ACTION_PICK);
                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                }
                pop_root.setVisibility(View.GONE);
                break;
            case R.id.tv_starttime://弹出日期界面
                initDialog(tv_starttime, "截止时间");
                break;
            case R.id.tv_take_pic://相机
                // This needs both camera and storage permission. It makes sure a BabyImage
                // directory exists, names the output file with the current millis in tempName and
                // passes its URI as EXTRA_OUTPUT. It returns early with a toast when no activity
                // can take a picture.
                clickTakePicture = v;

                int checkCapturePermisson = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest
                        .permission
                        .CAMERA);
                int checkSdcardPermisson = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest
                        .permission.WRITE_EXTERNAL_STORAGE);

                if (checkCapturePermisson == PackageManager.PERMISSION_GRANTED && checkSdcardPermisson == PackageManager.PERMISSION_GRANTED) {
                    // 创建路径
                    if (FileUtils.hasSDCard()) {
                        FileUtils.isExist(Environment.getExternalStorageDirectory() + "/BabyImage");
                    } else {
                        FileUtils.isExist(Environment.getDataDirectory() + "/BabyImage");
                    }
                    Log.i(TAG, "是否有SD卡 =" + FileUtils.hasSDCard() + ",是否有目录=" + FileUtils.isExistPath(Environment.getExternalStorageDirectory() + "/BabyImage"));
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    tempName = String.valueOf(System.currentTimeMillis());
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
                    openCameraIntent.putExtra("orientation", 0);
                    ResolveInfo reInfo = this.getPackageManager().resolveActivity(openCameraIntent, PackageManager
                            .MATCH_DEFAULT_ONLY);
                    if (reInfo == null) {
                        Toast.makeText(this, "请先安装相机", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                } else {
                    // The grant result continues under CAMERA_REQUEST_CODE in
                    // onRequestPermissionsResult, which repeats this launch.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
                }

                break;
        }
    }

    /**
     * 校验价格与规格信息
     */
    private boolean checkArguments() {
        // Worked example: with an exclusive price of 100 the limit is 99. A supply price of 99.5
        // is rejected and 99 passes, because the test is a strict >. Prices are parsed as doubles
        // straight from the fields; an empty or non-numeric one is refused with a toast.
        provide_price = edit_provide_price.getText().toString();
        market_price = edit_storeprice.getText().toString();
        String exclusivePrice = edit_exclusiveprice.getText().toString();

        double tempProvidePrice;
        double temp;
        try {
            tempProvidePrice = Double.parseDouble(provide_price);
            temp = Double.parseDouble(exclusivePrice) * 0.99;
        } catch (NumberFormatException e) {
            showToast("请输入正确的价格！");
            return false;
        }
        if (tempProvidePrice > temp) {
            showToast("供货价格必须小于专享价的0.99倍");
            return false;
        }

        // Each spec row needs name, price and inventory. A supply price is optional, but when set
        // it may not exceed the row price: price 50 with supply 60 is refused. An empty goodsSkus
        // passes.
        for (int i = 0; i < goodsSkus.size(); i++) {

            GoodsSku goodsSku = goodsSkus.get(i);
            if (TextUtils.isEmpty(goodsSku.getName()) || TextUtils.isEmpty(goodsSku.getPrice()) || TextUtils.isEmpty(goodsSku.getInventory())) {
                showToast("请完善商品规格信息");
                return false;
            }

            if (!TextUtils.isEmpty(goodsSku.getSupply_price())) {
                double price = Double.parseDouble(goodsSku.getPrice());
                double supplyPrice = Double.parseDouble(goodsSku.getSupply_price());
                if (supplyPrice > price) {
                    showToast("供货价不能大于sku价格");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 选择拍照或相册的弹窗
     *
     * @param num 1 简介图片，2 描述图片
     */
    public void initPopupWindow(int num) {
        // NUM and Type are set before any pick so the later crop and upload fill the right set. An
        // existing popupWindow2 is dismissed and shown again at the bottom. Its dismiss listener
        // resets window alpha and dim to full.
        View outerView = LayoutInflater.from(NewGoodsPhysicalActivity.this).inflate(R.layout.user_pic_chose_layer, null);
        this.NUM = num;
        this.Type = num;
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
        } else {
            popupWindow2 = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        TextView tv_take_pic = (TextView) outerView.findViewById(R.id.tv_take_pic);//拍照
        tv_take_pic.setOnClickListener(this);
        TextView tv_chose_pic = (TextView) outerView.findViewById(R.id.tv_chose_pic);//相册
        tv_chose_pic.setOnClickListener(this);
        TextView quxiao = (TextView) outerView.findViewById(R.id.tv_cancle);//取消
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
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
        popupWindow2.showAtLocation(img_goods_brochure, Gravity.BOTTOM, 0, 0);
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        // Crops are saved as JPEG at quality 100. Intro crops (NUM 1) allow a free-style frame;
        // description crops (NUM 2) keep a fixed one.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);//显示底部控制栏
        if (NUM == 1) {
            options.setFreeStyleCropEnabled(true);//裁剪框能够调整且图片和裁剪框都能移动
        } else if (NUM == 2) {
            options.setFreeStyleCropEnabled(false);
        }
        options.setToolbarColor(ContextCompat.getColor(this, R.color.black));
        return uCrop.withOptions(options);
    }

    /**
     * 设置裁剪框大小
     */
    private void startCropActivity(@NonNull Uri uri) {
        // Both sets crop to the same SampleCropImage file, at most 500 by 500. Description images
        // are also locked to a 1:1 square, so only one crop can run at a time.
        UCrop uCrop = null;
        if (NUM == 1) {//简介图片
            uCrop = UCrop.of(uri, FileUtils.getOutputPicUri("SampleCropImage"))
                    .withMaxResultSize(500, 500);
        } else if (NUM == 2) {//描述图片
            uCrop = UCrop.of(uri, FileUtils.getOutputPicUri("SampleCropImage"))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(500, 500);
        }

        advancedConfig(uCrop).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result skips every branch, including category pickers and crops. super still
        // runs at the end.
        if (resultCode == RESULT_CANCELED) {
            //取消回调
        } else {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE://相册
                    // The file path is kept before cropping so the crop result can fall back to it
                    // if UCrop gives no output URI.
                    path = PhotoUtils.getPath(this, data.getData());
                    File file = new File(path);
                    if (data.getData() != null) {
                        startCropActivity(data.getData());
                    }
                    break;
                case CAMERA_REQUEST_CODE://拍照
                    Uri uri_ = null;
                    // Some camera apps return a URI in the result. Otherwise the photo is at the
                    // EXTRA_OUTPUT file found by tempName, which is why tempName survives
                    // recreation.
                    if (data != null && data.getData() != null) {
                        uri_ = data.getData();
                        System.out.println("-------------uri" + uri_);
                    } else {
                        uri_ = FileUtils.getOutputPicUri(tempName);  //各个手机不一样，没uri信息。但是得到文件夹，里面有图片
                        System.out.println("-------------uri" + uri_);
                    }
                    if (uri_ == null) {
                        toast("出现异常了..uri == null");
                        return;
                    }

                    startCropActivity(uri_);

                    break;
                case Constant.RESULT_GOODS_199:
                    oneId = data.getStringExtra("code");
                    tempName = data.getStringExtra("name");
                    spinner.setText(tempName);
                    break;
                case Constant.REDULT_GOODS_202:
                    // The second-level screen returns id, name and is_flag. The panel choice and
                    // setListViewData follow the same rules as the wheel watcher in setTwoType.
                    twoId = data.getStringExtra("Towid");
                    String twoname = data.getStringExtra("Towname");
                    goodsflag = data.getStringExtra("Towis_flag");
                    spinner2.setText(twoname);
                    if ("Y".equals(goodsflag)) {
                        ll_sku.setVisibility(View.GONE);
                        ll_FuWu.setVisibility(View.VISIBLE);
                    } else {
                        ll_sku.setVisibility(View.VISIBLE);
                        ll_FuWu.setVisibility(View.GONE);
                    }
                    lv_goods.setVisibility(View.VISIBLE);
                    setListViewData();
                    break;

                case UCrop.REQUEST_CROP://裁剪图片结果 (69)
                    if (data != null) {
                        try {
                            Uri resultUri = null;
                            // The URI is resolved in this order: UCrop's output, then the gallery
                            // path (cleared once used), then the camera file named by tempName.
                            resultUri = UCrop.getOutput(data);
                            if (resultUri == null) {
                                if (!"".equals(path)) {
                                    File tempFile = new File(path);
                                    path = "";
                                    resultUri = Uri.fromFile(tempFile);
                                } else {
                                    resultUri = FileUtils.getOutputPicUri(tempName);
                                }
                            }

                            try {
                                mBmpUpload = ToolPicture.decodeUriAsBitmap(this, resultUri);
                            } catch (OutOfMemoryError me) {
                                me.printStackTrace();
                            }
                            // 设置默认图片
                            if (mBmpUpload == null) {
                                Bitmap mitmap = BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.lou3);
                                mBmpUpload = mitmap;
                            }
                            // The bitmap is written back to the SampleCropImage path, and that
                            // file is what uploadFiles posts.
                            final String savePath = FileUtils.getPicPath("SampleCropImage");
                            Log.i(TAG, "NUM = = " + NUM + resultUri);
                            if (!TextUtils.isEmpty(savePath)) {
                                saveBitmapToFile(savePath, mBmpUpload);
                                //上传到服务器
                                uploadFiles(savePath);
                            } else {
                                toast("发生了异常，图片路径为空了...");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A blank name is not saved, so after recreation tempName keeps the null it had before the
        // restore.
        if (!Utils.isBlank(tempName)) {
            outState.putString("tempname", tempName);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * The image is posted as multipart with shop_id, the file, and a mark: "intro" for NUM 1, or
     * the next description slot otherwise. For example, with two description paths stored, the
     * mark is "3". On code 200 the returned data path is appended to the matching path list.
     */
    private void uploadFiles(String path) {
        showProgress();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("shop_id", PrefsConfig.loadShopIdfromPrefs(NewGoodsPhysicalActivity.this));
        if (NUM == 1) {
            requestParams.addBodyParameter("mark", "intro");
        } else {
            requestParams.addBodyParameter("mark", "" + (imgPath2.size() + 1));
        }
        requestParams.addBodyParameter("file", new File(path));
        httpUtils.send(HttpRequest.HttpMethod.POST, URLUtils.getInstance().getUpLoadImgNew(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    if (200 == object.optInt("code")) {
                        if (NUM == 1) {
                            imgPath.add(object.getString("data"));
                        } else {
                            imgPath2.add(object.getString("data"));
                        }

                        if (NUM == 2) {
                            img_goods_brochure.setVisibility(View.GONE);
                            // The new bitmap takes the add tile's place and a fresh add tile
                            // follows. For example, [A, add] becomes [A, B, add], and [] becomes
                            // [B, add]. The old brochure ImageView is hidden because the grid's
                            // add tile now opens the picker.
                            if (list_bit.size() == 0) {
                                list_bit.add(mBmpUpload);

                            } else {
                                list_bit.set(list_bit.size() - 1, mBmpUpload);
                            }
                            list_bit.add(BitmapFactory.decodeResource(getResources(), R.mipmap.addgoods));
                            imagesAdapter3.notifyDataSetChanged();
                            popupWindow2.dismiss();
                            Log.i(TAG, "NUM2 = " + NUM);
                        } else {
                            img_goods_brochure2.setVisibility(View.GONE);
                            if (list_bit2.size() == 0) {
                                list_bit2.add(mBmpUpload);
                            } else {
                                list_bit2.set(list_bit2.size() - 1, mBmpUpload);
                            }
                            list_bit2.add(BitmapFactory.decodeResource(getResources(), R.mipmap.addgoods));
                            imagesAdapter2.notifyDataSetChanged();
                            Log.i(TAG, "NUM1 = " + NUM);
                            if (popupWindow2 != null) {
                                popupWindow2.dismiss();
                            }
                        }
                    } else {
                        toast("上传失败！");
                    }
                    hideProgress();
                } catch (JSONException e) {
                    hideProgress();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                hideProgress();
            }
        });
    }

    private void saveBitmapToFile(String path, Bitmap bmp) {
        // Before writing, this deletes both the target file and the camera file named by tempName.
        FileUtils.deleteFile(path);
        FileUtils.deleteFile(FileUtils.getPicPath(tempName));
        FileUtils.saveBitmapToFile(path, bmp);
    }

    public void updateData(String toWay) {
        // Both buttons stay disabled until an error or a non-200 reply, which blocks double
        // submits. A 200 reply finishes the activity, which returns the result 100 set in
        // onCreate.
        btn_save.setEnabled(false);
        btn_toreview.setEnabled(false);
        showProgress();
        shop_id = PrefsConfig.loadShopIdfromPrefs(NewGoodsPhysicalActivity.this);
        product_name = edit_shopname.getText().toString();
        provide_price = edit_provide_price.getText().toString();
        market_price = edit_storeprice.getText().toString();
        vip_price = edit_exclusiveprice.getText().toString();
        remark = edit_remark.getText().toString();
        // The range is read back from the spinner label: "5千米内 " splits at "千" into "5", which
        // becomes 5.
        rangen = Integer.parseInt(spinner_rangen.getSelectedItem().toString().split("千")[0]);
        System.out.println(rangen);
        stockNumber = edit_stock.getText().toString();
        product_ad = edit_adwords.getText().toString();
        String goodsflag = NewGoodsPhysicalActivity.goodsflag;
        tend_time = tv_starttime.getText().toString();
        String skuJson = this.skuJson;
        introduce = et_introduce.getText().toString();
        product_num = "33";
        // toWay "2" gives status 2 (send for review). Any other value gives status 1.
        if ("2".equals(toWay)) {//送审
            status = "2";
        } else {//保存待售
            status = "1";
        }
        contents1 = getProductImgJson();
        String url = URLUtils.getInstance().addProduct();
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url(url);

        // Description paths keep their grid order. Three images become detail_img1, detail_img2
        // and detail_img3.
        for (int i = 0; i < imgPath2.size(); i++) {
            postFormBuilder.addParams("detail_img" + (i + 1), imgPath2.get(i));
        }
        ArrayList<GoodsSku> goodsSkusTemp = new ArrayList<>();

        // Each spec row becomes an object with name, price, inventory and supply_price, and the
        // whole array is sent as the skulist parameter.
        for (GoodsSku goodsSkuTemp : goodsSkus) {
            goodsSkusTemp.add(goodsSkuTemp);
        }


        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < goodsSkusTemp.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", goodsSkusTemp.get(i).getName());
                jsonObject.put("price", goodsSkusTemp.get(i).getPrice());
                jsonObject.put("inventory", goodsSkusTemp.get(i).getInventory());
                jsonObject.put("supply_price", goodsSkusTemp.get(i).getSupply_price());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            jsonArray.put(jsonObject);

        }


        // contents1 is the JSON array of intro image paths from getProductImgJson. category_id and
        // category_name stay empty strings until a category is picked in the popup. sku holds the
        // package or SKU panel rows as getSKUJson wrote them before review.
        postFormBuilder
                .addParams("shop_id", shop_id)
                .addParams("store_price", market_price)
                .addParams("exclusive_price", vip_price)
                .addParams("supply_price", provide_price)
                .addParams("total", stockNumber)
                .addParams("introduce", introduce)
                .addParams("contents1", contents1)
                .addParams("category_id", categoryId)
                .addParams("category_name", categoryName)
                .addParams("product_name", product_name)
                .addParams("product_ad", product_ad)
                .addParams("is_flag", ServiceGoodsflag)
                .addParams("remark", remark)
                .addParams("rangen", rangen + "")
                .addParams("status", status)
                .addParams("tend_time", tend_time)
                .addParams("product_num", product_num)
                .addParams("skulist", jsonArray.toString())
                .addParams("sku", skuJson)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        btn_save.setEnabled(true);
                        btn_toreview.setEnabled(true);
                        hideProgress();

                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // getString turns a numeric code 200 into "200", so both a number and
                            // a string match here. The server's msg is toasted on success and on
                            // failure.
                            if ("200".equals(object.getString("code"))) {
                                NewGoodsPhysicalActivity.this.finish();
                            } else {
                                btn_save.setEnabled(true);
                                btn_toreview.setEnabled(true);
                            }
                            Toast.makeText(NewGoodsPhysicalActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgress();
                        }
                        hideProgress();
                    }

                });

    }

    /**
     * It joins the same fields as "&key=value" pairs with no encoding and a leading "&".
     * detail_img1 gets an intro path only when exactly one exists, and detail_img2 only when
     * exactly two exist. The description paths are then appended under the same detail_img keys.
     */
    private String getParams_2() {
        StringBuilder sb = new StringBuilder();
        sb.append("&shop_id").append("=").append(shop_id);
        sb.append("&store_price").append("=").append(market_price);
        sb.append("&exclusive_price").append("=").append(vip_price);
        sb.append("&supply_price").append("=").append(provide_price);
        sb.append("&total").append("=").append(stockNumber);
        sb.append("&introduce").append("=").append(introduce);
        sb.append("&contents1").append("=").append(contents1);


        // 要添加的图片信息
        sb.append("&detail_img1").append("=").append(imgPath.size() == 1 ? imgPath.get(0) : "");
        sb.append("&detail_img2").append("=").append(imgPath.size() == 2 ? imgPath.get(1) : "");
        sb.append("&category_id").append("=").append(categoryId);
        sb.append("&category_name").append("=").append(categoryName);
        sb.append("&product_name").append("=").append(product_name);
        sb.append("&product_ad").append("=").append(product_ad);
        sb.append("&is_flag").append("=").append(ServiceGoodsflag);
        sb.append("&remark").append("=").append(remark);
        sb.append("&status").append("=").append(status);
        sb.append("&tend_time").append("=").append(tend_time);
        sb.append("&product_num").append("=").append(product_num);
        sb.append("&tend_time").append("=").append(tend_time);

        for (int i = 0; i < imgPath2.size(); i++) {
            sb.append("&detail_img" + (i + 1)).append("=").append(imgPath2.get(i));
        }
        return sb.toString().trim();
    }

    String skuJson = "";

    /**
     * It returns true to stop review. A fully filled open panel is hidden and cleared first, and
     * the rows sent are those already committed. A "Y" flag gives objects with sku_name and
     * inventory, "N" also adds shop_skuid, and any other flag stores "[]".
     */
    public boolean getSKUJson() {


        if (ll_sku.getVisibility() == View.VISIBLE && !"".equals(et_properties.getText().toString()) && !"".equals(et_sku_num.getText().toString()) && !"".equals(et_artno.getText().toString())) {
            ll_sku.setVisibility(View.GONE);
            et_properties.setText("");
            et_sku_num.setText("");
            et_artno.setText("");
        }
        if (ll_FuWu.getVisibility() == View.VISIBLE && !"".equals(et_package.getText().toString()) && !"".equals(et_num.getText().toString())) {
            ll_FuWu.setVisibility(View.GONE);
            et_package.setText("");
            et_num.setText("");
        }
        boolean flag = false;

        JSONArray jsonarray = new JSONArray();
        if ("Y".equals(goodsflag)) {
            // An empty list sets the stop flag. The loop then runs zero times, so skuJson keeps
            // its previous value.
            if (packgeList.size() < 1) {
                showToast("您还未添加套餐信息！");
                flag = true;
            }

            for (int i = 0; i < packgeList.size(); i++) {
                PackageEntity pe = packgeList.get(i);
                String packgeName = pe.getPackgeName();
                String packgeNum = pe.getPackgeNum();
                if ("".equals(packgeName) || "".equals(packgeNum)) {
                    showToast("请填写完整套餐信息！");
                    flag = true;
                    break;
                }
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("sku_name", packgeName);
                    jsonObj.put("inventory", packgeNum);
                    jsonarray.put(jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else if ("N".equals(goodsflag)) {
            if (skuList.size() < 1) {
                showToast("您还未添加sku信息呢！");
                flag = true;
            }
            for (int i = 0; i < skuList.size(); i++) {
                SKUEntity sku = skuList.get(i);

                String property = sku.getProperty();
                String stock = sku.getStock();
                String artno = sku.getArtno();
                if ("".equals(property) || "".equals(stock) || "".equals(artno)) {
                    showToast("请填写完整sku信息！");
                    flag = true;
                    break;
                }
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("sku_name", property);
                    jsonObj.put("inventory", stock);
                    jsonObj.put("shop_skuid", artno);
                    jsonarray.put(jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // skuJson is overwritten only when every row passed. After a refusal, updateData is not
        // reached from this path.
        if (!flag) {
            skuJson = jsonarray.toString();
        }
        return flag;
    }

    /**
     * Intro paths become a JSON string array, for example ["a","b"], and no images gives "[]".
     */
    public String getProductImgJson() {
        JSONArray jsonarray = new JSONArray();
        for (int i = 0; i < imgPath.size(); i++) {
            try {
                jsonarray.put(imgPath.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonarray.toString();
    }


    /**
     * A local popupWindow2 shadows the field here, so the date popup never replaces the image or
     * wheel popup that the field tracks. It dims the window to 0.4 while open.
     */
    private void initDialog(final TextView text, final String title) {
        WindowManager.LayoutParams lp3bao = getWindow().getAttributes();
        lp3bao.dimAmount = 0.4f;
        getWindow().setAttributes(lp3bao);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp4bao = getWindow().getAttributes();
        lp4bao.alpha = 0.4f;
        getWindow().setAttributes(lp4bao);

        View outerView = LayoutInflater.from(this).inflate(R.layout.datepicker_pop, null);
        PopupWindow popupWindow2 = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow2.setFocusable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
        popupWindow2.showAtLocation(et_introduce, Gravity.BOTTOM, 0, 0);
        datepicker = (DatePicker) outerView.findViewById(R.id.datepicker);
        TextView save = (TextView) outerView.findViewById(R.id.save);
        TextView text_name = (TextView) outerView.findViewById(R.id.text_name);
        text_name.setText(title);
        final PopupWindow finalPopupWindow = popupWindow2;
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalPopupWindow != null) {
                    finalPopupWindow.dismiss();
                }
                // DatePicker months are 0-based, hence the +1. Parts are not zero-padded, so
                // getMonth() 0 with day 5 gives "…-1-5".
                text.setText(datepicker.getYear() + "-" + (datepicker.getMonth() + 1) + "-" + datepicker.getDayOfMonth());
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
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
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                WindowManager.LayoutParams lp2 = getWindow().getAttributes();
                lp2.dimAmount = 1.0f;
                getWindow().setAttributes(lp2);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

    }

    /**
     * Clears the static lists and the goods type flag so the next instance starts with no rows and
     * no type. goodsSkus is cleared in initData instead.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        skuList.clear();
        packgeList.clear();
        goodsflag = "-1";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On each finger-down, the keyboard is hidden if the focused view is an EditText and
            // the touch falls outside it. The event is always passed on afterwards.
            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // The bounds come from the view's window location and size and use strict comparisons. For
        // a field at left 100 with width 200, a touch at x 100 or 300 counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE: {
                // Only grantResults[0] is checked, which is the camera entry when both were asked
                // together. On grant, the camera launch from onClick is repeated. On denial, a
                // dialog offers the app settings screen.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 创建路径
                    if (FileUtils.hasSDCard()) {
                        FileUtils.isExist(Environment.getExternalStorageDirectory() + "/BabyImage");
                    } else {
                        FileUtils.isExist(Environment.getDataDirectory() + "/BabyImage");
                    }
                    Log.i(TAG, "是否有SD卡 =" + FileUtils.hasSDCard() + ",是否有目录=" + FileUtils.isExistPath(Environment.getExternalStorageDirectory() + "/BabyImage"));
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    tempName = String.valueOf(System.currentTimeMillis());
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
                    openCameraIntent.putExtra("orientation", 0);
                    ResolveInfo reInfo = this.getPackageManager().resolveActivity(openCameraIntent, PackageManager
                            .MATCH_DEFAULT_ONLY);
                    if (reInfo == null) {
                        Toast.makeText(this, "请先安装相机", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
                    if (popupWindow2 != null) {
                        popupWindow2.dismiss();
                    }
                } else {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog
                            .Builder(this);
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
            }
            case RESULT_REQUEST_CODE:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog
                            .Builder(this);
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
                // A storage grant finishes the gallery pick that onClick could not start. A denial
                // offers the settings screen.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    intentFromGallery.setAction(Intent.ACTION_PICK);
                    startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
                } else {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog
                            .Builder(this);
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
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate too, so opening the screen fetches categories twice. Coming
        // back from the category list reloads them.
        initCategoryNameInfo();
    }

    @OnClick({R.id.choose_category, R.id.rightContent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_category:
                // The list stays null after a failed or non-200 fetch. The toast points the user
                // to the category screen opened by rightContent.
                if (categoryNameModelArrayList == null) {
                    toast("尚未有商品分类，请点击页面右上“商品分类”新增分类");
                    return;
                }
                popupCategoryName();
                break;
            case R.id.rightContent:
                Intent intent = new Intent(this, GoodsCategoryListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    /**
     * 商品分类选择
     */
    private void popupCategoryName() {

        // Tapping a grid item stores categoryName and categoryId for updateData and replaces
        // chooseCategory's placeholder, which the save path checks. The popup then closes, and its
        // close callback does nothing.
        final CommonPopupWindow commonPopupWindow = new CommonPopupWindow();
        View popupView = LayoutInflater.from(this).inflate(R.layout.goods_category_name_item, null);
        AutoMeasureHeightGridView grid2 = (AutoMeasureHeightGridView) popupView.findViewById(R.id.a5_2_gridview2);
        // 设置适配器
        GoodsCategoryNameAdapter gridAdapter = new GoodsCategoryNameAdapter(categoryNameModelArrayList, this);
        grid2.setAdapter(gridAdapter);
        //监听事件
        grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryName = categoryNameModelArrayList.get(position).getCatalog();
                categoryId = categoryNameModelArrayList.get(position).getCategory_id();
                chooseCategory.setText(categoryName);
                commonPopupWindow.dismiss();
            }
        });
        Button btn = (Button) popupView.findViewById(R.id.canshu_btn);
        commonPopupWindow.popup(getWindow(), popupView, edit_shopname, btn, new CommonPopupWindow.CloseCallBack() {
            @Override
            public void close() {


            }
        });
    }

}
