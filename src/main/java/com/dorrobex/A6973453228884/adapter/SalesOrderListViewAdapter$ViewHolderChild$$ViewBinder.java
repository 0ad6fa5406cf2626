/*
 * Copies views out of an inflated item row into the matching fields of a ViewHolderChild, and
 * clears them again. bind looks up each id through the Finder and casts it to the field's type;
 * unbind sets the same six fields back to null.
 */
package com.dorrobex.A6973453228884.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;

public class SalesOrderListViewAdapter$ViewHolderChild$$ViewBinder<T extends SalesOrderListViewAdapter.ViewHolderChild> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with a message naming the field when the row has no view with
   * that id, so a layout missing any of these six ids cannot be bound.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_sku_value, "field 'tv_sku_value'");
    target.tv_sku_value = finder.castView(view, R.id.tv_sku_value, "field 'tv_sku_value'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.status_name, "field 'status_name'");
    target.status_name = finder.castView(view, R.id.status_name, "field 'status_name'");
    view = finder.findRequiredView(source, R.id.img_insale_goods, "field 'img_insale_goods'");
    target.img_insale_goods = finder.castView(view, R.id.img_insale_goods, "field 'img_insale_goods'");
  }

  /**
   * Drops every reference that bind set, so the holder no longer keeps the row's views.
   */
  @Override
  public void unbind(T target) {
    target.tv_num = null;
    target.tv_price = null;
    target.tv_sku_value = null;
    target.tv_name = null;
    target.status_name = null;
    target.img_insale_goods = null;
  }
}
