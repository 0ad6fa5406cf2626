package com.dorrobex.A6973453228884.utils;

import android.graphics.Bitmap;

public class ImageBlur {
    /**
     * 修改已有的Bitmap对象
     * @param bitmap
     * @param radius
     */
    public native static void blurBitMap(Bitmap bitmap, int radius);

    /**
     * 需要提供原始图片的像素，指定宽度和高度
     * @param pix
     * @param w
     * @param h
     * @param radius
     */
    public native static void blurIntArray(int[] pix, int w, int h,
                                           int radius);
    static {
        // Loads libImageBlur.so when the class is first used. If the library is absent, that first
        // use throws UnsatisfiedLinkError.
        System.loadLibrary("ImageBlur");
    }

}
