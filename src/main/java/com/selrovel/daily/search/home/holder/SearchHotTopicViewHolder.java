/*
 * Shows the hot topic ranking as a two-column grid inside one home list row. Each bind creates a
 * HotTopicAdapter for the response's rank list and a listener. A topic tap opens that topic's URL,
 * and a more tap opens a native topic page built from APIManager's scheme and router host. Both
 * report an analytics event after navigating, and both ignore rapid repeat taps.
 */
package com.selrovel.daily.search.home.holder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.daily.search.R;
import com.selrovel.daily.search.home.model.SearchHotTopicResponse;

import zjol.com.cn.list.adapter.HotTopicAdapter;

public class SearchHotTopicViewHolder extends BaseRecyclerViewHolder<SearchHotTopicResponse> {
    public RecyclerView hotRecycler;
    public View topicContainer;

    public SearchHotTopicViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_search_home_item_hot_topic);
        hotRecycler = itemView.findViewById(R.id.search_hot_view);
        topicContainer = itemView.findViewById(R.id.search_hot_topic_container);

        // Vertical scrolling is turned off, so the outer list handles scrolling and this grid does
        // not take vertical drags.
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotRecycler.setLayoutManager(layoutManager);
    }

    @Override
    public void bindView() {
        // A fresh adapter on each bind keeps a recycled holder from showing the rank of its
        // previous row.
        HotTopicAdapter adapter = new HotTopicAdapter(mData.getRank());
        adapter.setOnHotTopicItemClickListener(new HotTopicAdapter.OnHotTopicItemClickListener() {
            @Override
            public void onTopicClick(TopicLabelBean data) {
                if (ClickTracker.isFastClick()) {
                    return;
                }
                Nav.with(itemView.getContext()).to(data.getUrl());
                // The event carries the tapped topic's id and name under the search page label.
                Analytics.createBuilderWithPageAndTrack("200006", "搜索页")
                        .topicID(data.getId())
                        .topicName(data.getName())
                        .build()
                        .report();
            }

            @Override
            public void onMoreClick() {
                if (ClickTracker.isFastClick()) {
                    return;
                }

                Nav.with(itemView.getContext())
                        .to(new Uri.Builder()
                                .scheme(APIManager.scheme(itemView.getContext()))
                                .authority(APIManager.routerHost(itemView.getContext()))
                                .path(itemView.getContext().getString(R.string.router_path_native_chaoke_common))
                                .appendQueryParameter("type", "topic")
                                .build()
                                .toString());
                Analytics.createBuilderWithPageAndTrack("200025", "搜索页", false)
                        .build()
                        .report();
            }
        });
        hotRecycler.setAdapter(adapter);
        topicContainer.setVisibility(View.VISIBLE);
    }
}
