/*
 * Shows ManualEntity items as banner pages, each an image loaded from the entity's getHPic value.
 * onCreateHolder inflates the page and keeps its image view in the holder, so onBindView only has
 * to ask the shared CommonImageLoader to fill that view.
 */
package com.nornezo.cbn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.ui.widget.banner.adapter.BannerAdapter;
import com.nornezo.cshd.R;

import java.util.List;

/**
 * Banner图片适配器
 */
public class BannerImageAdapter extends BannerAdapter<ManualEntity, BannerImageAdapter.BannerImageViewHolder> {
    /**
     * Set once in the constructor and passed to the image loader on every bind.
     */
    private Context mContext;

    public static class BannerImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView bannerImage;

        public BannerImageViewHolder(View view) {
            super(view);
            // Looked up once for each inflated page, so later binds reuse the same view.
            bannerImage = view.findViewById(R.id.iv_banner);
        }
    }

    public BannerImageAdapter(Context context, List<ManualEntity> mDatas) {
        super(mDatas);
        this.mContext = context;
    }

    @Override
    public void onBindView(BannerImageViewHolder holder, ManualEntity data, int position, int size) {
        CommonImageLoader.getInstance().displayImageCache(mContext, data.getHPic(), holder.bannerImage, R.drawable.lib_ui_ic_placeholder_normal);
    }

    @Override
    public BannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the page the parent's layout params and
        // leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wasu_lib_ui_item_banner_image, parent, false);
        return new BannerImageViewHolder(view);
    }
}
