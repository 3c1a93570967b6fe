/*
 * Inflates a fixed AI entry layout as a list row. It takes no data (Void) and binds nothing.
 */
package com.selrovel.daily.search.home.holder;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.daily.search.R;

public class SearchAIHolder extends BaseRecyclerViewHolder<Void> {
    public SearchAIHolder(ViewGroup parent) {
        super(parent, R.layout.module_search_item_ai);
    }

    @Override
    public void bindView() {

    }
}
