package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dorrobex.A6973453228884.R;

import java.util.List;

/**
 * Spinner rows of plain names (banks, account types); an item's toString is its name.
 */
public class MyBankSpinnerAdapter extends ArrayAdapter<String> {

    public MyBankSpinnerAdapter(List<String> list, Context context) {
        super(context, R.layout.simple_spinner_item_test, list);
        setDropDownViewResource(R.layout.simple_spinner_dropdown_item_test);
    }
}
