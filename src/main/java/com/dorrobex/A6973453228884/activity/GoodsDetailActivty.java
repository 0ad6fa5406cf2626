/*
 * Shows one product, whose id arrives as the "product_id" intent extra. A single POST with the
 * shop and product ids returns JSON whose "data" is parsed into GoodsDetail. The response fills a
 * square auto-scrolling image pager, the price and discount texts, the SKU strip and an HTML
 * description in a WebView. A progress indicator shown in onCreate is hidden when the request
 * either fails or answers. JavaScript in the description can call openImage through the
 * "imagelistner" bridge.
 */
package com.dorrobex.A6973453228884.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.AutoViewPagerAdapter2;
import com.dorrobex.A6973453228884.adapter.HorizontalListViewAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.GoodsDetail;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.UIUtils;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.view.AutoScrollViewPager;
import com.dorrobex.A6973453228884.view.HorizontalListView;
import com.dorrobex.A6973453228884.view.MyWebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongConstant")
public class GoodsDetailActivty extends PubActivity{
	
	private static final String TAG = "GoodsDetailActivty";
	AutoScrollViewPager auto;
	
	String product_id;// 商品id
	
	TextView top_tittle,vip_price,discount,product_name,market_price,introduce,market_price_label; // 标题，会员价格，折扣，商品名称，原价，商品介绍，原价标签
	
	MyWebView webContents;
	
	HorizontalListView sku_listView; // 商品sku码
	
	LinearLayout dot_layout;
	
	AutoViewPagerAdapter2 autoViewPagerAdapter; // 广告轮播图适配器
	
	AutoScrollViewPager img_goods; // 产品介绍图
	
