/*
 * Connects LoginActivity's views to its fields and click methods. bind looks up five required
 * views by id and casts each into its field. It wraps three of them in click listeners that
 * forward to onClick, forgetPassword and register. unbind clears the fields again.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed id shows up as soon as bind runs.
    view = finder.findRequiredView(source, R.id.loginname, "field 'username'");
    target.username = finder.castView(view, R.id.loginname, "field 'username'");
    view = finder.findRequiredView(source, R.id.loginpwd, "field 'userpass'");
    target.userpass = finder.castView(view, R.id.loginpwd, "field 'userpass'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a double tap forwards only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd, "field 'forgetpwd' and method 'forgetPassword'");
    target.forgetpwd = finder.castView(view, R.id.forgetpwd, "field 'forgetpwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'register' and method 'register'");
    target.register = finder.castView(view, R.id.tv_register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the activity from holding the views after unbinding.
    target.username = null;
    target.userpass = null;
    target.btn_login = null;
    target.forgetpwd = null;
    target.register = null;
  }
}
