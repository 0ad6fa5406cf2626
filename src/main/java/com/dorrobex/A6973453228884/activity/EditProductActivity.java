/*
 * Shows one listed product for editing and sends changes back to a server. onCreate reads
 * product_id and img_url from the intent extras, finds the views and posts a details request; a
 * 200 reply fills ope, the static lists productList and list_int, and the SKU list adapter. The
 * save button posts the edited VIP price with a JSON array built from productList and list_int,
 * and the out-of-stock text posts a delisting request. Each action asks for confirmation first,
 * and on a 200 code sets RESULT_OK and finishes. The two lists are public static, so every
 * instance shares them and outside code can reach them.
 */
package com.dorrobex.A6973453228884.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.OnlineProdectAdapter;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.entity.OnlineProductEntity;
import com.dorrobex.A6973453228884.utils.MyGoodsListView;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProductActivity extends PubActivity implements View.OnClickListener {

    // 获取到的商品信息实体
    OnlineProductEntity ope;
    // 上架商品详情adapter
    OnlineProdectAdapter adapter;
    // 商家上架商品ID
    String pid;
    // 控件初始化
    TextView tv_name, tv_price, tv_idnum, tv_state, tv_outofstock;
    ImageView img_insale_goods;
    MyGoodsListView lv_product;
    Button btn_save;
    EditText tv_price2;
    RelativeLayout top_fan;
    String img_url;
    /**
     * SKUs from the last successful details reply. initData clears and refills it, and getSkuJson
     * reads it by index, so its order must match list_int.
     */
    public static List<OnlineProductEntity.SkuBean> productList = new ArrayList<>();
    /**
     * Inventory counts parallel to productList: entry i is SKU i's inventory parsed to int, sent
     * back as a string by getSkuJson.
     */
    public static List<Integer> list_int = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product);
        Bundle bun = getIntent().getExtras();
        // pid goes into every request this screen sends; img_url is only used to show the picture
        // in setViewData.
        pid = bun.getString("product_id");
        img_url = bun.getString("img_url");
        // Must run before initClick and before any reply reaches setViewData, because both use the
        // fields it fills.
        initFindId();
        // 显示进度条
        showProgress();
        // 初始化网络接口获取数据
        initData();
        // 初始化监听
        initClick();

        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("修改");
        // The navigation arrow closes the screen without setting a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initClick() {
        tv_outofstock.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    // 下架商品
    private void toOutofstock() {
        // The request carries the shop id stored in preferences and the product id from the
        // intent.
        PostFormBuilder builder = OkHttpUtils.post().url(URLUtils.getInstance().getOutofStock());
        builder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
                .addParams("product_id", pid);

        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString turns a numeric code into text as well, so both 200 and "200" in
                    // the reply match here.
                    if ("200".equals(jsonObject.optString("code"))) {
                        // 上下架请求成功
                        setResult(RESULT_OK);
                        toast(jsonObject.optString("msg"));
                        finish();
                    }
                    // Runs for every parsed reply, so a non-200 code still shows the server's msg.
                    toast(jsonObject.optString("msg"));
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });
    }

    // 获取网络数据
    private void initData() {
        PostFormBuilder builder = OkHttpUtils.post().url(URLUtils.getInstance().getOnlineProduct());
        builder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
               .addParams("product_id", pid);

        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when code is missing, so such a reply takes the failure
                    // path and only hides progress.
                    if (200 == jsonObject.optInt("code")) {
                        JSONObject data = jsonObject.optJSONObject("data");

                        // fastjson maps the data object onto OnlineProductEntity; its sku list
                        // then feeds both static lists and the adapter.
                        ope = JSON.parseObject(data.toString(), OnlineProductEntity.class);
                        productList.clear();
                        productList.addAll(ope.getSku());
                        list_int.clear();
                        // Example: two SKUs with inventory "5" and "12" leave list_int as [5, 12].
                        for (int i = 0; i < ope.getSku().size(); i++) {
                            list_int.add(Integer.parseInt(ope.getSku().get(i).getInventory()));
                        }
                        // The adapter gets ope.getSku() itself, while productList holds the same
                        // elements copied by reference through addAll.
                        adapter = new OnlineProdectAdapter(ope.getSku(), EditProductActivity.this);
                        // 设置适配器
                        lv_product.setAdapter(adapter);

                        // 设置初始化页面数据
                        setViewData();
                    }
                    // Reached whether or not the code was 200, so progress is hidden on any parsed
                    // reply.
                    hideProgress();
                } catch (JSONException e) {
                    hideProgress();
                    e.printStackTrace();
                }
            }
        });
    }

    // 初始化页面
    private void setViewData() {
        // The same placeholder image is used while loading and when loading fails.
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.lou3);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.lou3);
        bitmapUtils.display(img_insale_goods, img_url);
        tv_name.setText(ope.getProduct_name());
        // The VIP price is shown read-only in tv_price and editable in tv_price2; doSave sends
        // tv_price2's text.
        tv_price.setText(ope.getVip_price());
        tv_price2.setText(ope.getVip_price());
        tv_idnum.setText(ope.getProduct_id());
    }

    // 初始化控件
    private void initFindId() {
        // Must be found here before initClick attaches the listener to it.
        tv_outofstock = (TextView) findViewById(R.id.tv_outofstock);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_idnum = (TextView) findViewById(R.id.tv_idnum);
        tv_state = (TextView) findViewById(R.id.tv_state);
        tv_price2 = (EditText) findViewById(R.id.tv_price2);
        img_insale_goods = (ImageView) findViewById(R.id.img_insale_goods);
        lv_product = (MyGoodsListView) findViewById(R.id.lv_product);
        btn_save = (Button) findViewById(R.id.btn_save);
    }

    @Override
    public void onClick(View v) {
        // Both branches only open a confirmation dialog; the request starts from the positive
        // button's handler, and the negative button just dismisses.
        switch (v.getId()) {
            case R.id.btn_save:
                new AlertDialog.Builder(EditProductActivity.this).setTitle("提示").setMessage("是否进行保存？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        doSave();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

                break;
            case R.id.tv_outofstock:
                new AlertDialog.Builder(EditProductActivity.this).setTitle("提示").setMessage("您确定下架此商品吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toOutofstock();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

                break;

            default:
                break;
        }

    }

    private void doSave() {
        // Sends tv_price2's current text as vip_price and the array from getSkuJson as sku,
        // alongside the shop and product ids.
        PostFormBuilder builder = OkHttpUtils.post().url(URLUtils.getInstance().getOnlineProductEdit());
        builder.addParams("shop_id", PrefsConfig.loadShopIdfromPrefs(this))
               .addParams("product_id", pid)
               .addParams("vip_price", tv_price2.getText().toString())
               .addParams("sku", getSkuJson());

        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e) {
                hideProgress();
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On a 200 code the server's msg is shown, RESULT_OK is set and the screen
                    // closes.
                    if (200 == jsonObject.optInt("code")) {
                        showToast(jsonObject.optString("msg"));
                        setResult(RESULT_OK);
                        finish();
                    }
                    // Runs for every parsed reply, so a failed save also shows the server's msg.
                    showToast(jsonObject.optString("msg"));
                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Builds one JSON object per productList entry, pairing its sku_id with the inventory at the
     * same index in list_int. Example: SKU ids a1 and b2 with list_int [5, 12] give two objects,
     * sku_id a1 with inventory "5" and sku_id b2 with inventory "12".
     */
    private String getSkuJson() {

        // Logs every inventory value at error level before the array is built.
        for (int i = 0; i < list_int.size(); i++) {
            Log.e("info", "================" + list_int.get(i));
        }
        JSONArray arry = new JSONArray();
        JSONObject jsonObject = null;
        for (int i = 0; i < productList.size(); i++) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("sku_id", productList.get(i).getSku_id());
                // Concatenating with "" sends the inventory as a string, not a number.
                jsonObject.put("inventory", ""+list_int.get(i));

                arry.put(jsonObject);

            } catch (JSONException e) {
                // A failed put skips only this SKU, because arry.put was not reached.
                e.printStackTrace();
            }
        }
        return arry.toString();
    }
}
