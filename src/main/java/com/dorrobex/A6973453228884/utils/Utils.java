package com.dorrobex.A6973453228884.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Small checks shared by the screens.
 */
public class Utils {
    private static long lastClickTime;

    /**
     * Null, empty and all-blank text count as blank.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * True for a tap that comes within half a second of the previous one.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    /**
     * True when the focused view is an EditText and the touch lies outside it, so the keyboard
     * can be hidden.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
