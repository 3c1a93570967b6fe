/*
 * Holds one thumbnail cell whose data is an image URL, loaded into its ImageView with the app's
 * center-crop placeholder options.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.zjxw.detail.R;

public class VideoDetailPicAdapterHolder extends BaseRecyclerViewHolder<String> {

    public ImageView imageView;

    public VideoDetailPicAdapterHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_video_img_preview);
        imageView = itemView.findViewById(R.id.iv_image);
    }

    @Override
    public void bindView() {
        // mData is the URL string itself; the image is cropped to fill the view's bounds.
        GlideApp.with(imageView)
                .load(mData)
                .apply(AppGlideOptions.centerCropPlaceholders())
                .into(imageView);
    }
}
