/*
 * Binds the product lines inside one sales order: each ItemBean supplies quantity, unit price, sku
 * value, status text, name and image. Before building this adapter, the parent order adapter
 * copies its order status and time into each ItemBean. Here, status -1 replaces the status text
 * with the order time, shown in black. The ViewHolder looks up its own child views in its
 * constructor.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.entity.GoodsSalesEntity;

import java.util.List;

public class SalesManagementOrderItemAdapter extends Base<GoodsSalesEntity.DataBean.ItemBean> {
    public SalesManagementOrderItemAdapter(List<GoodsSalesEntity.DataBean.ItemBean> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        final GoodsSalesEntity.DataBean.ItemBean vb = list.get(position);
        ViewHolder VH;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_sales_management_undeliveredorder_item2, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        VH.tv_num.setText("x" + vb.getBuy_num());
        VH.tv_price.setText("￥" + vb.getOne_price());
        VH.tv_sku_value.setText(vb.getSku_value());
        // This is set first so every row shows the server's status text. The switch below may
        // overwrite it.
        VH.status_name.setText(vb.getOrder_status_str());
        VH.tv_name.setText(vb.getProductname());

        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.lou3);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.lou3);
        bitmapUtils.display(VH.img_insale_goods, vb.getProduct_map());
        // getOrder_status must hold an integer string, because parseInt throws
        // NumberFormatException on null or non-numeric text. Only -1 is handled here; status "2",
        // for example, keeps the text from getOrder_status_str.
        switch (Integer.parseInt(vb.getOrder_status())) {
            case -1:
                VH.status_name.setText("时间 " + vb.getTime());
                VH.status_name.setTextColor(context.getResources().getColor(R.color.black));
                break;
        }

        return convertView;
    }


    public class ViewHolder {
        public TextView tv_num;
        public TextView tv_price;
        public TextView status_name;
        public TextView tv_sku_value;
        public TextView tv_name;
        public ImageView img_insale_goods;

        public ViewHolder(View convertView) {
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            status_name = (TextView) convertView.findViewById(R.id.status_name);
            tv_sku_value = (TextView) convertView.findViewById(R.id.tv_sku_value);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            img_insale_goods = (ImageView) convertView.findViewById(R.id.img_insale_goods);
        }
    }

}
