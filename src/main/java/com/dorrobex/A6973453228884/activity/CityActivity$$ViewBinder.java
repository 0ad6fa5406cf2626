/*
 * Generated ButterKnife binder that sets CityActivity.cityListView from the city_list view, which
 * must exist in the layout, and clears it on unbind.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;

public class CityActivity$$ViewBinder<T extends com.dorrobex.A6973453228884.activity.CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_list, "field 'cityListView'");
    target.cityListView = finder.castView(view, R.id.city_list, "field 'cityListView'");
  }

  @Override
  public void unbind(T target) {
    target.cityListView = null;
  }
}
