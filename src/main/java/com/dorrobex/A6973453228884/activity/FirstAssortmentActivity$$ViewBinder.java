/*
 * Binds the listview of a FirstAssortmentActivity to its field, throwing if the layout lacks it,
 * and clears that field on unbind.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;

public class FirstAssortmentActivity$$ViewBinder<T extends FirstAssortmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
    }
}
