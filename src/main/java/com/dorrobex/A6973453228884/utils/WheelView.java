/*
 * A vertical scroll view holding one LinearLayout column of fixed-height text rows. setItems pads
 * the list with offset blank rows at each end, and onMeasure sizes the view to 2*offset+1 rows.
 * Every scroll maps the scroll position to a row through select, which recolours the rows and
 * tells the listener when the chosen row changes. When a finger lifts, onTouchEvent snaps the
 * scroll to the chosen row. setOffset has to come before setItems, because the padding is built
 * from the offset.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel: the items in a column with offset blank rows above and below, the middle row
 * is the chosen one. The listener gets the chosen row's index counted with the blank rows above,
 * so the first item is at index offset.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout column;
    private final List<String> items = new ArrayList<>();
    /**
     * Blank rows at each end, and also the number of visible rows above and below the middle one.
     */
    private int offset = 1;
    /**
     * 40 dp in pixels, used both for each row's height and for turning scroll positions into row
     * indexes.
     */
    private int itemHeight;
    /**
     * Starts at 0, which is a blank row when offset is at least 1, so the first select(offset)
     * counts as a change.
     */
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        column.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setText(item);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            column.addView(tv);
        }
        // Chooses the first real item; the listener hears of it only if it was set before this
        // call.
        select(offset);
    }

    /**
     * Scrolls so that the item at this position (counted without the blank rows) is chosen.
     */
    public void setSeletion(final int position) {
        // The recolouring happens now, while the scroll is posted to run on a later turn of the
        // message queue.
        select(position + offset);
        post(new Runnable() {
            @Override
            public void run() {
                // With offset 1, itemHeight 120 and position 2, y is 240; the top visible row is
                // row 2, so row 3 (the third item) sits in the middle.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.onWheelViewListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounding picks the row nearest the middle. With itemHeight 120 and offset 1, t = 170
        // gives 1.42, which rounds to 1, so index 2.
        select(Math.round((float) t / itemHeight) + offset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            post(new Runnable() {
                @Override
                public void run() {
                    // This is the inverse of the mapping in onScrollChanged, so the chosen row
                    // ends exactly in the middle.
                    smoothScrollTo(0, (selectedIndex - offset) * itemHeight);
                }
            });
        }
        return handled;
    }

    private void select(int index) {
        // Blank rows are never chosen; with an empty list no index passes, so nothing is ever
        // chosen.
        if (index < offset || index >= items.size() - offset) {
            return;
        }
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i == index ? Color.BLACK : Color.LTGRAY);
        }
        // Only a change reaches the listener, so repeated scroll events over the same row report
        // it once.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(index, items.get(index));
            }
        }
    }
}
