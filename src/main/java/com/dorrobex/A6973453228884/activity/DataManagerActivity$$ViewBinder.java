/*
 * Fills DataManagerActivity's wb_about field with the view whose id is wb_about, cast to
 * CustomWebView, when ButterKnife binds the activity, and sets the field back to null on unbind.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.view.CustomWebView;

public class DataManagerActivity$$ViewBinder<T extends com.dorrobex.A6973453228884.activity.DataManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.wb_about, "field 'wb_about'");
    target.wb_about = finder.<CustomWebView>castView(view, R.id.wb_about, "field 'wb_about'");
  }

  @Override public void unbind(T target) {
    target.wb_about = null;
  }
}
