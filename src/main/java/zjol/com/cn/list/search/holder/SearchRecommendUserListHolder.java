/*
 * Binds a search result row that shows recommended users in a horizontal list. The constructor
 * sets up the horizontal RecyclerView, its spacing divider and a left-pull footer that forwards
 * pulls to the listener it was given. Each bind builds a fresh adapter from the bound bean's
 * elements and adds the footer only when the bean reports more results. Clicking a user opens that
 * user's page and reports an analytics event, or shows a short toast when the user has no page
 * URL.
 */
package zjol.com.cn.list.search.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.SearchRecommendUserBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.LeftPullFooter;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import kotlin.Unit;

import zjol.com.cn.list.R;
import zjol.com.cn.list.listeners.OnLeftPullListener;
import zjol.com.cn.list.search.adapter.SearchRecommendUserAdapter;

public class SearchRecommendUserListHolder extends BaseRecyclerViewHolder<SearchRecommendUserBean> implements OnItemClickListener {
    public RecyclerView recyclerView;
    public SearchRecommendUserAdapter adapter;
    public LeftPullFooter footer;
    public OnLeftPullListener leftPullListener;

    public SearchRecommendUserListHolder(ViewGroup parent, OnLeftPullListener listener) {
        super(parent, R.layout.module_list_layout_search_recommend_user);

        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler);

        // Items scroll left to right, not reversed, so the footer sits past the last user and is
        // reached by pulling left.
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_20)).build());

        leftPullListener=listener;
        // The callback reads leftPullListener when the pull happens, not when the holder is built,
        // so a null listener makes the pull do nothing. It passes the footer's own view to the
        // listener. The lambda returns Unit.INSTANCE because the footer takes a Kotlin function
        // type.
        footer = new LeftPullFooter(recyclerView, R.layout.module_list_user_footer_left_pull_more, () -> {
            if (leftPullListener != null) {
                leftPullListener.onPullLeft(footer.itemView);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void bindView() {

        // If no data is bound yet, the adapter and footer set up by an earlier bind stay as they
        // are.
        if (mData == null) return;
        // A new adapter is made on every bind, so a recycled holder never shows the list of the
        // row it showed before.
        adapter = new SearchRecommendUserAdapter(mData.getElements());
        recyclerView.setAdapter(adapter);
        // The holder is the click listener, so the position it gets indexes into this adapter's
        // data.
        adapter.setOnItemClickListener(this);

        if (mData.isHas_more()) {
            adapter.addFooterView(footer.getItemView());
        }
    }

    @Override
    public void onItemClick(@NonNull View itemView, int position) {
        // 防连续点击
        if (ClickTracker.isFastClick()) {
            // A click that follows the previous one too quickly is dropped, so one tap cannot open
            // the page twice.
            return;
        }
        if (adapter != null) {
            UserInfoBean bean = adapter.getData(position);
            // A null or empty author URL leads to the toast. The toast is shown on the Activity
            // found from the clicked view's context.
            if(TextUtils.isEmpty(bean.getAuthor_url())){
                ZBToast.showShortTextToast(ContextUtils.getActivity(itemView.getContext()), "该用户已注销");
            }
            else {
                // The event is reported only after navigation starts. The toast path reports
                // nothing.
                Nav.with(itemView.getContext()).to(bean.getAuthor_url());
                // 埋点
                Analytics.createBuilderWithPageAndTrack("200026", "搜索页", false)
                        .eventName("点击潮客主页")
                        .eventObjectClassId(bean.getAccount_id())
                        .eventObjectClassName(bean.getNick_name())
                        .eventObjectType(EventObjectType.C71.getCode())
                        .build()
                        .report();
            }

        }
    }
}
