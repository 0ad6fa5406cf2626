/*
 * Counts down on the UI thread by reposting one Runnable every second: setEndTime resets state and
 * runs the first tick at once, each tick redraws the text and fires the listener, and detaching
 * from the window stops the reposting.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts down to an end time (epoch seconds), showing the time left as HH:mm:ss once a second.
 * The listener hears once when five minutes are left and once at the end.
 */
public class CustomDigitalClock_ShiWu extends TextView {

    public interface ClockListener {
        void timeEnd();

        void remainFiveMinutes();
    }

    private long endTime;
    private ClockListener clockListener;
    private boolean fiveMinutesTold;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The end time is in seconds, so the clock is divided to match; clamping at 0 stops
            // negatives. For example 3725 left shows 01:02:05, and hours do not wrap, so 90000
            // shows 25:00:00.
            long left = Math.max(0, endTime - System.currentTimeMillis() / 1000);
            setText(String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
            if (left <= 300 && !fiveMinutesTold && clockListener != null) {
                fiveMinutesTold = true;
                clockListener.remainFiveMinutes();
            }
            if (left == 0) {
                if (clockListener != null) {
                    clockListener.timeEnd();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public CustomDigitalClock_ShiWu(Context context) {
        super(context);
    }

    public CustomDigitalClock_ShiWu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set the listener first: the tick runs inside this call, so an end time already past fires
     * timeEnd at once, and one under five minutes fires remainFiveMinutes at once.
     */
    public void setEndTime(double endTime) {
        this.endTime = (long) endTime;
        fiveMinutesTold = false;
        removeCallbacks(ticker);
        ticker.run();
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
