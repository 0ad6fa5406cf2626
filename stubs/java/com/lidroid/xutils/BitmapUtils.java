// Stand-in for xUtils 2's BitmapUtils: shows a remote image in a view through Universal-Image-Loader,
// which the app configures (memory and disk cache included) in utils.ToolImage.init.
package com.lidroid.xutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {

    private int loadingImage;
    private int loadFailedImage;

    /**
     * The disk cache path and the memory cache size are left to Universal-Image-Loader's own configuration.
     */
    public BitmapUtils(Context context, String diskCachePath, int memoryCacheSize) {
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    /**
     * The app passes ImageViews only.
     */
    public void display(View container, String uri) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingImage)
                .showImageOnFail(loadFailedImage)
                .showImageForEmptyUri(loadFailedImage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(uri, (ImageView) container, options);
    }
}
