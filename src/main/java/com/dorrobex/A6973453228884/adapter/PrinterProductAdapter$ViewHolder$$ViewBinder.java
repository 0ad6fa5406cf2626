/*
 * ButterKnife view binder for PrinterProductAdapter.ViewHolder. bind finds tv_name, cbx_choose and
 * tv_des in the source view and casts them into the holder; if one is absent, it reports the named
 * field. unbind sets the three fields back to null, releasing the row's views.
 */
package com.dorrobex.A6973453228884.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;

public class PrinterProductAdapter$ViewHolder$$ViewBinder<T extends PrinterProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.cbx_choose, "field 'cbx_choose'");
    target.cbx_choose = finder.castView(view, R.id.cbx_choose, "field 'cbx_choose'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
  }

  @Override public void unbind(final T target) {
    target.tv_name = null;
    target.cbx_choose = null;
    target.tv_des = null;
  }
}
