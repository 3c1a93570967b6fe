/*
 * A Glide bitmap transformation that rotates the whole picture by a fixed number of degrees,
 * ignoring the requested output size, with filtering on. Equality, hash and disk cache key all
 * depend only on the degrees. Two instances with the same angle therefore share cached results,
 * and different angles do not.
 */
package com.jalvimex.video.editor.widget;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns a picture by the given degrees (the turn a clip was given in the cutter).
 */
public class RotateTransformation extends BitmapTransformation {
    private final int degrees;

    public RotateTransformation(int degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 degree turn swaps the result's width and height.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return ("RotateTransformation" + degrees).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RotateTransformation" + degrees).getBytes(StandardCharsets.UTF_8));
    }
}
