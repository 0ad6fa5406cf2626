/*
 * Wires GetVerifyCodeActivity's four annotated fields to their views and routes the two button
 * clicks to getCode and next. bind looks up each id in source with findRequiredView, which throws
 * with the given description if the view is absent, and then casts the view to the field type.
 * Clicks pass through DebouncingOnClickListener, which suppresses rapid repeated clicks. unbind
 * clears the four fields but leaves the click listeners on the views.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class GetVerifyCodeActivity$$ViewBinder<T extends GetVerifyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'getCode'");
    target.btn_getcode = finder.castView(view, R.id.btn_getcode, "field 'btn_getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_num, "field 'phonenum'");
    target.phonenum = finder.castView(view, R.id.phone_num, "field 'phonenum'");
    view = finder.findRequiredView(source, R.id.verify_code, "field 'verity_code'");
    target.verity_code = finder.castView(view, R.id.verify_code, "field 'verity_code'");
  }

  @Override public void unbind(T target) {
    target.btn_getcode = null;
    target.btn_next = null;
    target.phonenum = null;
    target.verity_code = null;
  }
}
