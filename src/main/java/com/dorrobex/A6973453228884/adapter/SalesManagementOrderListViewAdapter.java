/*
 * Binds sales orders for a management list. Each DataBean row shows the order number, time and
 * table number, and nests a ListView of its product lines through SalesManagementOrderItemAdapter.
 * The numeric order status sets which checkbox, delete icon and buttons are visible. The delete,
 * send and reprint taps each call the per-adapter OnOrderItemClickListener and then the static
 * OnOrderStatusChangeListener, and tapping a product line opens the order detail screen. Both
 * listeners must be set before any of these taps, because the calls are made without null checks.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.OrderDetailActivty;
import com.dorrobex.A6973453228884.entity.GoodsSalesEntity;

import java.util.List;

import org.json.JSONArray;

public class SalesManagementOrderListViewAdapter extends Base<GoodsSalesEntity.DataBean> {


    /**
     * This field is static, so one listener is shared by every instance of this adapter. The last
     * call to setOnOrderStatusChangeListener replaces it for all of them.
     */
    private static OnOrderStatusChangeListener mOnOrderStatusChangeListener;

    public SalesManagementOrderListViewAdapter(List<GoodsSalesEntity.DataBean> list, Context context) {
        super(list, context);
    }

    /**
     * 订单状态改变
     */
    public static void setOnOrderStatusChangeListener(OnOrderStatusChangeListener onOrderStatusChangeListener) {
        mOnOrderStatusChangeListener = onOrderStatusChangeListener;
    }

    /**
     * Per-instance receiver of the delete, send and reprint actions for this adapter's rows.
     */
    private OnOrderItemClickListener mOnOrderItemClickListener;

    /**
     * 设置订单 确认发货 /配送 /删除 /重新打印
     */
    public void setOnOrderButtonClickListener(OnOrderItemClickListener onClickListener) {
        mOnOrderItemClickListener = onClickListener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final GoodsSalesEntity.DataBean eb = list.get(position);
        ViewHolder VH;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.activity_sales_management_undeliveredorder_item, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        } else {
            VH = (ViewHolder) convertView.getTag();
        }
        //设置listview 子button监听
        VH.product_item_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    eb.setIschecked("1");
                } else {
                    eb.setIschecked("0");
                }
            }
        });
        if ("1".equals(eb.getIschecked())) {
            VH.product_item_check.setChecked(true);
        } else {
            VH.product_item_check.setChecked(false);
        }

        // The order status must be an integer string, or parseInt throws. The value is captured as
        // final for the click handlers and is copied into every item below.
        final int order_status = Integer.parseInt(eb.getOrder_status());
        // Status 16 alone shows the checkbox and delete icon, hides the time, and labels btn_send
        // for delivery. Status 17 hides rl_sales and print. Status 2 shows send but hides print, 3
        // shows both, and 4 shows print only.
        switch (order_status) {
            case 2://待发货
                VH.product_item_check.setVisibility(View.GONE);
                VH.img_delete.setVisibility(View.GONE);
                VH.tv_time.setVisibility(View.VISIBLE);
                VH.rl_sales.setVisibility(View.VISIBLE);
                VH.btn_send.setText("确认");
                VH.btn_send.setVisibility(View.VISIBLE);
                VH.btn_print.setVisibility(View.GONE);
                break;
            case 3:

                VH.product_item_check.setVisibility(View.GONE);
                VH.img_delete.setVisibility(View.GONE);
                VH.tv_time.setVisibility(View.VISIBLE);
                VH.rl_sales.setVisibility(View.VISIBLE);
                VH.btn_send.setText("确认完成");
                VH.btn_send.setVisibility(View.VISIBLE);
                VH.btn_print.setVisibility(View.VISIBLE);
                break;
            case 4:

                VH.product_item_check.setVisibility(View.GONE);
                VH.img_delete.setVisibility(View.GONE);
                VH.tv_time.setVisibility(View.VISIBLE);
                VH.rl_sales.setVisibility(View.VISIBLE);
                VH.btn_send.setVisibility(View.GONE);
                VH.btn_print.setVisibility(View.VISIBLE);
                break;
            case 16:
                VH.product_item_check.setVisibility(View.VISIBLE);
                VH.img_delete.setVisibility(View.VISIBLE);
                VH.tv_time.setVisibility(View.GONE);
                VH.rl_sales.setVisibility(View.VISIBLE);
                VH.btn_send.setText("配送");
                VH.btn_send.setVisibility(View.VISIBLE);
                VH.btn_print.setVisibility(View.VISIBLE);
                break;
            case 17:
                VH.product_item_check.setVisibility(View.GONE);
                VH.img_delete.setVisibility(View.GONE);
                VH.tv_time.setVisibility(View.VISIBLE);
                VH.rl_sales.setVisibility(View.GONE);
                VH.btn_print.setVisibility(View.GONE);
                break;
            default:
                VH.product_item_check.setVisibility(View.GONE);
                VH.img_delete.setVisibility(View.GONE);
                VH.tv_time.setVisibility(View.VISIBLE);
                VH.rl_sales.setVisibility(View.VISIBLE);
                VH.btn_print.setVisibility(View.VISIBLE);
                break;
        }
        VH.tv_num.setText("订单编号:" + eb.getOrder_id());
        VH.tv_time.setText("时间:" + eb.getOrder_time());
        // The table number text is left blank when channel_tow is null or empty; otherwise it is
        // shown with its prefix.
        VH.tv_room_num.setText(TextUtils.isEmpty(eb.getChannel_tow()) ? "" : "桌号:" + eb.getChannel_tow());

        //设置外传的订单状态
        for (int i = 0; eb.getItem() != null && i < eb.getItem().size(); i++) {
            eb.getItem().get(i).setOrder_status(order_status + "");
            eb.getItem().get(i).setTime(eb.getOrder_time());
        }
        // A new item adapter is built on every bind, so the nested list always shows this row's
        // items, even when the row view is recycled.
        final SalesManagementOrderItemAdapter mySalesAdapter = new SalesManagementOrderItemAdapter(eb.getItem(), context);
        VH.lv_sales.setAdapter(mySalesAdapter);
        VH.lv_sales.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, OrderDetailActivty.class);
                intent.putExtra("Order_id", list.get(position).getOrder_id());
                context.startActivity(intent);
            }
        });
        //删除
        VH.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single order id is wrapped in a JSON array string, so id "A1" is sent as
                // ["A1"]. The position and status are passed as strings.
                JSONArray arr = new JSONArray();
                arr.put(eb.getOrder_id());
                mOnOrderItemClickListener.onDelete(arr.toString(), position + "", order_status + "");

                mOnOrderStatusChangeListener.onOrderStatusChange();
            }
        });
        //发送或者配送
        VH.btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnOrderItemClickListener.onSendGoods(eb.getOrder_id(), eb.getPickup(), order_status + "");
                mOnOrderStatusChangeListener.onOrderStatusChange();

            }
        });
        //重新打印
        VH.btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two callbacks, reprint takes the status as an Integer rather
                // than a string.
                mOnOrderItemClickListener.onReprint(eb.getOrder_id(), eb.getPickup(), order_status);
                mOnOrderStatusChangeListener.onOrderStatusChange();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        CheckBox product_item_check;
        TextView tv_num;
        TextView tv_time;
        TextView tv_room_num;
        ListView lv_sales;
        Button btn_send;
        ImageView img_delete;
        RelativeLayout rl_sales;
        Button btn_print;

        public ViewHolder(View v) {
            product_item_check = (CheckBox) v.findViewById(R.id.product_item_check);
            tv_num = (TextView) v.findViewById(R.id.tv_num);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_room_num = (TextView) v.findViewById(R.id.tv_room_num);
            lv_sales = (ListView) v.findViewById(R.id.lv_sales);
            btn_send = (Button) v.findViewById(R.id.btn_send);
            img_delete = (ImageView) v.findViewById(R.id.img_delete);
            rl_sales = (RelativeLayout) v.findViewById(R.id.rl_sales);
            btn_print = (Button) v.findViewById(R.id.btn_print);
        }
    }

    /**
     * Callbacks for the three row actions; the host decides how to act on each one.
     */
    public interface OnOrderItemClickListener {
        void onSendGoods(String orderId, String pickup, String orderStatus);

        void onDelete(String ids, String position, String orderStatus);

        void onReprint(String orderId, String pickup, Integer orderStatus);
    }

    public interface OnOrderStatusChangeListener {
        void onOrderStatusChange();
    }
}
