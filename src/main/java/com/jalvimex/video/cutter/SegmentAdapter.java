/*
 * Adapter over BitmapItem entries that creates a SegmentBitmapHolder for every view type; the
 * given list is passed unchanged to the base adapter.
 */
package com.jalvimex.video.cutter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.cutter.widget.SegmentBitmapHolder;
import com.jalvimex.video.editor.model.BitmapItem;

import java.util.List;

public class SegmentAdapter extends BaseRecyclerAdapter<BitmapItem> {
    public SegmentAdapter(List<BitmapItem> dataList) {
        super(dataList);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new SegmentBitmapHolder(parent);
    }
}
