/*
 * Displays a plain String section title: the constructor caches the TextView, and bindView copies
 * the bound string into it.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;

public class FlatTitleHolder extends BaseRecyclerViewHolder<String> {
    public TextView titleView;

    public FlatTitleHolder(@NonNull ViewGroup group) {
        super(group, R.layout.module_detail_item_news_paper_flat_title_holder);
        initView();
    }

    private void initView() {
        titleView = (TextView) itemView.findViewById(R.id.module_detail_zwb_flat_content_title);
    }

    @Override
    public void bindView() {
        // A null item leaves whatever text was bound before.
        if (null == mData) return;
        titleView.setText(mData);
    }
}
