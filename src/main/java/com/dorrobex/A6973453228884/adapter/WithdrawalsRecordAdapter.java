/*
 * Lists withdrawal records, each row showing the date, amount, status name and withdrawal number.
 * Tapping tvchakan opens BillingDetailsActivity for that record's oid. The class extends the Base
 * in the bean package, which supplies list, context and inflater.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.BillingDetailsActivity;
import com.dorrobex.A6973453228884.bean.TiXian;

import java.util.List;

public class WithdrawalsRecordAdapter extends com.dorrobex.A6973453228884.bean.Base<TiXian> {

    public WithdrawalsRecordAdapter(List<TiXian> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder VH;
        // The holder is filled only when a new row is inflated; recycled rows reuse, through the
        // tag, the views found at that time.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_withdrawals_records, null);
            VH = new ViewHolder();
            VH.txdate = ((TextView) convertView
                    .findViewById(R.id.txdate));
            VH.tixiandanhao = ((TextView) convertView
                    .findViewById(R.id.tixiandanhao));
            VH.txmoney = ((TextView) convertView.findViewById(R.id.txmoney));
            VH.txstate = ((TextView) convertView
                    .findViewById(R.id.txstate));
            VH.tvchakan = (TextView) convertView
                    .findViewById(R.id.tvchakan);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }

        VH.txdate.setText(list.get(position).getAddtime());
        VH.txmoney.setText(list.get(position).getMoney());
        VH.txstate.setText(list.get(position).getStatusname());
        VH.tixiandanhao.setText("提现单号："+list.get(position).getOid());
        // The listener is replaced on every bind, so a recycled row opens the record now at
        // position and not the one it showed first.
        VH.tvchakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,BillingDetailsActivity.class);
                intent.putExtra("oid",list.get(position).getOid());
                context.startActivity(intent);
            }
        });


        return convertView;
    }



    /**
     * A static nested holder, so it keeps no reference to the enclosing adapter, unlike the inner
     * holders in the other adapters.
     */
    public static class ViewHolder {
            public TextView txdate, tixiandanhao, txmoney, txstate, tvchakan;
            public LinearLayout lineLay_couponUp;
    }
}
