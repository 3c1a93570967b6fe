/*
 * A Glide transformation that centre-crops to the requested size, then redraws the crop through a
 * bitmap shader onto a transparent bitmap as a rounded rectangle. Any corner flagged by
 * setExceptCorner is filled back square. The radius and the four flags make up equality, hash and
 * disk cache key, so each set of options is cached apart; set the flags before the transform is
 * used in a request.
 */
package com.nornezo.cbn.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Centre-crops the image and rounds its corners with the radius (px); setExceptCorner keeps the
 * chosen corners square.
 */
public class CornerTransform extends BitmapTransformation {
    private static final String ID = "com.nornezo.cbn.common.glide.CornerTransform";
    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /** true keeps that corner square: top-left, top-right, bottom-left, bottom-right. */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.exceptLeftTop = leftTop;
        this.exceptRightTop = rightTop;
        this.exceptLeftBottom = leftBottom;
        this.exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // Glide's pool hands out bitmaps cleared to transparent, and setHasAlpha keeps the cut-off
        // corner areas transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // All four corners are rounded first; the rectangles below then repaint the chosen
        // corners.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Each square corner repaints a radius-by-radius square from the same shader: with radius
        // 16 on a 200×100 crop, the bottom-left square runs from (0,84) to (16,100).
        if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        if (exceptRightTop) canvas.drawRect(width - radius, 0, width, radius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, height - radius, radius, height, paint);
        if (exceptRightBottom) canvas.drawRect(width - radius, height - radius, width, height, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) return false;
        CornerTransform other = (CornerTransform) o;
        // Radius is compared exactly as a float, matching the string form used in the hash and the
        // key.
        return other.radius == radius && other.exceptLeftTop == exceptLeftTop && other.exceptRightTop == exceptRightTop
                && other.exceptLeftBottom == exceptLeftBottom && other.exceptRightBottom == exceptRightBottom;
    }

    @Override
    public int hashCode() {
        // For radius 16 with only the bottom-left corner kept square, the hashed text is the ID
        // followed by 16.0falsefalsetruefalse.
        return (ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom)
                .getBytes(StandardCharsets.UTF_8));
    }
}
