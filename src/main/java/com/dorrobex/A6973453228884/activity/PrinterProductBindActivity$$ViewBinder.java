/*
 * Binds the activity's expanded_listview field to the required view with id expanded_listview,
 * cast to the field's type, when bind runs. unbind sets that field back to null, so the activity
 * stops holding the view.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;

public class PrinterProductBindActivity$$ViewBinder<T extends com.dorrobex.A6973453228884.activity.PrinterProductBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expanded_listview, "field 'expanded_listview'");
    target.expanded_listview = finder.castView(view, R.id.expanded_listview, "field 'expanded_listview'");
  }

  @Override
  public void unbind(T target) {
    target.expanded_listview = null;
  }
}
