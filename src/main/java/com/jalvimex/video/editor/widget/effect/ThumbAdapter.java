/*
 * Adapts a list of bitmaps into rows that each show one thumbnail, forming the frame strip inside
 * VideoProgressView.
 */
package com.jalvimex.video.editor.widget.effect;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.R;

import java.util.List;

/**
 * 视频编辑中的缩略图列表
 */
public class ThumbAdapter extends BaseRecyclerAdapter<Bitmap> {

    public ThumbAdapter(List<Bitmap> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(parent);
    }

    /**
     * Static because binding uses no adapter state; it only shows the row's bitmap.
     */
    static class ThumbViewHolder extends BaseRecyclerViewHolder<Bitmap> {
        ImageView thumbView;

        public ThumbViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.svideo_editor_item_video_thumb);
            thumbView = itemView.findViewById(R.id.iv_thumb);
        }

        @Override
        public void bindView() {
            // A null bitmap leaves the image view empty.
            thumbView.setImageBitmap(mData);
        }

    }

}
