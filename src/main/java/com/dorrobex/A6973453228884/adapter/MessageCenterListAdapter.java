/*
 * Fills a message row's three text views from each entity, reusing recycled rows.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.entity.MessageCenterListEntity;

import java.util.List;

/**
 * The rows of one message tab: title, time and text of each message.
 */
public class MessageCenterListAdapter extends Base<MessageCenterListEntity> {

    public MessageCenterListAdapter(List<MessageCenterListEntity> list, Context context) {
        super(list, context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent without attaching it keeps the row layout's own size
            // parameters.
            convertView = inflater.inflate(R.layout.activity_message_center_item, parent, false);
        }
        // The views are looked up on every call and all three fields are set, so a recycled row
        // never shows the previous message's text.
        MessageCenterListEntity message = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(message.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(message.getAdd_time());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(message.getContent());
        return convertView;
    }
}
