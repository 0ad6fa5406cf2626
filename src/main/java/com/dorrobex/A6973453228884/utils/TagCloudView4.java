package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrobex.A6973453228884.entity.ShopSonEntity;

import java.util.List;

/**
 * A row of tags, one per branch shop (its name); a tap toggles the tag and reports its position.
 */
public class TagCloudView4 extends LinearLayout {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private OnTagClickListener listener;

    public TagCloudView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the shops as tags; the tag at selected (-1 for none) starts selected. */
    public void setTags(List<ShopSonEntity> shops, int selected) {
        removeAllViews();
        for (int i = 0; i < shops.size(); i++) {
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(shops.get(i).getShop_name());
            tag.setPadding(16, 8, 16, 8);
            tag.setSelected(i == selected);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    if (listener != null) {
                        listener.onTagClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }
}
