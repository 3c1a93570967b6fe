/*
 * Lays out the recommended hot search words as chips in a FlexboxLayout, one inflated view per
 * word. A tapped word is forwarded to the hosting activity through SearchActivityInterface with a
 * hot-word source label.
 */
package com.selrovel.daily.search.home.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.callbacks.SearchActivityInterface;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.home.model.HotWordListBean;
import com.selrovel.daily.search.home.model.SearchHotWordResponse;

import java.util.List;

public class SearchHotWordViewHolder extends BaseRecyclerViewHolder<SearchHotWordResponse> {
    public FlexboxLayout hotWordLayout;

    public SearchHotWordViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_search_home_item_hot_word);
        hotWordLayout = itemView.findViewById(R.id.search_hot_word);
    }

    @Override
    public void bindView() {
        // Clearing first keeps a rebound holder from stacking the previous response's chips under
        // the new ones.
        hotWordLayout.removeAllViews();
        List<HotWordListBean> historyWordList = mData.getHot_word_list();
        for (HotWordListBean bean : historyWordList) {
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.module_search_item_flexbox, hotWordLayout, false);
            TextView tvHistory = view.findViewById(R.id.tv_content);
            // Each listener captures its own bean, so a tap reports the word on that chip.
            tvHistory.setOnClickListener((v) -> {
                onWordClick(bean, v);
            });
            tvHistory.setText(bean.getContent());
            hotWordLayout.addView(view);
        }
    }

    /**
     * 热搜词点击
     */
    public final void onWordClick(HotWordListBean bean, View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // The activity is resolved from the item view's context. A host that is not a
        // SearchActivityInterface ignores the tap, as does a tap inside the fast-click window.
        Activity activity = ContextUtils.getActivity(itemView.getContext());
        if (activity instanceof SearchActivityInterface) {
            ((SearchActivityInterface) activity).onKeywordClick(bean.getContent(), "热搜词点击");
        }
    }
}