	/**
	 * Image URLs for the pager; created once in onCreate and filled only by the product response.
	 */
	List<String> list_autoviewpager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list_autoviewpager = new ArrayList<>();
		setContentView(R.layout.activity_goods_detail);
		product_id = getIntent().getStringExtra("product_id");// 从上一个界面获取产品id
		// Paired with hideProgress in both callbacks, so the indicator is hidden whether the
		// request fails or succeeds.
		showProgress();
		// Must run before initHttp, since the response handler writes into the views that initfind
		// looks up.
		initfind();
		initHttp(); // 网络请求产品详细内容
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ButterKnife.bind(this);
		// Non-null here because setSupportActionBar was just given the toolbar.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.setTitle("商品详情");
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsDetailActivty.this.finish(); // 点击navigation back icon关闭
			}
		});
	}

	private void initHttp() {
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(URLUtils.getInstance().getProductShow());
		postFormBuilder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
		               .addParams("product_id", product_id)
		               .build().execute(new StringCallback() {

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
						// fastjson maps the "data" object's fields onto GoodsDetail.
						GoodsDetail goodsDetail = JSON.parseObject(jsonObject.optString("data"), GoodsDetail.class);
						// Collects up to five images in a fixed order: main image first, then
						// detail images 1 to 4, skipping null ones.
						if (goodsDetail.getMastermap() != null){
							list_autoviewpager.add(goodsDetail.getMastermap());
						}
						if (goodsDetail.getDetail_img1() != null){
							list_autoviewpager.add(goodsDetail.getDetail_img1());
						}
						if (goodsDetail.getDetail_img2() != null){
							list_autoviewpager.add(goodsDetail.getDetail_img2());
						}
						if (goodsDetail.getDetail_img3() != null){
							list_autoviewpager.add(goodsDetail.getDetail_img3());
						}
						if (goodsDetail.getDetail_img4() != null){
							list_autoviewpager.add(goodsDetail.getDetail_img4());
						}
						// Runs backwards so removals never shift an index still to be visited. For
						// example, ["a","","b"] keeps "b" at i=2, removes "" at i=1 and ends as
						// ["a","b"].
						for (int i = list_autoviewpager.size()-1; i >= 0; i--){
							if (TextUtils.isEmpty(list_autoviewpager.get(i))){
								String s = list_autoviewpager.get(i);
								list_autoviewpager.remove(s);
							}
						}
						// dot_layout is handed to the adapter together with the image list and the
						// activity.
						autoViewPagerAdapter = new AutoViewPagerAdapter2(list_autoviewpager,GoodsDetailActivty.this,dot_layout);
						auto.setAdapter(autoViewPagerAdapter); // 广告轮播图适配器
						auto.startAutoScroll(); // 开始自动滚动
						auto.setInterval(2000);
						auto.setFocusable(true);
						auto.setFocusableInTouchMode(true);
						// Focus goes to the pager once it has its adapter.
						auto.requestFocus();
						vip_price.setText(goodsDetail.getVip_price());
						product_name.setText(goodsDetail.getProduct_name());
						market_price.setText(goodsDetail.getMarket_price());
						// 折扣率为空的处理
						if (!TextUtils.isEmpty(goodsDetail.getDiscount())){
							// The text is parsed as a float and widened, so "8.55" becomes about
							// 8.5500002. BigDecimal keeps that exact binary value, and rounding
							// half up to one place gives 8.6, shown as "8.6折".
							double discountFloat = Float.parseFloat(goodsDetail.getDiscount());
							// 折扣小数点后保留一位小数
							BigDecimal bigDecimal = new BigDecimal(discountFloat);
							BigDecimal zeroDecimal = new BigDecimal(0.00);
							// compareTo ignores scale, so "0" and "0.0" both count as zero and
							// hide the discount.
							if(bigDecimal.compareTo(zeroDecimal) == 0){
								// 折扣为0时，折扣区域的控件设置为不可见
								discount.setVisibility(View.GONE);
							}else{
								discount.setVisibility(View.VISIBLE);
								discount.setText((bigDecimal.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue()+"折"));
							}
						}
						introduce.setText(goodsDetail.getIntroduce());
						Log.w(TAG,"HTML标签："+ goodsDetail.getContents());
						initWeb(goodsDetail.getContents());
						// The SKU strip gets the SKU list from the same response.
						HorizontalListViewAdapter mHorizontalListViewAdapter=new HorizontalListViewAdapter(GoodsDetailActivty.this,goodsDetail.getSku());
						sku_listView.setAdapter(mHorizontalListViewAdapter);
					}else {
						toast(jsonObject.optString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * URL-encodes the text as UTF-8 and returns "" if encoding throws. UTF-8 is a charset every
	 * Java platform must support.
	 */
	private String fmtString(String str){
		String notice = "";
		try {
			notice = URLEncoder.encode(str,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return notice;
	}

	private void initfind() {
		// Width and height are both the screen width, which keeps the image pager square.
		int screenW = UIUtils.getScreenWidth();
		auto = (AutoScrollViewPager) findViewById(R.id.img_goods);
		// RelativeLayout.LayoutParams only fit if the pager's parent is a RelativeLayout.
		auto.setLayoutParams(new RelativeLayout.LayoutParams(screenW,screenW));
		dot_layout = (LinearLayout) findViewById(R.id.a5_2_dot_layout);
		vip_price = (TextView) findViewById(R.id.vip_price);
		product_name = (TextView) findViewById(R.id.product_name);
		//设置中划线，抗锯齿
		market_price_label = (TextView) findViewById(R.id.market_price_label);
		// setFlags replaces every paint flag with strike-through, which drops anti-aliasing; the
		// next line turns it back on.
		market_price_label.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		market_price_label.getPaint().setAntiAlias(true);//抗锯齿
		market_price = (TextView) findViewById(R.id.market_price);
		market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
		market_price.getPaint().setAntiAlias(true);//抗锯齿
		discount = (TextView) findViewById(R.id.discount);
		introduce = (TextView) findViewById(R.id.introduce);
		sku_listView = (HorizontalListView)findViewById(R.id.sku_list);
		webContents = (MyWebView) findViewById(R.id.contents);
	}
	/**
	 * Turns on JavaScript and turns off file access, then loads the product HTML with an empty
	 * base URL. The HTML gets the "imagelistner" bridge and a client whose two overrides only call
	 * super.
	 */
	private void initWeb(String content) {
		WebSettings settings = webContents.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(false);
		try {
			webContents.loadDataWithBaseURL("",content, "text/html", "UTF-8","");
			//为图片添加点击事件
			webContents.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
			webContents.setWebViewClient(new WebViewClient(){
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					//点击链接，网页内跳转
					return super.shouldOverrideUrlLoading(view, url);
				}
				@Override
				public void onPageFinished(WebView view, String url) {//页面加载完成
					super.onPageFinished(view, url);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//js通信接口
	public class JavascriptInterface {
		/**
		 * The context openImage starts MainActivity from; this activity passes itself.
		 */
		private Context context;
		public JavascriptInterface(Context context) {
			this.context = context;
		}
		/**
		 * Shows the image URL as a toast and prints it, then starts MainActivity with the URL in
		 * the "image" extra.
		 */
		public void openImage(String img) {
			Toast.makeText(GoodsDetailActivty.this,
					""+img, Toast.LENGTH_SHORT).show();
			System.out.println("=========>"+img);
			Intent intent = new Intent();
			intent.putExtra("image", img);
			intent.setClass(context, MainActivity.class);
			context.startActivity(intent);
			System.out.println(img);
		}
	}
}
