/*
 * Signs a seller in. The login button validates the two fields, then posts mobile, password, the
 * device uuid and, when present, the push registration ID. A 200 reply stores the shop id, seller
 * uid, partner uid and typed account in preferences, opens MainActivity with uid and shop_id, and
 * closes this screen; any other code shows the server's msg. A registration screen can hand back
 * an account and password, which are logged in directly, and the last saved account is prefilled
 * on start.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 *
 */
public class LoginActivity extends PubActivity {
    private static final String TAG = "LoginActivity";

    /**
     * These fields stay package-visible because the binder assigns them directly, as in
     * target.username.
     */
    @Bind(R.id.loginname)
    EditText username;
    @Bind(R.id.loginpwd)
    EditText userpass;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.forgetpwd)
    TextView forgetpwd;
    @Bind(R.id.tv_register)
    TextView register;


    protected HttpUtils httpUtils;
    protected RequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Prefills the account saved by the last successful login, so the field is empty until one
        // has succeeded.
        if(!Utils.isBlank(PrefsConfig.loadUserNameFormPrefs(this)))
        {
            username.setText(PrefsConfig.loadUserNameFormPrefs(this));
        }
    }

    @OnClick(R.id.btn_login)
    public void onClick(View v){

        if(Utils.isFastClick())
            return;
        // checkArgument and the values below both trim, so padded input is sent without its spaces
        // and all-space input is rejected.
        if(checkArgument()) {
            String uname = username.getText().toString().trim();
            String password = userpass.getText().toString().trim();


            login(uname, password);

        }
    }
    /**
     * 登录
     * @param name
     * @param pwd
     */
    private void login(final String name, final String pwd) {
        showProgress("正在登录...");
        PostFormBuilder params = OkHttpUtils.post().url(URLUtils.getInstance().getLogin());
        params.addParams("mobile", name);
        params.addParams("password", pwd);
        params.addParams("uuid", URLUtils.DeviceId(this));
        String registrationID = JPushInterface.getRegistrationID(this);
        Log.e("zhang",registrationID);
        // The registration ID is optional; a blank one is left out of the form.
        if (!Utils.isBlank(registrationID)) {
            params.addParams("registrationId", registrationID);
        }
        params.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                Toast.makeText(LoginActivity.this, "出现错误，请重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.w(TAG, "登录成功JSON="+response);
                // Progress is hidden before parsing, so a malformed reply, caught below, still
                // leaves the screen usable.
                hideProgress();
                try {
                    JSONObject obj = new JSONObject(response);
                    // getInt and getString throw when code or msg is missing, which ends in the
                    // catch with no toast shown.
                    int code = obj.getInt("code");
                    String msg = obj.getString("msg");
                    String partner_uid = "";
                    if(200 == code) {
                        JSONObject data = obj.getJSONObject("data");
                        String shop_id = data.getString("shop_id");
                        String uid = data.getString("seller_uid");
                        if(data.has("partner_uid")){
                            partner_uid = data.getString("partner_uid");
                            PrefsConfig.savePartnerUid(LoginActivity.this, partner_uid);
                        }

                        Log.e("zhangpartner_uid", partner_uid);
                        PrefsConfig.saveShopidToPrefs(LoginActivity.this, shop_id);
                        PrefsConfig.saveUidToPrefs(LoginActivity.this, uid);
                        //将用户名存在本地
                        PrefsConfig.saveUserName(LoginActivity.this, name);
                        // This save runs even when the reply had no partner_uid, storing the
                        // initial empty value over any earlier one.
                        PrefsConfig.savePartnerUid(LoginActivity.this,partner_uid);

                        Intent intent = new Intent();
                        intent.putExtra("uid",uid);
                        intent.putExtra("shop_id",shop_id);
                        intent.setClass(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the login screen, so back from MainActivity does not
                        // return here.
                        LoginActivity.this.finish();
                    } else {
                        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Checks the account first, so at most one toast appears; returns true only when both trimmed
     * fields are non-blank.
     */
    private boolean checkArgument()
    {
        String uname = username.getText().toString().trim();
        String pwd = userpass.getText().toString().trim();
        if (Utils.isBlank(uname)) {
            Toast.makeText(this, "请输入帐号", Toast.LENGTH_SHORT).show();

            return false;
        }

        if (Utils.isBlank(pwd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Request code for the registration screen, and the extra keys its returned intent is read
     * with.
     */
    public static final int REGISTER_REQUEST_CODE = 1000;
    public static final String REGISTER_NAME = "REGISTER_NAME";
    public static final String REGISTER_PASSWORD = "REGISTER_PASSWORD";
    /**
     * 点击注册
     * @param view
     */
    @OnClick(R.id.tv_register)
    public void register(View view) {
        Intent intent = new Intent(getApplicationContext(), RegisterActivity.class);
        startActivityForResult(intent, REGISTER_REQUEST_CODE);
    }

    /**
     * 注册返回
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any returned intent whose two extras are both non-empty
        // starts a login.
        if (requestCode == REGISTER_REQUEST_CODE && data != null) {
            String name = data.getStringExtra(REGISTER_NAME);
            String pwd = data.getStringExtra(REGISTER_PASSWORD);
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                return;
            }
            //获取帐号和密码直接进行登录
            login(name, pwd);
        }
        // The early return above skips this call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击忘记密码
     * @param view
     */
    @OnClick(R.id.forgetpwd)
    public void forgetPassword(View view) {
        // Opened without a request code, so nothing comes back to onActivityResult from it.
        startActivity(new Intent(this, GetVerifyCodeActivity.class));
    }
}
