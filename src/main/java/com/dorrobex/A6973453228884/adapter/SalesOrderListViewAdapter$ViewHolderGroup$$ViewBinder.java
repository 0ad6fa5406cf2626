/*
 * Fills the eleven view fields of a ViewHolderGroup from an inflated order row, and clears them on
 * unbind. bind pairs each resource id with the field of the same name, looks the view up through
 * the Finder and casts it to the field's declared type. The buttons, layouts and text views must
 * therefore match the classes the row layout declares. unbind nulls the same eleven fields.
 */
package com.dorrobex.A6973453228884.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;

public class SalesOrderListViewAdapter$ViewHolderGroup$$ViewBinder<T extends SalesOrderListViewAdapter.ViewHolderGroup> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and the first id the row lacks stops binding with an error naming
   * that field, so no later field is set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.order_desc_textview, "field 'order_desc_textview'");
    target.order_desc_textview = finder.castView(view, R.id.order_desc_textview, "field 'order_desc_textview'");
    view = finder.findRequiredView(source, R.id.tv_room_num, "field 'tv_room_num'");
    target.tv_room_num = finder.castView(view, R.id.tv_room_num, "field 'tv_room_num'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tv_total_money'");
    target.tv_total_money = finder.castView(view, R.id.tv_total_money, "field 'tv_total_money'");
    view = finder.findRequiredView(source, R.id.tv_room_num_title, "field 'tv_room_num_title'");
    target.tv_room_num_title = finder.castView(view, R.id.tv_room_num_title, "field 'tv_room_num_title'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    view = finder.findRequiredView(source, R.id.btn_print, "field 'btn_print'");
    target.btn_print = finder.castView(view, R.id.btn_print, "field 'btn_print'");
    view = finder.findRequiredView(source, R.id.btn_cancle_order, "field 'btn_cancle_order'");
    target.btn_cancle_order = finder.castView(view, R.id.btn_cancle_order, "field 'btn_cancle_order'");
    // rl_sales is cast to RelativeLayout and order_caozuo below to LinearLayout; if the layout
    // declares either as another view class, the cast fails here rather than later in the adapter.
    view = finder.findRequiredView(source, R.id.rl_sales, "field 'rl_sales'");
    target.rl_sales = finder.castView(view, R.id.rl_sales, "field 'rl_sales'");
    view = finder.findRequiredView(source, R.id.order_caozuo, "field 'order_caozuo'");
    target.order_caozuo = finder.castView(view, R.id.order_caozuo, "field 'order_caozuo'");
  }

  /**
   * Releases every view reference taken by bind.
   */
  @Override
  public void unbind(T target) {
    target.tv_num = null;
    target.tv_time = null;
    target.order_desc_textview = null;
    target.tv_room_num = null;
    target.tv_total_money = null;
    target.tv_room_num_title = null;
    target.btn_send = null;
    target.btn_print = null;
    target.btn_cancle_order = null;
    target.rl_sales = null;
    target.order_caozuo = null;
  }
}
