/*
 * Edits a product category. The name and order limit arrive pre-filled from a CategoryNameModel
 * passed in the intent. Saving checks that both are non-empty, then posts them with the shop id
 * and category id to the addProductCategory URL. Once the reply parses as JSON, its msg is toasted
 * and the screen closes. The class extends AppCompatActivity rather than PubActivity, so initTitle
 * wires its own back button and title.
 */
package com.dorrobex.A6973453228884.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.model.CategoryNameModel;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongConstant")
public class GoodsCategoryEditActivity extends AppCompatActivity {
    @Bind(R.id.rightContent)
    TextView catagorySave;
    @Bind(R.id.edt_account)
    EditText edtAccount;
    @Bind(R.id.edt_goodsnum)
    EditText edt_goodsnum;
    private CategoryNameModel categoryNameModel;

    /**
     * Stays empty when the CATEGORY_LIST_SELECTED extra is missing, and the post then sends an
     * empty category_id.
     */
    private String categoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category_edit);
        ButterKnife.bind(this);
        initTitle();
        initBasing();
    }

    private void initTitle() {
        View view = findViewById(R.id.btn_back);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titles = (TextView) findViewById(R.id.tv_title);
        titles.setText("修改分类");
        titles.setVisibility(View.VISIBLE);
        // Hides rightContent, which is the same view bound to catagorySave.
        findViewById(R.id.rightContent).setVisibility(View.GONE);
    }

    private void initBasing() {
        if (getIntent() != null) {
            // A missing extra gives null here, which leaves both fields blank and categoryId
            // empty.
            categoryNameModel = (CategoryNameModel) getIntent().getSerializableExtra("CATEGORY_LIST_SELECTED");
            if (categoryNameModel != null) {
                edtAccount.setText(categoryNameModel.getCatalog());
                edt_goodsnum.setText(categoryNameModel.getOrder_limit());
                categoryId = categoryNameModel.getCategory_id();
            }
        }
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                String cateContent = edtAccount.getText().toString();
                String order_limit = edt_goodsnum.getText().toString();
                // isEmpty does not trim, so a name made only of spaces passes. The name is checked
                // before the order limit, so only one toast shows at a time.
                if (TextUtils.isEmpty(cateContent)) {
                    Toast.makeText(getApplicationContext(), "分类名不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(order_limit)) {
                    Toast.makeText(getApplicationContext(), "分类排序不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    postInfo2Server(cateContent, order_limit);
                }
                break;
        }
    }

    /**
     * 把商品类别信息提交到商家的店铺中
     */
    private void postInfo2Server(String cateContent, String order_limit) {
        // The shop id comes from saved preferences, not from the intent.
        String shopId = PrefsConfig.loadShopIdfromPrefs(this);

        String url = URLUtils.getInstance().addProductCategory();
        //上传到服务器
        OkHttpUtils.post().url(url).addParams("shop_id", shopId)
                .addParams("category_name", cateContent)
                .addParams("order_limit", order_limit)
                .addParams("category_id", categoryId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply that is not JSON throws here, so nothing is toasted and the
                            // screen stays open.
                            JSONObject jsonObject = new JSONObject(response);
                            Toast.makeText(getBaseContext(), jsonObject.optString("msg"), Toast.LENGTH_LONG).show();
                            // Runs after any reply that parses, whatever its code, once msg has
                            // been shown.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
