/*
 * Shows up to ten saved search terms under a search box and opens SearchresultActivity for a typed
 * query or for a tapped history row. onCreate binds the views, creates the lists and then loads
 * history, so setHisData always finds list2 ready. list2 backs the adapter. setHisData refills it
 * from the HisSearch table on create and again whenever a search screen returns. The footer's
 * clear action empties the list and drops the table.
 */
package com.dorrobex.A6973453228884.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.HistroySeaAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.HisSearch;
import com.dorrobex.A6973453228884.utils.MyListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class FirstHisSearchActivity extends PubActivity implements View.OnClickListener {

	private MyListView seach_his_list;
	private EditText search_shop;
	private List<HisSearch> hisList;
	/**
	 * Filled only right after histroyAdapter is created, so whenever it is non-empty the adapter
	 * is non-null.
	 */
	private List<HisSearch> list2;
	HistroySeaAdapter histroyAdapter;
	private HisSearch hisSearch;
	DbUtils dbUtils;
	private ImageView img_delete;
	private RelativeLayout his_layout;
	TextView view;
	/**
	 * Limits the empty-history toast to the first empty load of this instance, so later reloads
	 * stay silent.
	 */
	boolean isfirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstpage_history);
		findView();
		initData();
		setHisData();
		// Set now, so the opener gets 103 whichever way this screen is closed.
		setResult(103);
	}

	/**
	 * Must run before setHisData, which calls list2.size() and list2.addAll.
	 */
	private void initData() {
		hisList = new ArrayList<HisSearch>();
		list2 = new ArrayList<HisSearch>();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void findView() {
		dbUtils = DbUtils.create(this);
		hisSearch = new HisSearch();
		seach_his_list = (MyListView) findViewById(R.id.seach_his_list);
		search_shop = (EditText) findViewById(R.id.search_shop);
		img_delete = (ImageView) findViewById(R.id.img_delete);
		// Inflated with no parent and added as the list footer, so the clear control sits below
		// the history rows.
		View footerView = LayoutInflater.from(this).inflate(R.layout.his_add_item, null);
		his_layout = (RelativeLayout) findViewById(R.id.his_layout);
		TextView tv_his_add = (TextView) footerView.findViewById(R.id.tv_his_add);
		his_layout.setOnClickListener(this);
		seach_his_list.addFooterView(footerView);
		seach_his_list.setOnItemClickListener(hisListener);

		tv_his_add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// Dropping the table removes every stored term, not only the ten shown.
					if (list2.size() > 0) {
						list2.clear();
						dbUtils.dropTable(HisSearch.class);
						histroyAdapter.notifyDataSetChanged();
						
					}else {
						showToast("没有历史记录了");
					}
				} catch (DbException e) {
					e.printStackTrace();
				}

			}
		});

		search_shop.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is consumed with true; any other action
				// returns false so default handling runs.
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager inputMethodManager = (InputMethodManager) search_shop.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					
					// getCurrentFocus can be null, and hiding the keyboard needs its window token.
					if (FirstHisSearchActivity.this.getCurrentFocus() != null) {
						inputMethodManager.hideSoftInputFromWindow(FirstHisSearchActivity.this.getCurrentFocus()
								.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					
					// The trimmed text goes as "content" under request code 110, and
					// onActivityResult reloads history when the search screen returns.
					Intent intent = new Intent(FirstHisSearchActivity.this,SearchresultActivity.class);
					intent.putExtra("content", search_shop.getText().toString().trim());
              startActivityForResult(intent, 110);
					handled = true;
				}
				return handled;
			}
		});

	}

	private AdapterView.OnItemClickListener hisListener = new AdapterView.OnItemClickListener() {

		

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			
			// The term is read from the tapped row's tv_mb_type text, not looked up in list2 by
			// position.
			TextView tv = (TextView) view.findViewById(R.id.tv_mb_type);
			String hisAdd = tv.getText().toString().trim();
			InputMethodManager inputMethodManager = (InputMethodManager) search_shop.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			if (FirstHisSearchActivity.this.getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(FirstHisSearchActivity.this.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
            Intent intent = new Intent(FirstHisSearchActivity.this,SearchresultActivity.class);
            intent.putExtra("content", hisAdd);
            startActivityForResult(intent, 111);

		}
	};

	private void setHisData() {
		
		// Emptied first so repeated calls replace the rows instead of appending duplicates.
		if (list2.size() > 0) {
			list2.clear();
		}
	
		try {
			// The true flag orders by id descending and limit caps the count. For example, with
			// ids 1 to 15 stored, rows 15 down to 6 are shown.
			hisList = dbUtils.findAll( Selector.from(HisSearch.class).orderBy("id",true).limit(10));

			if (hisList != null) {
				list2.addAll(hisList);
				histroyAdapter = new HistroySeaAdapter(list2, FirstHisSearchActivity.this);
				seach_his_list.setAdapter(histroyAdapter);
				
			}else {
				if (isfirst) {
					isfirst = false;
					showToast("暂无历史记录");
				}
				
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.his_layout:
			finish();
			break;

		}
	}

	// Any key except delete closes this screen
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_DEL:
			break;
		default:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Runs for request code 110 or 111 alike and reloads history either way.
		super.onActivityResult(requestCode, resultCode, data);
		setHisData();
	}
}
