/*
 * Checks a phone number, asks the server to text a verification code to it, then checks the code
 * the user types. On success it opens RefillingsActivity carrying the phone number. Both requests
 * go through the inherited httpUtil and parse a JSON reply in which code 200 means success; msg is
 * toasted in either case. After a successful code request, the client's cookie store is kept in
 * the static MyCookieStore.cookieStore for other code to reuse.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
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
import com.dorrobex.A6973453228884.bean.MyCookieStore;
import com.dorrobex.A6973453228884.utils.UIUtils;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.impl.client.DefaultHttpClient;

public class GetVerifyCodeActivity extends PubActivity{

    @Bind(R.id.btn_getcode)
    Button btn_getcode;
    @Bind(R.id.btn_next)
    Button btn_next;
    @Bind(R.id.phone_num)
    EditText phonenum;
    @Bind(R.id.verify_code)
    EditText verity_code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_verify_code);
        setToolbar(R.id.toolbar);
        // Must follow setContentView, because binding looks up the ids in the content view and
        // throws if any is missing.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_getcode)
    public void getCode(View view){
        //发送请求获取验证码
        String phoneNum=phonenum.getText().toString();
        // The number is validated as typed, without trimming.
        if(UIUtils.checkPhone(phoneNum)){
            getVerifyCode(phoneNum);
        }else {
            toast("您输入的手机号不正确");
        }
    }
    @OnClick(R.id.btn_next)
    public void next(View view){
        String verityCode = verity_code.getText().toString().trim();
        String phoneNum=phonenum.getText().toString();
        // The phone is checked before the code, so when both are wrong only the phone message
        // appears.
        if(UIUtils.checkPhone(phoneNum)) {
            if (!Utils.isBlank(verityCode)) {
                checkVerifyCode(verityCode, phoneNum);
            } else {
                toast("请输入验证码");
            }
        }else {
            toast("手机号输入不正确");
        }
    }

    /**
     * 获取验证码
     */
    private void  getVerifyCode(String phoneNum){
        // GET request with the number appended as mobile=... to the base returned by getSmsCode().
        String url= URLUtils.getInstance().getSmsCode()+"mobile="+phoneNum;
        httpUtil.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JSONObject jsonObject=JSON.parseObject(result);
                // The cast expects httpUtil to use a DefaultHttpClient. The store is captured on
                // every successful reply, before the reply's code is checked.
                DefaultHttpClient dh = (DefaultHttpClient) httpUtil.getHttpClient();
                //获取cookie并保存
                MyCookieStore.cookieStore = dh.getCookieStore();
                if(jsonObject!=null){
                    String msg=jsonObject.getString("msg");
                    if(jsonObject.getInteger("code")==200){
                        toast(msg);
                        // The get-code button is passed to verfitionConde only on code 200; any
                        // other code just shows msg.
                        verfitionConde(btn_getcode);
                    }else {
                        toast(msg);
                    }
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    /**
     * 检查验证码是否正确
     */
    private void checkVerifyCode(String code,String phoneNum){
        // The code and phone go as POST form fields sms_code and mobile rather than in the URL.
        RequestParams params=new RequestParams();
        params.addBodyParameter("sms_code", code);
        params.addBodyParameter("mobile", phoneNum);
        String url= URLUtils.getInstance().checkCode();
        httpUtil.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;
                JSONObject jsonObject=JSON.parseObject(result);
                if(jsonObject!=null){
                    String msg=jsonObject.getString("msg");
                    if(jsonObject.getInteger("code")==200){
                        //验证码正确，进入下一步
                        Intent intent=new Intent();
                        intent.setClass(GetVerifyCodeActivity.this, RefillingsActivity.class);
                        // The phone extra is read and trimmed from the field again when the reply
                        // arrives, not taken from the value validated earlier.
                        intent.putExtra("phone",phonenum.getText().toString().trim());
                        startActivity(intent);
                        toast(msg);
                    }else{
                        toast(msg);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The toolbar's up button closes the screen and returns true to mark the item handled.
            // Other items go to the superclass.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
