/*
 * Binds GoodsCategoryEditActivity's three fields and its save click. Each view is fetched with
 * findRequiredView, which fails with the given description if the id is missing from the layout.
 * rightContent is stored as catagorySave. btn_save gets no field, only a debounced listener that
 * calls onViewClicked. unbind nulls the three fields and leaves that listener in place.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class GoodsCategoryEditActivity$$ViewBinder<T extends GoodsCategoryEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rightContent, "field 'catagorySave'");
    target.catagorySave = finder.castView(view, R.id.rightContent, "field 'catagorySave'");
    view = finder.findRequiredView(source, R.id.edt_account, "field 'edtAccount'");
    target.edtAccount = finder.castView(view, R.id.edt_account, "field 'edtAccount'");
    view = finder.findRequiredView(source, R.id.edt_goodsnum, "field 'edt_goodsnum'");
    target.edt_goodsnum = finder.castView(view, R.id.edt_goodsnum, "field 'edt_goodsnum'");
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.catagorySave = null;
    target.edtAccount = null;
    target.edt_goodsnum = null;
  }
}
