/*
 * Reads a picture behind a content Uri into a Bitmap, and shrinks a Bitmap for upload. comp first
 * scales the picture so its longer side is at most MAX_SIDE. It then re-encodes it as JPEG at
 * falling quality until the bytes fit MAX_BYTES or quality reaches 10, and decodes those bytes
 * back into a Bitmap.
 */
package com.dorrobex.A6973453228884.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Reads pictures and shrinks them before they are uploaded.
 */
public class ToolPicture {
    private static final int MAX_SIDE = 800;
    private static final int MAX_BYTES = 200 * 1024;

    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // A missing file gives null from the catch below, and BitmapFactory also returns null
            // for a stream it cannot decode.
            return BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the picture down to at most 800 pixels a side and lowers the JPEG quality until it
     * is under 200 KB.
     */
    public static Bitmap comp(Bitmap image) {
        // Example: 1600x1200 gives scale 0.5 and a new 800x600 bitmap, while 640x480 keeps scale 1
        // and goes on as the same object.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(image.getWidth(), image.getHeight()));
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                Math.round(image.getHeight() * scale), true) : image;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90 and so on down to 10, so the result can still exceed MAX_BYTES
        // when even quality 10 is too large.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }
}
