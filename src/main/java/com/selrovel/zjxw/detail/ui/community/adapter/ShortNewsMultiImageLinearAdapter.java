/*
 * Shows a list of image URLs one per row, with each row sized from the dimensions
 * NewsUtils.getPictureSize returns for the URL string. Images at least maxWidth wide are scaled
 * down to that width keeping their aspect ratio, and narrower ones keep their own size. The Glide
 * load is posted to the view and skipped when the view's context is not a live Activity.
 */
package com.selrovel.zjxw.detail.ui.community.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.zjxw.detail.R;

import java.util.List;

public class ShortNewsMultiImageLinearAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Width cap in pixels, handed to every holder.
     */
    private int maxWidth;

    public ShortNewsMultiImageLinearAdapter(List<String> dataList, int maxWidth) {
        super(dataList);
        this.maxWidth = maxWidth;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureHolder(parent, maxWidth);
    }

    static class PictureHolder extends BaseRecyclerViewHolder<String> {
        private ImageView imageView;

        private int maxWidth;

        public PictureHolder(@NonNull ViewGroup parent, int maxWidth) {
            super(parent, R.layout.module_detail_item_short_news_image);
            imageView = itemView.findViewById(R.id.module_detail_short_news_image);
            this.maxWidth = maxWidth;
        }

        @Override
        public void bindView() {
            // For example, a 1200x800 picture with maxWidth 600 has ratio 1.5 and becomes 600x400,
            // while 400x300 stays 400x300. If either dimension is not positive, the layout's own
            // params stay as they are.
            if (mData == null) return;
            int[] picturePair = NewsUtils.getPictureSize(mData);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (picturePair[0] > 0 && picturePair[1] > 0) {
                float aspectRatio = (float) picturePair[0] / picturePair[1];
                if (picturePair[0] >= maxWidth) {
                    params.width = maxWidth;
                    params.height = (int) (maxWidth / aspectRatio);
                } else {
                    params.width = picturePair[0];
                    params.height = picturePair[1];
                }
            }
            // Glide refuses to load into a destroyed Activity, so the posted task checks the
            // Activity first. A context that is not an Activity also skips the load.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    if (imageView == null) return;
                    if (!(imageView.getContext() instanceof Activity) ||
                        ((Activity) imageView.getContext()).isFinishing()
                            || ((Activity) imageView.getContext()).isDestroyed())
                        return;

                    GlideApp.with(imageView)
                        .load(mData)
                        .apply(AppGlideOptions.newsNoRoundBigOptions())
                        .into(imageView);
                }
            });
        }
    }
}
