package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.dorrobex.A6973453228884.adapter.InsaleProductAdapter;
import com.dorrobex.A6973453228884.utils.URLUtils;

/**
 * 库存管理: the shop's products on sale from Stock/stockList, the lowest stock first; a row's edit
 * button opens the screen that changes the price and the stock of each SKU.
 */
public class StockManageActivity extends PendingAuditGoodsActivity {

    @Override
    String title() {
        return "库存管理";
    }

    @Override
    String url() {
        return URLUtils.getInstance().getStockManage();
    }

    @Override
    BaseAdapter adapter() {
        InsaleProductAdapter adapter = new InsaleProductAdapter(productEntityList, this);
        adapter.setOnTagClickListener(new InsaleProductAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
            }

            @Override
            public void onTagClick2(int position) {
                Intent intent = new Intent(StockManageActivity.this, EditProductActivity.class);
                intent.putExtra("product_id", productEntityList.get(position).getProduct_id());
                intent.putExtra("img_url", productEntityList.get(position).getMastermap());
                startActivityForResult(intent, 100);
            }
        });
        return adapter;
    }
}
