/*
 * Screen listing hot news articles under a collapsing app bar. onCreate binds the views, writes
 * the channel extras into the intent and starts a first load with a loading view. The first
 * successful load builds the adapter and pull-to-refresh helper; later loads replace the adapter's
 * data. Pull refresh cancels the adapter's requests and reloads without the loading view. App bar
 * offset changes are mapped to EXPANDED, COLLAPSED or IDLE. Only the expanded state enables pull
 * refresh and the expanded status bar style. A failed load disables app bar scrolling and a
 * successful one enables it again.
 */
package zjol.com.cn.news.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import cn.torvavel.android.statusbar.StatusBarManager;

import com.obribex.adapter.click.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selrovel.core.recycleView.EmptyPageHolder;
import com.selrovel.core.recycleView.listener.OnRefreshListener;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.list.utils.ArticleJumper;
import zjol.com.cn.news.R;
import zjol.com.cn.news.common.adapter.HotNewsAdapter;
import zjol.com.cn.news.common.utils.ArticleTracker;
import zjol.com.cn.news.common.utils.State;
import zjol.com.cn.news.common.widget.NewsSpaceDivider;
import zjol.com.cn.news.home.bean.DataArticleList;
import zjol.com.cn.news.home.task.HotNewsTask;
import zjol.com.cn.topic.activity.PullRefreshHelper;

