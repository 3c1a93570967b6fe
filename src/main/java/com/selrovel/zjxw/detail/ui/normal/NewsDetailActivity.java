/*
 * Shows one article's detail page: the article id, channel and top id come from the launch URI,
 * and requestDetail fetches the article and its comments at the same time. The comment response is
 * held in an AsyncSubject until loadComments subscribes. On article success, DetailCallback builds
 * the title, source, circle and web rows into a NewsDetailAdapter. Comments are attached once the
 * web row reports its page loaded, or at once when there is no body. The activity also runs the
 * author drawer, a comment-jump toggle that remembers the reading position, lifecycle-driven red
 * packet and task timers, reading-duration ticks, page analytics sent on pause, and a local
 * broadcast that updates comment counts.
 */
package com.selrovel.zjxw.detail.ui.normal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.callbacks.DetailReadCountInterface;
import cn.com.jalvimex.biz.core.callbacks.IArticleTransmit;
import cn.com.jalvimex.biz.core.callbacks.NewsDetailActivityInterface;
import cn.com.jalvimex.biz.core.callbacks.OnUserNavCallback;
import cn.com.jalvimex.biz.core.callbacks.UserHomeFragmentInterface;
import cn.com.jalvimex.biz.core.model.ActivityTaskBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.code.ErrorCode;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.ui.dialog.fragment.CancelDraftFragment;
import cn.com.jalvimex.biz.core.ui.widget.H5ActivityTaskCountDownView;
import cn.com.jalvimex.biz.core.ui.widget.RedPacketView;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ScoreAnalyticsManager;
import cn.com.jalvimex.comment.CommentSubmitListener;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentRequest;
import cn.com.jalvimex.comment.widget.CommentDivider;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.listen.ListenManager;

import com.obribex.adapter.DetailLayoutManager;
import com.selrovel.core.recycleView.EmptyPageHolder;
import com.common.bridge.bean.JSShareBean;
import com.common.bridge.widget.CommonWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.ui.widget.LoadingLogoView;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.ArticleCallback;
import com.selrovel.zjxw.detail.callback.DetailPageCallback;
import com.selrovel.zjxw.detail.network.task.ArticleRequest;
import com.selrovel.zjxw.detail.request.bean.DraftDetailBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentEmptyBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentErrorBean;
import com.selrovel.zjxw.detail.request.bean.NewsSourceBean;
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean;
import com.selrovel.zjxw.detail.request.bean.NewsWebBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsCircleSelectedBean;
import com.selrovel.zjxw.detail.ui.DetailActivity;
import com.selrovel.zjxw.detail.ui.normal.adapter.NewsDetailAdapter;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsDetailWebViewHolder;
import com.selrovel.zjxw.detail.ui.topbar.NewsDetailTopBar;
import com.selrovel.zjxw.detail.utils.ArticleIntentUtils;
import com.selrovel.zjxw.detail.utils.ArticleManager;
import com.selrovel.zjxw.detail.utils.LinearTopSmoothScroller;
import com.selrovel.zjxw.detail.widget.DetailBottomView;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.AsyncSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.list.analytics.ListEventTracker;
import zjol.com.cn.list.callback.ArticleHost;
import zjol.com.cn.player.ui.widget.MyDrawerLayout;
import zjol.com.cn.player.utils.drawer.DrawerShadowEffect;

/**
 * 描述: 正常文章详情页
 */

