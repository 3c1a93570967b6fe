/*
 * Row holder that inflates the divider layout into the given parent and has no data to show, so
 * bindView is empty.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;

public class NewsDetailDividerHolder extends BaseRecyclerViewHolder {
    public NewsDetailDividerHolder(ViewGroup parent) {
        super(parent, R.layout.moduel_detail_item_divider);
    }

    @Override
    public void bindView() {

    }
}
