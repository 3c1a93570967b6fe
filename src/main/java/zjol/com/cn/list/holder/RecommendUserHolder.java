/*
 * Shows a titled, horizontal list of recommended users with 10dp spacing. bindView fills the title
 * and builds a new RecommendUserAdapter from the block's users and id. syncData lets a parent
 * refresh the current adapter without rebinding. A scroll listener reports an analytics event each
 * time the list comes to rest.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendUserAdapter;
import zjol.com.cn.list.listeners.SyncDataParent;
import zjol.com.cn.list.widget.RecommendTitleView;

/**
 * 推荐用户 Holder
 */
public class RecommendUserHolder extends BaseRecyclerViewHolder<ProposalRecommendBean>
        implements SyncDataParent {

    public RecyclerView userList;
    public RecommendTitleView titleView;
    /**
     * Rebuilt on every bind; syncData refreshes whichever adapter is current.
     */
    public RecommendUserAdapter userAdapter;

    public RecommendUserHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_user_holder);
        userList = itemView.findViewById(R.id.module_list_rv_recommend_user);
        titleView = itemView.findViewById(R.id.recommendTitle);
        userList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        userList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10)).build());
        userList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on every transition to idle, so each gesture that stops the list sends one
                // event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Analytics.createBuilderWithPageAndTrack("310006", "关注频道页", Boolean.FALSE)
                            .eventName("左右滑动")
                            .build()
                            .report();
                }
            }
        });
    }

    @Override
    public void bindView() {
        // A null block returns early, leaving the earlier title and adapter shown.
        if (mData == null) {
            return;
        }
        titleView.setData(mData);
        // The block's id is passed along with the users.
        userAdapter = new RecommendUserAdapter(mData.getUsers(), mData.getId());
        userList.setAdapter(userAdapter);
    }

    @Override
    public void syncData() {
        // Before the first bind there is no adapter, so the call does nothing; otherwise the whole
        // list is redrawn from the adapter's current data.
        if (userAdapter != null) {
            userAdapter.notifyDataSetChanged();
        }
    }
}
