package com.dorrobex.A6973453228884.utils;

import com.dorrobex.A6973453228884.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * getInstance and getInstance2 each keep their options in their own static field; the other
 * getters build new options on every call.
 */
public class ImageLoad {
    static DisplayImageOptions build;
    static DisplayImageOptions build2;
    public static  DisplayImageOptions getInstance(){
        // getInstance and getInstance2 build their options on the first call and return the same
        // ones afterwards.
        if (build == null) {
            build = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.addphoto)
                    .showImageForEmptyUri(R.mipmap.addphoto)
                    .showImageOnFail(R.mipmap.addphoto)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
       return build;
        }else {
            return build;
        }
    }
    public static  DisplayImageOptions getInstance2(){
        if (build2 == null) {
            build2 = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.addimg)
                    .showImageForEmptyUri(R.mipmap.addimg)
                    .showImageOnFail(R.mipmap.addimg)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(20)) //圆角
                    .build();
            return build2;
        }else {
            return build2;
        }
    }
    public static DisplayImageOptions getInstance3() {
        // getInstance3 to getInstance5 always rebuild, into a local that leaves the cached
        // options of getInstance and getInstance2 alone.
        DisplayImageOptions build = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.compose_pic_add)
                .showImageForEmptyUri(R.mipmap.compose_pic_add)
                .showImageOnFail(R.mipmap.compose_pic_add)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(20)) //圆角
                .build();
        return build;
    }
    public static DisplayImageOptions getInstance4(){
        // This getter and getInstance5 turn off both memory and disk caching, so the image is
        // reloaded on every display.
        DisplayImageOptions build = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon)
                .showImageForEmptyUri(R.mipmap.icon)
                .showImageOnFail(R.mipmap.icon)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .displayer(new RoundedBitmapDisplayer(20)) //圆角
                .build();
        return build;
    }
    public static DisplayImageOptions getInstance5(){
        DisplayImageOptions build = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon)
                .showImageForEmptyUri(R.mipmap.icon)
                .showImageOnFail(R.mipmap.icon)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();
        return build;
    }
}
