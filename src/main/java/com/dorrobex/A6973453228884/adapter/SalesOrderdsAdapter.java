/*
 * Binds each SalesOrder to a statement row, adding fixed labels in front of the raw values.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.SalesOrder;

import java.util.List;

/**
 * Rows of the statement: order number, time and amount of each settled order.
 */
public class SalesOrderdsAdapter extends Base<SalesOrder> {

    public SalesOrderdsAdapter(List<SalesOrder> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sales_order_item, null);
        }
        // The order number gets the 订单编号： label and the amount a ￥ sign, with the values shown as
        // given: a total_fee of 12.50 reads ￥12.50.
        SalesOrder order = list.get(position);
        ((TextView) convertView.findViewById(R.id.bianhao)).setText("订单编号：" + order.getOrder_id());
        ((TextView) convertView.findViewById(R.id.time_en)).setText(order.getOrder_time());
        ((TextView) convertView.findViewById(R.id.tv_moeny)).setText("￥" + order.getTotal_fee());
        return convertView;
    }
}
