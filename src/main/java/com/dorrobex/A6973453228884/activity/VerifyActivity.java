/*
 * Hosts the verified-codes list fragment in the container under the toolbar.
 */
package com.dorrobex.A6973453228884.activity;

import android.os.Bundle;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.base.PubActivity;
import com.dorrobex.A6973453228884.fragment.validate.ValidatedFragment;

/**
 * 核销记录: the shop's verified service voucher codes.
 */
public class VerifyActivity extends PubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        setToolbar(R.id.toolbar);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ValidatedFragment.newInstance())
                    .commit();
        }
    }
}
