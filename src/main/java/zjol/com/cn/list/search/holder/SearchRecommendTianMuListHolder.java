/*
 * Shows recommended users in a horizontal RecyclerView with 20dp spacing and a left-pull footer
 * that calls pullListener. Each bindView builds a new SearchRecommendUserAdapter, adds the footer
 * only when has_more is set, and makes the holder its click listener. onItemClick skips fast
 * repeat taps and looks up the tapped user. It shows a toast when the author URL is empty, and
 * otherwise navigates to that URL and reports an analytics event.
 */
package zjol.com.cn.list.search.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.SearchRecommendTianMuBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.LeftPullFooter;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import kotlin.Unit;

import zjol.com.cn.list.R;
import zjol.com.cn.list.listeners.OnLeftPullListener;
import zjol.com.cn.list.search.adapter.SearchRecommendUserAdapter;

public class SearchRecommendTianMuListHolder extends BaseRecyclerViewHolder<SearchRecommendTianMuBean> implements OnItemClickListener {

    public RecyclerView recyclerView;
    public OnLeftPullListener pullListener;
    public LeftPullFooter footer;
    /**
     * Kept as a field so onItemClick can look up the tapped user; it is null until the first bind.
     */
    public SearchRecommendUserAdapter userAdapter;

    public SearchRecommendTianMuListHolder(ViewGroup parent, OnLeftPullListener pullListener) {
        super(parent, R.layout.module_list_layout_search_recommend_tianmu);

        recyclerView = itemView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_20))
                .build());

        this.pullListener = pullListener;
        // The lambda reads the current pullListener when it fires and does nothing if that
        // listener is null.
        footer = new LeftPullFooter(recyclerView, R.layout.module_list_user_footer_left_pull_more, () -> {
            OnLeftPullListener listener = this.pullListener;
            if (listener != null) listener.onPullLeft(footer.itemView);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // A new adapter is created on every bind and replaces the one onItemClick reads.
        userAdapter = new SearchRecommendUserAdapter(mData.getElements());
        if (mData.isHas_more()) {
            // The footer is added only when more users are available.
            userAdapter.addFooterView(footer.getItemView());
        }
        userAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(userAdapter);
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;

        // A tap that arrives before any bind has no adapter and is ignored.
        if (userAdapter != null) {
            UserInfoBean userInfoBean = userAdapter.getData(position);
            // An empty author URL shows the toast saying the account is cancelled and returns
            // before both navigation and the analytics report.
            if (TextUtils.isEmpty(userInfoBean.getAuthor_url())) {
                ZBToast.showShortTextToast(view.getContext(), "该用户已注销");
                return;
            }
            // The author URL is used directly as the navigation route.
            Nav.with(view.getContext()).to(userInfoBean.getAuthor_url());
            //点击超名号主页
            Analytics.createBuilderWithPageAndTrack("200026", "搜索页", false)
                    .eventName("点击" + view.getContext().getString(R.string.module_biz_chao_ming_hao) + "主页")
                    .eventObjectClassId(userInfoBean.getAccount_id())
                    .eventObjectClassName(userInfoBean.getNick_name())
                    .eventObjectType(EventObjectType.C71.getCode())
                    .build()
                    .report();
        }
    }
}
