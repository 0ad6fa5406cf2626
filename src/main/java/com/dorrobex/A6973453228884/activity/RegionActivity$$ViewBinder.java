/*
 * When bind runs, connects RegionActivity's listview field to the view with id listview; bind
 * fails if the layout lacks that view. unbind clears the field again so the activity drops the
 * reference.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;

public class RegionActivity$$ViewBinder<T extends RegionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
