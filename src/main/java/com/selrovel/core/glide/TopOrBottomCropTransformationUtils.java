package com.selrovel.core.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * The crop of {@link TopOrBottomCrop}: the bitmap is scaled to cover the target and the overflow is
 * cut from one end, so the top (type 0) or the bottom (type 1) of the picture stays in view.
 */
public final class TopOrBottomCropTransformationUtils {

    public static final int TYPE_TOP = 0;
    public static final int TYPE_BOTTOM = 1;

    private static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;

    private TopOrBottomCropTransformationUtils() {
    }

    /**
     * @param forceWidth true: the width always fills the target, the height is cut or left short;
     *                   false: scaled to cover both sides, the overflowing side is cut
     */
    public static Bitmap crop(@NonNull BitmapPool pool, @NonNull Bitmap inBitmap, int width, int height,
            int type, boolean forceWidth) {
        if (inBitmap.getWidth() == width && inBitmap.getHeight() == height) {
            return inBitmap;
        }
        float scaleX = width / (float) inBitmap.getWidth();
        float scaleY = height / (float) inBitmap.getHeight();
        float scale = forceWidth ? scaleX : Math.max(scaleX, scaleY);
        float scaledWidth = inBitmap.getWidth() * scale;
        float scaledHeight = inBitmap.getHeight() * scale;

        float dx = (width - scaledWidth) * 0.5f;
        float dy = type == TYPE_BOTTOM ? height - scaledHeight : 0f;

        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        Bitmap.Config config = inBitmap.getConfig() != null ? inBitmap.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        result.setHasAlpha(inBitmap.hasAlpha());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(inBitmap, m, new Paint(PAINT_FLAGS));
        canvas.setBitmap(null);
        return result;
    }
}
