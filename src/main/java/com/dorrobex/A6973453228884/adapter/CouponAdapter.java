/*
 * Renders each coupon with its price, title, note, status, validity period and a colored band, and
 * lets the shop end a coupon after a confirm dialog. Ending a coupon posts the shop id from
 * preferences, the coupon id and open=0 to the delCoupon URL. The server's msg is toasted whatever
 * the result, and on code 200 the static ImageClick callback receives the raw response. Because
 * that callback is static, a single registration serves every CouponAdapter instance.
 */
package com.dorrobex.A6973453228884.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.bean.ZhuantiQuan;
import com.dorrobex.A6973453228884.utils.PrefsConfig;
import com.dorrobex.A6973453228884.utils.URLUtils;
import com.dorrobex.A6973453228884.view.Date_U;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponAdapter extends BaseAdapter {

    Context context;
    public LayoutInflater inflater;
    /**
     * The constructor stores the caller's list itself, so changes the caller makes later appear on
     * the next notifyDataSetChanged.
     */
    List<ZhuantiQuan> couponList = new ArrayList<ZhuantiQuan>();

    public CouponAdapter(Context context, List<ZhuantiQuan> couponList) {
        this.couponList = couponList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public Object getItem(int i) {
        return couponList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position , View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;
        final ZhuantiQuan zq = couponList.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_coupon_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.money_quan.setText(zq.getPrice() + "");
        holder.coupon_name.setText(zq.getCoupon_title());
        holder.coupon_context.setText(zq.getMark() + "");

        // Both "抢光了" and "已结束" hide the end-button area and right-align the period text; any other
        // status shows the button with left-aligned text. Every branch sets both values, since
        // rows are recycled.
        if (zq.getStatus().equals("抢光了")) {
            holder.EndLayout.setVisibility(View.GONE);
            holder.coupon_time.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else if (zq.getStatus().equals("已结束")) {
            holder.EndLayout.setVisibility(View.GONE);
            holder.coupon_time.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            holder.coupon_time.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            holder.EndLayout.setVisibility(View.VISIBLE);
        }
        // Only "已结束" turns the band and status text gray. Otherwise the coupon's color is used; it
        // must be hex digits without the '#', so "ff6600" becomes "#ff6600".
        if (zq.getStatus().equals("已结束")) {
            // mutate gives this row's background its own drawable state, so coloring one band does
            // not recolor other rows that share the same background resource.
            GradientDrawable myGrad = (GradientDrawable) holder.lineLay_couponUp.getBackground().mutate();
            myGrad.setColor(Color.parseColor("#818181"));
            holder.lingqu_status.setTextColor(Color.parseColor("#818181"));
        } else {
            GradientDrawable myGrad = (GradientDrawable) holder.lineLay_couponUp.getBackground().mutate();
            myGrad.setColor(Color.parseColor("#" + zq.getColor()));
            holder.lingqu_status.setTextColor(Color.parseColor("#" + zq.getColor()));
        }
        holder.coupon_time.setText("有效期:" + new Date_U().timesOnes(zq.getAdd_time()) + "至" + new Date_U().timesOnes(zq.getEnd_time()));
        holder.lingqu_status.setText(zq.getStatus());
        // The coupon is captured at bind time, so the confirm dialog ends the coupon this row
        // showed when it was bound.
        holder.text_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("是否结束？");
                builder.setTitle("结束优惠券");
                builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog, int which) {
                                // Only the positive button sends the request; the negative button
                                // just closes the dialog.
                                initHttpEdnd(zq.getId());
                            }
                        });
                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
        return convertView;

    }

    /**
     * Holds one coupon row's views, created when the row is inflated and kept in its tag.
     */
    public class ViewHolder {
        TextView money_quan;
        TextView coupon_name;
        TextView coupon_context;
        TextView lingqu_status;
        TextView coupon_time;
        RelativeLayout EndLayout;
        TextView text_end;
        LinearLayout lineLay_couponUp;

        public ViewHolder(View view) {
            money_quan = (TextView) view.findViewById(R.id.money_quan);
            coupon_name = (TextView) view.findViewById(R.id.coupon_name);
            coupon_context = (TextView) view.findViewById(R.id.coupon_context);
            lingqu_status = (TextView) view.findViewById(R.id.lingqu_status);
            coupon_time = (TextView) view.findViewById(R.id.coupon_time);
            text_end = (TextView) view.findViewById(R.id.text_end);
            EndLayout = (RelativeLayout) view.findViewById(R.id.EndLayout);
            lineLay_couponUp = (LinearLayout) view.findViewById(R.id.lineLay_couponUp);
        }
    }

    /**
     * shop_id is read from stored preferences and open is always "0". A failed request is silently
     * ignored.
     */
    private void initHttpEdnd(String id) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url(URLUtils.getInstance().delCoupon());
        postFormBuilder.addParams("shop_id",PrefsConfig.loadShopIdfromPrefs(context)+"");
        postFormBuilder.addParams("codeid",id+"");
        postFormBuilder.addParams("open","0");

        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // getInt also accepts "200" given as a string. A missing or non-numeric code
                    // throws into the catch, so no toast appears.
                    if (jsonObject.getInt("code") == 200) {
                        Toast.makeText(context, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        // The callback is optional and receives the whole response body.
                        if (imageClick_ != null) {
                            imageClick_.onclick(result);
                        }
                    } else {
                        Toast.makeText(context, "" + jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Static, so it is shared by all instances and stays set until it is replaced.
     */
    public static ImageClick imageClick_;

    public interface ImageClick {
        void onclick(String result);
    }

    public static void setImageClick(ImageClick imageClick) {
        CouponAdapter.imageClick_ = imageClick;
    }

}
