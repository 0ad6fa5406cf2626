/*
 * Looks up the two views of QualificationActivity that carry @Bind, casts them into the target's
 * fields and clears them again in unbind. The address row is both a bound field and the click
 * trigger that calls selectAddress on the target.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class QualificationActivity$$ViewBinder<T extends QualificationActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_select_qualifi_address, "field 'll_select_qualifi_address' and method 'selectAddress'");
        target.ll_select_qualifi_address = finder.castView(view, R.id.ll_select_qualifi_address, "field 'll_select_qualifi_address'");
        // The listener goes on the row that was just bound, so tapping it always calls
        // selectAddress.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.qualifi_address, "field 'qualifi_address'");
        target.qualifi_address = finder.castView(view, R.id.qualifi_address, "field 'qualifi_address'");
    }

    @Override public void unbind(T target) {
        // Only the fields are nulled; the click listener stays on the view.
        target.ll_select_qualifi_address = null;
        target.qualifi_address = null;
    }
}
