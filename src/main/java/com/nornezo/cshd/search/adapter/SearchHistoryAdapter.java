/*
 * Shows each saved search-history entry as a row of the history layout, with the entry's keyword
 * in the row's single text view.
 */
package com.nornezo.cshd.search.adapter;

import com.nornezo.cbn.entity.SearchHistoryEntity;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder> {

    public SearchHistoryAdapter(@Nullable List<SearchHistoryEntity> data) {
        super(R.layout.wasu_item_search_history, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SearchHistoryEntity item) {
        // Only the keyword is bound, and no other field of the entry reaches the row.
        helper.setText(R.id.tv_history, item.getKeyWord());
    }
}
