/*
 * Glide bitmap transformation that cuts the centred square of the input into a circle and paints
 * one circle of a single colour over it, with the mask paint set up once in the constructor.
 */
package com.selrovel.core.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆形裁剪并在上面叠加一层纯色遮罩
 */
public class GlideCircleTransformWithMask extends BitmapTransformation {
    public Paint maskPaint;

    public GlideCircleTransformWithMask(int color) {
        super();
        maskPaint = new Paint();
        maskPaint.setDither(true);
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(color);
        maskPaint.setStyle(Paint.Style.FILL);
    }

    public final Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // The square's side is the shorter edge, centred along the longer one: a 300 x 200 source
        // gives size 200, x 50 and y 0, and then a circle of radius 100 centred at (100, 100).
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode
                .CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // The mask uses the paint's default blending, so the alpha of its colour sets how much of
        // the picture shows through; an opaque colour hides the picture completely.
        if (maskPaint != null) {
            canvas.drawCircle(r, r, r, maskPaint);
        }
        return result;
    }

    /**
     * outWidth and outHeight are not used; the output is a square whose side equals the shorter
     * edge of toTransform.
     */
    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
