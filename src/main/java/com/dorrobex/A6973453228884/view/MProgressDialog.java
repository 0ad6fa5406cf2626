package com.dorrobex.A6973453228884.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog of the screens that keep their own; the flag says whether back closes it.
 */
public class MProgressDialog extends ProgressDialog {

    public MProgressDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }
}
