/*
 * Generated ButterKnife binder for ChangePwdActivity. bind looks up the two password fields and
 * the reset button, fails if any of those ids is absent from the layout, and routes button clicks
 * to target.onClick. unbind clears the three fields again.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class ChangePwdActivity$$ViewBinder<T extends com.dorrobex.A6973453228884.activity.ChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oldpassword, "field 'oldpassword'");
    target.oldpassword = finder.castView(view, R.id.oldpassword, "field 'oldpassword'");
    view = finder.findRequiredView(source, R.id.newpassword, "field 'newpassword'");
    target.newpassword = finder.castView(view, R.id.newpassword, "field 'newpassword'");
    view = finder.findRequiredView(source, R.id.btn_resetpassword, "field 'btn_resetpassword' and method 'onClick'");
    target.btn_resetpassword = finder.castView(view, R.id.btn_resetpassword, "field 'btn_resetpassword'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so the activity must not touch them past this point.
    target.oldpassword = null;
    target.newpassword = null;
    target.btn_resetpassword = null;
  }
}
