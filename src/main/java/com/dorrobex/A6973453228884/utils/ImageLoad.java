package com.dorrobex.A6973453228884.utils;

import com.dorrobex.A6973453228884.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * All getters below share the one static build field.
 */
public class ImageLoad {
    static DisplayImageOptions build;
    public static  DisplayImageOptions getInstance(){
        // getInstance and getInstance2 return the cached options if any getter has already run.
        // Their own placeholders apply only while build is still null.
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
        if (build == null) {
            build = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.addimg)
                    .showImageForEmptyUri(R.mipmap.addimg)
                    .showImageOnFail(R.mipmap.addimg)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(20)) //圆角
                    .build();
            return build;
        }else {
            return build;
        }
    }
    public static DisplayImageOptions getInstance3() {
        // getInstance3 to getInstance5 always rebuild and overwrite build, which changes what
        // getInstance and getInstance2 return afterwards.
        build = new DisplayImageOptions.Builder()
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
        build = new DisplayImageOptions.Builder()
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
        build = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon)
                .showImageForEmptyUri(R.mipmap.icon)
                .showImageOnFail(R.mipmap.icon)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();
        return build;
    }
}
