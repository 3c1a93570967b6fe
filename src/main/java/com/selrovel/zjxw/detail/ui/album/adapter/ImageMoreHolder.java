/*
 * View holder for one related-news item. It finds the image and title views once at construction,
 * and on each bind loads the item's picture with center-crop defaults and shows its list title.
 */
package com.selrovel.zjxw.detail.ui.album.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.RelatedNewsBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.zjxw.detail.R;

public class ImageMoreHolder extends BaseRecyclerViewHolder<RelatedNewsBean> {
    public TextView titleView;
    public ImageView imageView;

    public ImageMoreHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_image_more_item);
        // Runs after super has set itemView, which initView searches. bindView relies on both
        // fields being set here.
        initView();
    }


    private void initView() {
        imageView = (ImageView) itemView.findViewById(R.id.iv_image);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindView() {
        // The Glide request is tied to imageView, so binding a recycled holder replaces the
        // earlier load for that view.
        GlideApp.with(imageView)
                .load(mData
                        .getPic())
                .apply(AppGlideOptions.centerCropDefaults())
                .into(imageView);
        titleView.setText(mData.getList_title());
    }

}
