/*
 * Binds three TextViews of a NewGoodsPhysicalActivity layout to its fields and makes each
 * clickable through a DebouncingOnClickListener. rightContent and choose_category both call
 * onViewClicked with the tapped view, while txt_addsku calls addSku with no argument. unbind nulls
 * the three fields but leaves the listeners on the views.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class NewGoodsPhysicalActivity$$ViewBinder<T extends NewGoodsPhysicalActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rightContent, "field 'rightContent' and method 'onViewClicked'");
        target.rightContent = (TextView) finder.castView(view, R.id.rightContent, "field 'rightContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This listener and the next one call the same onViewClicked, which gets either
                // view as p0.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.choose_category, "field 'chooseCategory' and method 'onViewClicked'");
        target.chooseCategory = (TextView) finder.castView(view, R.id.choose_category, "field 'chooseCategory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_addsku, "field 'txt_addsku' and method 'addSku'");
        target.txt_addsku = (TextView) finder.castView(view, R.id.txt_addsku, "field 'txt_addsku'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is not passed on, so addSku gets no view.
                target.addSku();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the three fields set in bind.
        target.rightContent = null;
        target.chooseCategory = null;
        target.txt_addsku = null;
    }
}
