/*
 * Looks up the name text, choose checkbox, description text and expand indicator of a
 * BindProductAdapter group row by id and stores them in the holder's fields. unbind clears them.
 */
package com.dorrobex.A6973453228884.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;

public class BindProductAdapter$ViewHolderGroup$$ViewBinder<T extends BindProductAdapter.ViewHolderGroup> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is first required to exist, then castView casts it to the field's declared type. A
   * layout whose id belongs to a different widget type fails at that cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.cbx_choose, "field 'cbx_choose'");
    target.cbx_choose = finder.castView(view, R.id.cbx_choose, "field 'cbx_choose'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.iv_indicator, "field 'iv_indicator'");
    target.iv_indicator = finder.castView(view, R.id.iv_indicator, "field 'iv_indicator'");
  }

  /**
   * Clears all four references, so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.cbx_choose = null;
    target.tv_des = null;
    target.iv_indicator = null;
  }
}
