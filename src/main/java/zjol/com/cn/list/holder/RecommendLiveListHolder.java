/*
 * Binds a horizontal strip of recommended live articles with a title bar, a "view all" link and a
 * pull-left footer. Each bind copies at most RECOMMEND_PAGE articles into a new adapter and adds
 * the LiveRecommendLeftPull view as its footer. Tapping "view all" and pulling the footer both
 * reach openRecommendAll, which routes to the full list with the whole bean attached. Item taps
 * open the article and send an event carrying the channel from the fragment's arguments, and
 * setUserVisibleHint passes visibility down to the child holders currently on screen.
 */
package zjol.com.cn.list.holder;

import android.os.Bundle;
import com.selrovel.core.utils.UIExtKt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import com.selrovel.core.utils.ContextUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendLiveListAdapter;
import zjol.com.cn.list.widget.RecommendTitleView;

/**
 * 类描述：推荐直播列表
 */

public class RecommendLiveListHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> implements LiveRecommendLeftPull.PullListener, OnItemClickListener {
    /**
     * 每一页几条数据
     */
    private static final int RECOMMEND_PAGE = 20;

    /**
     * Looked up in initView; the constructor uses them right after, so initView must run first.
     */
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    RecommendTitleView recommendTitle;
    TextView viewAllView;
    private RecommendLiveListAdapter adapter;
    /**
     * Created once per holder; its item view is reused as the footer of each new adapter.
     */
    private LiveRecommendLeftPull leftPull;
    /**
     * Computed once from the parent and passed to every adapter this holder creates.
     */
    private boolean englishPage;

    public RecommendLiveListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_live_holder);
        initView();
        layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new ListSpaceDivider(15, 0, 0, 0, false, false, false));
        // The pull helper watches this recycler and calls onPull on this holder.
        leftPull = new LiveRecommendLeftPull(recyclerView, this);
        viewAllView.setOnClickListener(x -> openRecommendAll());
        englishPage = ContextUtils.isViewEnglish(parent);
    }

    private void openRecommendAll() {
        Bundle bundle = new Bundle();
        // Passes the full bean, including any articles beyond the RECOMMEND_PAGE shown in the
        // strip.
        bundle.putSerializable("data", mData);
        Nav.with(itemView.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_news_live_recommend_all));
        AnalyticsTracker.builder("", "", false).build().send();
    }

    private void initView() {
        recyclerView = itemView.findViewById(R.id.recycler);
        recommendTitle = itemView.findViewById(R.id.recommendTitle);
        viewAllView = itemView.findViewById(R.id.tv_all);
    }

    @Override
    public void onPull() {
        openRecommendAll();
    }

    @Override
    public void bindView() {
        // Copies the first RECOMMEND_PAGE articles in order: 35 articles give 20 rows, and 5 give
        // 5; getArticles() must not be null.
        List<ArticleBean> list = new ArrayList<>();
        for (int i = 0; i < mData.getArticles().size(); i++) {
            if (i < RECOMMEND_PAGE) {
                list.add(mData.getArticles().get(i));
            }
        }
        // A new adapter on every bind, so the footer and click listener have to be attached again.
        adapter = new RecommendLiveListAdapter(list, englishPage, recyclerView);
        adapter.addFooterView(leftPull.getItemView());//添加拖拽查看更多
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recommendTitle.setData(mData);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores rapid repeat taps.
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        if (adapter != null) {
            // The position indexes the adapter's copy, which holds at most RECOMMEND_PAGE
            // articles.
            ArticleBean bean = adapter.getData().get(position);
            Fragment fragment = UIExtKt.findFragment(view);
            if (fragment == null) {
                NewsUtils.itemClick(view.getContext(), bean);
            } else {
                NewsUtils.itemClick(fragment, bean);
            }

            // Stay empty without a fragment or its arguments; Bundle.getString returns null for a
            // missing key, so either value can also be null.
            String channel_id = "", channel_name = "";
            if (fragment != null) {
                Bundle bundle = fragment.getArguments();
                if (bundle != null) {
                    channel_id = bundle.getString("channel_id");
                    channel_name = bundle.getString("channel_name");
                }
            }
            AnalyticsTracker.builder("", "", false)
                    .setElementName("")
                    .setUrl(bean.getUrl())
                    .setChannelId(channel_id)
                    .setChannelName(channel_name)
                    .setArticleId(bean.getId())
                    .setArticleTitle(bean.getList_title()).build().send();

        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Passes visibility to each laid-out child from the first to the last visible position,
        // stopping at the first missing view; with nothing laid out both positions are -1, so the
        // one pass finds no view and breaks.
        if (layoutManager != null && recyclerView != null) {
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            for (int i = firstItemPosition; i < lastItemPosition + 1; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view == null) {
                    break;
                }
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof BaseRecyclerViewHolder) {
                    ((BaseRecyclerViewHolder) holder).setUserVisibleHint(visible);
                }
            }
        }
    }
}
