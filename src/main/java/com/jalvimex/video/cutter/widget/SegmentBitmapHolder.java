/*
 * Recycler holder that shows one BitmapItem's bitmap in an ImageView, as one thumbnail cell in a
 * segment's frame strip.
 */
package com.jalvimex.video.cutter.widget;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.R;
import com.jalvimex.video.editor.model.BitmapItem;

public class SegmentBitmapHolder extends BaseRecyclerViewHolder<BitmapItem> {
    ImageView thumbnailView;

    public SegmentBitmapHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.svideo_layout_bitmao_holder);
        thumbnailView = itemView.findViewById(R.id.iv);
    }

    @Override
    public void bindView() {
        thumbnailView.setImageBitmap(mData.bitmap);
    }
}
