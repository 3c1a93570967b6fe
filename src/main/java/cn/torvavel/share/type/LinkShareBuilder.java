/*
 * Shares a web page link through Umeng and reuses the image-builder setters to hold a thumb and an
 * image, which end up as the page's thumbnail. Each source setter turns its input into a UMImage
 * and returns this typed as LinkShareBuilder for chaining. It stores null instead when the source
 * is null, zero-length, empty or resource id 0. share() uses a UMWeb given through setWeb, or
 * builds one from the url. It writes the title, description and thumbnail onto that web just
 * before sending.
 */
package cn.torvavel.share.type;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.torvavel.share.ShareUtils;
import cn.torvavel.share.UMengWrapShareListener;
import cn.torvavel.share.UmengShareCallBack;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class LinkShareBuilder extends ImageShareBuilder {

    /**
     * These values are copied onto the UMWeb only inside share(), so setter calls made before a
     * later share() still take effect.
     */
    protected String title, url, description;
    /**
     * Once set here or built in share(), web is kept for every later share() call, so a url set
     * after that point is never used.
     */
    protected UMWeb web;

    public LinkShareBuilder(@NonNull Context context) {
        super(context);
    }

    @Override
    public LinkShareBuilder setThumbFile(@NonNull File thumbFile) {
        // File.length() is 0 both for an empty file and for a missing one, so either case clears
        // the thumb instead of creating an image.
        this.thumb = (thumbFile == null || thumbFile.length() == 0) ? null : (new UMImage(context, thumbFile));
        return this;
    }

    @Override
    public LinkShareBuilder setThumbUrl(@NonNull String thumbUrl) {
        this.thumb = TextUtils.isEmpty(thumbUrl) ? null : (new UMImage(context, thumbUrl));
        return this;
    }

    @Override
    public LinkShareBuilder setThumbBytes(@NonNull byte[] thumbBytes) {
        this.thumb = (thumbBytes == null || thumbBytes.length == 0) ? null : (new UMImage(context, thumbBytes));
        return this;
    }

    @Override
    public LinkShareBuilder setThumbRes(int resId) {
        // Resource id 0 is treated as "no image" and clears the thumb.
        this.thumb = (resId == 0) ? null : (new UMImage(context, resId));
        return this;
    }

    @Override
    public LinkShareBuilder setThumbBitmap(@NonNull Bitmap bitmap) {
        this.thumb = (bitmap == null) ? null : (new UMImage(context, bitmap));
        return this;
    }

    @Override
    public LinkShareBuilder setThumb(UMImage thumb) {
        this.thumb = thumb;
        // Takes on the given thumb's compression style; passing null clears the thumb but keeps
        // the previous compressStyle.
        if (thumb != null) {
            this.compressStyle = thumb.compressStyle;
        }
        return this;
    }

    @Override
    public LinkShareBuilder setCompressStyle(UMImage.CompressStyle compressStyle) {
        this.compressStyle = compressStyle;
        return this;
    }

    @Override
    public LinkShareBuilder setImageFile(@NonNull File imageFile) {
        this.image = (imageFile == null || imageFile.length() == 0) ? null : (new UMImage(context, imageFile));
        return this;
    }

    @Override
    public LinkShareBuilder setImageBitmap(@NonNull Bitmap bitmap) {
        this.image = (bitmap == null) ? null : (new UMImage(context, bitmap));
        return this;
    }

    @Override
    public LinkShareBuilder setImageUrl(String imageUrl) {
        this.image = TextUtils.isEmpty(imageUrl) ? null : (new UMImage(context, imageUrl));
        return this;
    }

    @Override
    public LinkShareBuilder setImageBytes(@NonNull byte[] imageBytes) {
        this.image = (imageBytes == null || imageBytes.length == 0) ? null : (new UMImage(context, imageBytes));
        return this;
    }

    @Override
    public LinkShareBuilder setImageRes(int resId) {
        this.image = (resId == 0) ? null : (new UMImage(context, resId));
        return this;
    }

    @Override
    public LinkShareBuilder setImage(UMImage image) {
        this.image = image;
        return this;
    }

    @Override
    public LinkShareBuilder setPlatform(@NonNull SHARE_MEDIA platform) {
        super.setPlatform(platform);
        return this;
    }

    @Override
    public LinkShareBuilder setShareText(String text) {
        super.setShareText(text);
        return this;
    }

    public LinkShareBuilder setTitle(@NonNull String title) {
        this.title = title;
        return this;
    }

    public LinkShareBuilder setUrl(@NonNull String url) {
        // The trim check rejects whitespace-only urls such as "  ", which TextUtils.isEmpty alone
        // would accept; the exception is thrown right away rather than being reported through the
        // callback.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            throw new IllegalArgumentException("Url can not be null or empty");
        }
        this.url = url;
        return this;
    }

    public LinkShareBuilder setDescription(@NonNull String description) {
        this.description = description;
        return this;
    }

    public LinkShareBuilder setWeb(UMWeb web) {
        this.web = web;
        // Copies title, description and thumbnail from the web into the builder, replacing earlier
        // setTitle, setDescription and setImage values. image becomes null when the web has no
        // thumbnail. Because share() writes these fields back onto the web, setter calls made
        // after setWeb win.
        if (web != null) {
            this.title = web.getTitle();
            this.description = this.web.getDescription();
            this.image = this.web.getThumbImage();
        }
        return this;
    }

    @Override
    public void share() {
        // Without a web, a blank url is reported through onWebUrlEmpty and nothing is shared. This
        // check runs before the install check, so a blank url is reported even when the app is
        // missing.
        if (this.web == null) {
            if (TextUtils.isEmpty(this.url) || TextUtils.isEmpty(this.url.trim())) {
                if (callback != null) callback.onWebUrlEmpty(platform);
                return;
            }
            this.web = new UMWeb(this.url);
        }

        if (!ShareUtils.isInstalled(context, platform)) {
            if (callback != null) callback.onInstallOut(platform);
            return;
        }

        // Title and description are written on every share, even when null, so they replace what
        // the web held.
        this.web.setTitle(this.title);
        this.web.setDescription(this.description);
        // image takes priority over thumb. For example, after setImageUrl(a) and setThumbRes(r),
        // only a becomes the page thumbnail.
        if (this.image != null) {
            this.web.setThumb(this.image);
        } else if (this.thumb != null) {
            this.web.setThumb(this.thumb);
        }

        // The web is attached to the shared ShareAction first; then the platform, text and wrapped
        // callback are set and the share starts.
        shareAction.withMedia(this.web);
        shareAction.setPlatform(platform).withText(shareText).setCallback(new UMengWrapShareListener(callback)).share();
    }

    @Override
    public LinkShareBuilder setCallback(@Nullable UmengShareCallBack callback) {
        super.setCallback(callback);
        return this;
    }
}
