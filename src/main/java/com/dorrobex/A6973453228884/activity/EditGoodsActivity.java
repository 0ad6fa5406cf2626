/*
 * Lets a seller edit an existing product: it loads the product named by the launch extras from the
 * server, fills the form, and posts the edited form back. onCreate binds views, wires listeners,
 * builds adapters and starts the product and category requests; getProductInfo then fills the
 * static lists goodsSkus, packgeList and skuList, which adapters and other classes share. Images
 * follow one path: a photo popup sets NUM (1 for introduction images, 2 for main images), the
 * camera or gallery result goes through UCrop, and the cropped bitmap is saved and uploaded.
 * uploadFiles then records the returned server path in imgPath or imgPath2 and the bitmap in
 * list_bit2 or list_bit. The save and review buttons check the form, then call updateData with
 * status "1" or "2", which posts every field and finishes the activity on code 200.
 */
package com.dorrobex.A6973453228884.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.net.Uri;
import android.os.AsyncTask;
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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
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
import android.widget.PopupWindow.OnDismissListener;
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
import com.dorrobex.A6973453228884.entity.GoodsOneTypeEntity;
import com.dorrobex.A6973453228884.entity.GoodsTwoTypeEntity;
import com.dorrobex.A6973453228884.entity.PackageEntity;
import com.dorrobex.A6973453228884.entity.SKUEntity;
import com.dorrobex.A6973453228884.entity.ShopSonEntity;
import com.dorrobex.A6973453228884.entity.UpdateGoodsEntity;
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
 * Product edit screen; it also handles its own photo pick, crop and upload results and permission
 * results, all dispatched by the request codes declared below.
 */
@SuppressLint("WrongConstant")
public class EditGoodsActivity extends PubActivity implements OnClickListener {
	/**
	 * Used both as the camera startActivityForResult code and as the permission request code for
	 * the camera plus storage request, so onActivityResult and onRequestPermissionsResult each
	 * branch on it.
	 */
	private static final int CAMERA_REQUEST_CODE = 1;
	/**
	 * Gallery pick request code; onActivityResult treats any non-cancelled result with this code
	 * as a picked image and sends its URI to the cropper.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private static final int RESULT_REQUEST_CODE = 2;
	/**
	 * Permission request code for storage before opening the gallery; the granted branch in
	 * onRequestPermissionsResult opens the gallery itself.
	 */
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 3;
	@Bind(R.id.spinner_rangen)
	Spinner spinnerRangen;
	@Bind(R.id.choose_category)
	TextView chooseCategory;
	@Bind(R.id.txt_addsku)
	TextView txt_addsku;
	Bundle bundle;
	/**
	 * Bitmaps shown in search_grid through imagesAdapter3 (main images), kept index-aligned with
	 * imgPath2; list_bit2 below plays the same role for imgPath and imagesAdapter2 (introduction
	 * images). Each may hold one extra trailing "add" icon after its last real picture.
	 */
	List<Bitmap> list_bit = new ArrayList<Bitmap>();
	List<Bitmap> list_bit2 = new ArrayList<Bitmap>();
	Button btn_save, btn_toreview;
	RelativeLayout pop_root, ll_FuWu;
	ListView lv_goods;
	private MyGridView search_grid, search_grid2;
	ImageView img_goods_brochure, img_goods_brochure2, img_goods_sku_delete,
			img_goods_delete;
	List<GoodsOneTypeEntity> goodsOneTypeEntity;
	List<GoodsTwoTypeEntity> goodsTwoType;
	RelativeLayout top_fan, rl_goods;
	String oneId, twoId;
	TextView tv_contentname;
	private TextView spinner, spinner2;
	/**
	 * Static so other classes can reach these adapters; they are built in initData, and
	 * setListViewData attaches one of them to lv_goods depending on goodsflag.
	 */
	public static NewGoodsContentItemAdapter contentAdapter;
	public static NewGoodsContentItemAdapter2 contentAdapter2;
	EditText et_package, et_num, et_properties, et_sku_num, et_artno;
	private EditText edit_remark, edit_provide_price, edit_stock;

	/** 存放套餐信息 */
	public static List<PackageEntity> packgeList = new ArrayList<PackageEntity>();
	/** 存放sku信息 */
	public static List<SKUEntity> skuList = new ArrayList<SKUEntity>();

	EditText edit_shopname, edit_adwords, edit_exclusiveprice, edit_storeprice,
			et_introduce;
	EditText et_barcode;
	private LinearLayout ll_sku, ll_add, ll_expirationdate;
	private TextView tv_starttime;
	DatePicker datepicker;
	PopupWindow popupWindow2;
	/**
	 * Which image group the next photo goes to: 1 for introduction images, 2 for main images.
	 * initPopupWindow sets it; startCropActivity, advancedConfig, uploadFiles and its response
	 * callback read it, so it must not change between picking a photo and the upload response.
	 */
	int NUM = 1;
	/**
	 * Starts at "-1" and is replaced by the product id from the server response; updateData sends
	 * this field, not the launch extra.
	 */
	public String product_id = "-1";
	/**
	 * Timestamp string naming the camera output file; onActivityResult rebuilds the camera URI
	 * from it when the camera returns no data, and saveBitmapToFile deletes that file after
	 * cropping.
	 */
	String tempName;
	/**
	 * Form mode: "-1" until a second-level type or product load sets it, "Y" for package entries,
	 * "N" for SKU entries. Being static, it keeps its last value across instances until something
	 * assigns it again.
	 */
	public static String goodsflag = "-1";//默认
	/**
	 * Server paths of introduction images; getProductImgJson turns them into the contents1 JSON
	 * array. imgPath2 holds main-image paths, sent as detail_img1, detail_img2 and so on in list
	 * order.
	 */
	List<String> imgPath = new ArrayList<>();
	List<String> imgPath2 = new ArrayList<>();
	private String product_name;
	private String product_ad;
	private String tend_time;
	private String product_num;
	private String introduce;
	private int rangen;
	private String remark;
	private String market_price;
	private String vip_price;
	private String provide_price;
	private String contents1;
	private String shop_id;
	MyListView sku_mylist;
	private String status;
	private String stockTotal;
	/**
	 * Static SKU rows edited through GoodsSkuAdapter; onCreate clears them because a previous
	 * instance may have left rows behind.
	 */
	public static List<GoodsSku> goodsSkus = new ArrayList();
	public static GoodsSkuAdapter goodsSkuAdapter = null;

