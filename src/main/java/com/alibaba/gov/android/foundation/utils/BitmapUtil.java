/*
 * Bitmap helpers that rescale a bitmap, fill in the background of a transparent image, and turn
 * any Drawable into a Bitmap. Each one returns null when given null.
 */
package com.alibaba.gov.android.foundation.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtil {

    public static Bitmap compressBitmap(Bitmap src, int targetWidth, int targetHeight) {
        if (src == null) {
            return null;
        }
        // Scales to exactly the target size with filtering and does not keep the aspect ratio: a
        // 400x200 source scaled to 100x100 shrinks its width four times but its height only twice.
        return Bitmap.createScaledBitmap(src, targetWidth, targetHeight, true);
    }

    /**
     * The bitmap drawn over a plain background of the given colour (for transparent icons).
     */
    public static Bitmap drawBackground4Bitmap(int color, Bitmap src) {
        if (src == null) {
            return null;
        }
        // Always ARGB_8888, whatever the source config. The colour is painted first and the source
        // drawn over it at the origin, so transparent pixels show the colour.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(color);
        canvas.drawBitmap(src, 0, 0, null);
        return out;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned as is; it is shared with the drawable, not
        // copied.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1 (a plain colour drawable does, for example),
        // so they are drawn at 1x1 instead of failing in createBitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
