/*
 * Renders stored recent search words as tappable chips in a FlexboxLayout. A tap resolves the
 * hosting activity from the item context and, when that activity implements
 * SearchActivityInterface, hands it the word together with a click source label.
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
import com.selrovel.daily.db.bean.HistorySearchBean;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.home.model.SearchHistoryWordResponse;

import java.util.List;

public class SearchHistoryWordViewHolder extends BaseRecyclerViewHolder<SearchHistoryWordResponse> {
    public FlexboxLayout flexLayout;

    public SearchHistoryWordViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_search_home_item_history_word);
        flexLayout = itemView.findViewById(R.id.flex_lately);
    }

    @Override
    public void bindView() {
        // Holders are rebound when they are recycled, so the old chips must be cleared first or
        // each bind would append another set.
        flexLayout.removeAllViews();
        List<HistorySearchBean> historyWordList = mData.getHistory_word_list();
        for (HistorySearchBean bean : historyWordList) {
            // Inflated with the flex layout as parent so it gets that layout's params, but left
            // unattached, because addView below attaches it.
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.module_search_item_history, flexLayout, false);
            TextView tvHistory = view.findViewById(R.id.tv_content);
            tvHistory.setOnClickListener((v) -> {
                onWordClick(bean, v);
            });
            tvHistory.setText(bean.getContent());
            flexLayout.addView(view);
        }
    }

    /**
     * 最近搜索点击
     */
    public final void onWordClick(HistorySearchBean bean, View v) {
        // Rapid repeat taps are dropped before any navigation.
        if (ClickTracker.isFastClick()) {
            return;
        }

        Activity activity = ContextUtils.getActivity(itemView.getContext());
        // When the host activity is any other type, the tap does nothing.
        if (activity instanceof SearchActivityInterface) {
            ((SearchActivityInterface) activity).onKeywordClick(bean.getContent(), "最近搜索词点击");
        }
    }
}
