/*
 * Recycler adapter for related-news items that builds an ImageMoreHolder each time a holder is
 * requested.
 */
package com.selrovel.zjxw.detail.ui.album.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.RelatedNewsBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ImageMoreAdapter extends BaseRecyclerAdapter<RelatedNewsBean> {
    public ImageMoreAdapter(List<RelatedNewsBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new ImageMoreHolder(parent);
    }
}
