/*
 * Finds the category list screen's container, empty-notice view and RecyclerView by id, casts them
 * and stores them in the activity's fields. A click listener on the add-category view calls
 * onViewClicked. unbind later sets the three fields back to null. findRequiredView fails at once
 * if a layout lacks one of these ids.
 */
package com.dorrobex.A6973453228884.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class GoodsCategoryListActivity$$ViewBinder<T extends com.dorrobex.A6973453228884.activity.GoodsCategoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_goods_category_listview, "field 'actGoodsCategoryListview'");
    target.actGoodsCategoryListview = finder.castView(view, R.id.act_goods_category_listview, "field 'actGoodsCategoryListview'");
    view = finder.findRequiredView(source, R.id.layoutEmptyNotice, "field 'layoutEmptyNotice'");
    target.layoutEmptyNotice = finder.castView(view, R.id.layoutEmptyNotice, "field 'layoutEmptyNotice'");
    view = finder.findRequiredView(source, R.id.rv_goods_category_list, "field 'rvGoodsCategoryList'");
    target.rvGoodsCategoryList = finder.castView(view, R.id.rv_goods_category_list, "field 'rvGoodsCategoryList'");
    // The add-category view is looked up only to receive the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.newGoodsCategory, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open the edit
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener stays on the add-category view.
    target.actGoodsCategoryListview = null;
    target.layoutEmptyNotice = null;
    target.rvGoodsCategoryList = null;
  }
}
