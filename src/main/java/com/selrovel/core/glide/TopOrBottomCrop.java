/*
 * Glide bitmap transformation whose crop is done by TopOrBottomCropTransformationUtils.crop,
 * driven by the forceType and forceWidth values set at construction. Equality, hashing and the
 * disk cache key are all built from those same two values.
 */
package com.selrovel.core.glide;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class TopOrBottomCrop extends BitmapTransformation {
    public static final String ID = "com.selrovel.core.glide.TopOrBottomCrop";
    /**
     * The disk cache key is the class id followed by forceType and forceWidth.
     */
    public static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * Both fields are public and feed equals, hashCode and updateDiskCacheKey, so changing one
     * after the transformation is handed to a request changes its cache identity.
     */
    public int forceType;
    public boolean forceWidth;

    public TopOrBottomCrop(int forceType) {
        // forceWidth is true when only forceType is given.
        this(forceType,true);
    }

    public TopOrBottomCrop(int forceType, boolean forceWidth) {
        this.forceType = forceType;
        this.forceWidth = forceWidth;
    }

    /**
     * equals, hashCode and the disk cache key all include forceType and forceWidth, so Glide's
     * caches keep the crops apart.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof TopOrBottomCrop && ((TopOrBottomCrop) o).forceType == forceType
                && ((TopOrBottomCrop) o).forceWidth == forceWidth;
    }

    @Override
    public int hashCode() {
        // Folds forceType and then forceWidth as 1 or 0 into a fixed seed with the multiplier 31,
        // using the same fields equals compares.
        return (-191994116 * 31 + forceType) * 31 + (forceWidth ? 1 : 0);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TopOrBottomCropTransformationUtils.crop(pool, toTransform, outWidth, outHeight,forceType,forceWidth);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Five bytes: forceType as a big-endian int, then 1 or 0 for forceWidth; forceType 2 with
        // forceWidth true gives 00 00 00 02 01.
        messageDigest.update(ByteBuffer.allocate(5).putInt(forceType).put((byte) (forceWidth ? 1 : 0)).array());
    }
}
