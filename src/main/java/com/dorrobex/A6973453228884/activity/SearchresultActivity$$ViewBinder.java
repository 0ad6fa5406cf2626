/*
 * When bound, sets the target's elv_search field to the pull-to-refresh expandable list with id
 * lv_searchresult, failing through findRequiredView if that view is absent. Unbinding sets the
 * field back to null.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class SearchresultActivity$$ViewBinder<T extends SearchresultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_searchresult, "field 'elv_search'");
    target.elv_search = (PullToRefreshExpandableListView) finder.castView(view, R.id.lv_searchresult, "field 'elv_search'");
  }

  @Override
  public void unbind(T target) {
    target.elv_search = null;
  }
}
