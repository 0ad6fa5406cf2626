package com.dorrobex.A6973453228884.bean;

import android.content.Context;

import java.util.List;

/**
 * The same list adapter as adapter.Base, under the name some adapters import.
 */
public abstract class Base<T> extends com.dorrobex.A6973453228884.adapter.Base<T> {

    public Base(List<T> list, Context context) {
        super(list, context);
    }
}
