/*
 * Binds the activity's proviceListView field to the required list view with id provice_list, cast
 * to ListView, when bind runs. unbind nulls that field again.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;

public class ProvinceActivity$$ViewBinder<T extends com.dorrobex.A6973453228884.activity.ProvinceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.provice_list, "field 'proviceListView'");
    target.proviceListView = finder.castView(view, R.id.provice_list, "field 'proviceListView'");
  }

  @Override
  public void unbind(T target) {
    target.proviceListView = null;
  }
}
