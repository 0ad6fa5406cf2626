/*
 * Wires the management fragment's views for ButterKnife. bind looks up six views in the source and
 * stores four of them in the target's image fields. It attaches a debounced click listener to each
 * of the six, and each listener forwards to a method on the target; unbind clears the four fields
 * again. findRequiredView fails when an id is absent from the layout, and its description string
 * names the field or method for that error.
 */
package com.dorrobex.A6973453228884.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class ManagementFragment$$ViewBinder<T extends com.dorrobex.A6973453228884.fragment.ManagementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every id, but each listener is attached before the next lookup
    // reassigns it, so every listener stays on its own view.
    view = finder.findRequiredView(source, R.id.img_shop_create, "field 'img_shop_create' and method 'shopCreate'");
    target.img_shop_create = finder.castView(view, R.id.img_shop_create, "field 'img_shop_create'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopCreate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_QR_code, "field 'img_QR_code' and method 'qrcode'");
    target.img_QR_code = finder.castView(view, R.id.img_QR_code, "field 'img_QR_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrcode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_printer, "field 'img_printer' and method 'showPrinterList'");
    target.img_printer = finder.castView(view, R.id.img_printer, "field 'img_printer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // showPrinterList and showReservation take no argument, so these two listeners drop the
        // clicked view that the others pass through.
        target.showPrinterList();
      }
    });
    view = finder.findRequiredView(source, R.id.img_reservation, "field 'img_reservation' and method 'showReservation'");
    target.img_reservation = finder.castView(view, R.id.img_reservation, "field 'img_reservation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReservation();
      }
    });
    // Product management and events get only a click handler and no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.img_product_manage, "method 'productManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.productManage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_events, "method 'shopEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopEvent(p0);
      }
    });
  }

  /**
   * Drops only the view references held by the target; the click listeners set in bind stay on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.img_shop_create = null;
    target.img_QR_code = null;
    target.img_printer = null;
    target.img_reservation = null;
  }
}
