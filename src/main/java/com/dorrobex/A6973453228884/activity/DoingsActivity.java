package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.fragment.Doings.CouponFragment;
import com.dorrobex.A6973453228884.fragment.Doings.PromotionsFragment;
import com.dorrobex.A6973453228884.utils.FragmentTabUtils3;

import java.util.Arrays;

/**
 * 活动管理: the shop's promotions and its coupons, one tab each. The dashboard's extra orderType
 * is not needed here.
 */
public class DoingsActivity extends PubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doings);
        setToolbar(R.id.toolbar);
        setTitle("活动管理");
        new FragmentTabUtils3(getSupportFragmentManager(),
                Arrays.<Fragment>asList(new PromotionsFragment(), new CouponFragment()),
                R.id.container, (RadioGroup) findViewById(R.id.rg_tabs), null);
    }
}
