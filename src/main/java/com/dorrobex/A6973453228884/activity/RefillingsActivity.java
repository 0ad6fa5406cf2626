/*
 * Lets the user set a new password for the phone number passed in the launching intent under
 * "phone". The two password fields are checked in checkInput, and then resetPwd posts the phone
 * and both values as a form. A reply whose JSON code is 200 opens LoginActivity and closes this
 * screen. On a touch-down that Utils.isShouldHideInput approves, the soft keyboard is hidden
 * before the touch is dispatched as usual.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RefillingsActivity extends PubActivity implements View.OnClickListener {
	private TextView top_tittle;
	private RelativeLayout top_fan;
	private String phone;
	private EditText password;
	private EditText repassword;
	private Button btn_resetpassword;
	private Intent intent;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refillings);
		initTilte(top_tittle, "设置新密码");
		initView();
		initData();
	}

	private void initView() {
		// 设置
		btn_resetpassword = (Button) findViewById(R.id.btn_resetpassword);
		btn_resetpassword.setOnClickListener(this);

		repassword = (EditText) findViewById(R.id.repassword);
		password = (EditText) findViewById(R.id.password);
		top_fan = (RelativeLayout) findViewById(R.id.top_fan);
		top_fan.setOnClickListener(this);
	}

	private void initData() {
		intent = getIntent();
		// Read once when the screen is created; checkInput requires it to be non-blank before any
		// request is sent.
		phone = intent.getStringExtra("phone");
	}

	/**
	 * Returns true only when both trimmed fields and phone are non-blank. The two field checks run
	 * first, each showing its own toast and stopping at the first that fails.
	 */
	private boolean checkInput() {
		String pass = password.getText().toString().trim();
		String repass = repassword.getText().toString().trim();
		if (Utils.isBlank(pass)) {
			toast("请输入密码");
		} else if (Utils.isBlank(repass)) {
			toast("请再输入密码");
		}  else if (!Utils.isBlank(phone)) {
			return true;
		}
		return false;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_resetpassword:
			if (checkInput()) {
				// 点击设置按钮后的url处理访问网络
				resetPwd();
			}
			break;
		case R.id.top_fan:
			finish();
			break;
		}

	}

	private void resetPwd() {
		String pass = password.getText().toString().trim();
		String repass = repassword.getText().toString().trim();
		// Posts the form fields mobile, password and password1 to the reset URL, so the server
		// receives both entries.
		PostFormBuilder params = OkHttpUtils.post().url(URLUtils.getInstance().resetPwd());
		params.addParams("mobile", phone);
		params.addParams("password", pass);
		params.addParams("password1", repass);
		params.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {

			}

			@Override
			public void onResponse(String result) {
				// A blank body is ignored. Otherwise the JSON code decides: 200 goes to login and
				// shows the server's msg, and any other code shows a fixed failure toast.
				if (!Utils.isBlank(result)) {
					JSONObject obj = JSON.parseObject(result);
					int code = obj.getInteger("code");
					String msg=obj.getString("msg");
					if (200==code) {
						startActivity(new Intent(RefillingsActivity.this,LoginActivity.class));
						finish();
						toast(msg);
					} else {
						toast("修改失败");
					}
				}
			}
		});
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a touch-down can hide the keyboard, and that event still goes through the normal
		// Activity dispatch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (Utils.isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// Other actions go to the window first and fall back to onTouchEvent when no view consumes
		// them.
		return getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);
	}
}
