/*
 * Lets the user whose id is stored in preferences change their password. The reset button, wired
 * through ButterKnife, first checks that both fields are filled, then posts the uid with the
 * trimmed old and new passwords. A code-200 reply shows the server message and closes the screen.
 * Any other code shows the message and leaves the form open for another try.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 修改密码的界面
 */
public class ChangePwdActivity extends PubActivity {
	public static final String TAG = "ChangePwdActivity";
		@Bind(R.id.oldpassword)
	EditText oldpassword;
		@Bind(R.id.newpassword)
	EditText newpassword;
	@Bind(R.id.btn_resetpassword)
	Button btn_resetpassword;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);


		setToolbar(R.id.toolbar);
		// bind must follow setContentView, since the generated binder looks the views up in the
		// inflated layout. Before this call the three fields are null.
		ButterKnife.bind(this);
	}

    @OnClick(R.id.btn_resetpassword)
    public void onClick(View v) {
    	if(checkArgument()){
    		changePwd();
    	}
    }

	/**
	 * 检测修改密码要输入的信息
	 * @return
     */
	private boolean checkArgument(){
		String oldpass = oldpassword.getText().toString().trim();
		String newpass = newpassword.getText().toString().trim();

		// The checks run in order, so when both fields fail only the old-password prompt is shown.
		if(Utils.isBlank(oldpass)){
			toast("请输入原密码");
			return false;
		}else if(Utils.isBlank(newpass)){
			toast("请输入新密码");
			return false;
		}
		return true;
	}

	/**
	 * 修改密码
	 */
	private void changePwd(){
		showProgress();

		// The fields are read again here rather than passed in from checkArgument, so both methods
		// see the same trimmed text.
		String oldpass = oldpassword.getText().toString().trim();
		String newpass = newpassword.getText().toString().trim();

		PostFormBuilder builder = OkHttpUtils.post().url(URLUtils.getInstance().changePwd());
		builder.addParams("uid",PrefsConfig.loadUIdfromPrefs(this));
		builder.addParams("oldpass",oldpass);
		builder.addParams("newpass",newpass);
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				hideProgress();
				toast("出现错误，请重试！");
			}

			@Override
			public void onResponse(String result) {
				if(!Utils.isBlank(result)){
					hideProgress();

					JSONObject object = JSON.parseObject(result);
					int code = object.getInteger("code");
					String msg = object.getString("msg");
					// Only code 200 closes the screen; the msg field is shown either way.
					if(200 == code){
						toast(msg);
						finish();
					}else{
						toast(msg);
					}

				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow closes the screen.
		if(item.getItemId() == android.R.id.home){
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