public class HotNewsActivity extends DailyActivity implements OnItemClickListener, OnRefreshListener {

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.iv_top_bar_back)
    ImageView ivTopBarBack;
    @BindView(R.id.tv_top_bar_title)
    TextView tvTopBarTitle;
    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * Null until the first successful load, so onAppBarStateChanged, onRefresh and
     * setRefreshEnabled all check it before use.
     */
    private PullRefreshHelper refreshHelper;
    /**
     * Starts as IDLE, so the first offset of 0 reports EXPANDED. Before data arrives that report
     * is dropped in onAppBarStateChanged because refreshHelper is still null.
     */
    private State pageState = State.IDLE;
    /**
     * Holds the loading view for the current load that shows one, and is null otherwise. loadData
     * finishes any previous holder before starting.
     */
    private LoadViewHolder loadHolder;
    private HotNewsAdapter newsAdapter;

    private void showArticles(DataArticleList data) {
        // The first call builds everything. The refresh helper is created before its headerView is
        // handed to the adapter.
        if (newsAdapter == null) {
            mRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            mRecycler.addItemDecoration(new NewsSpaceDivider());
            newsAdapter = new HotNewsAdapter(data, mRecycler);
            mRecycler.setAdapter(newsAdapter);
            refreshHelper = new PullRefreshHelper(mRecycler, this);
            refreshHelper.setActive(true);
            newsAdapter.setHeaderRefresh(refreshHelper.headerView);
            EmptyPageHolder holder = new EmptyPageHolder(mRecycler, EmptyPageHolder.Builder.create().setIcon(R.mipmap.zjov_news_blank_icon).setText("暂无内容"));
            newsAdapter.setEmptyView(holder.contentView);
            newsAdapter.setOnItemClickListener(this);
        } else {
            // Later calls keep the adapter, divider and listeners and only swap the data.
            newsAdapter.resetData(data);
            newsAdapter.notifyDataSetChanged();
        }
    }


    private void initChannelArguments() {
        Bundle mBundle = new Bundle();
        mBundle.putString("channel_id", "101");
        mBundle.putString("channel_name", "热点新闻");
        mBundle.putString("channel_type", "client_hot_news");
        // putExtras adds these keys to the launching intent's extras and overwrites any existing
        // values for the same keys.
        setIntent(getIntent().putExtras(mBundle));
    }

    private void bindBackButtons() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_top_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadData(final boolean showLoading) {
        if (loadHolder != null) {
            loadHolder.finishLoad();
            loadHolder = null;
        }
        APIBaseTask task = new HotNewsTask(new APIExpandCallBack<DataArticleList>() {
            @Override
            public void onSuccess(DataArticleList data) {
                // A successful load restores app bar scrolling in case an earlier error turned it
                // off.
                enableScroll();
                showArticles(data);
                loadHolder = null;
            }

            @Override
            public void onAfter() {
                // Only a pull refresh (showLoading false) has a spinner to stop; a load with the
                // loading view lets the holder handle that.
                if (!showLoading && refreshHelper != null) {
                    refreshHelper.setRefreshing(false);
                }
            }

            @Override
            public void onError(String errCode, int errorType) {
                // After an error the app bar is pinned, so the header cannot be collapsed over the
                // error content.
                disableScroll();
            }

        }).setTag(this).setShortestTime(showLoading ? 0L : 1000L);
        if (showLoading) {
            // replaceLoad puts a loading view in place of the recycler. The holder is kept so the
            // next loadData can finish it.
            task.bindLoadViewHolder(loadHolder = replaceLoad(mRecycler)).exe();
        } else {
            task.bindLoadViewHolder(null).exe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_hot_news);
        // Binding must happen before initView and loadData, because both use appBar and mRecycler.
        ButterKnife.bind(this);
        initChannelArguments();
        this.initView();
        this.bindBackButtons();
        loadData(true);
    }

    private class AppBarOffsetListener implements AppBarLayout.BaseOnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Example with a scroll range of 300: offset 0 gives EXPANDED, -150 gives IDLE, and
            // -300 gives COLLAPSED.
            if (verticalOffset == 0) {
                // onAppBarStateChanged runs only on a transition; repeated offsets in the same
                // state just store it again.
                if (pageState != State.EXPANDED) {
                    onAppBarStateChanged(appBarLayout, State.EXPANDED);
                }
                pageState = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (pageState != State.COLLAPSED) {
                    onAppBarStateChanged(appBarLayout, State.COLLAPSED);
                }
                pageState = State.COLLAPSED;
            } else {
                if (pageState != State.IDLE) {
                    onAppBarStateChanged(appBarLayout, State.IDLE);
                }
                pageState = State.IDLE;
            }
        }
    }

    /**
     * 当AppBarLayout状态改变
     */
    private void onAppBarStateChanged(AppBarLayout appBarLayout, State state) {
        if (refreshHelper == null) {
            return;
        } else if (state == State.EXPANDED) {
            setRefreshEnabled(true);
            StatusBarManager.get().applyExpandedStyle(this);

        } else {
            //关闭刷新
            setRefreshEnabled(false);
            StatusBarManager.get().applyCollapsedStyle(this);
        }
    }

    private void initView() {
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener());
    }

    public void enableScroll() {
        View mAppBarChildAt = appBar.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        // Scroll together with exit-until-collapsed lets the app bar collapse down to its minimum
        // height as the list scrolls.
        mAppBarParams.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        // The flags take effect only once the layout params are set again on the child.
        mAppBarChildAt.setLayoutParams(mAppBarParams);
    }

    public void disableScroll() {
        View mAppBarChildAt = appBar.getChildAt(0);
        AppBarLayout.LayoutParams mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();
        mAppBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        mAppBarChildAt.setLayoutParams(mAppBarParams);
    }

    public void setRefreshEnabled(boolean enabled) {
        if (refreshHelper != null) {
            refreshHelper.setRefreshEnabled(enabled);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Taps are ignored while a refresh is running, so the position is not read from data that
        // is about to be replaced.
        if (ClickUtils.isFastClick() || (refreshHelper != null && refreshHelper.isRefreshing())) {
            return;
        }
        ArticleJumper.jump(this, newsAdapter.getData(position));
        ArticleTracker.track(this,newsAdapter.getData(position));
    }

    @Override
    public void onRefresh() {
        if (newsAdapter != null) {
            // Pending adapter requests are cancelled before the data they belong to is reloaded.
            newsAdapter.cancelRequests();
        }
        loadData(false);
    }
}
