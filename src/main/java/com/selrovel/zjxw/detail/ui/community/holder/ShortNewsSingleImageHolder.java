/*
 * Shows an article's first picture at its own size, capped to the width available in the row, and
 * opens the native image preview for it on tap. The constructor measures that width once from the
 * parent. When NewsUtils can read the dimensions from the URL, the bind sizes the view and then
 * loads the picture. Otherwise it downloads the bitmap first and sizes the view from the bitmap's
 * real dimensions. The pending bitmap target is kept so the next bind can cancel it.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.ShortNewsSingleImageBean;

public class ShortNewsSingleImageHolder extends BaseRecyclerViewHolder<ShortNewsSingleImageBean> implements View.OnClickListener {

    private ImageFilterView imageView;
    /**
     * URL of the bound picture, read by the click handler. It is set to null when there is no bean
     * or article.
     */
    private String imageUrl;
    /**
     * Widest the image view may be, in pixels: the parent width minus the parent's margins and
     * paddings and the view's own margins.
     */
    private int imageMaxWidth;
    /**
     * The bitmap load started by the unknown-size branch, or null. It is cleared at the start of
     * each bind.
     */
    private SimpleTarget<Bitmap> bitmapTarget;

    public ShortNewsSingleImageHolder(@NonNull ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_item_short_news_single_image, parent, false));

        ViewGroup.MarginLayoutParams parentMarginsLayoutParams = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();

        imageView = itemView.findViewById(R.id.module_detail_iv_single_image);
        ViewGroup.MarginLayoutParams imageMarginsLayoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        imageMaxWidth = parent.getWidth() - parentMarginsLayoutParams.getMarginStart() - parentMarginsLayoutParams.getMarginEnd() - parent.getPaddingStart() - parent.getPaddingEnd() - imageMarginsLayoutParams.getMarginStart() - imageMarginsLayoutParams.getMarginEnd();
    }

    @Override
    public void bindView() {
        // Cancels a bitmap load started by an earlier bind, so a late result for the previous
        // article cannot resize or fill this reused view.
        if (bitmapTarget != null) {
            GlideApp.with(imageView).clear(bitmapTarget);
            bitmapTarget = null;
        }
        if (mData == null || mData.getArticle() == null) {
            imageUrl = null;
            return;
        }

        ArticleBean article = mData.getArticle();

        // Only the first picture is used. An empty URL stops the bind before the view is sized or
        // the click listener is set.
        imageUrl = article.getList_pics().get(0);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Both dimensions must be positive to be used; a zero or negative value sends the bind to
        // the bitmap branch.
        int[] size = NewsUtils.getPictureSize(imageUrl);
        if (size[0] > 0 && size[1] > 0) {
            // Keep the picture's own size, scaled down to the available width
            if (size[0] < imageMaxWidth) {
                // A picture narrower than the limit keeps its exact pixel width and height.
                layoutParams.width = size[0];
                layoutParams.height = size[1];
            } else {
                layoutParams.width = imageMaxWidth;
                // Example: 2000x1000 with a max of 1000 becomes 1000x500. The integer division
                // truncates.
                layoutParams.height = imageMaxWidth * size[1] / size[0];
            }
            // Loading is posted to run later on the UI thread. By then the screen may be closing,
            // which the check inside handles.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    if (imageView == null) {
                        return;
                    }

                    // Glide rejects requests tied to a destroyed Activity. The load is therefore
                    // skipped when the view's context is not an Activity, or the Activity is
                    // finishing or destroyed.
                    if (!(imageView.getContext() instanceof Activity) || ((Activity) imageView.getContext()).isFinishing() || ((Activity) imageView.getContext()).isDestroyed()) {
                        return;
                    }
                    GlideApp.with(imageView).load(imageUrl).apply(AppGlideOptions.newsNoRoundBigOptions()).into(imageView);
                }
            });
        } else {
            // Size unknown from the URL: load the bitmap first and size the view from it
            bitmapTarget = GlideApp.with(imageView).asBitmap().load(imageUrl).apply(AppGlideOptions.newsNoRoundBigOptions()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Uses the same sizing rule as the known-size branch, with the decoded
                    // bitmap's dimensions. A bitmap with a zero side leaves the params unchanged.
                    int bitmapWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();
                    if (bitmapWidth > 0 && bitmapHeight > 0) {
                        if (bitmapWidth < imageMaxWidth) {
                            layoutParams.width = bitmapWidth;
                            layoutParams.height = bitmapHeight;
                        } else {
                            layoutParams.width = imageMaxWidth;
                            layoutParams.height = imageMaxWidth * bitmapHeight / bitmapWidth;
                        }
                    }

                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (imageView == null) {
                                return;
                            }

                            if (!(imageView.getContext() instanceof Activity) || ((Activity) imageView.getContext()).isFinishing() || ((Activity) imageView.getContext()).isDestroyed()) {
                                return;
                            }

                            // CENTER_CROP fills the resized view with the bitmap.
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageBitmap(resource);
                        }
                    });
                }
            });
        }

        // This line is reached only after a non-empty URL has been bound.
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isDoubleClick()) {
            return;
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            if (v == imageView) {
                Bundle bundle = new Bundle();
                String image_Url = imageUrl;

                boolean isGif = false;
                String suffix = FileUtils.getFileExtensionFromUrl(image_Url);
                if (!TextUtils.isEmpty(suffix) && suffix.equalsIgnoreCase("gif")) {
                    isGif = true;
                }

                // The preview gets a one-item array with no image index. A GIF keeps its URL; any
                // other picture gets the watermark query when the article has watermark arguments.
                if (!TextUtils.isEmpty(mData.getArticle().getImage_watermark_args()) && !isGif) {
                    image_Url = Uri.parse(image_Url).buildUpon().appendQueryParameter("x-oss-process", "image/" + mData.getArticle().getImage_watermark_args()).build().toString();
                }

                bundle.putStringArray("image_urls", new String[]{image_Url});

                Nav.with(itemView.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_native_detail_image_preview));
            }
        }
    }
}
