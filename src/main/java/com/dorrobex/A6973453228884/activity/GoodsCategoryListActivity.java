/*
 * Shows the current shop's goods categories and lets the user edit, delete or add one. Each load
 * posts the shop id from preferences and parses the JSON "data" array into CategoryNameModel
 * items. It then builds a new adapter over that list. onResume runs the load again, so changes
 * made on the edit screen appear on return. A delete posts the category id and, on success,
 * removes the matching item from the same list the adapter was built with.
 */
package com.dorrobex.A6973453228884.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.CategoryNameAdapter;
import com.dorrobex.A6973453228884.model.CategoryNameModel;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongConstant")
public class GoodsCategoryListActivity extends AppCompatActivity {
	
	/**
	 * These three views are filled by ButterKnife.bind in onCreate, so they are null before that
	 * call.
	 */
	@Bind(R.id.act_goods_category_listview) RelativeLayout actGoodsCategoryListview;
	@Bind(R.id.layoutEmptyNotice) RelativeLayout layoutEmptyNotice;
	@Bind(R.id.rv_goods_category_list) RecyclerView rvGoodsCategoryList;
	
	/**
	 * Replaced by a new list on every successful load; delete reads and changes whichever list is
	 * current.
	 */
	private ArrayList<CategoryNameModel> categoryNameModelArrayList;
	CategoryNameAdapter mCategoryAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_category_list);
		// Must run after setContentView, because binding looks the ids up in the inflated layout.
		ButterKnife.bind(this);
		initTitle();
		initData();
	}
	
	/**
	 * @Description: 初始化ToolBar
	 */
	private void initTitle(){
		View button = findViewById(R.id.btn_back);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		View titles = findViewById(R.id.tv_title);
		((TextView)titles).setText("商品分类");
		titles.setVisibility(View.VISIBLE);
		View rightContent = findViewById(R.id.rightContent);
		rightContent.setVisibility(View.GONE);
	}
	
	/**
	 * @Description: 根据shop_id获取商品分类列表
	 */
	private void initData() {
		// The shop id saved in preferences picks whose categories the server returns.
		final String shopId = PrefsConfig.loadShopIdfromPrefs(this);
		String url = URLUtils.getInstance().getProductCategory();
		OkHttpUtils.post()
		           .url(url)
		           .addParams("shop_id", shopId)
		           .build()
		           .execute(new StringCallback() {
			
			// A failed request does nothing, so the list shown before the request stays on screen.
			@Override public void onError(Call call, Exception e) {
			}
			
			@Override public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// The server signals success with code 200; any other code shows its "msg"
					// text and leaves the list unchanged.
					if (jsonObject.optInt("code") == 200) {
						JSONArray jsonArray = jsonObject.getJSONArray("data");
						categoryNameModelArrayList = new ArrayList<>();
						for (int i = 0; i < jsonArray.length(); i++) {
							CategoryNameModel categoryNameModel = new CategoryNameModel();
							JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
							// getString throws JSONException if a key is missing. The catch below
							// then drops the whole load, and bindCategoryName is not called.
							String category_id = jsonObject1.getString("category_id");
							String order_limit = jsonObject1.getString("order_limit");
							String catalog = jsonObject1.getString("catalog");
							categoryNameModel.setCatalog(catalog);
							categoryNameModel.setCategory_id(category_id);
							categoryNameModel.setOrder_limit(order_limit);
							categoryNameModelArrayList.add(categoryNameModel);
						}
						// Called only after every item has parsed, so the screen never shows a
						// half-built list.
						bindCategoryName();
					} else {
						Toast.makeText(getBaseContext(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * @Description: 给列表绑定数据
	 */
	private void bindCategoryName() {
		mCategoryAdapter = new CategoryNameAdapter(categoryNameModelArrayList);
		// An empty "data" array shows the empty notice; any item hides it again, which clears a
		// notice left by an earlier delete.
		layoutEmptyNotice.setVisibility(categoryNameModelArrayList.isEmpty() ? View.VISIBLE : View.GONE);
		// The argument picks the adapter's item animation; it is passed as it stands.
		mCategoryAdapter.openLoadAnimation(1);
		rvGoodsCategoryList.setLayoutManager(new LinearLayoutManager(this));
		rvGoodsCategoryList.setAdapter(mCategoryAdapter);
		mCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
				// getItem can return null for a position outside the list, so the null check stops
				// a click on a stale row.
				CategoryNameModel categoryNameModel = (CategoryNameModel) baseQuickAdapter.getItem(i);
				if (categoryNameModel != null) {
					switch (view.getId()) {
						case R.id.btn_edit_category:
							Intent intents = new Intent(GoodsCategoryListActivity.this, GoodsCategoryEditActivity.class);
							// Passing the model as an extra requires CategoryNameModel to be
							// Serializable or Parcelable.
							intents.putExtra("CATEGORY_LIST_SELECTED", categoryNameModel);
							startActivity(intents);
							break;
						case R.id.btn_delete_category:
							delete(categoryNameModel.getCategory_id());
							break;
					}
				}
			}
		});
	}
	
	@Override protected void onResume() {
		super.onResume();
		// onCreate also calls initData and onResume always follows it, so a first start sends two
		// requests. Whichever response arrives last sets the list.
		initData();
	}
	
	/**
	 * @Description: 删除分类
	 */
	private void delete(final String categoryId) {
		String shopId = PrefsConfig.loadShopIdfromPrefs(getBaseContext());
		String url = URLUtils.getInstance().delCategory();
		OkHttpUtils.post()
		           .url(url)
		           .addParams("shop_id", shopId)
		           .addParams("category_id", categoryId)
		           .build()
		           .execute(new StringCallback() {
			@Override public void onError(Call call, Exception e) {
				
			}
			
			@Override public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A non-200 code or a body that will not parse returns before the local list
					// is touched, so the screen keeps the category.
					if (jsonObject.optInt("code") != 200) {
						Toast.makeText(GoodsCategoryListActivity.this, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				// The break after remove is needed: changing an ArrayList inside its for-each loop
				// would throw ConcurrentModificationException on the next step.
				for (CategoryNameModel categoryNameModel : categoryNameModelArrayList) {
					if (categoryNameModel.getCategory_id().equals(categoryId)) {
						categoryNameModelArrayList.remove(categoryNameModel);
						mCategoryAdapter.notifyDataSetChanged();
						Toast.makeText(GoodsCategoryListActivity.this, "删除成功", Toast.LENGTH_LONG).show();
						break;
					}
				}
				// Only turns the notice on; hiding it again is left to the next load in
				// bindCategoryName.
				if (categoryNameModelArrayList.size() == 0) {
					layoutEmptyNotice.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	/**
	 * @Description: 跳转页面-添加分类
	 */
	@OnClick(R.id.newGoodsCategory) public void onViewClicked() {
		// No extra is added, unlike the edit path, so the edit screen opens without
		// CATEGORY_LIST_SELECTED.
		Intent intent = new Intent(this, GoodsCategoryEditActivity.class);
		startActivity(intent);
	}
}
