/*
 * Shows a recommendation block of live articles as a horizontal list capped at the first 20
 * articles, with a left-pull footer. The footer, the title and the "more" text all lead to
 * openAllArticles. That method follows the bean's jump URL when present; otherwise it passes the
 * full article list, not the 20-item subset, to the all-list route. Item taps open the article
 * through the hosting fragment if found, then report analytics with channel data read from that
 * fragment's arguments. Visibility hints are forwarded to the child holders currently on screen.
 */
package zjol.com.cn.list.holder;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.LeftPullFooter;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;

import kotlin.Unit;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendLiveListAdapter;
import zjol.com.cn.list.widget.RecommendTitleView;

public class RecommendLiveHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements OnItemClickListener,
        View.OnClickListener {
    private TextView moreText;
    private RecyclerView recyclerView;
    private RecommendLiveListAdapter adapter;
    private RecommendTitleView titleView;
    private ViewGroup parent;
    private LinearLayoutManager layoutManager;
    /**
     * Pulling past the end of the list triggers openAllArticles; the lambda returns Unit for the
     * Kotlin callback type.
     */
    private LeftPullFooter footer;

    public RecommendLiveHolder(@NonNull ViewGroup parent, boolean isHorizontal) {
        super(parent, R.layout.module_list_recommend_live_holder);
        this.parent = parent;
        initView();
        layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10)).build());
        // When isHorizontal is false the plain left-pull layout is used, otherwise the vertical
        // one.
        footer = new LeftPullFooter(recyclerView, !isHorizontal ? R.layout.module_list_recommend_live_left_pull_more : R
                .layout.module_list_recommend_live_vertical_left_pull_more, () -> {
            openAllArticles();
            return Unit.INSTANCE;
        });
        // Label language follows ContextUtils.isViewEnglish for the parent.
        moreText.setText(ContextUtils.isViewEnglish(parent) ? "More" : "更多");
        moreText.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    private void initView() {
        recyclerView = itemView.findViewById(R.id.recycler);
        titleView = itemView.findViewById(R.id.recommendTitle);
        moreText = itemView.findViewById(R.id.tv_all);
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        ArrayList<ArticleBean> data = new ArrayList<>();
        // Copies at most the first 20 articles: 35 articles give 20 rows, and 5 give 5.
        for (int i = 0; i < mData.getArticles().size(); i++) {
            if (i < 20) {
                data.add(mData.getArticles().get(i));
            }
        }
        // A new adapter is built on every bind, and the footer view is added to it each time.
        adapter = new RecommendLiveListAdapter(data, mData.getStyle() == 101, parent);
        adapter.addFooterView(footer.getItemView());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        titleView.setData(mData);
        // The more text mirrors the title's visibility, so a hidden title also hides it.
        moreText.setVisibility(titleView.getVisibility());
    }

    private void openAllArticles() {
        if (mData == null) return;
        if (!TextUtils.isEmpty(mData.getJump_model_url())) {
            Nav.with(itemView.getContext()).to(mData.getJump_model_url());
        } else {
            Bundle bundle = new Bundle();
            // The title is passed only when title_show is set and the title is non-empty.
            if (mData.getTitle_show() && !TextUtils.isEmpty(mData.getTitle())) {
                bundle.putString("title", mData.getTitle());
            }
            // The complete article list is wrapped in a BigDataWrapper and stored with putBinder,
            // not the truncated copy.
            bundle.putBinder("data", new BigDataWrapper<>(mData.getArticles()));
            Nav.with(itemView.getContext()).setExtras(bundle).to(itemView.getContext().getString(R.string.router_path_news_live_recommend_all));
        }
        Analytics.createBuilderWithPageAndTrack("300007", "首页", false).build().report();
    }

    @Override
    public void onClick(View view) {
        if (ClickTracker.isFastClick()) return;
        if (view == moreText || view == titleView) {
            openAllArticles();
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;
        if (adapter != null) {
            ArticleBean bean = adapter.getData().get(position);
            Fragment fragment = UIExtKt.findFragment(parent);
            if (fragment == null) {
                NewsUtils.itemClick(view.getContext(), bean);
            } else {
                NewsUtils.itemClick(fragment, bean);
            }
            // Channel fields stay empty when there is no fragment or it has no arguments;
            // getString can still yield null for a missing key.
            String channelId = "";
            String channelName = "";
            if (fragment != null) {
                BaseBundle baseBundle = fragment.getArguments();
                if (baseBundle != null) {
                    channelId = baseBundle.getString("channel_id");
                    channelName = baseBundle.getString("channel_name");
                }
            }
            // Analytics ext carries the block's operation id and style.
            String ext = new Analytics.AnalyticsExtBuilder().operationId(mData.getId()).style(mData.getStyle()).build();
            Analytics.createBuilderWithPageAndTrack("300003", "首页", false).eventName("点击推荐位内容").eventLinkUrl(bean.getUrl()).eventChannelClassId(channelId).eventChannelClassName(channelName).recommendContentId(bean.getId()).recommendContentName(bean.getList_title()).ext(ext).build().report();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The loop stops at the first position with no view. When the list is empty, both
        // positions are -1, findViewByPosition(-1) returns null and nothing is forwarded.
        if (layoutManager != null && recyclerView != null) {
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            for (int i = start; i < end + 1; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view == null) return;
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof BaseRecyclerViewHolder<?>) {
                    ((BaseRecyclerViewHolder<?>) holder).setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }
}
