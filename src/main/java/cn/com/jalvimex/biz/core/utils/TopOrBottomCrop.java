/*
 * A Glide bitmap transformation that crops images from the top or bottom according to an integer
 * crop type, delegating the pixel work to a shared helper. equals, hashCode and the disk cache key
 * all depend only on the crop type, so instances with the same type reuse each other's cached
 * results and different types never do.
 */
package cn.com.jalvimex.biz.core.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.selrovel.core.glide.TopOrBottomCropTransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 按裁剪类型从顶部或底部裁剪
 */
public class TopOrBottomCrop extends BitmapTransformation {

    private static final String ID = "cn.com.jalvimex.biz.core.utils.TopOrBottomCrop";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private int mCropType;

    public TopOrBottomCrop(int cropType) {
        this.mCropType = cropType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TopOrBottomCrop && ((TopOrBottomCrop) o).mCropType == mCropType;
    }

    @Override
    public int hashCode() {
        // Equal crop types give equal hashes, as equals requires; for example, type 1 gives the
        // constant times 31 plus 1.
        return 2024795507 * 31 + mCropType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The final false argument is passed through unchanged to the helper.
        return TopOrBottomCropTransformationUtils.crop(pool, toTransform, outWidth, outHeight, mCropType, false);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the type as four big-endian bytes after the ID, so type 1 adds 00 00 00 01 and
        // the key differs per type.
        messageDigest.update(ByteBuffer.allocate(4).putInt(mCropType).array());
    }
}
