/*
 * Reads and writes strings and booleans in one private preferences file named seller_prefs, opened
 * fresh on each call.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file; a missing string reads as "".
 */
public class PrefsUtils {
    private static final String PREFS_NAME = "seller_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void savePrefString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later load sees the value even before the write ends.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String loadPrefString(Context context, String key) {
        return loadPrefString(context, key, "");
    }

    public static String loadPrefString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void savePrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The caller's default is returned when the key is absent.
     */
    public static boolean loadPrefBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }
}
