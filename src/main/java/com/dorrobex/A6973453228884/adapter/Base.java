/*
 * Shared base of the list adapters. It holds the rows, an inflater and an image loader, and routes
 * every getView to the subclass's createView. The row count treats a null list as empty, while
 * getItem reads the list directly.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrobex.A6973453228884.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * List adapter over a list of rows; subclasses build each row in createView.
 */
public abstract class Base<T> extends BaseAdapter {
    protected List<T> list;
    protected Context context;
    protected LayoutInflater inflater;
    protected BitmapUtils bitmapUtils;

    public Base(List<T> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Each adapter builds its own image loader with a 50 MB disk cache under the app's bitmap
        // path.
        this.bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
    }

    @Override
    public int getCount() {
        // A null list shows as no rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);
}
