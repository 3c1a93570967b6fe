/*
 * Row view for one MediaInfo item. It loads a small cover through Glide and shows a formatted
 * duration only for items whose file type is 1. Its delete icon hands the bound item back to the
 * hosting screen.
 */
package com.jalvimex.video.choose.multi.preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.base.MediaInfo;
import com.jalvimex.video.choose.R;
import com.jalvimex.video.choose.multi.MediaPreviewListener;
import com.selrovel.core.glide.GlideApp;
import cn.com.jalvimex.music.util.TimeFormatter;

class PreviewHolder extends BaseRecyclerViewHolder<MediaInfo> {
    ImageView coverView;
    TextView durationView;
    ImageView deleteView;

    public PreviewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.svideo_layout_item_choose_media_preview);
        coverView = itemView.findViewById(R.id.iv_cover);
        deleteView = itemView.findViewById(R.id.iv_delete);
        durationView = itemView.findViewById(R.id.tv_duration);

        // The listener is set once per holder and reads mData at click time, so it acts on
        // whichever item is bound when tapped.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless the context implements MediaPreviewListener and an item
                // has been bound.
                if (view.getContext() instanceof MediaPreviewListener && mData != null) {
                    ((MediaPreviewListener) view.getContext()).syncMediaSelection(mData);
                }
            }
        });
    }

    @Override
    public void bindView() {
        GlideApp.with(coverView).load(mData.getFilePath()).apply(AppGlideOptions.smallOptions()).into(coverView);
        // Hiding the duration for other types also clears a value left over from when this
        // recycled holder last showed a type 1 item.
        if (mData.getFileType() == 1) {
            durationView.setVisibility(View.VISIBLE);
            durationView.setText(TimeFormatter.formatDuration(mData.getDuration()));
        } else {
            durationView.setVisibility(View.GONE);
        }
    }
}
