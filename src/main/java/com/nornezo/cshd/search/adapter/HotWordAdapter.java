/*
 * Binds each hot-search word to a row of the hot-words layout, using the row's adapter position
 * both to number the entry from 1 and to choose its styling.
 */
package com.nornezo.cshd.search.adapter;

import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotWordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotWordAdapter(@Nullable List<String> data) {
        super(R.layout.wasu_item_search_hot_words, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        // The line view is shown on even positions (0, 2, 4 and so on) and hidden on odd ones, so
        // it alternates from row to row.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.setVisible(R.id.line, true);
        } else {
            helper.setVisible(R.id.line, false);
        }
        // Positions 0 to 2, which show ranks 1 to 3, take the e02020 color resource, and every
        // later rank takes c2c2c2.
        if (helper.getAdapterPosition() < 3) {
            helper.setTextColor(R.id.tv_ranking, getContext().getResources().getColor(R.color.lib_ui_color_e02020));
        } else {
            helper.setTextColor(R.id.tv_ranking, getContext().getResources().getColor(R.color.lib_ui_color_c2c2c2));
        }
        // The rank is the position plus one, so position 0 shows 1.
        helper.setText(R.id.tv_ranking, helper.getAdapterPosition() + 1 + "");
        helper.setText(R.id.tv_hot, item);
    }
}
