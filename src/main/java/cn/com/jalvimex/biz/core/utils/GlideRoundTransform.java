/*
 * Glide transformation that first center-crops an image to the requested size, then redraws it
 * with rounded corners. transform passes the cropped bitmap to roundCrop, which paints it through
 * a clamped BitmapShader onto a bitmap of the same size, taken from the pool or newly made. The
 * corner radius is fixed when the object is built.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selrovel.core.utils.DisplayUtils;

import java.security.MessageDigest;

/**
 * 描述：图片裁切为圆角
 */
public class GlideRoundTransform extends CenterCrop {

    private float radius = 10f;

    public GlideRoundTransform(Context context) {
        this(context, 10);
    }

    public GlideRoundTransform(Context context, int dp) {
        super();
        // DisplayUtils.dp2px turns the dp argument into the pixel radius, replacing the field's
        // initial value.
        this.radius = DisplayUtils.dp2px(dp);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A bitmap from Glide's pool is reused when there is one; if the pool returns null, a new
        // ARGB_8888 bitmap is made.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The shader fills only the rounded outline with source pixels, so the corners stay
        // outside the drawn area.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A null crop result passes through, because roundCrop returns null for a null source.
        return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    public String getId() {
        // The radius is rounded to whole pixels, so 27.5 gives the class name followed by 28.
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }
}
