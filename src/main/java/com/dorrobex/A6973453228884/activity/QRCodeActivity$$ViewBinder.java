/*
 * Binds the shop name text view, the shop address text view and the QR image view to the
 * activity's fields. Each view is looked up as required by its id and cast to its field's type.
 * The QR image view also gets a click listener that forwards to the activity's onClick(View).
 * unbind nulls the three fields but does not remove that listener from the view.
 */
package com.dorrobex.A6973453228884.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrobex.A6973453228884.R;

public class QRCodeActivity$$ViewBinder<T extends com.dorrobex.A6973453228884.activity.QRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.sdv_shop_qrcode, "field 'sdvShopQrcode' and method 'onClick'");
    target.sdvShopQrcode = finder.castView(view, R.id.sdv_shop_qrcode, "field 'sdvShopQrcode'");
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.sdvShopQrcode = null;
  }
}
