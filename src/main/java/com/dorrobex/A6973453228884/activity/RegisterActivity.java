/*
 * Collects a user name, a password entered twice and a branch code, validates them, and posts them
 * as a registration form. checkArgument runs first when the register button is clicked and shows
 * one toast for the first rule that fails; only a fully valid form reaches register. On a reply
 * with code 200, the name is saved through PrefsConfig and the screen closes with result 1000,
 * carrying the name and first password back. The protocol link opens XieyiActivity, and the
 * toolbar home item closes the screen.
 */
package com.dorrobex.A6973453228884.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongConstant")
public class RegisterActivity extends PubActivity {
    @Bind(R.id.uname)
    EditText uname;//用户名
    @Bind(R.id.pwd)
    EditText pwd;//密码
    @Bind(R.id.verify_pwd)
    EditText repwd;//重复密码
    @Bind(R.id.wokercode)
    TextView wokercode;//分公司编号
    @Bind(R.id.btn_register)
    Button registerbtn;//注册
    @Bind(R.id.protocol_register)
    TextView protocol_register;//注册协议
    @Bind(R.id.agree_register)
    CheckBox agree_register;//已阅读协议

    /**
     * Gate tested before checkArgument in onClick; while it is false, register clicks are ignored
     * entirely.
     */
    private boolean isUnameEnable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setToolbar(R.id.toolbar);
        ButterKnife.bind(this);
    }

    private boolean checkArgument() {
        //获取EditText控件的内容
        String username = uname.getText().toString().trim();
        String pwdOne = pwd.getText().toString().trim();
        String pwdTwo = repwd.getText().toString().trim();
        String invest = wokercode.getText().toString().trim();
        String regExUsername = "^.*[^\\d].*$";//匹配字符串不全是数字
        Pattern pattern = Pattern.compile(regExUsername);
        Matcher matcher = pattern.matcher(username);
        matcher.matches();
        String regExPwd = "^[a-zA-Z]\\w{7,17}$";//判断字母加数字8-18位
        Pattern patternNew = Pattern.compile(regExPwd);
        Matcher matcherNew = patternNew.matcher(pwdOne);
        matcherNew.matches();

        // Rules run in this order and stop at the first failure: blank name, blank password,
        // password not equal to the repeat (both trimmed), blank branch code, unticked agreement,
        // name equal to password, then length.
        if (Utils.isBlank(username)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
        } else if (Utils.isBlank(pwdOne)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else if (!pwdOne.equals(pwdTwo)) {
            Toast.makeText(this, "两次输入的密码不同，请重试", Toast.LENGTH_SHORT).show();
        }  else if (Utils.isBlank(invest)) {
            Toast.makeText(this, "请输入分公司编号", Toast.LENGTH_SHORT).show();
        } else if (!agree_register.isChecked()) {
            Toast.makeText(this, "请同意服务协议", Toast.LENGTH_SHORT).show();
        } else if (username.equals(pwdOne)) {
            Toast.makeText(this, "用户名和密码不能相同，请重试", Toast.LENGTH_SHORT).show();
        } else if (!(pwdOne.getBytes().length < 6 || pwdOne.getBytes().length > 16)) {
            return true;
        } else {
            Toast.makeText(this, "密码长度限制在6-16位之间", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private void register() {
        showProgress();
        // These locals are final because the callback reads username and pass1 after the request
        // completes.
        final String username = uname.getText().toString().trim();
        final String pass1 = pwd.getText().toString().trim();
        final String pass2 = repwd.getText().toString().trim();
        final String invest = wokercode.getText().toString().trim();
        PostFormBuilder params = OkHttpUtils.post().url(URLUtils.getInstance().getRegister());
        // Both password entries are sent, as pass1 and pass2, and invest carries the branch code.
        params.addParams("uname", username);
        params.addParams("pass1", pass1);
        params.addParams("pass2", pass2);
        params.addParams("invest", invest);
        params.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                toast("出现错误，请重试！");
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(String result) {
                // Progress is hidden before parsing, so it also clears when the body is blank or
                // cannot be parsed.
                hideProgress();
                if (!Utils.isBlank(result)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("code");
                        String msg = obj.getString("msg");
                        // HTTP_OK is 200 and is compared against the JSON code field, not the HTTP
                        // status.
                        if (HttpURLConnection.HTTP_OK == code) {
                            toast(msg);
                            PrefsConfig.saveUserName(RegisterActivity.this, username);
                            Intent intent = new Intent();
                            intent.putExtra("REGISTER_NAME", username);
                            intent.putExtra("REGISTER_PASSWORD", pass1);
                            // Result 1000 with REGISTER_NAME and REGISTER_PASSWORD lets the caller
                            // read back the new name and password.
                            setResult(1000, intent);
                            finish();
                        } else {
                            Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @OnClick(R.id.btn_register)
    public void onClick(View v) { //点击注册按钮

        // && short-circuits, so when the gate is false the validation toasts are skipped too.
        if (isUnameEnable && checkArgument()) {
            register();
        }
    }

    @OnClick(R.id.protocol_register)
    public void protocolRegister(View view) { //注册协议
        Intent intent = new Intent(this, XieyiActivity.class );
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
