/*
 * Connects AboutActivity's wb_about field to the view with that id, and clears the field again in
 * unbind.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.view.CustomWebView;

public class AboutActivity$$ViewBinder<T extends com.dorrobex.A6973453228884.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookup is required, so a layout without wb_about fails here rather than leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.wb_about, "field 'wb_about'");
    target.wb_about = finder.castView(view, R.id.wb_about, "field 'wb_about'");
  }

  @Override
  public void unbind(T target) {
    target.wb_about = null;
  }
}
