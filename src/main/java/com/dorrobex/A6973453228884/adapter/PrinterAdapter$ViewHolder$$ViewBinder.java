/*
 * ButterKnife view binder for PrinterAdapter.ViewHolder. bind looks up tv_name, tv_mac and tv_type
 * in the source view and casts each into the holder's field; if one is missing, it fails with the
 * quoted field name. unbind nulls those three fields so the holder no longer refers to the row's
 * views.
 */
package com.dorrobex.A6973453228884.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;

public class PrinterAdapter$ViewHolder$$ViewBinder<T extends PrinterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_mac, "field 'tv_mac'");
    target.tv_mac = finder.castView(view, R.id.tv_mac, "field 'tv_mac'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
  }

  @Override public void unbind(final T target) {
    target.tv_name = null;
    target.tv_mac = null;
    target.tv_type = null;
  }
}
