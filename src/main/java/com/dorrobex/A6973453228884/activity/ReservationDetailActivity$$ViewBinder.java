/*
 * Connects ReservationDetailActivity's six views to its fields and hooks up its three click
 * handlers, then clears those fields again on unbind. bind looks up each view by id in the source
 * and casts it to the field's type. For the status, type and submit views it also installs a click
 * listener that calls back into the activity.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class ReservationDetailActivity$$ViewBinder<T extends ReservationDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so a missing id fails at once with the quoted field name in the
   * message instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_roomname, "field 'edit_roomname'");
    target.edit_roomname = finder.castView(view, R.id.edit_roomname, "field 'edit_roomname'");
    view = finder.findRequiredView(source, R.id.edit_roomnum, "field 'edit_roomnum'");
    target.edit_roomnum = finder.castView(view, R.id.edit_roomnum, "field 'edit_roomnum'");
    view = finder.findRequiredView(source, R.id.edit_seanum, "field 'edit_seanum'");
    target.edit_seanum = finder.castView(view, R.id.edit_seanum, "field 'edit_seanum'");
    view = finder.findRequiredView(source, R.id.choose_state, "field 'choose_state' and method 'selectState'");
    target.choose_state = finder.castView(view, R.id.choose_state, "field 'choose_state'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so selectState runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectState();
      }
    });
    view = finder.findRequiredView(source, R.id.choose_type, "field 'choose_type' and method 'selectType'");
    target.choose_type = finder.castView(view, R.id.choose_type, "field 'choose_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectType();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_roomsubmit, "field 'btn_roomsubmit' and method 'submit'");
    target.btn_roomsubmit = finder.castView(view, R.id.btn_roomsubmit, "field 'btn_roomsubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.edit_roomname = null;
    target.edit_roomnum = null;
    target.edit_seanum = null;
    target.choose_state = null;
    target.choose_type = null;
    target.btn_roomsubmit = null;
  }
}
