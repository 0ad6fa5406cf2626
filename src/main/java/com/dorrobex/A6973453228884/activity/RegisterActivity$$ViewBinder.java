/*
 * Wires RegisterActivity's seven view fields to their layout ids and attaches its two click
 * handlers. Each view is looked up as required, so bind fails with the quoted description if the
 * layout lacks it; note that repwd comes from verify_pwd and wokercode from wokercode. The
 * register button and the protocol link forward clicks to onClick and protocolRegister through
 * debouncing listeners, which drop rapid repeat taps. unbind nulls every field but leaves the
 * listeners attached to the views.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verify_pwd, "field 'repwd'");
    target.repwd = finder.castView(view, R.id.verify_pwd, "field 'repwd'");
    view = finder.findRequiredView(source, R.id.wokercode, "field 'wokercode'");
    target.wokercode = finder.castView(view, R.id.wokercode, "field 'wokercode'");
    view = finder.findRequiredView(source, R.id.uname, "field 'uname'");
    target.uname = finder.castView(view, R.id.uname, "field 'uname'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    // One lookup serves both the registerbtn field and the onClick handler, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'registerbtn' and method 'onClick'");
    target.registerbtn = finder.castView(view, R.id.btn_register, "field 'registerbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the protocol link: the field and the protocolRegister handler share this
    // lookup.
    view = finder.findRequiredView(source, R.id.protocol_register, "field 'protocol_register' and method 'protocolRegister'");
    target.protocol_register = finder.castView(view, R.id.protocol_register, "field 'protocol_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.protocolRegister(p0);
      }
    });
    // The checkbox gets no listener; checkArgument reads its checked state directly.
    view = finder.findRequiredView(source, R.id.agree_register, "field 'agree_register'");
    target.agree_register = finder.castView(view, R.id.agree_register, "field 'agree_register'");
  }

  @Override public void unbind(T target) {
    target.repwd = null;
    target.wokercode = null;
    target.uname = null;
    target.pwd = null;
    target.registerbtn = null;
    target.protocol_register = null;
    target.agree_register = null;
  }
}
