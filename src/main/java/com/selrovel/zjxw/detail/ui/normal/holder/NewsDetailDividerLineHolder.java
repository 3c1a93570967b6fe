/*
 * Row holder that inflates the divider-line layout into its parent and carries no data, so
 * bindView is empty.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;

public class NewsDetailDividerLineHolder extends BaseRecyclerViewHolder {
    public NewsDetailDividerLineHolder(ViewGroup parent) {
        super(parent, R.layout.moduel_detail_item_divider_line);
    }

    @Override
    public void bindView() {

    }
}
