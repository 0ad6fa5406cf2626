/*
 * Runs a self-rescheduling Runnable on the view's handler. Each run advances to the next page
 * modulo the page count, then posts itself again after interval. This continues until the view is
 * detached from the window.
 */
package com.dorrobex.A6973453228884.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that, once started, turns to the next page every interval, after the last back to
 * the first.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 3000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 pages the order is 0, 1, 2, 0. No adapter or fewer than two pages skips
                // the turn but keeps the timer going.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing first means repeated starts leave only one pending timer.
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
