/*
 * Binds MapActivity's view fields by resource id and sends clicks on the search layout to
 * onClickSearck; unbind clears the same four fields. findRequiredView fails when an id is absent
 * from the layout, and the quoted strings only describe the field in that error.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_map, "field 'scroll_map'");
    target.scroll_map = finder.castView(view, R.id.scroll_map, "field 'scroll_map'");
    // The layout id edit_map fills the field named edit_address.
    view = finder.findRequiredView(source, R.id.edit_map, "field 'edit_address'");
    target.edit_address = finder.castView(view, R.id.edit_map, "field 'edit_address'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout' and method 'onClickSearck'");
    target.search_layout = finder.castView(view, R.id.search_layout, "field 'search_layout'");
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap runs one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickSearck();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.scroll_map = null;
    target.edit_address = null;
    target.search_layout = null;
    target.list = null;
  }
}
