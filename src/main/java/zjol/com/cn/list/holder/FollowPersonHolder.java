/*
 * Shows a horizontal row of recommended people inside one list item, bound to a List of
 * RecommendPersonBean. The constructor finds the inner RecyclerView and attaches a scroll listener
 * that sends an analytics event whenever horizontal scrolling comes to rest. bindView installs a
 * fresh layout manager and a new RecommendPersonAdapter over the bound list. refresh redraws that
 * adapter after the list changes in place.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.recommend.model.RecommendPersonBean;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.AppUtils;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendPersonAdapter;
import zjol.com.cn.list.callback.holder.ListRefreshCallback;

public class FollowPersonHolder extends BaseRecyclerViewHolder<List<RecommendPersonBean>> implements ListRefreshCallback {

    RecyclerView recyclerView;
    private RecommendPersonAdapter adapter;

    public FollowPersonHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_item_recommend_person);

        recyclerView = itemView.findViewById(R.id.module_list_rv_recommend_person);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The event fires on each change to the idle state. The listener is added once per
                // holder in the constructor, not in bindView, so rebinding does not stack
                // listeners.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Analytics.create(AppUtils.getContext(), "310006", "关注频道页", false)
                            .actionName("左右滑动")
                            .build()
                            .send();
                }
            }
        });
    }

    @Override
    public void bindView() {
        // Each bind replaces both the layout manager and the adapter, so the horizontal scroll
        // offset goes back to the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new RecommendPersonAdapter(mData);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        if (this.adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
