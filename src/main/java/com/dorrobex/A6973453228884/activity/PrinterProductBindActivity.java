/*
 * Lets the user choose which products are linked to a printer. onCreate reads the Printer passed
 * as the "data" extra and attaches a BindProductAdapter over categoryProducts to the expandable
 * list. It then fetches the shop's categorized products for that printer and refills that same
 * list in place. Child taps are handed to the adapter's selection handling. The confirm menu item
 * joins the adapter's selected ids with commas, posts them with the printer id and closes the
 * screen on success.
 */
package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.adapter.BindProductAdapter;
import com.dorrobex.A6973453228884.base.ApiCallback;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.entity.ApiResponse;
import com.dorrobex.A6973453228884.entity.CategoryProduct;
import com.dorrobex.A6973453228884.entity.Printer;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.ToastUtils;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class PrinterProductBindActivity extends PubActivity{

    private static final String TAG = PrinterProductBindActivity.class.getSimpleName();

    @Bind(R.id.expanded_listview)
    ExpandableListView expanded_listview;

    /**
     * Holds only the most recent snapshot of the adapter's selection; getSelectedProductIds
     * refills it on every call.
     */
    private List<String> chooseProducts = new ArrayList<>();//存放选择的productId.
    /**
     * This same list instance is handed to the adapter, so initData changes it in place with clear
     * and addAll rather than reassigning it; a new list would not be seen by the adapter.
     */
    private List<CategoryProduct> categoryProducts = new ArrayList<>();
    private BindProductAdapter bindProductAdapter;
    /**
     * Precondition: the launching Intent carries a Printer under "data". Its id is used both in
     * the load query and in the save request.
     */
    private Printer printer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_product_bind);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Must run before initCategory, because initCategory uses expanded_listview right away.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        printer = intent.getParcelableExtra("data");
        // The adapter is created first so that the asynchronous load in initData has an adapter to
        // notify when it succeeds.
        initCategory();
        initData();
    }

    private void initCategory() {
        bindProductAdapter = new BindProductAdapter(getApplicationContext(), categoryProducts, printer);
        expanded_listview.setAdapter(bindProductAdapter);
        expanded_listview.setGroupIndicator(null);
        expanded_listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (bindProductAdapter != null) {
                    bindProductAdapter.setSelStatus(v, groupPosition, childPosition);
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
    }

    private void initData() {
        showProgress();
        String printer_id = printer.getId();
        // The query string is built by concatenation; with shop id 12 and printer id 5 it ends in
        // "shop_id=12&printer_id=5".
        OkHttpUtils
                .get()
                .url(URLUtils.getInstance().getPrintProductLists() + "shop_id=" + PrefsConfig.loadShopIdfromPrefs(this) + "&printer_id=" + printer_id)
                .build()
                .execute(new ApiCallback<ApiResponse<List<CategoryProduct>>, List<CategoryProduct>>() {

                    @Override
                    public void onError(String msg) {
                        hideProgress();
                    }

                    @Override
                    public void onSuccess(List<CategoryProduct> result) {
                        hideProgress();
                        // A null result leaves the current list untouched, while an empty list
                        // clears it and shows nothing.
                        if (result != null) {
                            // The size check only skips a clear that would have nothing to remove.
                            if (categoryProducts.size() > 0) {
                                categoryProducts.clear();
                            }
                            categoryProducts.addAll(result);
                            bindProductAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Posts the selection for this printer. On success it shows a toast, hides progress and
     * finishes; on error it only hides progress, so the screen stays open for another try.
     */
    private void chooseCategory() {
        String result = getSelectedProductIds();
        Log.i(TAG, "result:" + result);
        OkHttpUtils
                .post()
                .url(URLUtils.getInstance().addPrinterProducts())
                .addParams("printer_id", printer.getId())
                .addParams("product_id", getSelectedProductIds())
                .build()
                .execute(new ApiCallback<ApiResponse<Object>, Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        ToastUtils.showSingleLongToast("添加成功");
                        hideProgress();
                        finish();
                    }

                    @Override
                    protected void onError(String msg) {
                        hideProgress();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.confirm_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        int id = item.getItemId();

        // The Up arrow closes the screen without saving anything.
        if (id == android.R.
                id.home) {
            finish();
            ret = true;
        } else if (id == R.id.confirm_menu) {
            // The post runs asynchronously, so this handler returns at once while the request is
            // still in flight; the screen closes later from onSuccess.
            chooseCategory();
            ret = super.onOptionsItemSelected(item);
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    //获取选择的产品id.多个以逗号隔开.
    private String getSelectedProductIds() {
        // Appends a comma after each id and then drops the last character. For example, ids 3, 7
        // and 9 build "3,7,9," and return "3,7,9"; with no selection the builder stays empty and
        // "" is returned.
        StringBuilder result = new StringBuilder();
        // Clearing first keeps repeated calls from piling up duplicate ids in chooseProducts.
        chooseProducts.clear();
        chooseProducts.addAll(bindProductAdapter.getSelectedProductIds());
        for (String selectedPrinterProduct : chooseProducts) {
            result.append(selectedPrinterProduct).append(',');
        }
        return result.length() == 0 ? "" : result.substring(0, result.length() - 1);
    }
}
