/*
 * Builds and checks file paths for pictures and reads asset text. Pictures live as name.jpg in a
 * BabyImage folder on external storage when it is mounted, otherwise under the data directory;
 * getPicPath creates that folder before returning a path, and getOutputPicUri wraps the same path
 * as a file Uri. Failures in saving or reading are printed rather than thrown.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture files under /BabyImage, the image cache folder and asset text.
 */
public class FileUtils {
    private static final String PIC_DIR = "/BabyImage";

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String GetBitmapCachePath() {
        // Only builds the path; the folder is not created here.
        return UIUtils.getContext().getCacheDir() + "/bitmap";
    }

    private static String getPicDir() {
        return (hasSDCard() ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory()) + PIC_DIR;
    }

    /**
     * The file that the picture of this name is kept in.
     */
    public static String getPicPath(String name) {
        // Whether mkdirs succeeds is not checked, so a returned path may point into a missing
        // folder.
        isExist(getPicDir());
        return getPicDir() + "/" + name + ".jpg";
    }

    public static Uri getOutputPicUri(String name) {
        return Uri.fromFile(new File(getPicPath(name)));
    }

    /**
     * Makes the folder when it is missing.
     */
    public static void isExist(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean isExistPath(String path) {
        return new File(path).exists();
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void saveBitmapToFile(String path, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            // JPEG at quality 90, whatever the path's extension.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String loadAssetFile(Context context, String name) {
        try {
            InputStream in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decodes all bytes as UTF-8 at the end; on any read error the method returns null, so
            // callers must check.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
