package com.dorrobex.A6973453228884.utils;

import android.widget.Toast;

/**
 * One long toast that is reused, so repeated messages replace each other.
 */
public class ToastUtils {
    private static Toast toast;

    public static void showSingleLongToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
