/*
 * List adapter over MediaInfo items that creates a PreviewHolder for every view type; the given
 * list is passed straight to the base adapter.
 */
package com.jalvimex.video.choose.multi.preview;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.base.MediaInfo;

import java.util.List;

public class PreviewAdapter extends BaseRecyclerAdapter<MediaInfo> {
    public PreviewAdapter(List<MediaInfo> dataList) {
        super(dataList);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewHolder(parent);
    }
}
