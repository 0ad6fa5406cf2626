/*
 * Shows shops in a list, with the name, id and area in each row. Tapping the row's main layout
 * opens NewAndEditShopActivity with num set to 1 and the shop's zid. Tapping layout1 passes the
 * shop's id and zid to the static ImageClick registered through setImageClick. Both handlers are
 * set again on every bind, so a recycled row acts on the shop it now shows.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.NewAndEditShopActivity;
import com.dorrobex.A6973453228884.bean.ShopItem;

import java.util.List;

public class ShopListAdapter extends  Base<ShopItem>{
    public ShopListAdapter(List<ShopItem> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder VH;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.activty_newshophme_item, null);
            VH = new ViewHolder(convertView);
            convertView.setTag(VH);
        }else {
            VH = (ViewHolder) convertView.getTag();
        }
        ShopItem item = list.get(position);
        VH.text_name.setText(item.getShop_name());
        // text_id shows shop_zid, the same value that is sent as zid to the edit screen.
        VH.text_id.setText(item.getShop_zid());
        VH.text_address.setText(item.getArea());
        VH.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewAndEditShopActivity.class);
                intent.putExtra("num",1);
                intent.putExtra("zid",list.get(position).getShop_zid());
                context.startActivity(intent);
            }
        });

        VH.layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown here, including one from the callback itself or from an
                // unset imageClick_, is caught and only logged, so the tap has no further effect.
                try {
                    imageClick_.onclick(list.get(position).getShop_id(), list.get(position).getShop_zid());
                } catch (Exception e) {
                    Log.e("info", "已经没有数据可以删除");
                }

            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView text_name,text_id,text_address;
        ImageView img_del;
        RelativeLayout layout;
        RelativeLayout layout1;
        public ViewHolder(View convertView) {
            text_name = (TextView) convertView.findViewById(R.id.text_name);
            text_id = (TextView) convertView.findViewById(R.id.text_id);
            text_address = (TextView) convertView.findViewById(R.id.text_address);
            img_del = (ImageView) convertView.findViewById(R.id.img_del);
            layout = (RelativeLayout) convertView.findViewById(R.id.layout);
            layout1 = (RelativeLayout) convertView.findViewById(R.id.layout1);
        }
    }

    public interface ImageClick{
        void onclick(String shop_id,String shop_zid);
    }
    public static void setImageClick(ImageClick imageClick){
        imageClick_ = imageClick;
    }
    /**
     * Static, so one callback is shared by every ShopListAdapter, and the last one set through
     * setImageClick is used.
     */
    public static ImageClick imageClick_;
}