public class NewsDetailActivity extends DetailActivity implements
        NewsDetailWebViewHolder.OnWebEventListener, ArticleHost, IArticleTransmit, View.OnClickListener,
        NewsDetailActivityInterface, com.obribex.adapter.click.OnItemClickListener, DetailReadCountInterface,
        DetailPageCallback, ArticleCallback, OnUserNavCallback {

    /**
     * End-side drawer holding the author homepage; its own state value is set to 1 when opened and
     * 0 when closed, and onBackPressed and the drag handling read that value.
     */
    private MyDrawerLayout drawerLayout;
    private ViewGroup container;
    private RecyclerView recyclerView;
    private ViewStub countDownStub;
    private H5ActivityTaskCountDownView countDownView;
    private DetailBottomView bottomView;
    private NewsDetailTopBar topBar;
    /**
     * Taken from the launch URI and set to "" when the query value is absent; it stays null if the
     * intent has no data URI, and requestDetail then requests nothing.
     */
    public String articleId;
    private String topId;
    private String fromChannel;
    private String strategy;
    /**
     * Null until DetailCallback.onSuccess assigns it. getSummary, loadComments and
     * commentDelayUpdate dereference it directly, so they must only run after a successful load.
     */
    protected ArticleBean article;
    private NewsDetailAdapter adapter;
    private RedPacketView redPacketView;
    private ViewStub redPacketStub;
    private Fragment userFragment;
    private ViewStub slideGuideStub;
    private RelativeLayout slideGuideContainer;
    private ImageView slideGuideImage;
    private ValueAnimator slideGuideAnimator;
    /**
     * Last stable top inset seen by the window-insets listener, kept so the top bar margin is only
     * rewritten when the inset actually changes.
     */
    private int stableTopInset;
    private AnalyticsTracker analytics;
    /**
     * The builder is kept next to the built event so onPause can set the reading percentage on it
     * before sending.
     */
    private AnalyticsTracker.Builder analyticsEvent;
    /**
     * Captured in onCreate after StatusBarManager has applied its flags; portrait mode restores
     * exactly these flags after landscape immersive mode.
     */
    private int systemUiVisibility;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position and pixel top offset of the first visible row, recorded by
     * saveScrollPosition and scrollToComment; scrollToComment jumps back here when the user
     * toggles away from the comments.
     */
    private int savedPosition = 0;
    private int savedOffset = 0;
    private boolean scrollPending = false;
    /**
     * An AsyncSubject emits only its final value, and only after completion, but also to late
     * subscribers. A comment response that arrives before the web page finishes loading is
     * therefore kept until loadComments subscribes.
     */
    private AsyncSubject<CommentResponse> commentSubject;
    private Disposable commentDisposable;
    /**
     * Adapter position (header rows included) that the two-step scroll in scrollToPosition finally
     * smooth-scrolls to.
     */
    private int pendingPosition;
    /**
     * Latest reading fraction reported by the web row; onPause sends it as the page event's
     * percentage.
     */
    private float readProgress;
    private BroadcastReceiver refreshReceiver;
    /**
     * Non-null only after bindContent has started the timer once; onResume uses that to decide
     * whether to restart it.
     */
    private Disposable durationDisposable;

    /**
     * Every 3 seconds it adds 3000 ms to this article's detail duration, with the first tick at 3
     * s. A visit of 8 s therefore records 6000 ms. Each call replaces the stored disposable, so
     * the previous timer must already be disposed (onPause does this).
     */
    private void startDurationTimer() {
        durationDisposable = io.reactivex.Observable.interval(3, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    ScoreAnalyticsManager.getInstance().addNewsDetailDuration(articleId, 3000);
                });
    }

    /**
     * Second half of the off-screen scroll: once a scroll callback arrives while the list is idle
     * after the jump, it unregisters itself and smooth-scrolls to pendingPosition. The
     * scrollPending flag stops it from acting twice.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollPending && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;
                recyclerView.removeOnScrollListener(this);
                smoothScrollTo(pendingPosition);
            }

        }
    };
    private FrameLayout emptyContainer;
    private LoadingLogoView loadingView;
    /**
     * Guards onPageLoaded so the loading view, related content and comments are set up only once
     * per requestDetail.
     */
    private boolean contentLoaded;

    /**
     * Binds the views and wires comment submission, the author drawer and cutout insets. It must
     * run before any network callback touches these fields.
     */
    private void initView() {
        drawerLayout = findViewById(R.id.module_detail_drawer_layout);
        container = findViewById(R.id.detail_container);
        topBar = findViewById(R.id.module_detail_topbar);
        recyclerView = findViewById(R.id.detail_recycler_view);
        countDownStub = findViewById(R.id.module_biz_view_stub_count_down_task);
        emptyContainer = findViewById(R.id.empty_container);
        bottomView = findViewById(R.id.detail_bottom_container);
        loadingView = findViewById(R.id.module_detail_web_loading);
        redPacketStub = findViewById(R.id.module_detail_view_stub_red_packet_news);
        slideGuideStub = findViewById(R.id.module_detail_view_stub_slide_guide);
        // Tapping the comment entry goes through onClick to scrollToComment, which toggles between
        // the article and the comment area.
        bottomView.findViewById(R.id.ly_comment).setOnClickListener(this);
        bottomView.setOnCommentCallback(new CommentSubmitListener() {
            @Override
            public void onCommentSubmitted(CommentBean bean) {
                if (bean != null && adapter != null) {
                    // A new comment goes directly under the comment title row. For example, with
                    // the title at data index 3 and one header, position is 4. If data[4] is an
                    // empty or error placeholder, it is removed from adapter slot 5 first. The
                    // bean is then inserted at data 4 (adapter 5), and the list scrolls to adapter
                    // 4, the title row.
                    int position = adapter.findCommentTitlePosition() + 1;
                    if (position < adapter.getDataSize()) {
                        Object data = adapter.getData(position);
                        if (data instanceof NewsCommentErrorBean || data instanceof NewsCommentEmptyBean) {
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(adapter.getHeaderCount() + position);
                            // Once the placeholder is gone the footer switches to its
                            // first-argument-true state, matching how loadComments sets it when
                            // comments exist.
                            adapter.updateLoadMoreFooter(true, false);
                        }
                    }
                    adapter.getData().add(position, bean);
                    adapter.notifyItemInserted(adapter.getHeaderCount() + position);
                    // Rebinds every row from the inserted comment to the end of the data, because
                    // their adapter positions all shifted by one.
                    adapter.notifyItemRangeChanged(adapter.getHeaderCount() + position, adapter.getDataSize() - position);
                    scrollToPosition(--position + adapter.getHeaderCount());
                }
            }
        });
        // 设置侧滑抽屉
        DrawerShadowEffect.apply(this, drawerLayout, 0.3f);
        // 设置viewpager与DrawerLayout的侧滑互斥
        userFragment = getSupportFragmentManager().findFragmentById(R.id.module_detail_fragment_user);
        // The homepage fragment's pager and app bar are handed to the drawer so that swipes inside
        // them are told apart from drawer drags.
        if (userFragment instanceof UserHomeFragmentInterface) {
            ViewPager viewPager = ((UserHomeFragmentInterface) userFragment).getViewPager();
            AppBarLayout appBarLayout = ((UserHomeFragmentInterface) userFragment).getAppBarLayout();
            drawerLayout.setUserHomepageChildView(viewPager, appBarLayout);
        }
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                //抽屉打开
                drawerLayout.setState(1);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // 抽屉关闭
                drawerLayout.setState(0);
            }

            // Settling to idle while closed resets the author page and resumes the article web
            // view. Starting a drag while closed hides the slide guide and, when the article is
            // loaded, binds its account id and pauses the web view, so only one side is active at
            // a time.
            @Override
            public void onDrawerStateChanged(int newState) {
                // 此方法会回调多次
                if (newState == DrawerLayout.STATE_IDLE && drawerLayout.getState() == 0) {
                    if (userFragment instanceof UserHomeFragmentInterface) {
                        ((UserHomeFragmentInterface) userFragment).resetUserInfo();
                        if (adapter != null) {
                            adapter.resumeWebView();
                        }
                    }
                } else if (newState == DrawerLayout.STATE_DRAGGING && drawerLayout.getState() == 0) {
                    //正加载用户信息
                    if (slideGuideContainer != null) {
                        slideGuideContainer.setVisibility(View.GONE);
                    }
                    if (userFragment instanceof UserHomeFragmentInterface) {
                        if (article != null) {
                            ((UserHomeFragmentInterface) userFragment).bindUser(article.getAccount_id());
                            if (adapter != null) {
                                adapter.pauseWebView();
                            }
                        }
                    }
                }
            }
        });

        // Only a change in the stable top inset triggers a margin update. Default inset handling
        // is still returned so the decor view keeps applying insets to its children.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            int stableInsetTop = insets.getStableInsetTop();
            if (stableTopInset != stableInsetTop) {
                stableTopInset = stableInsetTop;
                applyTopMargin();
            }
            return v.onApplyWindowInsets(insets);
        });
    }

    /**
     * Runs only when activity task "17" is selected for this article. The ViewStub can only be
     * inflated once, so the countdown view is inflated on first use and reused afterwards. The
     * timer starts from the shared task bean's total and already-read durations. Otherwise any
     * existing timer is cancelled.
     */
    private void updateTaskCountDown() {
        if (ActivityTaskManager.isTaskSelected("17", article)) {
            if (countDownView == null) {
                countDownView = (H5ActivityTaskCountDownView)
                        countDownStub.inflate().findViewById(R.id.module_biz_task_count_down);
            }
            countDownView.setData(article);
            countDownView.startTimer(ActivityTaskManager.mActivityTaskBean.getReadDuration(),
                    ActivityTaskManager.mActivityTaskBean.getCurrentReadDuration());
        } else {
            if (countDownView != null) {
                countDownView.cancelTimer();
            }
        }
    }


    /**
     * 刘海屏适配
     */
    private void applyTopMargin() {
        // A zero inset (no cutout) leaves the layout's own margin untouched; a positive inset is
        // written into the top bar's existing params object.
        if (stableTopInset > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topBar.getLayoutParams();
            layoutParams.topMargin = stableTopInset;
        }
    }

    /**
     * strategy comes from extras and overrides the article's strategy after loading. Each URI
     * value is normalised from null or empty to "", so the article request never receives null for
     * these.
     */
    private void parseIntent(Intent intent) {
        if (intent != null) {
            strategy = intent.getStringExtra("strategy");
            Uri uri = intent.getData();
            if (uri != null) {
                articleId = uri.getQueryParameter("");
                articleId = TextUtils.isEmpty(articleId) ? "" : articleId;
                fromChannel = uri.getQueryParameter("from_channel");
                fromChannel = TextUtils.isEmpty(fromChannel) ? "" : fromChannel;
                topId = uri.getQueryParameter("top_id");
                topId = TextUtils.isEmpty(topId) ? "" : topId;
            }
        }

    }

    /**
     * Takes an adapter position; negative values, such as a missing row, are ignored. A visible
     * target is smooth-scrolled to directly. Otherwise the list jumps there first, and
     * scrollListener performs the final smooth alignment once scrolling is idle.
     */
    private void scrollToPosition(int position) {
        if (position > -1) {
            pendingPosition = position;
            // 获取可视的最后一个view
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            // 获取可视的第一个view
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (position >= firstVisibleItemPosition && position <= lastVisibleItemPosition) {
                smoothScrollTo(pendingPosition);
            } else {
                // 目标不在可视范围内，先跳转，滚动停止后再平滑定位
                scrollPending = true;
                recyclerView.addOnScrollListener(scrollListener);
                recyclerView.scrollToPosition(pendingPosition);
            }
        }
    }

    /**
     * Clears contentLoaded first so the next page-load callback is honoured again. Both requests
     * are tagged with this activity so APICallManager.cancel(this) in onDestroy stops them. The
     * comment request carries the entering comment's id only when that comment is not a reply, and
     * "" otherwise.
     */
    private void requestDetail() {
        contentLoaded = false;
        if (TextUtils.isEmpty(articleId)) {
            // 文章id为空，直接返回
            return;
        }
        // 获取详情
        ArticleRequest articleRequest = new ArticleRequest(new DetailCallback(this));
        articleRequest.setTag(this)
                .bindLoadViewHolder(replaceLoad(container,
                        LoadViewHolder.LOADING_TYPE.DETAIL, 1))
                .exe(articleId, fromChannel, topId, ArticleIntentUtils.parseExtra(getIntent()));
        // A fresh subject per request, so a subject that already completed with an old response is
        // never subscribed again.
        commentSubject = AsyncSubject.create();
        // 获取评论
        new CommentRequest(new CommentRequest.SubjectCallback(commentSubject))
                .setTag(this)
                .exe(articleId, null, ReplyCommentData.mCommentData != null && !ReplyCommentData.mCommentData.is_reply ? ReplyCommentData.mCommentData.id : "");
    }


    /**
     * Called whenever the list goes idle. It saves the first visible row and its offset unless the
     * view is already at the comment area: either the bottom row is fully visible while the first
     * fully visible row is at or above the comment title, or the comment title sits exactly at the
     * top. Saving those would overwrite the reading spot that scrollToComment returns to.
     */
    private void saveScrollPosition() {
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(firstVisiblePosition);
        int firstCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // Last adapter position over header, data and footer rows; with 1 header, 10 data rows and
        // 1 footer this is 11.
        int lastItemPosition = adapter.getHeaderCount() + adapter.getDataSize() + adapter.getFooterCount() - 1;
        boolean isScrollToBottom = firstCompletelyVisiblePosition == lastItemPosition;
        // The variable is reassigned here to the first fully visible position before being
        // compared with the comment title's adapter position.
        boolean isWebShown = (firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition())
                <= adapter.findCommentTitlePosition() + adapter.getHeaderCount();
        if (view != null) {
            int offset = view.getTop();
            if ((isWebShown && isScrollToBottom) || (firstVisiblePosition == adapter.findCommentTitlePosition() + adapter.getHeaderCount()
                    && offset == 0)) {
                return;
            }
            savedPosition = firstVisiblePosition;
            savedOffset = offset;
        }
    }


    @Override
    public void onNavBack() {
        //关闭抽屉----专注阅读
        drawerLayout.closeDrawer(Gravity.END, true);
    }

    /**
     * Used when the article does not exist: both bars are hidden and the draft-cancel page is
     * added to the empty container. commitAllowingStateLoss keeps a callback that arrives after
     * state saving from throwing.
     */
    private void showEmptyFragment() {
        emptyContainer.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.empty_container, CancelDraftFragment.newInstance())
                .commitAllowingStateLoss();
    }

    /**
     * initView runs before parseIntent and requestDetail because the request's callbacks write to
     * the views. The receiver listens for "refresh_comment" and is unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_activity_detail);
        StatusBarManager.getInstance().apply(this);
        initView();
        systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        parseIntent(getIntent());
        requestDetail();
        refreshReceiver = new RefreshCommentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_comment");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
    }

    /**
     * Builds a new scroller for each call. layoutManager only exists after setupRecyclerView, so
     * this must not run before the article is bound.
     */
    private void smoothScrollTo(int position) {
        LinearTopSmoothScroller smoothScroller =
                new LinearTopSmoothScroller(this);
        smoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * The shared task bean is cleared only when it belongs to this article, so a task for another
     * page survives. The play list is compared by identity: it is cleared only if it is still the
     * list this adapter handed over in onItemClick.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTaskBean taskBean = ActivityTaskManager.mActivityTaskBean;
        if (taskBean != null && TextUtils.equals(taskBean.getArticleId(), articleId)) {
            ActivityTaskManager.mActivityTaskBean = null;
        }
        APICallManager.get().cancel(this);
        if (commentDisposable != null && !commentDisposable.isDisposed()) {
            commentDisposable.dispose();
            commentDisposable = null;
        }
        // Status 4 releases the red packet view when it is shown for this article.
        updateRedPacket(4);
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        if (adapter != null) {
            adapter.releaseWebView();
            if (adapter.getData() == ListenManager.getPlayList()) {
                ListenManager.setPlayList(null, null);
            }
        }

    }

    @Override
    public ArticleBean getArticleBean() {
        return article;
    }

    /**
     * Returns the same loaded article as getArticleBean, or null before loading.
     */
    @Override
    public ArticleBean getArticle() {
        return article;
    }

    @Override
    public void setRelatedActivityVisible(boolean isVisible) {
        topBar.setRelatedActivityVisible(isVisible);
    }

    /**
     * Top bar and bottom bar receive the same share bean so both share entries stay in step.
     */
    @Override
    public void setShareBean(UmengShareBean umengShareBean) {
        topBar.setShareBean(umengShareBean);
        bottomView.setShareBean(umengShareBean);
    }

    @Override
    public String getSummary() {
        return article.getSummary();
    }

    /**
     * In landscape the top bar is hidden and the window goes fullscreen with sticky immersive
     * navigation. In portrait the flags saved in onCreate are put back rather than cleared, which
     * keeps the status bar styling StatusBarManager set.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideTopBar();
            // 隐藏系统UI
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            showTopBar();
            // 设置回去
            getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    @Override
    public void onReadProgress(float readProgress) {
        this.readProgress = readProgress;
    }

    /**
     * Reported by the web row. Only the first call after requestDetail has an effect: it hides the
     * loading logo, reveals related content and attaches comments. Calls before the adapter exists
     * are ignored.
     */
    @Override
    public void onPageLoaded() {
        if (adapter != null && !contentLoaded) {
            contentLoaded = true;
            loadingView.setVisibility(View.GONE);
            loadingView.stopLoadingAnim();
            adapter.showRelatedContent();
            loadComments();
        }
    }

    /**
     * Four extra sheet entries; getCustomShareMedia returns the same set.
     */
    @Override
    public CUSTOM_SHARE_MEDIA[] getShareMedias() {
        return new CUSTOM_SHARE_MEDIA[]{CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE,
                CUSTOM_SHARE_MEDIA.TEXT_SIZE, CUSTOM_SHARE_MEDIA.HELP_FEEDBACK};
    }

    @Override
    public CUSTOM_SHARE_MEDIA[] getCustomShareMedia() {
        return getShareMedias();
    }

    @Override
    public String getShareSummary() {
        return getSummary();
    }

    @Override
    public void onPageVisible() {
    }

    /**
     * The web row's scroll ratio is narrowed to float and stored as the reading progress.
     */
    @Override
    public void onScrollProgress(double radio) {
        onReadProgress((float) radio);
    }

    @Override
    public void onHolderCreated() {
    }

    /**
     * Share data from the loaded web page replaces whatever both bars were given before.
     */
    @Override
    public void onShareDataUpdated(CommonWebView commonWebView, JSShareBean<?> jsShareBean) {
        topBar.setShareSource(commonWebView, jsShareBean);
        bottomView.setShareInfo(commonWebView, jsShareBean);
    }

    /**
     * Fast repeat clicks are dropped. A selected-circle row opens its URL with "key_data" true,
     * and only when both the URL and id are present. Only ArticleBean rows open an article; the
     * adapter's whole data list then becomes the listen play list, starting at the clicked item.
     */
    @Override
    public void onItemClick(View view, int adapterPosition) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        Object data = adapter.getData(adapterPosition);
        if (data instanceof ShortNewsCircleSelectedBean) {
            CircleData circle = ((ShortNewsCircleSelectedBean) data).getCircle();
            if (circle != null && !TextUtils.isEmpty(circle.getUrl()) && circle.getId() != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_data", true);
                Nav.with(view.getContext())
                        .setExtras(bundle)
                        .to(circle.getUrl());
                AnalyticsTracker.create("", "", false)
                        .setObjectId("").build().send();
            }
            return;
        }
        if (!(data instanceof ArticleBean)) return;
        NewsUtils.itemClick(this, data);
        //统计
        ListEventTracker.trackClick(this, data);
        ListenManager.setPlayList(adapter.getData(), (ArticleBean) data);
    }

    /**
     * The source row shows the follow state, so only that row is rebound; a negative position
     * means no source row is present.
     */
    @Override
    public void updateFollowStatus() {
        if (adapter != null) {
            int index = adapter.getSourcePosition();
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Back notifies ArticleManager when an article is loaded and then finishes. The comment entry
     * passes the comment title's data index to the toggle.
     */
    @Override
    public void onClick(View v) {
        //重复点击
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_top_back) {
            if (article != null) {
                ArticleManager.getInstance().onBackClick(article);
            }
            finish();
        } else if (id == R.id.ly_comment) {
            if (adapter != null) {
                scrollToComment(adapter.findCommentTitlePosition());
            }
        }
    }

    /**
     * A new page event is built on each resume so every visible span is sent separately in
     * onPause. Status 2 resumes the red packet. The duration timer restarts only if bindContent
     * has started it before.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //跳转记录 统计用
        if (article != null) {
            analyticsEvent = ArticleManager.getInstance().createPageEvent(article, "");
            analytics = analyticsEvent.build();
            updateTaskCountDown();
        }
        updateRedPacket(2);
        if (durationDisposable != null) startDurationTimer();
        if (adapter != null) adapter.resumeWebView();
    }

    /**
     * The countdown is cancelled only while task "17" is still selected for this article, and
     * status 3 pauses the red packet. The reading fraction is set on the builder as a string, for
     * example "0.45", before the built event is sent.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (countDownView != null && ActivityTaskManager.isTaskSelected("17", article)) {
            countDownView.cancelTimer();
        }
        updateRedPacket(3);
        if (analyticsEvent != null) {
            if (article != null) {
                analyticsEvent.setPercentage(readProgress + "");
            }
            if (analytics != null)
                analytics.send();
        }
        if (durationDisposable != null) durationDisposable.dispose();
        if (adapter != null) adapter.pauseWebView();

    }

    /**
     * Handled in order: leave fullscreen web video first, then close the author drawer if it is
     * open, and only otherwise finish.
     */
    @Override
    public void onBackPressed() {
        if (adapter != null && adapter.getWebViewHolder() != null
                && adapter.getWebViewHolder().getWebView() != null
                && adapter.getWebViewHolder().getWebView().getChromeClientWrapper() != null
                && adapter.getWebViewHolder().getWebView().isVideoFullScreen()) {
            adapter.getWebViewHolder().getWebView().getChromeClientWrapper().onHideCustomView();
            return;
        }
        if (drawerLayout.getState() == 1) {
            //关闭抽屉--系统返回
            drawerLayout.closeDrawer(Gravity.END, true);
        } else {
            finish();
        }
    }

    /**
     * A comment level of 0 means comments are off, so only the footer is cleared. Otherwise it
     * subscribes to the subject, which works whether the response has already arrived or not. On
     * success the article's count and hint are updated before the rows are shown. A count of 5
     * with has_more false sets the footer to (true, false). Status 1 then starts the red packet.
     * On error an error row is shown instead.
     */
    public void loadComments() {
        if (article.getComment_level() == 0) {
            adapter.updateLoadMoreFooter(false, false);
            return;
        }
        commentDisposable = commentSubject.subscribe(commentListResponse -> {
            adapter.updateLoadMoreFooter(false, false);
            if (commentListResponse != null) {
                article.setComment_count((int) commentListResponse.getComment_count());
                article.setPreset_comment_hint(commentListResponse.getPreset_comment_hint());
            }
            adapter.showComments(commentListResponse, adapter.getHeaderCount());
            adapter.updateLoadMoreFooter(commentListResponse != null && commentListResponse.getComment_count() > 0,
                    commentListResponse != null && commentListResponse.isHas_more());
            bottomView.updateCommentInfo(commentListResponse);
            commentDelayUpdate();
            updateRedPacket(1);
        }, throwable -> {
            adapter.updateLoadMoreFooter(false, false);
            adapter.showCommentError(adapter.getHeaderCount());
        });
    }

    // 评论请求成功之后，处理由评论进入的定位逻辑
    private void commentDelayUpdate() {
        //订阅成功后有评论bean，说明由评论引入
        if (ReplyCommentData.mCommentData != null) {
            if (article.getComment_level() != 0) {
                recyclerView.postDelayed(() -> {
                    if (adapter != null) {
                        int commentPosition = adapter.getHighlightPosition();
                        if (commentPosition <= -1) {
                            commentPosition = adapter.findCommentTitlePosition();
                        }
                        scrollToComment(commentPosition);
                    }
                }, 400);
                // 来自评论并且为回复，打开输入框
                if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.id) && ReplyCommentData.mCommentData.is_reply) {
                    bottomView.showCommentDialog();
                } else {
                    ReplyCommentData.mCommentData = null;
                }
            } else {
                ReplyCommentData.mCommentData = null;
            }
        }
    }

    /**
     * Takes a data index; the header count is added to it. Each call reports a comment click. If
     * the view is already at the comment area, by the same two tests as saveScrollPosition, it
     * jumps back to the saved spot. Otherwise it saves the current spot and scrolls to the
     * comment. With no laid-out first row, nothing moves.
     */
    public void scrollToComment(int position) {
        if (article != null) {
            ArticleManager.getInstance().onCommentClick(article);
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            View view = layoutManager.findViewByPosition(firstVisiblePosition);
            int firstCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            int lastItemPosition = adapter.getHeaderCount() + adapter.getDataSize() + adapter.getFooterCount() - 1;
            boolean isScrollToBottom = firstCompletelyVisiblePosition == lastItemPosition;
            boolean isWebShown = (firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()) <= position + adapter.getHeaderCount();
            if (view != null) {
                int offset = view.getTop();
                if ((isWebShown && isScrollToBottom) || (firstVisiblePosition == position + adapter.getHeaderCount()
                        && offset == 0)) {
                    // 滚回之前的位置
                    layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
                } else {
                    savedPosition = firstVisiblePosition;
                    savedOffset = offset;
                    scrollToPosition(position + adapter.getHeaderCount());
                }
            }
        }
    }

    /**
     * Status codes: 1 starts the timer for the article, 2 resumes, 3 pauses, 4 releases; any other
     * value only shows the view. The stub is inflated on first use, and an inflated view starts
     * visible. When the red packet does not apply to the article, an existing view is hidden
     * instead.
     */
    public void updateRedPacket(int status) {
        if (NewsUtils.isShowRedPacket(article)) {
            if (redPacketView == null) {
                redPacketView = (RedPacketView) redPacketStub.inflate()
                        .findViewById(R.id.module_biz_red_packet_view);
            } else {
                redPacketView.setVisibility(View.VISIBLE);
            }
            switch (status) {
                case 1:
                    redPacketView.startTimer(article);
                    break;
                case 2:
                    redPacketView.resumeTimer();
                    break;
                case 3:
                    redPacketView.pauseTimer();
                    break;
                case 4:
                    redPacketView.release();
                    break;
            }
        } else {
            if (redPacketView != null) {
                redPacketView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skipped when there was no first request, the adapter is missing, or a subscription is still
     * live. A subscription that has received its result or error counts as disposed, so a retry is
     * allowed after either outcome.
     */
    @Override
    public void retryQueryComment() {
        if (commentSubject == null || adapter == null ||
                (commentDisposable != null && !commentDisposable.isDisposed())) {
            return;
        }
        commentSubject = AsyncSubject.create();
        new CommentRequest(new CommentRequest.SubjectCallback(commentSubject))
                .setTag(this)
                .exe(articleId, null, ReplyCommentData.mCommentData != null && !ReplyCommentData.mCommentData.is_reply ? ReplyCommentData.mCommentData.id : "");
        loadComments();
    }

    /**
     * Receives the article response; its context argument is used only to build the layout
     * manager.
     */
    private class DetailCallback extends APICallBack<DraftDetailBean> {
        private Context context;

        public DetailCallback(Context context) {
            this.context = context;
        }

        /**
         * A null bean or article is ignored. The task countdown runs before the strategy override,
         * and analytics are built before the content is bound.
         */
        @Override
        public void onSuccess(DraftDetailBean bean) {
            if (bean == null || bean.getArticle() == null) return;
            article = bean.getArticle();
            // 显示或隐藏活动任务倒计时
            updateTaskCountDown();
            if (!TextUtils.isEmpty(strategy)) {
                article.setStrategy(strategy);
            }
            //点击统计
            analyticsEvent = ArticleManager.getInstance().createPageEvent(article, "");
            analytics = analyticsEvent.build();
            if (emptyContainer.getVisibility() == View.VISIBLE) {
                //有内容，隐藏空白页
                emptyContainer.setVisibility(View.GONE);
            }
            bindContent();
        }

        /**
         * Only audited articles are stored in the read-history table.
         */
        private void recordRead(ArticleBean article) {
            if (article == null || !article.isAudited()) return;
            ReadNewsBean.Builder readNewsBean = ReadNewsBean.newBuilder()
                    .id(article.getId())
                    .mlfId(article.getMlf_id())
                    .tag(article.getList_tag())
                    .title(article.getList_title())
                    .url(article.getUrl());
            ReadNewsDaoHelper.getInstance().saveReadNews(readNewsBean.build());
        }

        /**
         * On first bind the adapter has not been created yet, so the share source is null. Page
         * share data arrives later through onShareDataUpdated.
         */
        private void updateShareAndTopBar(ArticleBean article) {
            topBar.shareButton.setVisibility(View.VISIBLE);
            CommonWebView shareWebView;
            if (adapter != null && adapter.getWebViewHolder() != null && adapter.getWebViewHolder().jsBridge != null) {
                shareWebView = adapter.getWebViewHolder().getWebView();
            } else {
                shareWebView = null;
            }
            topBar.setShareSource(shareWebView, null);
            topBar.bindArticle(article);
        }

        /**
         * Rows are added in a fixed order: title, then source when the author nickname exists,
         * then a selected circle, then the web body when content exists. The list and timers are
         * set up after the rows are collected.
         */
        public void bindContent() {
            recordRead(article);
            updateShareAndTopBar(article);
            // 底部栏
            if (article.isAudited()) {
                // 评论状态, 收藏评论
                bottomView.setVisibility(View.VISIBLE);
                bottomView.bindData(getSupportFragmentManager(), article);
            } else {
                bottomView.setVisibility(View.GONE);
            }
            List dataList = new ArrayList();
            // 标题
            dataList.add(new NewsTitleBean(article));
            // 来源
            if (!TextUtils.isEmpty(article.getAccount_nick_name())) {
                // Having an author enables the slide-out homepage drawer, and a first-time guide
                // may be shown.
                dataList.add(new NewsSourceBean(article));
                drawerLayout.setDrawerEnable(true);
                boolean isGuideShown = PreferenceHelper.get().getBoolean("sp_key_detail_slide_guide", false);
                // The guide is shown once per stored preference and inflated once per activity.
                // The image moves from 0 to -127 dp over 1 s; repeatCount 2 plays it three times,
                // about 3 s in all. When it ends, the flag is stored and the guide is hidden.
                if (!isGuideShown  && slideGuideContainer == null) {
                    slideGuideStub.inflate();
                    slideGuideContainer = findViewById(R.id.module_detail_slide_guide_container);
                    slideGuideImage = findViewById(R.id.module_detail_left_slide_guide_anim);
                    slideGuideAnimator = ValueAnimator.ofFloat(0, -DisplayUtils.dp2px(127));
                    slideGuideAnimator.setDuration(1000);
                    slideGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    slideGuideAnimator.setRepeatCount(2);
                    slideGuideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            slideGuideImage.setTranslationX(value);
                        }
                    });
                    slideGuideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            PreferenceHelper.get().put("sp_key_detail_slide_guide", true).commit();
                            slideGuideContainer.setVisibility(View.GONE);
                        }
                    });
                    slideGuideAnimator.start();
                }
            }
            // 帖子
            if (article.getCircle() != null && Boolean.TRUE.equals(article.getCircle().getSelected())) {
                dataList.add(new ShortNewsCircleSelectedBean(article.getCircle()));
            }
            // 正文
            if (!TextUtils.isEmpty(article.getContent())) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startLoadingAnim();
                dataList.add(new NewsWebBean(article));
            }
            setupRecyclerView(dataList);
            // Starting the timer here makes durationDisposable non-null, which lets onResume
            // restart it later.
            startDurationTimer();
            // Without a body, no web row will ever report loading, so related content and comments
            // are set up at once.
            if (TextUtils.isEmpty(article.getContent())) {
                adapter.showRelatedContent();
                loadComments();
            }
        }

        /**
         * Creates a new layout manager and adapter on each call. The divider is 0.5 dp with 15 dp
         * side insets, and the empty page shows the no-data text.
         */
        private void setupRecyclerView(List dataList) {
            layoutManager = new DetailLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new CommentDivider(DisplayUtils.dp2px(0.5f), 0, DisplayUtils.dp2px(15), DisplayUtils.dp2px(15), getColor(R.color.color_ececec)));
            adapter = new NewsDetailAdapter(recyclerView, article, dataList);
            // 设置空view
            adapter.setEmptyView(new EmptyPageHolder(recyclerView,
                    EmptyPageHolder.Builder.create()
                            .text(getString(R.string.module_detail_no_data))
                            .textStyle(R.style.empty_text_style)
            ).itemView);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(NewsDetailActivity.this);
            recyclerView.addOnScrollListener(new ListScrollListener());
        }

        /**
         * Only the missing-article code shows the empty page; any other error does nothing here.
         */
        @Override
        public void onError(String message, int errorCode) {
            if (errorCode == ErrorCode.ERROR_ARTICLE_IS_NOT_EXIST) {
                showEmptyFragment();
            }
        }

        /**
         * Idle saves the reading spot and expands the red packet; any moving state shrinks it.
         */
        private class ListScrollListener extends RecyclerView.OnScrollListener {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveScrollPosition();
                    if (redPacketView != null) redPacketView.expandRedPacket();
                } else {
                    if (redPacketView != null) redPacketView.shrinkRedPacket();
                }
            }

            /**
             * When the source row has scrolled above the first visible row, the top bar shows the
             * source. For example, with the source at 1 and first visible at 2, it shows.
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int selectedPosition = adapter.getSourcePosition();
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    boolean isAlwaysBlack = selectedPosition < layoutManager.findFirstVisibleItemPosition();
                    topBar.setSourceContainerVisible(isAlwaysBlack);
                }
            }
        }
    }

    /**
     * Acts only when the broadcast's id matches this article's comment id. has_comment is only
     * ever raised to true, never cleared. The count is replaced, and defaults to 0 when the extra
     * is missing.
     */
    private class RefreshCommentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (TextUtils.equals("refresh_comment", intent.getAction())) {
                String id = intent.getStringExtra("");
                if (!TextUtils.isEmpty(id) && TextUtils.equals(id, NewsUtils.getCommentId(article))) {
                    boolean hasComment = intent.getBooleanExtra("red_packet_has_comment", false);
                    if (hasComment) {
                        article.setHas_comment(true);
                    }
                    int commentCount = intent.getIntExtra("comment_count", 0);
                    article.setComment_count(commentCount);
                    bottomView.updateCommentIcon();
                }
            }
        }
    }
}
