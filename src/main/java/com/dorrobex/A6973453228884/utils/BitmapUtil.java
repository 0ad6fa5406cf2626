/*
 * Makes rounded-corner copies of pictures by masking, leaving the input bitmap unchanged.
 */
package com.dorrobex.A6973453228884.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Picture shapes.
 */
public class BitmapUtil {

    /**
     * A copy of the picture with its corners rounded to this radius.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // ARGB_8888 keeps an alpha channel, so the cut-off corners stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
        // With SRC_IN the picture drawn next keeps only the pixels inside the rounded shape just
        // drawn; for example roundPx 0 gives an uncut copy.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
