/*
 * Holds a single title row that labels the section following it in the home list, filled from the
 * SearchHomeCategory name.
 */
package com.selrovel.daily.search.home.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.home.model.SearchHomeCategory;

public class SearchHomeCategoryViewHolder extends BaseRecyclerViewHolder<SearchHomeCategory> {
    public TextView categoryText;

    public SearchHomeCategoryViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_search_home_item_category);
        categoryText = itemView.findViewById(R.id.search_home_category);
    }

    @Override
    public void bindView() {
        // getData returns the bound SearchHomeCategory, and its name becomes the row text.
        categoryText.setText(getData().getName());
    }
}
