/*
 * Binds each MediaInfo of the chooser to a recycled grid cell. The holder inflates the cell layout
 * and finds its three views once. On every bind it loads the picture by file path, shows a
 * formatted length only for videos, and marks the cell when the item is picked.
 */
package com.jalvimex.video.choose.multi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.base.MediaInfo;
import com.jalvimex.video.choose.R;
import com.selrovel.core.glide.GlideApp;

import java.util.List;

import cn.com.jalvimex.music.util.TimeFormatter;

/**
 * The chooser's grid of local media: each cell shows the file's picture, a video's length and
 * whether it is picked.
 */
public class MediaGridAdapter extends BaseRecyclerAdapter<MediaInfo> {

    public MediaGridAdapter(List<MediaInfo> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(parent);
    }

    static class MediaViewHolder extends BaseRecyclerViewHolder<MediaInfo> {

        /**
         * These initializers run after the super constructor returns, so itemView is already
         * inflated when the views are looked up.
         */
        ImageView coverView = itemView.findViewById(R.id.iv_image);
        TextView durationView = itemView.findViewById(R.id.tv_duration);
        ImageView checkView = itemView.findViewById(R.id.iv_check);

        MediaViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.svideo_layout_item_choose_media);
        }

        @Override
        public void bindView() {
            GlideApp.with(coverView).load(mData.getFilePath()).into(coverView);
            // Cells are reused, so both branches set the label's visibility; without that an image
            // cell would keep a video's length.
            if (mData.getFileType() == MediaInfo.TYPE_VIDEO) {
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(TimeFormatter.formatDuration(mData.getDuration()));
            } else {
                durationView.setVisibility(View.GONE);
            }
            // Selection is shown twice: as the cell's selected state and as the check mark.
            itemView.setSelected(mData.isSelected());
            checkView.setVisibility(mData.isSelected() ? View.VISIBLE : View.GONE);
        }
    }
}
