/*
 * Static helpers over the context that BaseApplication hands out: dip and pixel conversion by
 * display density, the screen width, and a regex check of phone numbers.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;

import com.dorrobex.A6973453228884.BaseApplication;

import java.util.regex.Pattern;

/**
 * The application context, screen sizes and the phone number check.
 */
public class UIUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static Context getContext() {
        return BaseApplication.gainContext();
    }

    /**
     * A mainland mobile number: eleven digits starting with 13 to 19.
     */
    public static boolean checkPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static int dip2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For 6 dip at density 2.75 the product is 16.5,
        // plus 0.5 gives 17.
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(int px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
