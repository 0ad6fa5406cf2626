/*
 * Binds reservation rows: each ReservationEntity supplies a room name, a seat count, a room type
 * label and a booking state label. The edit icon opens the reservation detail screen for a result.
 * Row views are reused through a ViewHolder kept in the view's tag, and list and context are
 * inherited from Base.
 */
package com.dorrobex.A6973453228884.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.activity.ReservationDetailActivity;
import com.dorrobex.A6973453228884.entity.ReservationEntity;

import java.util.List;

/**
 * ListView适配器
 */
public class ReservationListAdapter extends Base<ReservationEntity> {
    public ReservationListAdapter(List<ReservationEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_reservation_item, null);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_room_name);
            vh.tv_num = (TextView) convertView.findViewById(R.id.tv_room_num);
            vh.tv_state = (TextView) convertView.findViewById(R.id.tv_rese_state);
            vh.tv_type = (TextView) convertView.findViewById(R.id.tv_room_type);
            vh.img_edit = (ImageView) convertView.findViewById(R.id.img_edit);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder)convertView.getTag();
        }
        ReservationEntity entity = list.get(position);
        // Only room type "2" gets the first label. Every other value, including null, falls to the
        // second label, because "2".equals(...) does not throw on null.
        if ("2".equals(entity.getRoom_type())){
            vh.tv_type.setText("大厅");
        }else{
            vh.tv_type.setText("包间");
        }
        // Book status "2" and "1" each have their own label. Any other value, null included, shows
        // the third label.
        if ("2".equals(entity.getBook_status())){
            vh.tv_state.setText("使用中");
        }else if ("1".equals(entity.getBook_status())){
            vh.tv_state.setText("已预订");
        }else {
            vh.tv_state.setText("可预订");
        }
        vh.tv_name.setText(entity.getRoom_name());
        vh.tv_num.setText(entity.getSeats_num());
        vh.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read by position at click time. The cast means the context must be an
                // Activity, whose onActivityResult then receives request code 102.
                Intent intent = new Intent(context, ReservationDetailActivity.class);
                intent.putExtra("id",list.get(position).getId());
                ((Activity)context).startActivityForResult(intent,102);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public TextView tv_name;
        public TextView tv_num;
        public TextView tv_state;
        public TextView tv_type;
        public ImageView img_edit;
    }

}
