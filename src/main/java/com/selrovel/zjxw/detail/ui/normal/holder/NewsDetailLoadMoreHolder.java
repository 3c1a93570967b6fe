/*
 * Row holder that inflates the load-more layout into its parent and carries no data, so bindView
 * is empty.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;

public class NewsDetailLoadMoreHolder extends BaseRecyclerViewHolder {
    public NewsDetailLoadMoreHolder(ViewGroup parent) {
        super(parent, R.layout.moduel_detail_item_load_more);
    }

    @Override
    public void bindView() {

    }
}
