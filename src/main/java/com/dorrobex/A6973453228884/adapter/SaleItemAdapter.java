/*
 * Binds the item rows of one sales record: each SalesrRecor.ItemEntity supplies a product name,
 * sku value, quantity, unit price and image. Every row shows the same status text, derived from
 * the orderStatus string given to the constructor. Rows reuse their views through a ViewHolder
 * held in the view's tag. getOrderStatus turns the status code into display text on each bind.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.SalesrRecor;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class SaleItemAdapter extends Base<SalesrRecor.ItemEntity> {
    /**
     * This status code is shared by every row. It is set once in the constructor and not changed
     * afterward in this class.
     */
    private String orderStatus = "";

    public SaleItemAdapter(List<SalesrRecor.ItemEntity> list, Context context, String orderStatus) {
        super(list, context);
        this.orderStatus = orderStatus;
        Log.e("tags", "===" + list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_salerecords, null);
            viewHolder = new ViewHolder();
            viewHolder.bianhao = (TextView) convertView.findViewById(R.id.bianhao);
            viewHolder.tv_productid = (LinearLayout) convertView.findViewById(R.id.tv_productid);
            viewHolder.order_hums = (LinearLayout) convertView.findViewById(R.id.order_hums);
            viewHolder.time_en = (TextView) convertView.findViewById(R.id.time_en);
            viewHolder.tv_ddshop = (TextView) convertView.findViewById(R.id.tv_ddshop);
            viewHolder.tv_color = (TextView) convertView.findViewById(R.id.tv_color);
            viewHolder.tv_daxiao = (TextView) convertView.findViewById(R.id.tv_daxiao);
            viewHolder.tv_moeny = (TextView) convertView.findViewById(R.id.tv_moeny);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            viewHolder.iw_dianpou = (ImageView) convertView.findViewById(R.id.iw_dianpou);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        /*显示商品名称*/
        viewHolder.tv_ddshop.setText(list.get(position).getProductname());
        Log.e("tags", "===" + list.get(position).getProductname());
        /*显示商品颜色*/
        viewHolder.tv_color.setText(list.get(position).getSku_value());
        /*显示购买数量*/
        viewHolder.tv_daxiao.setText("X" + list.get(position).getBuy_num());
        /*显示价格*/
        viewHolder.tv_moeny.setText("￥" + list.get(position).getOne_price());
        /*订单状态*/
        viewHolder.tv_status.setText(getOrderStatus(orderStatus));
        /*显示图片*/
        BitmapUtils bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 52428800);
        bitmapUtils.display(viewHolder.iw_dianpou, list.get(position).getProduct_map());
        return convertView;
    }

    /**
     * 根据不同的状态返回订单显示文字
     *
     * @return 返回文字字符串
     */
    private String getOrderStatus(String status) {
        // Null or empty input yields "". The refunded label passes through unchanged. The codes
        // "-1" and "1" through "7" map to their labels, so "3" becomes the shipped label. Any
        // other value, such as "8", yields "".
        if (TextUtils.isEmpty(status)) {
            status = "";
        } else {
            if (!"已退款".equals(status)) {
                if (status.equals("-1")) {
                    status = "已关闭";
                } else if (status.equals("1")) {
                    status = "未付款";
                } else if (status.equals("2")) {
                    status = "已付款";
                } else if (status.equals("3")) {
                    status = "已发货";
                } else if (status.equals("4")) {
                    status = "交易完成";
                } else if (status.equals("5")) {
                    status = "退款";
                } else if (status.equals("6")) {
                    status = "异常订单";
                } else if (status.equals("7")) {
                    status = "退货-退款";
                } else {
                    status = "";
                }
            }
        }
        return status;
    }

    /**
     * Caches the row's child views, so a recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        public TextView bianhao, time_en, tv_ddshop,
                tv_color, tv_daxiao, tv_moeny, tv_status;
        public LinearLayout tv_productid, order_hums;
        public ImageView iw_dianpou;
    }
}
