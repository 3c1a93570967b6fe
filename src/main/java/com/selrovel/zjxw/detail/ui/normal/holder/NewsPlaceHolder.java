/*
 * Inflates a placeholder article row into a list holder and binds its views, with no data shown.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;

public class NewsPlaceHolder extends BaseRecyclerViewHolder {
    public NewsPlaceHolder(ViewGroup parent) {
        super(BaseRecyclerViewHolder.inflate(R.layout.module_detail_article_place_item, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Left empty, so the row shows only its inflated layout whatever data the adapter supplies.
     */
    @Override
    public void bindView() {
    }
}
