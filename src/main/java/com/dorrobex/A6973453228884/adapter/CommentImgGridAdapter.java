/*
 * Shows each image URL from the list in its own grid cell, loading it through a BitmapUtils that
 * the constructor creates with a cache size of 50 * 1024 * 1024 = 52,428,800 bytes under
 * FileUtils.GetBitmapCachePath().
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class CommentImgGridAdapter extends  Base<String> {
    public BitmapUtils bitmapUtils;
    public CommentImgGridAdapter(List<String> list, Context contextparam) {
        super(list, contextparam);
        bitmapUtils = new BitmapUtils(context,
                FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A new cell view is inflated on every call, and convertView is not reused.
        View view= inflater.inflate(R.layout.commnet_imgitem_layout,null);
        ImageView img_comment=(ImageView)view.findViewById(R.id.img_commentitem);
        bitmapUtils.display(img_comment, list.get(position));
        return view;
    }
}
