/*
 * Shows the article list for one subscribed channel under a collapsing app bar, with
 * pull-to-refresh. onCreate reads the channel id and name, binds the views, locks the app bar and
 * starts the first load. Each successful ChannelArticleTask result goes to showArticles, which
 * builds the adapter and refresh helper on the first result and only swaps data afterwards; it
 * also unlocks app-bar scrolling. A pull calls onRefresh, which loads again with isFirst false. An
 * offset listener tracks whether the app bar is expanded, collapsed or in between, and allows
 * pulling only while it is expanded.
 */
package zjol.com.cn.news.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;

import com.obribex.adapter.refresh.RefreshHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.recycleView.EmptyPageHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.click.ClickTracker;

import zjol.com.cn.list.utils.ArticleJumper;
import zjol.com.cn.news.common.adapter.NewsAdapter;
import zjol.com.cn.news.common.adapter.NewsCommonAdapter;
import zjol.com.cn.news.common.utils.State;
import zjol.com.cn.news.common.utils.ArticleTracker;
import zjol.com.cn.news.common.utils.StatusBarUtils;
import zjol.com.cn.news.common.widget.NewsSpaceDivider;
import zjol.com.cn.news.home.bean.DataArticleList;
import zjol.com.cn.news.home.task.ChannelArticleTask;
import zjol.com.cn.topic.R;
import zjol.com.cn.topic.activity.PullRefreshHelper;

/**
 * 描述: 订阅频道列表页面
 */
