/*
 * Wires the validate fragment's views once its layout is inflated. bind looks up the code input
 * and verify button by id and stores them in the target. It also sends button taps to the target's
 * onClick, and unbind nulls both fields.
 */
package com.dorrobex.A6973453228884.fragment.validate;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class ValidateFragment$$ViewBinder<T extends ValidateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.search_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'btn_verify' and method 'onClick'");
    target.btn_verify = finder.castView(view, R.id.btn_verify, "field 'btn_verify'");
    // The debouncing wrapper ignores a repeat tap until the current one is handled, so one tap
    // sends one verify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ed_code = null;
    target.btn_verify = null;
  }
}
