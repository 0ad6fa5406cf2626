/*
 * Binds three views of an EditGoodsActivity to its fields and click handlers through a ButterKnife
 * finder, and clears those fields again in unbind. bind must run before the activity uses
 * chooseCategory, spinnerRangen or txt_addsku, because they hold no view until then.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class EditGoodsActivity$$ViewBinder<T extends EditGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if source has no view with this id, so a layout without it stops
        // binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.choose_category, "field 'chooseCategory', method 'onViewClicked', and method 'onViewClicked'");
        target.chooseCategory = finder.castView(view, R.id.choose_category, "field 'chooseCategory'");
        // One debounced listener serves both handler overloads: a tap first calls onViewClicked
        // with the tapped view, then the no-argument onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.spinner_rangen, "field 'spinnerRangen'");
        target.spinnerRangen = finder.castView(view, R.id.spinner_rangen, "field 'spinnerRangen'");
        view = finder.findRequiredView(source, R.id.txt_addsku, "field 'txt_addsku' and method 'addSku'");
        target.txt_addsku = finder.castView(view, R.id.txt_addsku, "field 'txt_addsku'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addSku();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.chooseCategory = null;
        target.spinnerRangen = null;
        target.txt_addsku = null;
    }
}
