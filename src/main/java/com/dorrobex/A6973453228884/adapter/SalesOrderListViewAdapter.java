/*
 * Shows sales orders as an expandable list. Each DataBean is a group row with order number, time,
 * room channel, total and action buttons, and each of its ItemBean entries is a child row with
 * name, SKU value, price and quantity. getGroupView chooses which buttons show and what they say
 * from the numeric order status, copies that status and the order time onto every item, and wires
 * the buttons to the listener given to setOnOrderButtonClickListener. getChildView then reads the
 * copied status, so an item's time line depends on its group row having been bound first.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.entity.GoodsSalesEntity;
import com.dorrobex.A6973453228884.utils.StringUtil;

import java.util.List;

public class SalesOrderListViewAdapter extends BaseExpandableListAdapter {
	private final String TAG = SalesOrderListViewAdapter.class.getSimpleName();
    private Context context;
	 public LayoutInflater inflater;
    /**
     * The order list is held as passed in, and group positions index it directly; a null list
     * gives zero groups.
     */
    List<GoodsSalesEntity.DataBean> orders = null;
    public SalesOrderListViewAdapter(Context context, List<GoodsSalesEntity.DataBean> orders) {
		this.context = context;
		this.orders = orders;
		inflater = LayoutInflater.from(context);
	}
	/*
     * 以下是ExpandableListAdapter的必须继承的方法
     * 
     */

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes the group's item list is not null; getChildrenCount reports zero children for a
        // null list.
        return orders.get(groupPosition).getItem().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
		GoodsSalesEntity.DataBean.ItemBean itemBean = orders.get(groupPosition).getItem().get(childPosition);
		ViewHolderChild VHChild;
		// A new row is inflated and bound only when no recycled view is given; otherwise the
		// holder stored in its tag is reused, so every text set below overwrites what the previous
		// item showed.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_sales_management_item2, null);
			VHChild = new ViewHolderChild();
			convertView.setTag(VHChild);
			ButterKnife.bind(VHChild, convertView);
		} else {
			VHChild = (ViewHolderChild) convertView.getTag();
		}
		// Quantity and unit price get a prefix: for example, buy_num 3 and one_price 9.9 show as
		// "x3" and "￥9.9".
		VHChild.tv_num.setText("x" + itemBean.getBuy_num());
		VHChild.tv_price.setText("￥" + itemBean.getOne_price());
		VHChild.tv_sku_value.setText(itemBean.getSku_value());
		VHChild.status_name.setText(itemBean.getOrder_status_str());
		VHChild.tv_name.setText(itemBean.getProductname());

		// order_status here is the group's status, copied onto the item by getGroupView. An empty
		// value skips the check, while a non-numeric one makes parseInt throw
		// NumberFormatException. For status -1, the status text is replaced by "时间 " plus the
		// item's time, drawn in black.
		if (!StringUtil.isEmpty(itemBean.getOrder_status())) {
			switch (Integer
					.parseInt(itemBean.getOrder_status())) {
				case -1:
					VHChild.status_name.setText("时间 "
							+ itemBean.getTime());
					VHChild.status_name.setTextColor(context.getResources().getColor(
							R.color.black));
					break;
				default:
					break;
			}
		}
		return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
		Log.i(TAG, "getChildrenCount::"+orders.size());
		List<GoodsSalesEntity.DataBean.ItemBean> orderItems = orders.get(
				groupPosition).getItem();
		// A group with no item list shows no children instead of failing.
		if (orderItems == null) {
			return 0;
		}else {
			Log.i(TAG, "getChildrenCount::"+orderItems.size());
			return orderItems.size();
		}
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return orders==null?0:orders.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
		ViewHolderGroup VH;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_sales_management_order_item, null);
			VH = new ViewHolderGroup();
			convertView.setTag(VH);
			ButterKnife.bind(VH, convertView);
		} else {
			VH = (ViewHolderGroup) convertView.getTag();
		}
		final GoodsSalesEntity.DataBean goodsSales = orders.get(groupPosition);
		// The group status must be a numeric string; null or non-numeric text makes parseInt throw
		// before any view is set.
		int order_status = Integer.parseInt(goodsSales.getOrder_status());
		// These are the defaults; the branches below hide or relabel what their state needs.
		// Rows are reused, so every view a branch may change is set back here first.
		VH.rl_sales.setVisibility(View.VISIBLE);
		VH.btn_send.setVisibility(View.VISIBLE);
		VH.btn_print.setText("打印");
		VH.order_desc_textview.setVisibility(View.GONE);
		VH.order_caozuo.setVisibility(View.VISIBLE);
		// Each case sets visibility and labels on top of the defaults above. Case 4 hides the send
		// and cancel buttons, and 16 and 19 relabel the send button. Case 18 shows the order
		// description, when there is one, in place of the action area. Case 0 depends on the
		// receiver state. Cases -1, -2, 1, 17 and any other value hide the whole button bar.
		switch (order_status) {
			case 4:
				VH.tv_time.setVisibility(View.VISIBLE);
				VH.rl_sales.setVisibility(View.VISIBLE);
				VH.btn_send.setVisibility(View.GONE);
				VH.btn_print.setVisibility(View.VISIBLE);
				VH.btn_cancle_order.setVisibility(View.GONE);
				break;
			case 16://配送
				VH.tv_time.setVisibility(View.VISIBLE);
				VH.rl_sales.setVisibility(View.VISIBLE);
				VH.btn_send.setText("配送");
				VH.btn_print.setVisibility(View.VISIBLE);
				VH.btn_cancle_order.setVisibility(View.VISIBLE);
				break;
			case 18://订单确认
				VH.rl_sales.setVisibility(View.VISIBLE);
				if (StringUtil.isEmpty(goodsSales.getOrder_desc())) {
					VH.order_desc_textview.setVisibility(View.GONE);
					VH.order_caozuo.setVisibility(View.VISIBLE);
				} else {
					VH.order_desc_textview.setVisibility(View.VISIBLE);
					VH.order_desc_textview.setText(goodsSales.getOrder_desc());
					VH.order_caozuo.setVisibility(View.GONE);
				}
				VH.btn_send.setText("确认");
				VH.btn_cancle_order.setVisibility(View.VISIBLE);
				VH.btn_print.setVisibility(View.GONE);
				break;
			case 19:
				VH.tv_time.setVisibility(View.VISIBLE);
				VH.rl_sales.setVisibility(View.VISIBLE);
				VH.btn_send.setText("确认完成");
				VH.btn_print.setVisibility(View.VISIBLE);
				VH.btn_cancle_order.setVisibility(View.GONE);
				break;
			case -1:
				VH.tv_time.setVisibility(View.VISIBLE);
				VH.rl_sales.setVisibility(View.GONE);
				break;
			// Status 0 shows the buttons only when receiver_state is "0": they are relabelled to
			// agree and reject, and cancel is hidden. An empty or any other receiver state hides
			// the whole bar.
			case 0:
				if (!TextUtils.isEmpty(goodsSales.getReceiver_state())) {
					if ("0".equals(goodsSales.getReceiver_state())) {
						VH.btn_send.setVisibility(View.VISIBLE);
						VH.btn_print.setVisibility(View.VISIBLE);
						VH.btn_cancle_order.setVisibility(View.GONE);
						VH.btn_send.setText("同意");
						VH.btn_print.setText("拒绝");
					}else {
						VH.btn_send.setVisibility(View.GONE);
						VH.btn_print.setVisibility(View.GONE);
						VH.rl_sales.setVisibility(View.GONE);
					}
				}else {
					VH.btn_send.setVisibility(View.GONE);
					VH.btn_print.setVisibility(View.GONE);
					VH.rl_sales.setVisibility(View.GONE);
				}
				break;
			case -2:
				VH.tv_time.setVisibility(View.VISIBLE);
				VH.rl_sales.setVisibility(View.GONE);
				break;
			case 1:
				VH.tv_time.setVisibility(View.VISIBLE);
				VH.rl_sales.setVisibility(View.GONE);
				break;
			case 17:
				VH.tv_time.setVisibility(View.VISIBLE);
				VH.rl_sales.setVisibility(View.GONE);
				break;
			default:
				VH.tv_time.setVisibility(View.VISIBLE);
				VH.rl_sales.setVisibility(View.GONE);
				break;
        }
        VH.tv_num.setText(goodsSales.getOrder_id());
		VH.tv_time.setText(goodsSales.getOrder_time());
		// An empty channel value clears the room number and makes its title INVISIBLE, which,
		// unlike GONE, keeps its space in the layout.
		if (StringUtil.isEmpty(goodsSales.getChannel_tow())) {
			VH.tv_room_num.setText("");
			VH.tv_room_num_title.setVisibility(View.INVISIBLE);
		} else {
			VH.tv_room_num_title.setVisibility(View.VISIBLE);
			VH.tv_room_num.setText(goodsSales.getChannel_tow());
		}
		Spanned str = null;
		// The total is built as HTML so that only the amount is red. For example, total_fee
		// "25.00" renders "金额：" followed by a red "￥25.00", and an empty fee leaves just the red
		// "￥".
		String string = "金额：<font color='#ff0000'>" + "￥" + (StringUtil.isEmpty(goodsSales.getTotal_fee()) ? "" : goodsSales.getTotal_fee()) + "</font>";
		// The two-argument fromHtml exists from API 24; older versions use the one-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			str = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
		} else {
			str = Html.fromHtml(string);
		}
		VH.tv_total_money.setText(str);

        // 把订单状态和时间写到每个商品上
		for (int i = 0; goodsSales.getItem() != null && i < goodsSales.getItem().size(); i++) {
			goodsSales.getItem().get(i).setOrder_status("" + order_status);
			goodsSales.getItem().get(i).setTime(goodsSales.getOrder_time());
		}

        // Listeners are set on every bind because the row may have served another order; each
        // closure captures this row's goodsSales and groupPosition. A tap before
        // setOnOrderButtonClickListener has been called throws NullPointerException.
        if (order_status == 0) {
            VH.btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For status 0, the send button (shown as agree) passes type "2" and the print
                    // button (shown as reject) passes "1", together with the group position.
                    mOnOrderItemClickListener.onRefund(goodsSales.getId(),"2",groupPosition);
                }
            });
            VH.btn_print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnOrderItemClickListener.onRefund(goodsSales.getId(),"1",groupPosition);
                }
            });
        }else {
            // Other statuses pass order id, pickup and status; onReprint gets the status as an
            // Integer, while the other two get it as a string.
            VH.btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnOrderItemClickListener.onSendGoods(goodsSales.getOrder_id(),goodsSales.getPickup(), "" + order_status);
                }
            });
            VH.btn_print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnOrderItemClickListener.onReprint(goodsSales.getOrder_id(),goodsSales.getPickup(), order_status);
                }
            });
            VH.btn_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnOrderItemClickListener.onCancleOrder(goodsSales.getOrder_id(), goodsSales.getPickup(), "" + order_status);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnOrderButtonClickListener(OnOrderItemClickListener onClickListener) {
        this.mOnOrderItemClickListener = onClickListener;
    }
    /**
     * Callbacks for the order row buttons; which one a button fires depends on the order status
     * handled in getGroupView.
     */
    public interface OnOrderItemClickListener {
        void onReprint(String orderId,String pickup, Integer status);

        void onCancleOrder(String orderId,String pickup, String status);

        void onSendGoods(String orderId, String pickup,String status);

        void onDelete(String orderId,String pickup, String status);

        void onRefund(String orderId, String type,int groupPosition);
    }
    private OnOrderItemClickListener mOnOrderItemClickListener;

	public class ViewHolderGroup {
		// 编号
		@Bind(R.id.tv_num)
		TextView tv_num;
		// 时间
		@Bind(R.id.tv_time)
		TextView tv_time;
		@Bind(R.id.order_desc_textview)
		TextView order_desc_textview;
		// 编号
		@Bind(R.id.tv_room_num)
		TextView tv_room_num;
		// 总金额
		@Bind(R.id.tv_total_money)
		TextView tv_total_money;
		@Bind(R.id.tv_room_num_title)
		TextView tv_room_num_title;
		@Bind(R.id.btn_send)
		Button btn_send;
		@Bind(R.id.btn_print)
		Button btn_print;
		@Bind(R.id.btn_cancle_order)
		Button btn_cancle_order;
		@Bind(R.id.rl_sales)
		RelativeLayout rl_sales;
		@Bind(R.id.order_caozuo)
		LinearLayout order_caozuo;
	}

	/**
	 * Views of one item row, filled by ButterKnife when getChildView first inflates a row.
	 */
	public class ViewHolderChild {
		// 图片
		@Bind(R.id.img_insale_goods)
		ImageView img_insale_goods;
		// 名字
		@Bind(R.id.tv_name)
		TextView tv_name;
		// value
		@Bind(R.id.tv_sku_value)
		TextView tv_sku_value;
		// 价格
		@Bind(R.id.tv_price)
		TextView tv_price;
		// 数量
		@Bind(R.id.tv_num)
		TextView tv_num;
		@Bind(R.id.status_name)
		TextView status_name;

	}
}