public class SubscribeChannelActivity extends DailyActivity implements RefreshHelper.OnRefreshListener,
        OnItemClickListener {
    @BindView(zjol.com.cn.news.R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(zjol.com.cn.news.R.id.app_bar)
    AppBarLayout appBar;
    @BindView(zjol.com.cn.news.R.id.recycler)
    RecyclerView mRecycler;
    @BindView(zjol.com.cn.news.R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(zjol.com.cn.news.R.id.tv_channel_name)
    TextView tvChannelName;
    private String channelId;
    private String channelName;
    private LoadViewHolder loadViewHolder;
    private NewsAdapter adapter;
    private PullRefreshHelper refreshHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so channelId and channelName are already set when the base
        // class's onCreate executes.
        readArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(zjol.com.cn.news.R.layout.module_news_activity_subscribe_channel_list);
        ButterKnife.bind(this);
        // The app bar stays pinned until the first successful load; onError pins it again.
        disableToolbarScroll();
        initView();
        // true marks the first load: it gets a load holder and a shortest time of 0.
        loadArticles(true);
    }

    /**
     * The first call wires the layout manager, divider, adapter, pull header and empty page; later
     * calls only reset the data. Because refreshHelper is created here, pulling and
     * setRefreshEnabled do nothing until a load has succeeded.
     */
    private void showArticles(DataArticleList articles) {
        NewsCommonAdapter com = adapter;
        if (com == null) {
            mRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            mRecycler.addItemDecoration(new NewsSpaceDivider());
            adapter = new NewsAdapter(articles, mRecycler, channelId, channelName, false);
            mRecycler.setAdapter(adapter);
            refreshHelper = new PullRefreshHelper(mRecycler, this);
            refreshHelper.setHeaderEnabled(true);
            adapter.setHeaderRefresh(refreshHelper.itemView);
            adapter.setEmptyView(new
                    EmptyPageHolder(mRecycler, EmptyPageHolder.Builder.create()
                    .image(R.mipmap.zjov_news_blank_icon)
                    .text("暂无内容")).itemView);
            adapter.setOnItemClickListener(this);
        } else {
            com.resetData(articles);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Saved state takes priority over the intent, so a recreated activity keeps its channel; a
     * missing key leaves that field null.
     */
    private void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getString("channel_id");
            channelName = savedInstanceState.getString("channel_name");
        } else {
            Intent intent = getIntent();
            channelId = intent.getStringExtra("channel_id");
            channelName = intent.getStringExtra("channel_name");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones readArguments reads back.
        outState.putString("channel_id", channelId);
        outState.putString("channel_name", channelName);
    }

    /**
     * Adds the status bar height both to rlTop's height and as its top padding, so its content
     * keeps its height and sits below the bar. For example, a 60 px status bar adds 60 px to the
     * height and 60 px of padding. It also gives the list a 400 dp minimum height.
     */
    private void applyStatusBarPadding() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        rlTop.getLayoutParams().height += statusBarHeight;
        rlTop.setPadding(0, statusBarHeight, 0, 0);
        mRecycler.setMinimumHeight(AppUtils.dp2px(400.0F));
        rlTop.postInvalidate();
    }

    private void loadArticles(boolean isFirst) {
        // Any holder from an earlier load is finished and dropped before a new task starts.
        if (loadViewHolder != null) {
            loadViewHolder.finishLoad();
            loadViewHolder = null;
        }

        APIBaseTask task = new ChannelArticleTask(
                new APIExpandCallBack<DataArticleList>() {
                    @Override
                    public void onSuccess(DataArticleList data) {
                        showArticles(data);
                        // Scrolling is unlocked only once there is data to scroll.
                        enableToolbarScroll();
                        loadViewHolder = null;
                    }

                    @Override
                    public void onAfter() {
                        // Only a refresh has a pull header showing, so only a refresh clears the
                        // refreshing state.
                        if (!isFirst) {
                            if (refreshHelper != null) {
                                refreshHelper.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg, int errCode) {
                        disableToolbarScroll();
                    }
                }).setTag(this).setShortestTime(isFirst ? 0L : 1000L);
        // Only the first load gets a holder from replaceLoad. A refresh binds null, because the
        // field was cleared above.
        if (isFirst) {
            loadViewHolder = replaceLoad(mRecycler);
        }
        task.bindLoadViewHolder(loadViewHolder).exe(channelId);
    }

    private void onAppBarStateChanged(AppBarLayout appBarLayout, State state) {
        if (refreshHelper == null) {
            return;
        }
        // Only EXPANDED enables pulling; IDLE and COLLAPSED both disable it.
        if (state == State.EXPANDED) {
            setRefreshEnabled(true);
        } else {
            setRefreshEnabled(false);
        }
    }

    private void initView() {
        appBar.addOnOffsetChangedListener(new OffsetListener());
        tvChannelName.setText(channelName);
    }

    /**
     * Starts at IDLE, so the first callback with offset 0 counts as a change to EXPANDED.
     */
    private State offsetState = State.IDLE;

    private class OffsetListener implements AppBarLayout.BaseOnOffsetChangedListener {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // Offset 0 means fully expanded, and an absolute offset of at least the total scroll
            // range means collapsed. With a range of 300, offset -300 gives COLLAPSED and -120
            // gives IDLE. onAppBarStateChanged fires only when the state changes.
            if (offset == 0) {
                if (offsetState != State.EXPANDED) {
                    onAppBarStateChanged(appBarLayout, State.EXPANDED);
                }
                offsetState = State.EXPANDED;
            } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                if (offsetState != State.COLLAPSED) {
                    onAppBarStateChanged(appBarLayout, State.COLLAPSED);
                }
                offsetState = State.COLLAPSED;
            } else {
                if (offsetState != State.IDLE) {
                    onAppBarStateChanged(appBarLayout, State.IDLE);
                }
                offsetState = State.IDLE;
            }
        }
    }

    public void enableToolbarScroll() {
        View appBarChild = appBar.getChildAt(0);
        AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) appBarChild.getLayoutParams();
        // SCROLL lets the header scroll off, and EXIT_UNTIL_COLLAPSED stops it at its minimum
        // height. The params must be set again for the change to take effect.
        appBarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        appBarChild.setLayoutParams(appBarLayoutParams);
    }

    public void disableToolbarScroll() {
        View appBarChild = appBar.getChildAt(0);
        AppBarLayout.LayoutParams appBarLayoutParams = (AppBarLayout.LayoutParams) appBarChild.getLayoutParams();
        // Flags of 0 keep the header fixed, so the list cannot scroll it away.
        appBarLayoutParams.setScrollFlags(0);
        appBarChild.setLayoutParams(appBarLayoutParams);
    }

    public void setRefreshEnabled(boolean enabled) {
        RefreshHelper helper = refreshHelper;
        if (helper != null) {
            helper.setPullEnabled(enabled);
        }
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        // Clicks are ignored while a refresh is running.
        if (refreshHelper != null && refreshHelper.isRefreshing()) {
            return;
        }
        ArticleJumper.jump(this, adapter.getData(pos));
        ArticleTracker.trackClick(this, adapter.getData(pos));
    }

    @Override
    public void onRefresh() {
        NewsCommonAdapter com = adapter;
        if (com != null) {
            // Asks the adapter to cancel its requests before reloading.
            com.cancelRequests();
        }
        loadArticles(false);
    }
}
