package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Tags in rows that wrap. Tapping a tag flips it between chosen and not chosen and reports its
 * position to the listener.
 */
public class TagCloudView5 extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private OnTagClickListener onTagClickListener;

    public TagCloudView5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Shows the tags; the one at selected (-1 for none) starts chosen.
     */
    public void setTags(List<String> tags, int selected) {
        setTags2(tags, selected, null);
    }

    /**
     * Shows the tags; the one at selected (-1 for none) and those named in chosen start chosen.
     */
    public void setTags2(List<String> tags, int selected, List<String> chosen) {
        removeAllViews();
        int pad = UIUtils.dip2px(6);
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setPadding(2 * pad, pad, 2 * pad, pad);
            mark(tag, i == selected || chosen != null && chosen.contains(tags.get(i)));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mark(tag, !tag.isSelected());
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    private static void mark(TextView tag, boolean chosen) {
        tag.setSelected(chosen);
        tag.setBackgroundColor(chosen ? Color.rgb(0xE8, 0x54, 0x1E) : Color.rgb(0xE6, 0xE6, 0xE6));
        tag.setTextColor(chosen ? Color.WHITE : Color.BLACK);
    }

    /**
     * Places the tags row by row within the width and returns the height they take.
     */
    private int flow(int width, boolean place) {
        int gap = UIUtils.dip2px(8);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(free, free);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }
}
