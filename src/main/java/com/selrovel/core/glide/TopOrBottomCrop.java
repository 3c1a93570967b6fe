package com.selrovel.core.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class TopOrBottomCrop extends BitmapTransformation {
    public static final String ID = "com.selrovel.core.glide.TopOrBottomCrop";
    /**
     * The disk cache key is the class id alone.
     */
    public static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public int forceType;
    public boolean forceWidth;

    /**
     * forceWidth defaults to true.
     */
    public TopOrBottomCrop(int forceType) {
        this(forceType,true);
    }

    public TopOrBottomCrop(int forceType, boolean forceWidth) {
        this.forceType = forceType;
        this.forceWidth = forceWidth;
    }

    /**
     * equals, hashCode and the disk cache key all ignore forceType and forceWidth. Every instance
     * therefore counts as the same transformation to Glide's caches.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof TopOrBottomCrop;
    }

    @Override
    public int hashCode() {
        return -191994116;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TopOrBottomCropTransformationUtils.crop(pool, toTransform, outWidth, outHeight,forceType,forceWidth);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
