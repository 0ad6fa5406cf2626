package com.dorrobex.A6973453228884.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.fragment.Sales.GoodsSalesOrderFragment;

import java.util.Arrays;

/**
 * 销售管理: the shop's orders by status, one tab each (待确认 18, 待配送 16, 配送中 19, 已完成 4), and
 * the after-sales requests (售后). The extra detail_type (from an order message) names the tab shown
 * first. The search action opens the order search.
 */
public class SalesManagementActivity extends PubActivity {

    private static final String[] TABS = {"18", "16", "19", "4", "refund"};
    private static OnClickListener2 onClickListener2;

    /**
     * Reloads the tab on screen; the shown tab's fragment sets it.
     */
    public interface OnClickListener2 {
        void onclick();
    }

    public static void setOnClickListener2(OnClickListener2 listener) {
        onClickListener2 = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_management);
        setToolbar(R.id.toolbar);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_sales);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String tab = TABS[group.indexOfChild(group.findViewById(checkedId))];
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, GoodsSalesOrderFragment.newInstance(tab))
                        .commitNowAllowingStateLoss();
            }
        });
        int first = Arrays.asList(TABS).indexOf(getIntent().getStringExtra("detail_type"));
        ((RadioButton) tabs.getChildAt(Math.max(first, 0))).setChecked(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from an order or the search: the shown tab loads the server's state again.
        if (onClickListener2 != null) {
            onClickListener2.onclick();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sales_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sales_search) {
            startActivity(new Intent(this, FirstHisSearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        onClickListener2 = null;
        super.onDestroy();
    }
}
