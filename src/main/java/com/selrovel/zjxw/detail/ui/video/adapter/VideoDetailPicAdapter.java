/*
 * Shows a list of picture strings, one `VideoDetailPicAdapterHolder` per entry. All binding is
 * left to that holder and the base adapter.
 */
package com.selrovel.zjxw.detail.ui.video.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.ui.video.holder.VideoDetailPicAdapterHolder;

import java.util.List;

public class VideoDetailPicAdapter extends BaseRecyclerAdapter<String> {

    public VideoDetailPicAdapter(List<String> mData) {
        super(mData);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoDetailPicAdapterHolder(parent);
    }
}
