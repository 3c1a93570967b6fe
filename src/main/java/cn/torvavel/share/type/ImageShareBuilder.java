/*
 * Builds an image share on top of ShareBuilder: setters record the image, thumbnail and compress
 * style, and share attaches them to the base builder's shareAction before the base share runs.
 * Each image or thumb setter replaces the previous value, so the last call wins. The platform,
 * text and callback setters are overridden only to keep the chain typed as ImageShareBuilder.
 */
package cn.torvavel.share.type;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.torvavel.share.ShareBuilder;
import cn.torvavel.share.UmengShareCallBack;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Shares a picture: the image, with an optional thumbnail and compress style.
 */
public class ImageShareBuilder extends ShareBuilder {

    /**
     * Both stay null until a setter runs; thumb is applied to image only inside share, so it can
     * be set before or after the image.
     */
    protected UMImage image, thumb;
    protected UMImage.CompressStyle compressStyle;

    public ImageShareBuilder(@NonNull Context context) {
        super(context);
    }

    public ImageShareBuilder setThumbFile(@NonNull File thumbFile) {
        // Each thumb or image setter wraps its source in a new UMImage built with the base
        // builder's context.
        this.thumb = new UMImage(context, thumbFile);
        return this;
    }

    public ImageShareBuilder setThumbUrl(@NonNull String thumbUrl) {
        this.thumb = new UMImage(context, thumbUrl);
        return this;
    }

    public ImageShareBuilder setThumbBytes(@NonNull byte[] thumbBytes) {
        this.thumb = new UMImage(context, thumbBytes);
        return this;
    }

    public ImageShareBuilder setThumbRes(int resId) {
        this.thumb = new UMImage(context, resId);
        return this;
    }

    public ImageShareBuilder setThumbBitmap(@NonNull Bitmap bitmap) {
        this.thumb = new UMImage(context, bitmap);
        return this;
    }

    public ImageShareBuilder setThumb(UMImage thumb) {
        this.thumb = thumb;
        return this;
    }

    public ImageShareBuilder setCompressStyle(UMImage.CompressStyle compressStyle) {
        this.compressStyle = compressStyle;
        return this;
    }

    public ImageShareBuilder setImageFile(@NonNull File imageFile) {
        this.image = new UMImage(context, imageFile);
        return this;
    }

    public ImageShareBuilder setImageBitmap(@NonNull Bitmap bitmap) {
        this.image = new UMImage(context, bitmap);
        return this;
    }

    public ImageShareBuilder setImageUrl(String imageUrl) {
        this.image = new UMImage(context, imageUrl);
        return this;
    }

    public ImageShareBuilder setImageBytes(@NonNull byte[] imageBytes) {
        this.image = new UMImage(context, imageBytes);
        return this;
    }

    public ImageShareBuilder setImageRes(int resId) {
        this.image = new UMImage(context, resId);
        return this;
    }

    public ImageShareBuilder setImage(UMImage image) {
        this.image = image;
        return this;
    }

    @Override
    public ImageShareBuilder setPlatform(@NonNull SHARE_MEDIA platform) {
        super.setPlatform(platform);
        return this;
    }

    @Override
    public ImageShareBuilder setShareText(String text) {
        super.setShareText(text);
        return this;
    }

    @Override
    public ImageShareBuilder setCallback(@Nullable UmengShareCallBack callback) {
        super.setCallback(callback);
        return this;
    }

    @Override
    public void share() {
        // Without an image, neither thumb nor compress style is used and no media is added here.
        if (this.image != null) {
            if (this.thumb != null) {
                this.image.setThumb(this.thumb);
            }
            if (this.compressStyle != null) {
                // Left null, the image keeps whatever compress style it already had.
                this.image.compressStyle = this.compressStyle;
            }
            shareAction.withMedia(this.image);
        }
        // The base share runs last, so the media is attached before it.
        super.share();
    }
}