	List<ShopSonEntity> shopSonList = new ArrayList<>();
	TagCloudView4 gv_shopson;
	View view;
	ImagesAdapter2 imagesAdapter2;
	ImagesAdapter3 imagesAdapter3;
	private ArrayAdapter<String> arr_adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_goods_physical);
		ButterKnife.bind(this);
		bundle = getIntent().getExtras();
		// The result code is read from "requestcode" in the launch extras; it is set here, as
		// finish hands back only what was set before it.
		setResult(bundle.getInt("requestcode"));
		// Order matters below: views must be found before initActivity attaches listeners to them,
		// and initData needs both the views and the listeners before its server request fills the
		// form.
		goodsSkus.clear();
		initTitle();
		initFindViewId();
		initActivity();
		initData();
		initCategoryNameInfo();




	}

	/**
	 * Appends a blank SKU row for the adapter to edit; checkSkuPrice rejects the save until its
	 * name, price and inventory are filled.
	 */
	@OnClick(R.id.txt_addsku)
	public void addSku() {
		GoodsSku goodsSku = new GoodsSku();
		goodsSkus.add(goodsSku);
		goodsSkuAdapter.notifyDataSetChanged();
	}

	private void initTitle() {
		View view = findViewById(R.id.btn_back);// 返回键
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView titles = (TextView) findViewById(R.id.tv_title);
		titles.setText("商品修改");
		titles.setVisibility(View.VISIBLE);
		findViewById(R.id.rightContent).setVisibility(View.GONE);
	}

	/**
	 * Registers this activity as click handler for the form controls and wires the image-grid
	 * callbacks; the ImagesAdapter setters are called on the adapter classes, not on the instances
	 * built in initData.
	 */
	private void initActivity() {
		ll_add.setOnClickListener(this);
		tv_starttime.setOnClickListener(this);
		img_goods_brochure.setOnClickListener(this);
		img_goods_brochure2.setOnClickListener(this);
		btn_toreview.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		spinner.setOnClickListener(this);
		spinner2.setOnClickListener(this);
		// Any change of the first-level type text resets the second-level choice and goodsflag to
		// "-1", and hides every entry row, so stale package or SKU inputs cannot remain under a
		// new type.
		spinner.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				spinner2.setText("请选择");
				ll_FuWu.setVisibility(View.GONE);
				ll_sku.setVisibility(View.GONE);
				goodsflag = "-1";
				rl_goods.setVisibility(View.GONE);
				ll_expirationdate.setVisibility(View.GONE);
			}
		});
		// Tapping the add cell of the main-image grid opens the photo popup in main-image mode
		// (2); the introduction grid below uses mode 1.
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
				// The bitmap and the path at the same index are removed together, which keeps the
				// two lists aligned; removing from one alone would shift every later pairing.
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
		// Focus listeners for the package and SKU entry fields are installed here, after the views
		// exist.
		addItem();
	}

	/**
	 * 监控套餐和SKU输入框失去焦点，自动添加条目
	 */
	public void addItem() {
		// The package row is committed only once focus has left both fields and both are
		// non-empty; the same check sits on each field so leaving either one can trigger it, after
		// which the inputs are cleared so the row is not added twice.
		et_num.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String content = et_package.getText().toString();
				String content2 = et_num.getText().toString();
				if (!et_package.isFocused() && !et_num.isFocused()
						&& !"".equals(content) && !"".equals(content2)) {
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

		et_package.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String content = et_package.getText().toString();
				String content2 = et_num.getText().toString();
				if (!et_package.isFocused() && !et_num.isFocused()
						&& !"".equals(content) && !"".equals(content2)) {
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

		/**
		 * sku监听事件
		 */
		et_properties.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				skuLiscent();
			}
		});
		et_sku_num.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				skuLiscent();
			}
		});
		et_artno.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				skuLiscent();
			}
		});
		/***
		 * 删除按钮
		 */
		img_goods_sku_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_properties.setText("");
				et_sku_num.setText("");
				et_artno.setText("");
				ll_sku.setVisibility(View.GONE);
			}
		});
		img_goods_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				et_package.setText("");
				et_num.setText("");
				ll_FuWu.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * 用于SKU添加条目监听
	 */
	public void skuLiscent() {
		String content = et_properties.getText().toString();
		String content2 = et_sku_num.getText().toString();
		String content3 = et_artno.getText().toString();
		if (!et_properties.isFocused() && !et_sku_num.isFocused()
				&& !et_artno.isFocused() && !"".equals(content)
				&& !"".equals(content2) && !"".equals(content3)) {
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

	/**
	 * The grid adapters wrap list_bit and list_bit2 directly, so later changes to those lists show
	 * after notifyDataSetChanged. The package and SKU adapters are built here but attached to
	 * lv_goods only by setListViewData.
	 */
	private void initData() {

		imagesAdapter3 = new ImagesAdapter3(list_bit, this);
		search_grid.setAdapter(imagesAdapter3);

		imagesAdapter2 = new ImagesAdapter2(list_bit2, this);
		search_grid2.setAdapter(imagesAdapter2);


		contentAdapter = new NewGoodsContentItemAdapter(packgeList, this);
		contentAdapter2 = new NewGoodsContentItemAdapter2(skuList, this);
		goodsSkuAdapter = new GoodsSkuAdapter(goodsSkus, this);
		sku_mylist.setAdapter(goodsSkuAdapter);

		initSpinnerRangen();
		getProductInfo();
	}

	/**
	 * Fills the range spinner with 49 entries for 1 to 49; position p shows value p+1, and
	 * updateData reads the number back by splitting the text at "千" (position 4 shows "5千米内 " and
	 * parses to 5).
	 */
	private void initSpinnerRangen() {
		ArrayList<String> rangen_list = new ArrayList<String>();
		for (int i = 1; i < 50; i++) {
			rangen_list.add(i + "千米内 ");
		}
		// 为适配器设置下拉列表下拉时的菜单样式。
		arr_adapter = new ArrayAdapter<String>(this,
				R.layout.simple_spinner_item_test, rangen_list);
		arr_adapter
				.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_test);
		spinnerRangen.setAdapter(arr_adapter);
	}

	private ArrayList<CategoryNameModel> categoryNameModelArrayList;

	/**
	 * Fetches the shop's categories into categoryNameModelArrayList; the list stays null until a
	 * response with code 200 arrives, and both popupCategoryName and updateData read it.
	 */
	private void initCategoryNameInfo() {
		String shopId = PrefsConfig.loadShopIdfromPrefs(this);
		String url = URLUtils.getInstance().getProductCategory();
		OkHttpUtils
				.post()
				.url(url)
				.addParams("shop_id", shopId)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {

					}

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							int code = jsonObject.optInt("code");
							if (code == 200) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								categoryNameModelArrayList = new ArrayList<>();
								// Each entry must carry category_id and catalog; a missing key
								// throws JSONException, which ends the loop and leaves only the
								// entries parsed so far.
								for (int i = 0; i < jsonArray.length(); i++) {
									CategoryNameModel categoryNameModel = new CategoryNameModel();
									JSONObject jsonObject1 = (JSONObject) jsonArray
											.get(i);
									String category_id = jsonObject1
											.getString("category_id");
									String catalog = jsonObject1
											.getString("catalog");
									categoryNameModel.setCatalog(catalog);
									categoryNameModel
											.setCategory_id(category_id);
									categoryNameModelArrayList
											.add(categoryNameModel);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

	/**
	 * Loads the product and fills the form. The response clears the static lists first, so a
	 * repeated call (setShopSon calls this again) does not append duplicates.
	 */
	private void getProductInfo() {
		lv_goods.setVisibility(View.VISIBLE);
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(
				URLUtils.getInstance().productShow());
		postFormBuilder
				.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
				.addParams("product_id", bundle.getString("product_id"))
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						hideProgress();
					}

					@Override
					public void onResponse(String result) {
						packgeList.clear();
						skuList.clear();

						goodsSkus.clear();

						String msg = "";
						try {
							JSONObject jsonObject = new JSONObject(result);
							msg = jsonObject.getString("msg");
							// The code is compared as the string "200" here, while other requests
							// read it with optInt; JSON.parseObject maps the whole response onto
							// UpdateGoodsEntity.
							if ("200".equals(jsonObject.getString("code"))) {
								UpdateGoodsEntity updateGoods = JSON
										.parseObject(
												result,
												UpdateGoodsEntity.class);
								UpdateGoodsEntity.DataBean datebean = updateGoods
										.getData();

								if (datebean.getSkulist() != null
										&& datebean.getSkulist()
										.size() > 0) {
									goodsSkus.addAll(datebean
											.getSkulist());

									goodsSkuAdapter
											.notifyDataSetChanged();

								}

								edit_shopname.setText(datebean
										.getProduct_name());
								edit_provide_price.setText(datebean
										.getSupply_price());

								// The stored range becomes a spinner position: empty gives 1,
								// values of 50 or more are held at 49, then one is subtracted. For
								// example "60" becomes 49 and selects position 48, the last item.
								// A non-numeric value would throw NumberFormatException from
								// parseInt.
								int rangen = 1;
								if (!TextUtils.isEmpty(datebean.getRangen())) {
									rangen = Integer.parseInt(datebean
											.getRangen());
								}
								if(rangen>=50){
									rangen = 49;
								}
								spinnerRangen.setSelection(rangen - 1);

								edit_stock.setText(datebean.getTotal());
								// The loaded flag picks which entry adapter setListViewData
								// attaches right after.
								goodsflag = datebean.getIs_flag();
								product_id = datebean.getProduct_id();
								chooseCategory.setText(datebean
										.getCategory_name());
								setListViewData();
								edit_storeprice.setText(datebean
										.getMarket_price());
								edit_exclusiveprice.setText(datebean
										.getVip_price());
								et_introduce.setText(datebean
										.getIntroduce());
								edit_adwords.setText(datebean.getProduct_ad());
								edit_remark.setText(datebean.getRemark());
								tv_starttime.setText(datebean.getTend_time());

								try {

									// contents1 is a JSON array of introduction image paths; an
									// empty string or "[]" means none, so the add placeholder is
									// shown instead.
									if (!"".equals(datebean.getContents1())
											&& !"[]".equals(datebean
											.getContents1())) {
										JSONArray array = new JSONArray(
												datebean.getContents1());
										for (int i = 0; i < array.length(); i++) {

											String path = array.get(i)
													.toString();
											// Each real path goes into imgPath and is downloaded
											// by MYTask2, and sum2 counts the expected bitmaps. An
											// empty or "0" path shows the placeholder only when it
											// is the first entry.
											if (path != null
													&& !"".equals(path)
													&& !"0".equals(path)) {
												img_goods_brochure2
														.setVisibility(View.GONE);
												imgPath.add(path);
												new MYTask2()
														.execute(path);
												sum2++;
											} else {
												if (i == 0) {
													img_goods_brochure2
															.setVisibility(View.VISIBLE);
												}
											}
										}
									} else {

										img_goods_brochure2
												.setVisibility(View.VISIBLE);
									}

									// Main images are collected in a fixed order, mastermap first
									// and then detail_img1 to detail_img4, so on save the master
									// image is sent as detail_img1 and the others move up by one
									// place.
									if (datebean.getMastermap() != null
											&& !"".equals(datebean
											.getMastermap())
											&& !"0".equals(datebean
											.getMastermap())) {
										// Each path is recorded before its download starts and sum
										// counts it. Because this callback updates views it runs
										// on the main thread, and every onPostExecute waits until
										// it returns, so sum reaches its final value before any
										// download finishes.
										imgPath2.add(datebean
												.getMastermap());
										new MYTask().execute(datebean
												.getMastermap());
										sum++;
									} else {
										// Without a master image the main-image placeholder is
										// shown, even when detail images exist.
										img_goods_brochure
												.setVisibility(View.VISIBLE);
									}
									if (datebean.getDetail_img1() != null
											&& !"".equals(datebean
											.getDetail_img1())
											&& !"0".equals(datebean
											.getDetail_img1())) {
										imgPath2.add(datebean
												.getDetail_img1());
										new MYTask().execute(datebean
												.getDetail_img1());
										sum++;
									}
									if (datebean.getDetail_img2() != null
											&& !"".equals(datebean
											.getDetail_img2())
											&& !"0".equals(datebean
											.getDetail_img2())) {
										imgPath2.add(datebean
												.getDetail_img2());
										new MYTask().execute(datebean
												.getDetail_img2());
										sum++;
									}
									if (datebean.getDetail_img3() != null
											&& !"".equals(datebean
											.getDetail_img3())
											&& !"0".equals(datebean
											.getDetail_img3())) {
										imgPath2.add(datebean
												.getDetail_img3());
										new MYTask().execute(datebean
												.getDetail_img3());
										sum++;
									}
									if (datebean.getDetail_img4() != null
											&& !"".equals(datebean
											.getDetail_img4())
											&& !"0".equals(datebean
											.getDetail_img4())) {
										imgPath2.add(datebean
												.getDetail_img4());
										new MYTask().execute(datebean
												.getDetail_img4());
										sum++;
									}

								} catch (JSONException e) {
									e.printStackTrace();
								}

								imagesAdapter3.notifyDataSetChanged();
								imagesAdapter2.notifyDataSetChanged();

							}
						} catch (JSONException e) {
							// msg is still empty if the response could not be parsed or had no msg
							// key, so the toast may be blank.
							showToast(msg);
							e.printStackTrace();
						}
						hideProgress();
					}
				});
	}

	@OnClick(R.id.choose_category)
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.choose_category:
			popupCategoryName();
			break;
		}
	}

	@OnClick(R.id.choose_category)
	public void onViewClicked() {
	}

	/**
	 * Besides finding views, this sets the starting visibility: the introduction placeholder
	 * shows, the main-image placeholder, expiry row and photo root stay hidden until the loaded
	 * data decides.
	 */
	private void initFindViewId() {
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		img_goods_brochure = (ImageView) findViewById(R.id.img_goods_brochure);
		img_goods_brochure2 = (ImageView) findViewById(R.id.img_goods_brochure2);

		img_goods_brochure2.setVisibility(View.VISIBLE);
		img_goods_brochure.setVisibility(View.GONE);
		img_goods_sku_delete = (ImageView) findViewById(R.id.img_goods_sku_delete);
		img_goods_delete = (ImageView) findViewById(R.id.img_goods_delete);

		ll_add = (LinearLayout) findViewById(R.id.ll_add);
		ll_expirationdate = (LinearLayout) findViewById(R.id.ll_expirationdate);
		ll_sku = (LinearLayout) findViewById(R.id.ll_sku);

		rl_goods = (RelativeLayout) findViewById(R.id.rl_goods);
		top_fan = (RelativeLayout) findViewById(R.id.top_fan);
		ll_expirationdate.setVisibility(View.GONE);
		spinner = (TextView) findViewById(R.id.spinner);
		spinner2 = (TextView) findViewById(R.id.spinner2);
		pop_root = (RelativeLayout) findViewById(R.id.pop_root);
		ll_FuWu = (RelativeLayout) findViewById(R.id.ll_FuWu);
		lv_goods = (ListView) findViewById(R.id.lv_goods);

		search_grid = (MyGridView) findViewById(R.id.search_grid);
		search_grid2 = (MyGridView) findViewById(R.id.search_grid2);

		tv_contentname = (TextView) findViewById(R.id.tv_contentname);

		et_package = (EditText) findViewById(R.id.et_package);
		et_num = (EditText) findViewById(R.id.et_num);

		et_properties = (EditText) findViewById(R.id.et_properties);
		et_sku_num = (EditText) findViewById(R.id.et_sku_num);
		et_artno = (EditText) findViewById(R.id.et_artno);

		edit_shopname = (EditText) findViewById(R.id.edit_shopname);
		edit_adwords = (EditText) findViewById(R.id.edit_adwords);
		edit_exclusiveprice = (EditText) findViewById(R.id.edit_exclusiveprice);
		edit_storeprice = (EditText) findViewById(R.id.edit_storeprice);
		et_introduce = (EditText) findViewById(R.id.et_introduce);

		btn_toreview = (Button) findViewById(R.id.btn_toreview);
		btn_save = (Button) findViewById(R.id.btn_save);

		gv_shopson = (TagCloudView4) findViewById(R.id.gv_shopson);

		pop_root.setVisibility(View.GONE);

		edit_remark = (EditText) findViewById(R.id.edit_remark);
		edit_provide_price = (EditText) findViewById(R.id.edit_provide_price);
		edit_stock = (EditText) findViewById(R.id.edit_stock);
		sku_mylist = (MyListView) findViewById(R.id.sku_mylist);
	}

	/**
	 * Loads first-level types and opens the wheel dialog on spinner; ids and names are built as
	 * parallel lists so the chosen index picks both.
	 */
	private void setOneType() {
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(
				URLUtils.getInstance().getOneType());
		postFormBuilder
				.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						hideProgress();
					}

					@Override
					public void onResponse(String result) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							int code = jsonObject.optInt("code");
							if (code == 200) {
								JSONArray data = jsonObject.optJSONArray("data");
								goodsOneTypeEntity = JSON.parseArray(
										data.toString(),
										GoodsOneTypeEntity.class);
								ArrayList<String> strings = new ArrayList<String>();
								ArrayList<String> list_int = new ArrayList<String>();
								for (int i = 0; i < goodsOneTypeEntity.size(); i++) {
									strings.add(goodsOneTypeEntity.get(i)
											.getTypename());
									list_int.add(goodsOneTypeEntity.get(i)
											.getId());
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
	 * Loads second-level types for the given first-level id and opens the wheel on spinner2; the
	 * watcher added here sets goodsflag from the chosen type and switches the entry list.
	 */
	public void setTwoType(String id) {
		showProgress();
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(
				URLUtils.getInstance().getTwoType());
		postFormBuilder
				.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
				.addParams("type", id).build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						hideProgress();
					}

					@Override
					public void onResponse(String result) {
						hideProgress();
						try {
							JSONObject jsonObject = new JSONObject(result);
							int code = jsonObject.optInt("code");
							if (code == 200) {
								JSONArray data = jsonObject.optJSONArray("data");
								final List<GoodsTwoTypeEntity> goodsOneType = JSON
										.parseArray(data.toString(),
												GoodsTwoTypeEntity.class);
								ArrayList<String> strings = new ArrayList<String>();
								ArrayList<String> list_int = new ArrayList<String>();
								for (int i = 0; i < goodsOneType.size(); i++) {
									strings.add(goodsOneType.get(i).getName());
									list_int.add(goodsOneType.get(i).getId());
								}
								initDoalog(strings, list_int, spinner2, "two");
								spinner2.addTextChangedListener(new TextWatcher() {
									@Override
									public void onTextChanged(CharSequence s,
															  int start, int before, int count) {
									}

									@Override
									public void beforeTextChanged(CharSequence s,
																  int start, int count, int after) {

									}

									@Override
									public void afterTextChanged(Editable s) {
										// NUM_ minus 2 is the chosen list index, the same mapping
										// initDoalog uses for the wheel's offset of 2.
										goodsflag = goodsOneType.get(NUM_ - 2)
												.getIs_flag();
										ll_FuWu.setVisibility(View.GONE);
										ll_sku.setVisibility(View.GONE);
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
	 * Wheel selection index as reported by WheelView; the code subtracts 2 from it to get the list
	 * index.
	 */
	int NUM_ = 0;

	/**
	 * Shows a bottom wheel popup over a dimmed window. NUM_ starts at 2 so that, with
	 * setSeletion(0), confirming without scrolling picks the first item; picking the third item
	 * gives NUM_ = 4 and list.get(2). The confirm button writes the name into text and the
	 * matching id into oneId or twoId depending on isOne.
	 */
	public void initDoalog(final List<String> list, final List<String> list2, final TextView text, final String isOne) {
		NUM_ = 2;
		WindowManager.LayoutParams lp3bao = getWindow().getAttributes();
		lp3bao.dimAmount = 0.4f;
		getWindow().setAttributes(lp3bao);
		WindowManager.LayoutParams lp4bao = getWindow().getAttributes();
		lp4bao.alpha = 0.4f;
		getWindow().setAttributes(lp4bao);
		View outerView = LayoutInflater.from(this).inflate(R.layout.wheel_view,
				null);
		popupWindow2 = new PopupWindow(outerView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow2.setFocusable(true);
		// 设置弹出窗体的背景
		popupWindow2.setBackgroundDrawable(new BitmapDrawable());
		// 设置弹出窗体动画效果
		popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
		popupWindow2.showAtLocation(et_introduce, Gravity.BOTTOM, 0, 0);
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
				text.setText(list.get(NUM_ - 2));
				if ("one".equals(isOne)) {
					oneId = list2.get(NUM_ - 2);
				} else {
					twoId = list2.get(NUM_ - 2);
				}

				if (popupWindow2 != null) {
					popupWindow2.dismiss();
				}
				// Both confirm and dismiss restore full alpha and dim amount, since the dimming
				// was applied to the activity window itself, not to the popup.
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				WindowManager.LayoutParams lp2 = getWindow().getAttributes();
				lp2.dimAmount = 1f;
				getWindow().setAttributes(lp2);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
		});
		popupWindow2.setOnDismissListener(new OnDismissListener() {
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
	 * Loads the shop's sub-shops into the tag cloud, where each tap flips the entry's isChecked
	 * between "1" and "0"; on success it reloads the product, and on any other code it shows the
	 * server message.
	 */
	public void setShopSon() {
		showProgress();
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(
				URLUtils.getInstance().getShopSonAll());
		postFormBuilder
				.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
				.build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e) {
						hideProgress();
					}

					@Override
					public void onResponse(String result) {
						try {
							JSONObject object = new JSONObject(result);
							if (object.optInt("code") == 200) {
								JSONArray data = object.optJSONObject("data")
										.optJSONArray("arr");
								Log.e("data",
										"aaaaaaaaaaaaaaaaaaaaa:"
												+ data.toString());
								shopSonList = JSON.parseArray(data.toString(),
										ShopSonEntity.class);
								gv_shopson.setTags(shopSonList, -1);
								gv_shopson
										.setOnTagClickListener(new TagCloudView4.OnTagClickListener() {
											@Override
											public void onTagClick(int position) {
												String isChecked = shopSonList
														.get(position)
														.getIsChecked();
												if ("1".equals(isChecked)) {
													shopSonList.get(position)
															.setIsChecked("0");
												} else {
													shopSonList.get(position)
															.setIsChecked("1");
												}

											}
										});
								getProductInfo();
							} else {
								toast(object.getString("msg"));
								hideProgress();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							hideProgress();
						}
					}
				});
	}

	/**
	 * 根据不同类型的分类显示不通的添加查词信息
	 */
	private void setListViewData() {
		if ("Y".equals(goodsflag)) {
			ll_expirationdate.setVisibility(View.GONE);
			tv_contentname.setText("套餐：");
			lv_goods.setAdapter(contentAdapter);
		} else if ("N".equals(goodsflag)) {
			ll_expirationdate.setVisibility(View.GONE);
			tv_contentname.setText("商品SKU：");
			lv_goods.setAdapter(contentAdapter2);
		}

		rl_goods.setVisibility(View.GONE);
	}

	/**
	 * Central click handler for the form buttons and for the photo popup's two rows, which
	 * initPopupWindow wires to this activity.
	 */
	@Override
	public void onClick(View v) {


		switch (v.getId()) {
		case R.id.btn_toreview: // 审核
			// Submit for review checks, in this order, SKU rows, at least one main image, at least
			// one introduction image, a chosen category and a supply price; only then does the
			// confirm dialog call updateData with status "2".
			if (checkSkuPrice()) {
				if (imgPath2.size() < 1) {
					showToast("您的商品还未上传图片呢！");
				} else if (imgPath.size() < 1) {
					showToast("请上传商品介绍图片或添加商品介绍！");
				} else {
					if (TextUtils.isEmpty(chooseCategory.getText().toString())) {
						showToast("您还没有选择分类呢");
					} else if (TextUtils.isEmpty(edit_provide_price
							.getText().toString())) {
						showToast("请输入供货价格！");
					} else {
						new AlertDialog.Builder(this)
								.setTitle("提示")
								.setMessage("是否去审核？")
								.setPositiveButton(
										"确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												updateData("2");

											}
										})
								.setNegativeButton(
										"取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).show();
					}
				}
			}

			break;
		case R.id.btn_save:// 保存
			// Save checks the same things as review but also requires introduction text, then
			// calls updateData with status "1".
			if (checkSkuPrice()) {
				if (imgPath2.size() < 1) {
					showToast("您的商品还未上传图片呢！");
				} else if (imgPath.size() < 1
						|| "".equals(et_introduce.getText().toString())) {
					showToast("请上传商品介绍图片或添加商品介绍！");
				} else {
					if (TextUtils.isEmpty(chooseCategory.getText().toString())) {
						showToast("您还没有选择分类呢");
					} else if (TextUtils.isEmpty(edit_provide_price
							.getText().toString())) {
						showToast("请输入供货价格！");
					} else {
						new AlertDialog.Builder(this)
								.setTitle("提示")
								.setMessage("是否保存待售？")
								.setPositiveButton(
										"确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												updateData("1");

											}
										})
								.setNegativeButton(
										"取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}).show();
					}
				}
			}

			break;
		case R.id.img_goods_brochure:
			// The keyboard is hidden before the popup so it does not cover the bottom-anchored
			// photo menu.
			ConstantStatic.hideInputMethodWindow(this);
			initPopupWindow(2);

			break;
		case R.id.img_goods_brochure2:
			ConstantStatic.hideInputMethodWindow(this);
			initPopupWindow(1);

			break;
		case R.id.ll_add:
			// The add row depends on goodsflag: with "-1" it asks for a second-level type first,
			// "Y" handles package input and "N" handles SKU input.
			if ("-1".equals(goodsflag)) {
				showToast("您还未选择二级分类呢！");
			} else if ("Y".equals(goodsflag)) {
				// Filled inputs are committed as a new entry and cleared; empty inputs only warn
				// when the row is already visible. Either way the matching entry row is shown and
				// the other hidden.
				String content = et_package.getText().toString();
				String content2 = et_num.getText().toString();
				if ("".equals(content) || "".equals(content2)) {
					if (ll_FuWu.getVisibility() != View.GONE) {
						Toast.makeText(this, "您有套餐还没填写完整呢！", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					PackageEntity pe = new PackageEntity();
					pe.setPackgeName(content);
					pe.setPackgeNum(content2);
					packgeList.add(pe);
					contentAdapter.notifyDataSetChanged();
					et_package.setText("");
					et_num.setText("");
				}
				ll_sku.setVisibility(View.GONE);
				ll_FuWu.setVisibility(View.VISIBLE);


			} else if ("N".equals(goodsflag)) {
				String content = et_properties.getText().toString();
				String content2 = et_sku_num.getText().toString();
				String content3 = et_artno.getText().toString();
				if ("".equals(content) || "".equals(content2)
						|| "".equals(content3)) {
					if (ll_sku.getVisibility() != View.GONE) {
						Toast.makeText(this, "您有SKU信息还没填写完整呢！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					SKUEntity sku = new SKUEntity();
					sku.setProperty(content);
					sku.setArtno(content3);
					sku.setStock(content2);
					skuList.add(sku);
					contentAdapter2.notifyDataSetChanged();
					et_properties.setText("");
					et_sku_num.setText("");
					et_artno.setText("");
				}
				ll_sku.setVisibility(View.VISIBLE);
				ll_FuWu.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_starttime:
			initDialog(tv_starttime, "截止时间");
			break;
		case R.id.tv_chose_pic:
			// If storage permission is missing it is requested and the gallery opens from
			// onRequestPermissionsResult; if it is already granted the second check opens the
			// gallery right away.
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(
						this,
						new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
						WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
			}
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				Intent intentFromGallery = new Intent();
				intentFromGallery.setType("image/*"); // 设置文件类型
				intentFromGallery.setAction(Intent.ACTION_PICK);
				startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
			}
			pop_root.setVisibility(View.GONE);
			break;
		case R.id.tv_take_pic:
			int checkCapturePermisson = ContextCompat.checkSelfPermission(
					getApplicationContext(), Manifest.permission.CAMERA);
			int checkSdcardPermisson = ContextCompat
					.checkSelfPermission(getApplicationContext(),
							Manifest.permission.WRITE_EXTERNAL_STORAGE);
			// The camera needs both permissions; when either is missing both are requested under
			// CAMERA_REQUEST_CODE, and the granted path in onRequestPermissionsResult repeats the
			// launch steps below.
			if (checkCapturePermisson == PackageManager.PERMISSION_GRANTED
					&& checkSdcardPermisson == PackageManager.PERMISSION_GRANTED) {
				if (FileUtils.hasSDCard()) {
					FileUtils.isExist(Environment.getExternalStorageDirectory()
							+ "/BabyImage");
				} else {
					FileUtils.isExist(Environment.getDataDirectory()
							+ "/BabyImage");
				}
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// A new timestamp name is picked for each shot; onActivityResult needs this same
				// tempName to find the file when the camera returns no URI.
				tempName = String.valueOf(System.currentTimeMillis());
				Uri mMSelImageUri = FileUtils.getOutputPicUri(tempName);
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						mMSelImageUri);
				openCameraIntent.putExtra("orientation", 0);

				// resolveActivity returns null when no app handles the capture intent, so the user
				// is told instead of startActivityForResult throwing.
				ResolveInfo reInfo = getPackageManager().resolveActivity(
						openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
				if (reInfo == null) {
					Toast.makeText(this, "请先安装相机", Toast.LENGTH_SHORT).show();
				} else {
					startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
					if (popupWindow2 != null) {
						popupWindow2.dismiss();
					}
				}

			} else {
				ActivityCompat
						.requestPermissions(
								this,
								new String[] {
										Manifest.permission.CAMERA,
										Manifest.permission.WRITE_EXTERNAL_STORAGE },
								CAMERA_REQUEST_CODE);
			}
			break;
		case R.id.spinner:
			ConstantStatic.hideInputMethodWindow(this);
			break;
		case R.id.spinner2:
			ConstantStatic.hideInputMethodWindow(this);
			// Choosing a second-level type needs a first-level one; "请选择" is the placeholder text
			// that spinner's watcher also writes into spinner2.
			if ("请选择".equals(spinner.getText().toString())) {
				showToast("请选择一级分类！");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns false with a toast on the first incomplete or mispriced row, otherwise true; no rows
	 * at all passes. A supply price is optional, but when present it must not exceed the price:
	 * price "10" with supply "12" fails, "10" with "10" passes. Text that is not a number makes
	 * parseDouble throw NumberFormatException.
	 */
	private boolean checkSkuPrice() {
		for (int i = 0; i < goodsSkus.size(); i++) {
			GoodsSku goodsSku = goodsSkus.get(i);
			if (TextUtils.isEmpty(goodsSku.getName())
					|| TextUtils.isEmpty(goodsSku.getPrice())
					|| TextUtils.isEmpty(goodsSku.getInventory())) {
				showToast("请完善商品规格信息");
				return false;
			}
			if (!TextUtils.isEmpty(goodsSku.getSupply_price())) {
				double price = Double.parseDouble(goodsSku.getPrice());
				double supplyPrice = Double.parseDouble(goodsSku
						.getSupply_price());
				if (supplyPrice > price) {
					showToast("供货价不能大于sku价格");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Opens the take-or-choose photo menu and records which image group the result belongs to.
	 * popupWindow2 is shared with the wheel and date popups, so any open one is dismissed before
	 * it is replaced.
	 */
	public void initPopupWindow(int num) { // 图片弹出框
		NUM = num;
		if (popupWindow2 != null) {
			popupWindow2.dismiss();
		}

		View outerView = LayoutInflater.from(this).inflate(
				R.layout.user_pic_chose_layer, null);
		popupWindow2 = new PopupWindow(outerView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);

		TextView tv_take_pic = (TextView) outerView
				.findViewById(R.id.tv_take_pic);
		tv_take_pic.setOnClickListener(this);
		TextView tv_chose_pic = (TextView) outerView
				.findViewById(R.id.tv_chose_pic);
		tv_chose_pic.setOnClickListener(this);
		TextView quxiao = (TextView) outerView.findViewById(R.id.tv_cancle);
		quxiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow2.dismiss();
			}
		});
		popupWindow2.setOnDismissListener(new OnDismissListener() {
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

		popupWindow2.setFocusable(true);
		// 设置弹出窗体的背景
		popupWindow2.setBackgroundDrawable(new BitmapDrawable());
		// 设置弹出窗体动画效果
		popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
		popupWindow2.showAtLocation(img_goods_brochure, Gravity.BOTTOM, 0, 0);

	}

	/**
	 * Main images (NUM 2) are cropped to a square and introduction images (NUM 1) keep a free
	 * aspect, both capped at 500 by 500; both write to the same SampleCropImage output, which the
	 * crop result handler reads back.
	 */
	private void startCropActivity(@NonNull Uri uri) {
		UCrop uCrop = null;
		if (NUM == 1) { // 单张长图
			uCrop = UCrop.of(uri,
					FileUtils.getOutputPicUri("SampleCropImage"))
					.withMaxResultSize(500, 500);
		} else if (NUM == 2) { // 正方形小图
			uCrop = UCrop.of(uri,  FileUtils.getOutputPicUri("SampleCropImage"))
					.withAspectRatio(1, 1).withMaxResultSize(500, 500);
		}
		uCrop = advancedConfig(uCrop);

		uCrop.start(EditGoodsActivity.this);
	}

	/**
	 * JPEG at quality 100; free-style cropping is turned on only for introduction images, matching
	 * the aspect rules in startCropActivity.
	 */
	private UCrop advancedConfig(@NonNull UCrop uCrop) {
		UCrop.Options options = new UCrop.Options();

		options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
		options.setCompressionQuality(100);

		options.setHideBottomControls(false);

		if (NUM == 1) {
			options.setFreeStyleCropEnabled(true);
		} else if (NUM == 2) {
			options.setFreeStyleCropEnabled(false);
		}

		options.setToolbarColor(ContextCompat.getColor(this, R.color.black));

		return uCrop.withOptions(options);
	}

	/**
	 * Only non-cancelled results are handled. Gallery and camera results both go to the cropper,
	 * and the crop result is decoded, saved and uploaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				// The gallery case dereferences data directly, so it depends on the picker
				// returning an Intent.
				String imgPath = PhotoUtils.getPath(EditGoodsActivity.this,
						data.getData());
				File imgFile = new File(imgPath);
				if (data.getData() != null) {
					startCropActivity(data.getData());
				}
				break;
			case CAMERA_REQUEST_CODE:
				Uri imgUri = null;
				// Camera apps given EXTRA_OUTPUT often return no data or no URI in it, so the URI
				// built from tempName before launch is used instead.
				if (data != null && data.getData() != null) {
					imgUri = data.getData();
				} else {
					imgUri = FileUtils.getOutputPicUri(tempName);
				}
				if (imgUri == null) {
					toast("出现异常了..uri == null");
					return;
				}
				startCropActivity(imgUri);

				break;
			// A decode that fails or runs out of memory falls back to a bundled drawable, so
			// uploadFiles always receives a bitmap to show in the grid.
			case UCrop.REQUEST_CROP:


				try {
					Uri picUri = null;
					if (data != null) {
						picUri = UCrop.getOutput(data);
					} else {
						picUri = FileUtils.getOutputPicUri(tempName);
					}

					try {
						mBmpUpload = ToolPicture
								.decodeUriAsBitmap(this, picUri);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
					if (mBmpUpload == null) {
						Bitmap mitmap = BitmapFactory.decodeResource(getResources(),
								R.mipmap.lou3);
						mBmpUpload = mitmap;
					}
					// The bitmap is written to the fixed SampleCropImage path and that file is
					// uploaded; an empty path stops here with a toast.
					String savePath = FileUtils.getPicPath("SampleCropImage");

					if (!TextUtils.isEmpty(savePath)) {
						saveBitmapToFile(savePath, mBmpUpload);
						uploadFiles(savePath);

					} else {
						toast("发生了异常，图片路径为空了...");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows a date picker popup over a dimmed window and writes the chosen date into text.
	 * DatePicker months are zero-based, hence the +1, and no zero padding is added: month 2 and
	 * day 5 come out as "-3-5" after the year.
	 */
	private void initDialog(final TextView text, String title) {

		WindowManager.LayoutParams lp3bao = getWindow().getAttributes();
		lp3bao.dimAmount = 0.4f;
		getWindow().setAttributes(lp3bao);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp4bao = getWindow().getAttributes();
		lp4bao.alpha = 0.4f;
		getWindow().setAttributes(lp4bao);

		View outerView = LayoutInflater.from(this).inflate(
				R.layout.datepicker_pop, null);

		popupWindow2 = new PopupWindow(outerView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow2.setFocusable(true);
		// 设置弹出窗体的背景
		popupWindow2.setBackgroundDrawable(new BitmapDrawable());
		popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置弹出窗体动画效果
		popupWindow2.setAnimationStyle(R.style.main_menu_animstyle);
		popupWindow2.showAtLocation(edit_storeprice, Gravity.BOTTOM, 0, 0);

		datepicker = (DatePicker) outerView.findViewById(R.id.datepicker);
		TextView save = (TextView) outerView.findViewById(R.id.save);
		TextView text_name = (TextView) outerView.findViewById(R.id.text_name);
		text_name.setText(title);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow2 != null) {
					popupWindow2.dismiss();
				}
				text.setText(datepicker.getYear() + "-"
						+ (datepicker.getMonth() + 1) + "-"
						+ datepicker.getDayOfMonth());
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				WindowManager.LayoutParams lp2 = getWindow().getAttributes();
				lp2.dimAmount = 1f;
				getWindow().setAttributes(lp2);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
		});
		popupWindow2.setOnDismissListener(new OnDismissListener() {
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

	Bitmap mBmpUpload = null;

	/**
	 * 向服务器提交图片（商品简介和商品图文简介）
	 */
	private void uploadFiles(String paths) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_id", PrefsConfig.loadShopIdfromPrefs(this));
		if (NUM == 1) {
			params.addBodyParameter("mark", "intro");
		} else {
			params.addBodyParameter("mark", imgPath2.size() + 1 + "");
		}
		params.addBodyParameter("file", new File(paths));// 携带文件参数
		http.send(HttpRequest.HttpMethod.POST,
				URLUtils.getInstance().getUpLoadImgNew(),
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject object = new JSONObject(responseInfo.result);
							// On code 200 the returned path joins imgPath or imgPath2, and the
							// bitmap list swaps its last entry, taken to be the add icon, for the
							// new bitmap before appending a fresh icon: [a, +] becomes [a, new,
							// +], and an empty list becomes [new, +].
							if (200 == object.optInt("code")) {
								if (NUM == 1) {
									imgPath.add(object.getString("data"));
								} else {
									imgPath2.add(object.getString("data"));
								}

								if (NUM == 2) {
									img_goods_brochure.setVisibility(View.GONE);
									if (list_bit.size() == 0) {
										list_bit.add(mBmpUpload);
									} else {
										list_bit.set(list_bit.size() - 1, mBmpUpload);
									}
									list_bit.add(BitmapFactory.decodeResource(
											getResources(), R.mipmap.addgoods));
									imagesAdapter3.notifyDataSetChanged();
								} else {
									img_goods_brochure2.setVisibility(View.GONE);
									if (list_bit2.size() == 0) {
										list_bit2.add(mBmpUpload);
									} else {
										list_bit2.set(list_bit2.size() - 1,
												mBmpUpload);
									}
									list_bit2.add(BitmapFactory.decodeResource(
											getResources(), R.mipmap.addgoods));
									imagesAdapter2.notifyDataSetChanged();
								}

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}

				});

	}

	/**
	 * Deletes the previous crop file and the camera temp file named by tempName before writing the
	 * new bitmap, so a stale file cannot be uploaded in its place.
	 */
	private void saveBitmapToFile(String path, Bitmap bmp) {
		FileUtils.deleteFile(path);
		FileUtils.deleteFile(FileUtils.getPicPath(tempName));
		FileUtils.saveBitmapToFile(path, bmp);
	}

	private String categoryId = "";
	private String categoryName = "";

	/**
	 * Gathers every form field and posts the product edit. Both buttons are disabled first to
	 * block a second submit and are enabled again only on network error or a non-200 reply; code
	 * 200 finishes the activity.
	 */
	public void updateData(String toWay) {
		btn_save.setEnabled(false);
		btn_toreview.setEnabled(false);
		showProgress();

		// 拼接参数
		shop_id = PrefsConfig.loadShopIdfromPrefs(this);
		String shop_name = "测试店铺z";
		product_name = edit_shopname.getText().toString();
		product_ad = edit_adwords.getText().toString();
		String is_flag = goodsflag;

		tend_time = tv_starttime.getText().toString();
		String skuJson = this.skuJson; // sku商品套餐信息
		introduce = et_introduce.getText().toString();// 图文简介描述
		product_num = "33"; 
		if("2".equals(toWay)){
			status = "2";//保存待审核
		}else{
			status = "1";//保存待售
		}

		// Turns the spinner text back into a number by taking what precedes "千", so "12千米内 "
		// becomes 12.
		String strRangen = spinnerRangen.getSelectedItem().toString();

		rangen = Integer.parseInt(strRangen.split("千")[0]);
		remark = edit_remark.getText().toString();
		provide_price = edit_provide_price.getText().toString();
		market_price = edit_storeprice.getText().toString();
		vip_price = edit_exclusiveprice.getText().toString();
		String oneId = this.oneId;// 一级分类id
		String twoId = this.twoId;// 二级分类id
		contents1 = getProductImgJson();// 获取商品详情图片
		stockTotal = edit_stock.getText().toString();
		categoryName = chooseCategory.getText().toString();
		// The category id is looked up by the displayed name; if no loaded category matches,
		// categoryId keeps its previous value from the picker or its initial "".
		if (categoryNameModelArrayList != null) {
			for (CategoryNameModel categoryNameModel : categoryNameModelArrayList) {
				if (categoryName.equals(categoryNameModel.getCatalog())) {
					categoryId = categoryNameModel.getCategory_id();
				}
			}
		}
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(
				URLUtils.getInstance().productEdit());
		// Main-image paths are sent as detail_img1, detail_img2 and so on in imgPath2 order, so
		// removing an image in the grid shifts every later key down by one.
		for (int i = 0; i < imgPath2.size(); i++) {
			postFormBuilder.addParams("detail_img" + (i + 1), imgPath2.get(i));
		}

		List<GoodsSku> goodsSkusTemp = new ArrayList();
		for (GoodsSku goodsSku : goodsSkus) {
			goodsSkusTemp.add(goodsSku);
		}
		// The SKU rows become a JSON array of objects with name, price, inventory and
		// supply_price, sent as skulist.
		final JSONArray jsonArray = new JSONArray();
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
		postFormBuilder
				.addParams("shop_id", shop_id)
				.addParams("store_price", market_price)
				.addParams("exclusive_price", vip_price)
				.addParams("supply_price", provide_price)
				.addParams("introduce", introduce)
				.addParams("contents1", contents1)
				.addParams("category_id", categoryId)
				.addParams("category_name", categoryName)
				.addParams("shop_name", shop_name)
				.addParams("product_name", product_name)
				.addParams("product_ad", product_ad)
				.addParams("is_flag", is_flag)
				.addParams("remark", remark)
				.addParams("product_id", product_id)
				.addParams("status", status)
				.addParams("tend_time", tend_time)
				.addParams("total", stockTotal)
				.addParams("rangen", rangen + "")
				.addParams("product_num", product_num)
				.addParams("skulist", jsonArray.toString());

		postFormBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				btn_save.setEnabled(true);
				btn_toreview.setEnabled(true);
				hideProgress();
			}

			@Override
			public void onResponse(String result) {
				try {
					JSONObject object = new JSONObject(result);
					// The server message is shown on both success and failure.
					if ("200".equals(object.getString("code"))) {
						finish();
					} else {
						btn_save.setEnabled(true);
						btn_toreview.setEnabled(true);
					}
					Toast.makeText(EditGoodsActivity.this,
							object.getString("msg"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
					hideProgress();
				}
				hideProgress();
			}
		});

	}

	/**
	 * Builds an "&key=value" string from the fields updateData last assigned, so it reflects the
	 * form only after updateData has run; values are appended as they are, without encoding.
	 */
	private String getParams_2() {
		StringBuilder sb = new StringBuilder();
		sb.append("&shop_id").append("=").append(shop_id);
		sb.append("&store_price").append("=").append(market_price);
		sb.append("&exclusive_price").append("=").append(vip_price);
		sb.append("&supply_price").append("=").append(provide_price);
		sb.append("&introduce").append("=").append(introduce);

		sb.append("&contents1").append("=").append(contents1);

		sb.append("&detail_img1").append("=")
				.append(imgPath.size() == 1 ? imgPath.get(0) : "");
		sb.append("&detail_img2").append("=")
				.append(imgPath.size() == 2 ? imgPath.get(1) : "");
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
			sb.append("&detail_img" + (i + 1)).append("=")
					.append(imgPath2.get(i));
		}
		return sb.toString().trim();
	}

	private String ServiceGoodsflag = "Y";
	/**
	 * 在提交按钮的时候把业务所有数据拿到放在一个全局变量里面
	 */
	String skuJson = "";

	/**
	 * Returns true when validation failed and false when it passed; only on false is skuJson
	 * replaced. For flag "Y" each package becomes an object with sku_name and inventory, for "N"
	 * each SKU adds shop_skuid; an empty list fails with a toast.
	 */
	public boolean getSKUJson() {
		/***
		 * 在保存的时候把界面那个没有点击添加的数据添加到集合里面
		 */
		boolean flag = false;
		// Filled, visible entry rows are cleared and hidden here; their text is dropped, not added
		// to packgeList or skuList.
		if (ll_sku.getVisibility() == View.VISIBLE
				&& !"".equals(et_properties.getText().toString())
				&& !"".equals(et_sku_num.getText().toString())
				&& !"".equals(et_artno.getText().toString())) {
			ll_sku.setVisibility(View.GONE);
			et_properties.setText("");
			et_sku_num.setText("");
			et_artno.setText("");
		}
		if (ll_FuWu.getVisibility() == View.VISIBLE
				&& !"".equals(et_package.getText().toString())
				&& !"".equals(et_num.getText().toString())) {
			ll_FuWu.setVisibility(View.GONE);
			et_package.setText("");
			et_num.setText("");
		}
		JSONArray jsonarray = new JSONArray();
		PackageEntity pe = null;

		// 开始拼接SKU和套餐的json对象并将其转换成字符串，之后供后台进一步处理
		if ("Y".equals(goodsflag)) {
			if (packgeList.size() < 1) {
				showToast("您还未添加套餐信息！");
				flag = true;
			}
			for (int i = 0; i < packgeList.size(); i++) {
				pe = packgeList.get(i);
				String packgeName = pe.getPackgeName();
				String packgeNum = pe.getPackgeNum();

				if ("".equals(packgeName) || "".equals(packgeNum)) {
					showToast("请填写完整套餐信息！");
					flag = true;
					break;
				} else {

					try {
						JSONObject jsonObj = new JSONObject();
						jsonObj.put("sku_name", packgeName);
						jsonObj.put("inventory", packgeNum);
						jsonarray.put(jsonObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		} else if ("N".equals(goodsflag)) {
			if (skuList.size() < 1) {
				showToast("您还未添加sku信息呢！");
				flag = true;
			}

			SKUEntity sku = null;
			for (int i = 0; i < skuList.size(); i++) {
				sku = skuList.get(i);
				String property = sku.getProperty();
				String stock = sku.getStock();
				String artno = sku.getArtno();

				if ("".equals(property) || "".equals(stock)
						|| "".equals(artno)) {
					showToast("请填写完整sku信息！");
					flag = true;
					break;
				} else {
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
		}

		if (!flag) {
			skuJson = jsonarray.toString();
		}
		return flag;
	}

	/**
	 * Serializes imgPath as a JSON array of strings, for example two paths give ["p1","p2"]; with
	 * no images it returns "[]", the same value getProductInfo treats as having no introduction
	 * images.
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Static lists outlive the activity, so they are emptied here; goodsSkus is cleared in
		// onCreate instead.
		skuList.clear();
		packgeList.clear();
	}

	/**
	 * On each touch-down outside the focused text field the keyboard is hidden; the event is
	 * always passed on, so the touch still reaches its target.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) { // 把操作放在用户点击的时候
			View v = getCurrentFocus(); // 得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
			if (isShouldHideInput(v, ev)) { // 判断用户点击的是否是输入框以外的区域
				hideSoftInput(v.getWindowToken()); // 收起键盘
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch falls outside its
	 * bounds, comparing both in window coordinates; a touch on the border counts as outside
	 * because the comparisons are strict.
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) { // 判断得到的焦点控件是否包含EditText
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);// 得到输入框在屏幕中上下左右的位置
			int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) { // 判断焦点位置坐标是否在输入框都爱你外，如果在则保留焦点输入框
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	private void hideSoftInput(IBinder token) { // 收起键盘

		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Only the first grant result is checked, which for the camera request is the CAMERA
	 * permission. A denial opens a dialog whose confirm button sends the user to the system
	 * application settings screen.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case CAMERA_REQUEST_CODE:
			// The granted branch repeats the camera launch from onClick, including a new tempName,
			// because the original click returned without starting the camera.
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (FileUtils.hasSDCard()) {
					FileUtils.isExist(Environment.getExternalStorageDirectory()
							+ "/BabyImage");
				} else {
					FileUtils.isExist(Environment.getDataDirectory()
							+ "/BabyImage");
				}
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				tempName = String.valueOf(System.currentTimeMillis());
				Uri mMSelImageUri = FileUtils.getOutputPicUri(tempName);
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						mMSelImageUri);
				openCameraIntent.putExtra("orientation", 0);
				ResolveInfo reInfo = getPackageManager().resolveActivity(
						openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
				if (reInfo == null) {
					Toast.makeText(this, "请先安装相机", Toast.LENGTH_SHORT).show();
					return;
				} else {
					startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
					if (popupWindow2 != null) {
						popupWindow2.dismiss();
					}
				}
			} else {
				// 弹出对话框去授权
				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
				builder.setTitle("权限申请");
				builder.setMessage("在设置-应用-手商云商铺版-权限中开启相机权限,以正常使用拍照等功能");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										Settings.ACTION_APPLICATION_SETTINGS);
								startActivityForResult(intent, 0);
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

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
				startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
			} else {
				// 弹出对话框去授权
				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
				builder.setTitle("权限申请");
				builder.setMessage("在设置-应用-手商云商铺版-权限中开启SD卡权限,以正常使用读取相册等功能");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										Settings.ACTION_APPLICATION_SETTINGS);
								startActivityForResult(intent, 0);
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				builder.show();

			}
			break;
		// The location denial dialog is tied to RESULT_REQUEST_CODE; a grant under this code does
		// nothing here.
		case RESULT_REQUEST_CODE:
			if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				// 弹出对话框去授权
				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
				builder.setTitle("权限申请");
				builder.setMessage("在设置-应用-手商云商铺版-权限中开启定位权限,以正常使用定位等功能");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										Settings.ACTION_APPLICATION_SETTINGS);
								startActivityForResult(intent, 0);
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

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

	/**
	 * Shows the loaded categories in a grid popup; a tap stores the chosen name and id and shows
	 * the name on chooseCategory. It uses categoryNameModelArrayList as it is, so the grid depends
	 * on initCategoryNameInfo having finished.
	 */
	private void popupCategoryName() {
		final CommonPopupWindow commonPopupWindow = new CommonPopupWindow();
		View popupView = LayoutInflater.from(this).inflate(
				R.layout.goods_category_name_item, null);
		AutoMeasureHeightGridView grid2 = (AutoMeasureHeightGridView) popupView
				.findViewById(R.id.a5_2_gridview2);
		GoodsCategoryNameAdapter gridAdapter = new GoodsCategoryNameAdapter(
				categoryNameModelArrayList, this);
		grid2.setAdapter(gridAdapter);
		grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				categoryName = categoryNameModelArrayList.get(position)
						.getCatalog();
				categoryId = categoryNameModelArrayList.get(position)
						.getCategory_id();
				chooseCategory.setText(categoryName);
				commonPopupWindow.dismiss();
			}
		});

		Button btn = (Button) popupView.findViewById(R.id.canshu_btn);
		commonPopupWindow.popup(getWindow(), popupView, edit_shopname, btn,
				new CommonPopupWindow.CloseCallBack() {
					@Override
					public void close() {
					}
				});

	}

	/**
	 * Number of main images getProductInfo started downloading; MYTask appends the add icon once
	 * list_bit holds that many bitmaps.
	 */
	int sum = 0;

	/**
	 * Downloads one main image by URL on a background thread and appends it to list_bit. When the
	 * list size reaches sum the add icon is appended, so with three images the third result makes
	 * the list [img, img, img, +].
	 */
	public class MYTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... strings) {

			HttpClient httpClient = new DefaultHttpClient();// 创建对象
			HttpGet httpGet = new HttpGet(strings[0]);
			Bitmap bitbet = null;
			try {
				HttpResponse httpResponse = httpClient.execute(httpGet);
				// Any status other than 200 or any exception leaves the result null, and
				// onPostExecute still appends that null, keeping the bitmap count equal to sum.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					HttpEntity entity = httpResponse.getEntity();
					byte[] bytes = EntityUtils.toByteArray(entity);
					bitbet = BitmapFactory.decodeByteArray(bytes, 0,
							bytes.length);
				}
			} catch (Exception e) {
			}

			return bitbet;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			list_bit.add(bitmap);
			if (sum == list_bit.size()) {
				list_bit.add(BitmapFactory.decodeResource(getResources(),
						R.mipmap.compose_pic_add));
			}
			imagesAdapter3.notifyDataSetChanged();
		}
	}

	/**
	 * Number of introduction images getProductInfo started downloading; MYTask2 compares it with
	 * list_bit2's size to decide when to add the trailing icon.
	 */
	int sum2 = 0;

	/**
	 * Same download steps as MYTask, but results go into list_bit2 and the grid of introduction
	 * images, with its own add icon appended once sum2 bitmaps have arrived.
	 */
	public class MYTask2 extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... strings) {

			HttpClient httpClient = new DefaultHttpClient();// 创建对象
			HttpGet httpGet = new HttpGet(strings[0]);
			Bitmap bitbet = null;
			try {
				HttpResponse httpResponse = httpClient.execute(httpGet);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					HttpEntity entity = httpResponse.getEntity();
					byte[] bytes = EntityUtils.toByteArray(entity);
					bitbet = BitmapFactory.decodeByteArray(bytes, 0,
							bytes.length);
				}
			} catch (Exception e) {
			}

			return bitbet;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			list_bit2.add(bitmap);
			if (sum2 == list_bit2.size()) {
				list_bit2.add(BitmapFactory.decodeResource(getResources(),
						R.mipmap.addgoods));
			}
			imagesAdapter2.notifyDataSetChanged();
		}
	}

}
