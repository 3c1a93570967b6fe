/*
 * Hosts a horizontal RecyclerView of recommended users inside a single list row. The constructor
 * sets up the layout manager, spacing and a left-pull footer that reports back through onPull.
 * bindView creates a fresh SearchRecommendUserAdapter over the bean's elements, registers this
 * holder as the item click listener and appends the footer only when the bean reports more users.
 * A tap opens the user's author_url through Nav and sends an analytics event, or shows a short
 * toast when the URL is empty.
 */
package zjol.com.cn.list.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ContactsBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.search.SearchRecommendUserBean;
import zjol.com.cn.list.listeners.OnLeftPullListener;
import zjol.com.cn.list.holder.SearchRecommendFooterLeftPull;
import zjol.com.cn.list.holder.SearchRecommendUserFooterLeftPull;

public class SearchRecommendUserListHolder extends BaseRecyclerViewHolder<SearchRecommendUserBean> implements OnItemClickListener, SearchRecommendFooterLeftPull.OnPullListener {
    RecyclerView recyclerView;
    /**
     * The footer is created once per holder and is added again to each new adapter that bindView
     * creates.
     */
    private SearchRecommendUserFooterLeftPull footer;
    private SearchRecommendUserAdapter adapter;
    /**
     * May be null; onPull then does nothing.
     */
    private OnLeftPullListener callback;

    public SearchRecommendUserListHolder(ViewGroup parent, OnLeftPullListener callback) {
        super(parent, R.layout.module_list_layout_search_recommend_user);
        recyclerView = itemView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ListSpaceDivider(30.0, 0, false, false));
        footer = new SearchRecommendUserFooterLeftPull(recyclerView, this);
        this.callback = callback;
    }

    @Override
    public void onPull() {
        if (callback != null) {
            // Hands the footer's item view to the callback.
            callback.onPullLeft(footer.itemView);
        }
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        // A new adapter on every bind replaces the previous list entirely. adapter stays null
        // until the first bind, which onItemClick checks.
        adapter = new SearchRecommendUserAdapter(mData.getElements());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The footer is appended only when isHas_more is true, so a complete list ends at its last
        // user.
        if (mData.isHas_more())
            adapter.addFooterView(footer.getItemView());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rapid repeated taps are dropped before any navigation or tracking.
        if (ClickUtils.isDoubleClick()) return;
        if (adapter != null) {
            // The position is passed to adapter.getData as given and the result is cast to
            // ContactsBean.
            ContactsBean item =(ContactsBean) adapter.getData(position);
            // An empty author_url shows the toast, with no navigation and no analytics event.
            if (TextUtils.isEmpty(item.author_url)) {
                ZBToast.showShort("该用户已注销");
            } else {
                Nav.with(view.getContext()).to(item.author_url);

                // Sent only after navigation starts; it records the target user's account_id and
                // nick_name.
                AnalyticsTracker.create("", "", false)
                        .setActionName("点击潮客主页")
                        .setTargetUserId(item.account_id)
                        .setTargetUserName(item.nick_name)
                        .setPageType("")
                        .build()
                        .send();
            }
        }
    }
}
