/*
 * Collects a feedback report and posts it to a server. onCreate binds the views and requests the
 * list of problem types; a 200 reply puts each type's name into list and shows it in the spinner,
 * whose listener keeps the chosen name in spinner_feed. A button tap goes on only when a user id
 * is stored in preferences, then runs checkArgument and feedBack, which posts the user id, type,
 * description and contact text and finishes on a 200 code.
 */
package com.dorrobex.A6973453228884.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.bean.FeedBackBean;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FeedBackActivity extends PubActivity {

    @Bind(R.id.feedback_spinner)
    Spinner feedback_spinner;
    @Bind(R.id.tel_email)
    EditText tel_email;
    @Bind(R.id.ed_feedback)
    EditText ed_feedback;
    @Bind(R.id.btn_feedback)
    Button btn_feedback;

    /**
     * Parsed type beans; list holds only their names in the same order and backs the spinner
     * adapter.
     */
    private List<FeedBackBean.DataBean> list_temp=new ArrayList<>();
    private List<String> list=new ArrayList<>();
    /**
     * Set only when a non-placeholder item is selected; null until then, and it keeps the earlier
     * choice if the placeholder is picked again.
     */
    private String spinner_feed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setToolbar(R.id.toolbar);
        // Binding must follow setContentView so the @Bind fields resolve before initData's
        // callback uses feedback_spinner.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        showProgress();
        PostFormBuilder builder= OkHttpUtils.post().url(URLUtils.getInstance().getFeedBack());
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                toast("出现错误，请重试！");
            }

            @Override
            public void onResponse(String response) {
                hideProgress();
                // A blank reply is dropped without a message, after progress is hidden.
                if (!Utils.isBlank(response)){
                    JSONObject obj= JSON.parseObject(response);
                    String msg=obj.getString("msg");
                    int code=obj.getInteger("code");
                    if (200==code){
                        JSONArray arr=obj.getJSONArray("data");
                        list_temp= JSON.parseArray(arr.toString(),FeedBackBean.DataBean.class);
                        for (int i = 0; i <list_temp.size() ; i++) {
                            // Spinner entries appear in the order the server sent the types.
                            list.add(list_temp.get(i).getTypeName());
                        }
                        //先定义ArrayAdapter适配器，再将Spinner与适配器绑定
                        final ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(getApplicationContext(),R.layout.drop_list_hover,list);
                        //定义spinner选项展开后的样式
                        arrayAdapter.setDropDownViewResource(R.layout.list_item_checked);
                        //android系统版本4.1及以上使用
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                            //去除展开后的边框背景
                            feedback_spinner.setPopupBackgroundDrawable(new ColorDrawable());
                        }
                        //将Spinner与适配器绑定
                        feedback_spinner.setAdapter(arrayAdapter);
                        //监听Spinner选中项
                        feedback_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // If the loaded list contains the placeholder text, selecting that
                                // entry leaves spinner_feed unchanged.
                                if (!"请选择问题类型".equals(list.get(position))){
                                    spinner_feed=list.get(position);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    }else {
                        toast(msg);
                    }
                }
            }
        });
    }

    /**
     * Returns true only if a non-placeholder type is selected and the description is not blank.
     * Otherwise it toasts the first failed check. Without a loaded type list nothing is selected.
     */
    private boolean checkArgument() {
        boolean flag=false;
        // The cast holds because the only adapter set is the ArrayAdapter<String> from initData;
        // with no adapter or an empty list, getSelectedItem gives null.
        String fs= (String) feedback_spinner.getSelectedItem();
        String str_feedback=ed_feedback.getText().toString().trim();
        if (fs == null || "请选择问题类型".equals(fs)){
            toast("请选择问题类型");
        }else if (Utils.isBlank(str_feedback)){
            toast("请输入问题描述");
        }else {
            flag=true;
        }

        return flag;

    }

    @OnClick(R.id.btn_feedback)
    public void onClick(View view) {
        // With no stored uid only a warning is logged; the user sees nothing.
        if (!Utils.isBlank(PrefsConfig.loadUIdfromPrefs(FeedBackActivity.this))){
            if (checkArgument()){
                feedBack();
            }
        }else {
            Log.w("", "uid为空");
        }
    }

    private void feedBack() {
        String str_feedback=ed_feedback.getText().toString().trim();
        String tel=tel_email.getText().toString().trim();
        showProgress();
        PostFormBuilder builder=OkHttpUtils.post().url(URLUtils.getInstance().commitFeedBack());
        builder.addParams("uid", PrefsConfig.loadUIdfromPrefs(FeedBackActivity.this));
        // spinner_feed matches the spinner item checkArgument just accepted, because the listener
        // copies every non-placeholder selection.
        builder.addParams("problem",spinner_feed);
        builder.addParams("opinion",str_feedback);
        // The contact text is sent as typed, including empty.
        builder.addParams("tell",tel);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
                toast("提交失败！");
            }

            @Override
            public void onResponse(String response) {
                if (!Utils.isBlank(response)){
                    hideProgress();
                    JSONObject obj=JSON.parseObject(response);
                    int code=obj.getInteger("code");
                    // A non-200 code neither closes the screen nor shows a message.
                    if (200==code){
                        finish();
                        toast("提交成功！");
                    }
                }
            }
        });

    }


}
