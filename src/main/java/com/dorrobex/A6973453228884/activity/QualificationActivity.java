/*
 * Shows a shop's qualification form and submits it. initData first sets up the account-type
 * spinner and then loads the saved shop record, which fills the fields, image URLs and address
 * ids. Depending on audit_type and checkdo_type, that load either leaves the form editable or
 * locks it, and then it loads the bank list. Each image slot opens a popup for the camera or the
 * gallery. tempName (slot tag plus a millisecond count) routes the result in onActivityResult, and
 * the image is compressed, saved, uploaded with a mark and its returned URL stored. Save runs
 * checkInput and the agreement check, then submit posts every field plus those URLs and ids.
 */
package com.dorrobex.A6973453228884.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.MyBankSpinnerAdapter;
import com.dorrobex.A6973453228884.adapter.MySpinnerAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.City;
import com.dorrobex.A6973453228884.bean.Province;
import com.dorrobex.A6973453228884.common.ConstantStatic;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.dorrobex.A6973453228884.utils.ImageLoad;
import com.dorrobex.A6973453228884.utils.JsonParser;
import com.dorrobex.A6973453228884.utils.MyImageView;
import com.dorrobex.A6973453228884.utils.PhotoUtils;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.ToolPicture;
import com.dorrobex.A6973453228884.utils.UIUtils;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QualificationActivity extends PubActivity implements View.OnClickListener {

	private EditText shopname, shopfullname, legalname, bank_num, sub_name, phone, cardid, account_name;

	private MyImageView card_img, business_license_img, other_img, img_gongduisi, license_img;

	private LinearLayout ll_agreement, ll_btnsave, gds_ll, gongduisi_ll;

	@Bind(R.id.ll_select_qualifi_address) LinearLayout ll_select_qualifi_address;
	@Bind(R.id.qualifi_address) TextView qualifi_address;

	private Button btn_submit, btn_skip;

	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	/**
	 * Server URLs of the four uploaded images, one per upload mark; tempName is a slot tag
	 * followed by a millisecond count, e.g. "card_img" then digits.
	 */
	private String pathcard, pathlicense, pathother, tempName, authpath;

	/**
	 * Bank names in server order; banknameSpinner's adapter is built from this list, so a spinner
	 * position indexes straight into it.
	 */
	public List<String> bankList = new ArrayList<String>();

	/**
	 * Address ids sent by submit; they stay empty until getShopShow or the picker result with code
	 * 101 sets them.
	 */
	private String provinceId = "", cityId = "", countyId = "";

	/**
	 * Filled by getacounntype with two entries; position 0 means isP2P "0" and any other position
	 * means "1".
	 */
	public List<String> accountList = new ArrayList<String>();

	private Spinner banknameSpinner, account_type, citiesSpinner, provinceSpinner, countySpinner;

	private Map<Integer, WebView> list_web = new HashMap<Integer, WebView>();

	private boolean is_backwebView = false;

	private CheckBox gongduisi, agreement;

	private MySpinnerAdapter mySpinnerAdapter;

	private String shop_id, uid, ispub2priv;

	private boolean isFirst;

	/**
	 * Full-size decoded bitmap of the image being processed; the compressed copy is displayed and
	 * saved, and this one is recycled after a successful save.
	 */
	private Bitmap mBmpUpload;

	private TextView top_tittle, is_passed, tv_reason, xieyi, shouquan;

	private View top;

	private RelativeLayout top_fan, other_rl, ll_p2p;

	public static final String TAG = "QualificationActivity";
	private PopupWindow popupWindow;
	private Province province;
	/**
	 * city and region come from the picker result; the address fields hold what getShopShow parsed
	 * from ccArr.
	 */
	private City city, region, addressProvince, addressCity, addressCounty;
	/**
	 * CAMERA_REQUEST_CODE serves both the camera activity result and the camera permission
	 * request; the two arrive in different callbacks, so they do not collide.
	 */
	private static final int CAMERA_REQUEST_CODE = 1;// 用于标记请求码
	private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 3;
	private static final int IMAGE_REQUEST_CODE = 0;
	
	private static final int RESULT_REQUEST_CODE = 2;

	private ScrollView scoll_qualification;
	/**
	 * "0" or "1"; written by getShopShow, the account_type spinner and the gongduisi checkbox, and
	 * the last writer decides what submit sends.
	 */
	private String isP2P;
	Uri uri_busi;
	int currentId;

	/**
	 * The image view whose popup started a photo, kept so that the camera can still be opened for
	 * the same slot after the permission grant arrives.
	 */
	private View clickTakePicture = null;

	/**
	 * Locks the form for the audit states in getShopShow that allow no further edits.
	 */
	private void setDisable() {
		shopname.setEnabled(false);
		shopfullname.setEnabled(false);
		legalname.setEnabled(false);
		phone.setEnabled(false);
		cardid.setEnabled(false);
		account_name.setEnabled(false);
		bank_num.setEnabled(false);
		sub_name.setEnabled(false);
		card_img.setEnabled(false);
		business_license_img.setEnabled(false);
		other_img.setEnabled(false);
		account_type.setEnabled(false);
		banknameSpinner.setEnabled(false);
		license_img.setEnabled(false);
		gongduisi.setEnabled(false);

	}


	Toolbar toolbar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qualification_activity);
		ButterKnife.bind(this);
		// Becomes the action bar; its home button is handled in onOptionsItemSelected.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// initView must run first because addListener and initData use the views it looks up;
		// initData then starts network loads whose callbacks fill those views.
		initView();
		addListener();
		initData();
		// Reads the "tempname" key written by onSaveInstanceState. It is restored
		// after initData, so nothing in initData can see it.
		if (savedInstanceState != null) {
			this.tempName = savedInstanceState.getString("tempname");
		}
		
		// Asks for both storage permissions together when either is missing. Request code 2 has no
		// case in onRequestPermissionsResult, so the answer goes to the super implementation.
		if(Build.VERSION.SDK_INT>=23){
			int permission=checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int permission1=checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			if(permission!= PackageManager.PERMISSION_GRANTED || permission1!= PackageManager.PERMISSION_GRANTED){
				if(Build.VERSION.SDK_INT>=23){
					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},2);
				}
			}
		}
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeping tempName lets onActivityResult still find the image slot when the activity is
		// recreated while the camera or gallery is in front.
		if (!Utils.isBlank(tempName)) {
			outState.putString("tempname", tempName);
		}
	}

	private void initView() {
		// Shared loader and display options used to show the server image URLs in the image views.
		imageLoader = ImageLoader.getInstance();
		options = ImageLoad.getInstance();
		is_passed = (TextView) findViewById(R.id.is_passed);
		tv_reason = (TextView) findViewById(R.id.tv_reason);

		card_img = (MyImageView) findViewById(R.id.card_img);
		business_license_img = (MyImageView) findViewById(R.id.business_license_img);
		other_img = (MyImageView) findViewById(R.id.other_img);
		license_img = (MyImageView) findViewById(R.id.license_img);
		img_gongduisi = (MyImageView) findViewById(R.id.img_gongduisi);
		banknameSpinner = (Spinner) findViewById(R.id.bankname);
		account_type = (Spinner) findViewById(R.id.account_type);
		citiesSpinner = (Spinner) findViewById(R.id.city);
		countySpinner = (Spinner) findViewById(R.id.town);
		// The view id is btn_save, so the btn_save case in onClick handles this button.
		btn_submit = (Button) findViewById(R.id.btn_save);

		gongduisi = (CheckBox) findViewById(R.id.gongduisi);
		agreement = (CheckBox) findViewById(R.id.agreement);

		gongduisi_ll = (LinearLayout) findViewById(R.id.gongduisi_ll);

		shopname = (EditText) findViewById(R.id.shopname);
		shopfullname = (EditText) findViewById(R.id.shopfullname);
		legalname = (EditText) findViewById(R.id.legalname);
		phone = (EditText) findViewById(R.id.phone);
		cardid = (EditText) findViewById(R.id.cardid);
		account_name = (EditText) findViewById(R.id.account_name);
		ll_agreement = (LinearLayout) findViewById(R.id.ll_agreement);
		ll_btnsave = (LinearLayout) findViewById(R.id.ll_btnsave);
		top_fan = (RelativeLayout) findViewById(R.id.top_fan);

		other_rl = (RelativeLayout) findViewById(R.id.other_rl);
		gds_ll = (LinearLayout) findViewById(R.id.gds_ll);
		ll_p2p = (RelativeLayout) findViewById(R.id.ll_p2p);

		xieyi = (TextView) findViewById(R.id.xieyi);
		shouquan = (TextView) findViewById(R.id.shouquan);

		bank_num = (EditText) findViewById(R.id.bank_num);
		sub_name = (EditText) findViewById(R.id.sub_name);
		top = findViewById(R.id.top);

		scoll_qualification = (ScrollView) findViewById(R.id.scoll_qualification);
	}

	/**
	 * The image views, the save button and the two text links all go to onClick, and the
	 * checkboxes get their own listeners; the address row is wired by the ViewBinder instead.
	 */
	private void addListener() {
		card_img.setOnClickListener(this);
		business_license_img.setOnClickListener(this);
		other_img.setOnClickListener(this);
		license_img.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		xieyi.setOnClickListener(this);
		img_gongduisi.setOnClickListener(this);
		shouquan.setOnClickListener(this);

		gongduisi.setOnCheckedChangeListener(new GongduisiCheckChangeListener());
		agreement.setOnCheckedChangeListener(new AgreementCheckChangeListener());

	}

	private void initData() {
		isFirst = getIntent().getBooleanExtra("isFrist", false);
		// uid and shop_id are read again in onResume, so later requests use the latest stored
		// values.
		shop_id = PrefsConfig.loadShopIdfromPrefs(this);

		uid = PrefsConfig.loadUIdfromPrefs(this);
		// The account adapter has to exist before getShopShow's response selects an entry in it.
		getacounntype();
		getShopShow(uid, shop_id);
	}
	/**
	 * Returns true only when the package's manifest requests the named permission; a missing
	 * package or no requested permissions gives false.
	 */
	public boolean hasPermissionInManifest(Context context, String permissionName) {
		String packageName = context.getPackageName();
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
			final String[] declaredPermissions = packageInfo.requestedPermissions;
			if (declaredPermissions != null) {
				for (String p : declaredPermissions) {
					if (p.equals(permissionName)) {
						return true;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return false;
	}

	/**
	 * 照片选择弹框
	 */
	private void initPop(final View view) {
		// Sets dimAmount and then alpha to 0.4, darkening the window while the popup is up; the
		// dismiss listener below sets both back to 1.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.4f;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		WindowManager.LayoutParams lp_ = getWindow().getAttributes();
		lp_.alpha = 0.4f;
		getWindow().setAttributes(lp_);

		View outerView = LayoutInflater.from(this).inflate(R.layout.user_pic_chose_layer, null);
		// The popup is focusable and touchable outside, so tapping outside it or pressing back
		// dismisses it and runs the dismiss listener.
		popupWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.main_menu_animstyle);
		// Anchored at the bottom of the window that holds the tapped image view.
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

		RelativeLayout pop_rl = (RelativeLayout) outerView.findViewById(R.id.pop_root);
		TextView take_pic = (TextView) outerView.findViewById(R.id.tv_take_pic);
		TextView choose_pic = (TextView) outerView.findViewById(R.id.tv_chose_pic);
		TextView cancle = (TextView) outerView.findViewById(R.id.tv_cancle);
		pop_rl.setVisibility(View.VISIBLE);

		take_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored before the permission check so that the grant callback can reopen the
				// camera for this same slot.
				clickTakePicture = view;
				int checkCallPhonePermission = ContextCompat.checkSelfPermission(QualificationActivity.this,
						Manifest.permission.CAMERA);
				int checkSdcardPermisson = ContextCompat.checkSelfPermission(getApplicationContext(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE);

				// Both the camera and storage permissions are needed; if either is missing, both
				// are requested and takePicture runs from onRequestPermissionsResult instead.
				if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED && checkSdcardPermisson == PackageManager.PERMISSION_GRANTED) {
					takePicture(String.valueOf(view.getTag()));
				} else {
					ActivityCompat.requestPermissions(QualificationActivity.this, new String[]{Manifest.permission.CAMERA,
							Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_REQUEST_CODE);
				}
			}
		});
		choose_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker starts without waiting for the permission answer; a later grant
				// starts another picker with ACTION_PICK in onRequestPermissionsResult.
				if (ContextCompat.checkSelfPermission(QualificationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(QualificationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
				}
				Intent intentFromGallery = new Intent();
				// The tag comes from onClick, so for the other slot tempName becomes "other_img"
				// followed by digits; onActivityResult finds the slot by substring.
				tempName = String.valueOf(view.getTag() + String.valueOf(System.currentTimeMillis()));
				intentFromGallery.setType("image/*"); // 设置文件类型
				intentFromGallery.setAction("android.intent.action.GET_CONTENT");
				startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		// Runs on every dismissal, whether it comes from cancel, an outside tap or a started
		// camera or gallery, and puts the window back to full brightness.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
	}

	/**
	 * Stores tempname the same way as the one-argument override, so either save path keeps it.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		if (!Utils.isBlank(tempName)) {
			outState.putString("tempname", tempName);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xieyi:
			startActivity(new Intent(QualificationActivity.this, XieyiActivity.class));
			break;
		case R.id.shouquan:
			startActivity(new Intent(QualificationActivity.this, ShouQuanActivity.class));
			break;
			case R.id.top_fan:
				finish();
                break;
			case R.id.business_license_img:
				ConstantStatic.hideInputMethodWindow(this);
				// The tag must be set before initPop because both popup actions build tempName
				// from it.
				v.setTag(("business_license_img"));
				initPop(v);
				break;
			case R.id.other_img:
				ConstantStatic.hideInputMethodWindow(this);
				v.setTag(("other_img"));
				initPop(v);
				break;
			case R.id.card_img:
				ConstantStatic.hideInputMethodWindow(this);
				v.setTag("card_img");
				initPop(v);
			break;
			case R.id.license_img:
				ConstantStatic.hideInputMethodWindow(this);
				v.setTag("license_img");
				initPop(v);
			break;
			case R.id.img_gongduisi:
				startActivity(new Intent(QualificationActivity.this, GongDuiSiActivity.class));
				break;
			case R.id.btn_save:
			// checkInput shows its own toast on failure. submit checks the shop name and permit
			// URL again and may still return without sending anything.
			if (checkInput()) {
				if (agreement.isChecked()) {
					String sn = shopname.getText().toString().trim();
					String sfn = shopfullname.getText().toString().trim();
					String ln = legalname.getText().toString().trim();
					String p = phone.getText().toString().trim();
					String c = cardid.getText().toString().trim();
					String an = account_name.getText().toString().trim();
					String bnum = bank_num.getText().toString().trim();
					String s_n = sub_name.getText().toString().trim();
					// The image URLs are the ones stored by getShopShow or by later uploads, not
					// the pictures now on screen.
					submit(uid, shop_id, sn, sfn, ln, p, c, pathcard, pathlicense, pathother, bank_OpenName, an, bnum, s_n, provinceId, cityId, countyId, isP2P,authpath);
				} else {
					Toast.makeText(QualificationActivity.this, "请阅读并确认手商云商家协议！", Toast.LENGTH_SHORT).show();
				}
			}
				break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_CANCELED is handled; cancelled results skip straight to the
		// super call.
		if (resultCode != RESULT_CANCELED) { // 如果有结果返回才执行
			switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				if (data.getData() != null) {
					// The content uri is turned into a file path and then back into a file uri
					// before decoding.
					String path = PhotoUtils.getPath(QualificationActivity.this, data.getData());
					File tempFile = new File(path);
					if (!Utils.isBlank(tempName)) {
						// Order matters: "business_license_img" also contains "license_img", so
						// testing the longer tag before license_img is what sends it to the
						// business-license slot.
						if (isWitchImg("card_img")) {
							// The marks card, permit and otherImg tell uploadMethod which path
							// field gets the returned URL. The file name uses a new millisecond
							// count, apart from tempName.
							compImg_upload(Uri.fromFile(tempFile), card_img, "card_img" + String.valueOf(System.currentTimeMillis()), "card");
						} else if (isWitchImg("business_license_img")) {
							compImg_upload(Uri.fromFile(tempFile), business_license_img, "business_license_img" + String.valueOf(System.currentTimeMillis()), "permit");
						} else if (isWitchImg("other_img")) {
							compImg_upload(Uri.fromFile(tempFile), other_img, "other_img" + String.valueOf(System.currentTimeMillis()), "otherImg");
						} else if (isWitchImg("license_img")) {
							// The license slot is handled inline because it also resizes its
							// container from the bitmap. For an 800x600 compressed bitmap, ll_p2p
							// gets height 600/2+20 = 320, and license_img gets UIUtils.dip2px(400)
							// by UIUtils.dip2px(300).
							mBmpUpload = decodeUriAsBitmap(Uri.fromFile(tempFile));
							Bitmap b = ToolPicture.comp(mBmpUpload);
							LayoutParams vl = ll_p2p.getLayoutParams();
							vl.height = b.getHeight() / 2 + 20;
							ll_p2p.setLayoutParams(vl);
							LayoutParams vl2 = license_img.getLayoutParams();
							vl2.width = UIUtils.dip2px(b.getWidth() / 2);
							vl2.height = UIUtils.dip2px(b.getHeight() / 2);
							license_img.setLayoutParams(vl2);
							license_img.setImageBitmap(b);
							String savePath = FileUtils.getPicPath("license_img" + String.valueOf(System.currentTimeMillis()));
							if (!TextUtils.isEmpty(savePath)) {
								saveBitmap(savePath, b);
								uploadFiles(savePath, "auth");
								// Only the full-size bitmap is recycled; b stays shown in
								// license_img.
								if (mBmpUpload != null && !mBmpUpload.isRecycled()) {
									mBmpUpload.recycle();
									mBmpUpload = null;
								}
							} else {
								toast("上传失败，请重新上传！");
							}
						}
					} else {
						toast("上传失败，请重新上传！");

					}
				}
				break;
			// The photo is found again through tempName, so tempName must be unchanged since
			// takePicture or restored from saved state.
			case CAMERA_REQUEST_CODE:
				Uri uri = null;
				// The photo is read back from the output uri unless the camera returns its own uri
				// in the Intent data.
				if (data != null) {
					uri = data.getData();
				}
				if (uri == null) {
					uri = FileUtils.getOutputPicUri(tempName);
				}
				Log.i(TAG, "tempname = " + tempName + "uri = " + uri);
				if (uri != null) {
					if (!Utils.isBlank(tempName)) {
						// The same substring routing as the gallery branch, with the longer
						// business_license_img tag tested before license_img.
						if (tempName.indexOf("card_img") != -1) {
							compImg_upload(uri, card_img, "card_img" + String.valueOf(System.currentTimeMillis()), "card");
						} else if (tempName.indexOf("business_license_img") != -1) {
							compImg_upload(uri, business_license_img, "business_license_img" + String.valueOf(System.currentTimeMillis()), "permit");
						} else if (tempName.indexOf("other_img") != -1) {
							compImg_upload(uri, other_img, "other_img" + String.valueOf(System.currentTimeMillis()), "otherImg");
						} else if (tempName.indexOf("license_img") != -1) {
							mBmpUpload = decodeUriAsBitmap(uri);
							Bitmap b = ToolPicture.comp(mBmpUpload);
							LayoutParams vl = ll_p2p.getLayoutParams();
							vl.height = b.getHeight() / 2 + 20;
							ll_p2p.setLayoutParams(vl);
							LayoutParams vl2 = license_img.getLayoutParams();
							vl2.width = UIUtils.dip2px(b.getWidth() / 2);
							vl2.height = UIUtils.dip2px(b.getHeight() / 2);
							license_img.setLayoutParams(vl2);
							license_img.setImageBitmap(b);
							String savePath = FileUtils.getPicPath("license_img" + String.valueOf(System.currentTimeMillis()));
							if (!TextUtils.isEmpty(savePath)) {
								saveBitmap(savePath, b);
								uploadFiles(savePath, "auth");
								if (mBmpUpload != null && !mBmpUpload.isRecycled()) {
									mBmpUpload.recycle();
									mBmpUpload = null;
								}
							} else {
								toast("上传失败，请重新上传！");
							}
						}
					} else {
						toast("上传失败，请重新上传！");
						// This branch returns early, so here only super.onActivityResult is
						// skipped.
						return;
					}
				}
				break;
				case RESULT_REQUEST_CODE:
					if (data != null) {
						// Saves the current mBmpUpload at the path FileUtils gives for tempName;
						// nothing is uploaded in this branch.
						String savePath = FileUtils.getPicPath(tempName);
						if (!TextUtils.isEmpty(savePath)) {
							saveBitmap(savePath, mBmpUpload);
						} else {
							toast("发生了异常，图片路径为空了...");
						}
					}

					break;
					// Result of selectAddress: a Province and two City extras. Their ids replace
					// the ones loaded by getShopShow, and the label reads province-city-county.
					case 101:
						if (data != null) {
							province = (Province) data.getSerializableExtra("id");
							city = (City) data.getSerializableExtra("id1");
							region = (City) data.getSerializableExtra("id2");
							qualifi_address.setText(province.getName()+ "-" + city.getName() + "-" + region.getName());
							provinceId = province.getId();
							cityId = city.getId();
							countyId = region.getId();
						}
						break;
				default:
					break;
				}
		}
		// Called for every request code, including cancelled results.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 是否是该图片
	 */
	private boolean isWitchImg(String name) {
		// Plain substring test that needs a non-null tempName; callers check Utils.isBlank first
		// and test "business_license_img" before "license_img".
		return tempName.indexOf(name) != -1;
	}

	/**
	 * Decodes the full image, compresses it with ToolPicture.comp, shows it, saves it under
	 * filename and uploads it with mark. If the save path is empty, only a toast is shown and
	 * mBmpUpload keeps its bitmap.
	 */
	private void compImg_upload(Uri uri, MyImageView img, String filename, String mark) {
		// 进行压缩
		mBmpUpload = decodeUriAsBitmap(uri);
		Bitmap b = ToolPicture.comp(mBmpUpload);
		img.setImageBitmap(b);
		String savePath = FileUtils.getPicPath(filename);
		if (!TextUtils.isEmpty(savePath)) {
			saveBitmap(savePath, b);
			uploadFiles(savePath, mark);
			if (mBmpUpload != null && !mBmpUpload.isRecycled()) {
				mBmpUpload.recycle();
				mBmpUpload = null;
			}
		} else {
			toast("发生了异常，图片路径为空了...");
		}
	}

	/**
	 * Returns null when the uri cannot be opened; decodeStream itself also returns null for data
	 * it cannot decode.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Deletes recursively: a directory's children are removed first so that the final delete can
	 * remove the now-empty directory. A path that does not exist is left alone.
	 */
	public void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
			file.delete();
		}
	}

	/**
	 * Clears both the target path and the path for tempName before writing, so the written file is
	 * the only thing left at those names.
	 */
	private void saveBitmap(String path, Bitmap bmp) {
		deleteFile(new File(path));
		deleteFile(new File(FileUtils.getPicPath(tempName)));
		FileUtils.saveBitmapToFile(path, bmp);
	}

	/**
	 * Multipart body with shop_id, the mark that names the slot, and the saved file.
	 */
	private void uploadFiles(String path, String mark) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("shop_id", shop_id);
		params.addBodyParameter("mark", mark);
		params.addBodyParameter("file", new File(path));
		uploadMethod(params, mark);
	}

	@Override
	protected void onPause() {
		Log.i(TAG, "onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Reloads the ids from prefs on every return to the activity, so uploads and submit use
		// current values.
		shop_id = PrefsConfig.loadShopIdfromPrefs(this);
		uid = PrefsConfig.loadUIdfromPrefs(this);
		Log.i(TAG, "onResume");
		super.onResume();
	}

	/**
	 * Shows progress, then posts with a cache expiry of 1000*10 = 10000 ms. Both callbacks hide
	 * progress again.
	 */
	private void uploadMethod(RequestParams params, final String mark) {
		showProgress();
		httpUtil.configCurrentHttpCacheExpiry(1000 * 10);
		String url = URLUtils.getInstance().upLoad();
		httpUtil.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				Log.d("QualificationActivity", "onStart");
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				Log.d("QualificationActivity", "onLoading");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgress();
				String result = responseInfo.result;
				Log.d("QualificationActivity", result);
				JSONObject jsonObject = JSON.parseObject(result);
				String msg = jsonObject.getString("msg");
				if (jsonObject != null) {
					// On code 200, "data" holds the image URL; the mark chooses which path field
					// keeps it, and a mark not listed changes nothing.
					if (jsonObject.getInteger("code") == 200) {
						String picUrl = jsonObject.getString("data");

						switch (mark) {
						case "card":
							pathcard = picUrl;
							break;

						case "permit":
							pathlicense = picUrl;
							break;

						case "otherImg":
							pathother = picUrl;
							break;
							case "auth":
								authpath = picUrl;
								break;
						}

					} else {
						toast(msg);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgress();
				toast("上传失败，请重试！");
				Log.d("QualificationActivity", "onFailure" + msg);
			}
		});
	}

	private void getShopShow(final String uid, final String shop_id) {
		// On success, progress stays up until getBanks answers, because this callback hides it
		// only on error or a non-200 code.
		showProgress();
		PostFormBuilder url = OkHttpUtils.post().url(URLUtils.getInstance().getShopShow());
		url.addParams("uid", uid);
		url.addParams("shop_id", shop_id);
		url.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				hideProgress();
				toast("出现错误，请重试！");
			}

			@Override
			public void onResponse(String result) {
				JSONObject jsonObject = JSON.parseObject(result);
				if (jsonObject != null) {
					String msg = jsonObject.getString("msg");
					if (jsonObject.getInteger("code") == 200) {
						JSONObject data = jsonObject.getJSONObject("data");
						String shop_name = data.getString("shop_name");
						String shop_fullname = data.getString("shop_truename");
						String lname = data.getString("legal_name");
						String telphone = data.getString("contact_mobile");
						String cardnum = data.getString("legal_number");
						String audit_type = data.getString("audit_type");
						String audit_txt = data.getString("audit_txt");
						String reject_reason = data.getString("reject_reason");
						String checkdo_type = data.getString("checkdo_type");
						// audit_type is saved to prefs here, before the null defaults further down
						// are applied.
						is_passed.setText(audit_txt);
						PrefsConfig.saveAudittypeToPrefs(QualificationActivity.this, audit_type);

						ispub2priv = data.getString("is_pub2priv");
						// A blank value or "0" selects the first account entry and "1" selects the
						// second; any other value leaves the checkbox, spinner and isP2P as they
						// were. setChecked also fires GongduisiCheckChangeListener when the state
						// changes.
						if ("0".equals(ispub2priv) || Utils.isBlank(ispub2priv)) {
							gongduisi.setChecked(false);
							setSpinnerItemSelectedByValue2(account_type, "个人账号");
							isP2P = "0";
						} else if ("1".equals(ispub2priv)) {
							gongduisi.setChecked(true);
							setSpinnerItemSelectedByValue2(account_type, "对公账号");
							isP2P = "1";
						}
						shopname.setText(shop_name);
						shopfullname.setText(shop_fullname);

						legalname.setText(lname);
						phone.setText(telphone);
						cardid.setText(cardnum);

						JSONObject bank_data = data.getJSONObject("bank");
						String bname = bank_data.getString("bank_name");
						String banknum = bank_data.getString("bank_number");
						String subname = bank_data.getString("sub_name");
						String bank_open = bank_data.getString("bank_open");
						// Kept so getBanks can preselect this bank once the list arrives.
						bank_OpenName = bank_open;// 接口获取的银行值
						account_name.setText(bname);
						bank_num.setText(banknum);
						sub_name.setText(subname);

						String pcard = data.getString("carda");
						String ppermit = data.getString("permit_edition");
						String pauth = data.getString("authImg");
						// Kept so a resubmission without new uploads sends the stored URLs again;
						// pathother is not loaded here.
						pathcard = pcard;
						pathlicense = ppermit;
						authpath = pauth;
						imageLoader.displayImage(pcard, card_img, options);
						imageLoader.displayImage(ppermit, business_license_img, options);
						LayoutParams vl = ll_p2p.getLayoutParams();
						// Fixed sizes before the auth image loads: ll_p2p gets height 360, and
						// license_img gets the results of UIUtils.px2dip for 1000 and 600.
						vl.height = 360;
						ll_p2p.setLayoutParams(vl);
						LayoutParams vl2 = license_img.getLayoutParams();
						vl2.width = UIUtils.px2dip(1000);
						vl2.height = UIUtils.px2dip(600);
						license_img.setLayoutParams(vl2);
						imageLoader.displayImage(pauth, license_img, options);

						// Expects at least three objects in province, city, county order.
						// Their ids are kept, so a resubmission without a new pick sends them again.
						JSONArray ccArr = data.getJSONArray("ccArr");
						addressProvince = JsonParser.getCities(ccArr.getJSONObject(0).toJSONString());

						addressCity = JsonParser.getCities(ccArr.getJSONObject(1).toJSONString());

						addressCounty = JsonParser.getCities(ccArr.getJSONObject(2).toJSONString());

						qualifi_address.setText(addressProvince.getName() + "-" + addressCity.getName() + "-" + addressCounty.getName());
						provinceId = addressProvince.getId(); cityId = addressCity.getId(); countyId = addressCounty.getId();

						// A missing type counts as "0", so for example a record with only
						// audit_type "4" gets the editable 4/0 layout.
						if (null == audit_type) {
							audit_type = "0";
						}
						if (null == checkdo_type) {
							checkdo_type = "0";
						}

						// 4/0 keeps the form editable; 5/0 and 1/1 lock it and hide save; 5/2 and
						// 6/1 stay editable and show the reject reason. Any other pair leaves the
						// layout as inflated.
						if (audit_type.equals("4") && checkdo_type.equals("0")) {
							ll_agreement.setVisibility(View.VISIBLE);
							ll_btnsave.setVisibility(View.VISIBLE);
						} else if (audit_type.equals("5") && checkdo_type.equals("0")) {
							// This runs after the ViewBinder set the click listener, so it is what
							// stops the address picker in the locked states.
							ll_select_qualifi_address.setClickable(false);
							ll_agreement.setVisibility(View.GONE);
							ll_btnsave.setVisibility(View.GONE);
							setDisable();
							license_img.setEnabled(false);
							gongduisi.setEnabled(false);
						} else if (audit_type.equals("5") && checkdo_type.equals("2")) {
							ll_agreement.setVisibility(View.VISIBLE);
							ll_btnsave.setVisibility(View.VISIBLE);
							SpannableString ss = new SpannableString("驳回理由：" + reject_reason);
							// Colors characters 0 to 3 red: the first four of the five-character
							// prefix. The colon and the reason keep the default colour.
							ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							tv_reason.setText(ss);
							tv_reason.setVisibility(View.VISIBLE);
						} else if (audit_type.equals("6") && checkdo_type.equals("1")) {
							ll_agreement.setVisibility(View.VISIBLE);
							ll_btnsave.setVisibility(View.VISIBLE);
							SpannableString ss = new SpannableString("驳回理由：" + reject_reason);
							ss.setSpan(new ForegroundColorSpan(Color.RED), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							tv_reason.setText(ss);
							tv_reason.setVisibility(View.VISIBLE);
						} else if (audit_type.equals("1") && checkdo_type.equals("1")) {
							ll_select_qualifi_address.setClickable(false);
							ll_agreement.setVisibility(View.GONE);
							ll_btnsave.setVisibility(View.GONE);
							setDisable();
							license_img.setEnabled(false);
							gongduisi.setEnabled(false);
						}
						// The bank list is loaded only after a 200 response, once bank_OpenName is
						// known.
						getBanks();
					} else {
						hideProgress();
						toast(msg);
					}
				}
			}
		});
	}

	/**
	 * Needs a MySpinnerAdapter, because of the cast, and a non-null value. It selects the first
	 * item whose getName matches; with no match the selection stays as it was.
	 */
	public static void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
		MySpinnerAdapter apsAdapter = (MySpinnerAdapter) spinner.getAdapter(); // 得到SpinnerAdapter对象
		int k = apsAdapter.getCount();
		for (int i = 0; i < k; i++) {
			if (value.equals(apsAdapter.getItem(i).getName())) {// 遍历
				spinner.setSelection(i, true);// 默认选中项
				break;
			}
		}
	}

	/**
	 * Works with any adapter by comparing the trimmed toString of each item; the first match wins
	 * and no match changes nothing.
	 */
	public static void setSpinnerItemSelectedByValue2(Spinner spinner, String value) {
		SpinnerAdapter apsAdapter = spinner.getAdapter(); // 得到SpinnerAdapter对象
		int k = apsAdapter.getCount();
		for (int i = 0; i < k; i++) {
			if (value.equals(apsAdapter.getItem(i).toString().trim())) {// 遍历
				spinner.setSelection(i, true);// 默认选中项
				break;
			}
		}
	}

	private void getacounntype() {
		accountList.add("个人账号");
		accountList.add("对公账号");
		MyBankSpinnerAdapter arrayAdapter = new MyBankSpinnerAdapter(accountList, getApplicationContext());
		account_type.setAdapter(arrayAdapter);
		account_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Position 0 is the first entry added in getacounntype, so it maps to "0"; the
				// second entry maps to "1".
				if (position == 0) {
					isP2P = "0";
				} else {
					isP2P = "1";
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private String bank_OpenName;

	/**
	 * Ends the progress that getShopShow started. It appends each bank name to bankList, builds
	 * the spinner from that list and then preselects the server's bank.
	 */
	private void getBanks() {
		PostFormBuilder url = OkHttpUtils.post().url(URLUtils.getInstance().getBank());
		url.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				hideProgress();
				toast("出现错误，请重试！");
			}

			@Override
			public void onResponse(String result) {
				hideProgress();
				try {
					JSONObject jsonObject = JSON.parseObject(result);
					if (jsonObject != null) {
						String msg = jsonObject.getString("msg");
						if (jsonObject.getInteger("code") == 200) {
							JSONArray arr = jsonObject.getJSONArray("data");
							for (int i = 0; i < arr.size(); i++) {
								String bankname = arr.getJSONObject(i).getString("bank_name");
								bankList.add(bankname);
							}
							MyBankSpinnerAdapter bankSpinnerAdapter = new MyBankSpinnerAdapter(bankList, getApplicationContext());
							banknameSpinner.setAdapter(bankSpinnerAdapter);
							// Skipped when blank or equal to the first entry, because a new
							// adapter already shows position 0. For example, if the server bank is
							// the third name, position 2 gets selected.
							if (!Utils.isBlank(bank_OpenName) && !bank_OpenName.equals(bankList.get(0))) {
								setSpinnerItemSelectedByValue2(banknameSpinner, bank_OpenName);
							}
							banknameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
									// The adapter was built from bankList, so the position indexes
									// it directly.
									bank_OpenName = bankList.get(position);
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {

								}
							});
						} else {
							toast(msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * uid and shop_id are added only when non-blank. A blank shop name or permit URL shows a toast
	 * and returns before any request, and otherImg is added only when present. On code 200 it
	 * opens MainActivity and finishes; onError does nothing.
	 */
	private void submit(String uid,
						String shop_id,
						String shop_name,
						String shop_fullname,
						String legalname,
						String phone,
						String cardid,
						String cardPath,
						String permitPath,
						String otherPath,
						String bank_open,
						String acount_name,
						String bank_num,
						String sub_name,
						String provinceId,
						String cityId,
						String countyId,
						String isP2P,
						String authpath) {
		PostFormBuilder params = OkHttpUtils.post().url(URLUtils.getInstance().commit());
		if (!Utils.isBlank(uid)) {
			params.addParams("uid", uid);
		}
		if (!Utils.isBlank(shop_id)) {
			params.addParams("shop_id", shop_id);
		}
		if (!Utils.isBlank(shop_name)) {
			params.addParams("shop_name", shop_name);
		} else {
			Toast.makeText(QualificationActivity.this, "请填写店铺名称", Toast.LENGTH_SHORT).show();
			return;
		}
		params.addParams("shop_truename", shop_fullname);
		params.addParams("name", legalname);
		params.addParams("mobile", phone);
		params.addParams("number", cardid);
		params.addParams("card", cardPath);
		if (!Utils.isBlank(permitPath)) {
			params.addParams("permit", permitPath);
		} else {
			Toast.makeText(QualificationActivity.this, "请上传营业执照", Toast.LENGTH_SHORT).show();
			return;
		}
		params.addParams("b_open", bank_open);
		params.addParams("b_name", acount_name);
		params.addParams("b_number", bank_num);
		params.addParams("b_open_s", sub_name);
		params.addParams("provinceId", provinceId);
		params.addParams("cityId", cityId);
		params.addParams("countyId", countyId);
		params.addParams("is_pub2priv", isP2P);
		params.addParams("authImg",authpath);
		if (!Utils.isBlank(otherPath)) params.addParams("otherImg", otherPath);
		params.build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e) {
			}

			@Override
			public void onResponse(String result) {
				JSONObject jsonObject = JSON.parseObject(result);
				// The server message is shown for every response code, not only for success.
				Toast.makeText(QualificationActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
				Log.e("devlog", jsonObject.getString("msg") + "aaaaaaaaaaaa");
				int code = jsonObject.getInteger("code");
				if (200 == code) {
					startActivity(new Intent(QualificationActivity.this, MainActivity.class));
					finish();
				}

			}
		});

	}

	/**
	 * Checks the phone with UIUtils.checkPhone, then the shop name, legal name and full name, in
	 * that order. The first failure shows its toast, and true comes back only when all pass.
	 */
	private boolean checkInput() {
		boolean flag = false;
		String sname = shopname.getText().toString().trim();
		// This local shadows the shopname field and holds the full-name field's text, which
		// shop_name below also holds.
		String shopname = shopfullname.getText().toString().trim();
		String lname = legalname.getText().toString().trim();
		String aname = account_name.getText().toString().trim();
		String subname = sub_name.getText().toString().trim();
		String telphone = phone.getText().toString().trim();
		String shop_name = shopname;
		String cardnum = cardid.getText().toString().trim();
		String banknum = bank_num.getText().toString().trim();
		if (!UIUtils.checkPhone(telphone)) {
			Toast.makeText(QualificationActivity.this, "手机号输入有误！", Toast.LENGTH_SHORT).show();
		} else if (Utils.isBlank(sname)) {
			Toast.makeText(QualificationActivity.this, "请输入店铺名！", Toast.LENGTH_SHORT).show();
		} else if (Utils.isBlank(lname)) {
			Toast.makeText(QualificationActivity.this, "请输入法人姓名！", Toast.LENGTH_SHORT).show();
		} else if (Utils.isBlank(shop_name)) {
			Toast.makeText(QualificationActivity.this, "请输入公司全称！", Toast.LENGTH_SHORT).show();
		} else
			flag = true;
		return flag;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mBmpUpload != null) {
			mBmpUpload = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes at once and reports the key as unhandled; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On ACTION_DOWN, hides the keyboard when Utils.isShouldHideInput says the touch is away
		// from the focused view, then dispatches normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) { // 如果是按下事件，下面用来判断是否特定区域外点击的
			View v = getCurrentFocus();
			if (Utils.isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) { // 收起键盘
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);// 必不可少，否则所有的点击事件都会无效
		}
		// 然后进入方法onTouchEvent方法，将事件完全交给Activity处理
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Shows gongduisi_ll and writes isP2P to match the box. It shares isP2P with the account
	 * spinner and getShopShow.
	 */
	class GongduisiCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				gongduisi_ll.setVisibility(View.VISIBLE);
				isP2P = "1";
			} else {
				gongduisi_ll.setVisibility(View.GONE);
				isP2P = "0";
			}
		}
	}

	/**
	 * Does nothing; the save path reads agreement.isChecked directly.
	 */
	class AgreementCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		}
	}

	/**
	 * 图片拍摄功能
	 */
	private void takePicture(String tag) {
		// Makes sure the BabyImage folder exists on external storage when an SD card is present,
		// otherwise under the data directory.
		if (FileUtils.hasSDCard()) {
			FileUtils.isExist(Environment.getExternalStorageDirectory() + "/BabyImage");
		} else {
			FileUtils.isExist(Environment.getDataDirectory() + "/BabyImage");
		}
		Log.i(TAG, "是否有SD卡 =" + FileUtils.hasSDCard() + ",是否有目录=" + FileUtils.isExistPath(Environment.getExternalStorageDirectory() + "/BabyImage"));
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// tempName is set before the output uri is built from it, so onActivityResult can build
		// the same uri again.
		tempName = tag + String.valueOf(System.currentTimeMillis());
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getOutputPicUri(tempName));
		openCameraIntent.putExtra("orientation", 0);
		// The camera starts and the popup closes only if some app can handle the intent; otherwise
		// only a toast is shown.
		ResolveInfo reInfo = getPackageManager().resolveActivity(openCameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (reInfo == null) {
			Toast.makeText(this, "请先安装相机", Toast.LENGTH_SHORT).show();
		} else {
			startActivityForResult(openCameraIntent, CAMERA_REQUEST_CODE);
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
	}

	/**
	 * 权限申请的回调
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case CAMERA_REQUEST_CODE:
				// Only the first result is read; for this code it is the camera, the first
				// permission in the request.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (clickTakePicture != null) {
						takePicture(String.valueOf(clickTakePicture.getTag()));
					}
				} else {
					// On denial, the dialog's confirm button opens the application settings
					// screen.
					AlertDialog.Builder builder = new AlertDialog.Builder(QualificationActivity.this);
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
						public void onClick(DialogInterface dialog, int which) {}
					});
					builder.show();
				}
				break;
			case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
				// On a grant the picker opens with ACTION_PICK; tempName still holds the slot set
				// when choose-photo was tapped.
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Intent intentFromGallery = new Intent();
					intentFromGallery.setType("image/*"); // 设置文件类型
					intentFromGallery.setAction(Intent.ACTION_PICK);
					startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(QualificationActivity.this);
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
				// Codes not listed, including 2 from onCreate, go to the super implementation.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	private class webViewClient extends WebViewClient {
		/**
		 * Loads every link in the same WebView and returns true, so no other app handles it.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
	}
	@OnClick(R.id.ll_select_qualifi_address)
	public void selectAddress() {
		// Opens the region picker; its result comes back as request code 101 in onActivityResult.
		Intent intent = new Intent(QualificationActivity.this, ProvinceActivity.class);
		startActivityForResult(intent, 101);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's home button finishes the activity.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
