/*
 * Shows an article whose body is an external web page in a WebView, under one of two alternative
 * top bars: a regular bar and a "crystal" bar. onCreate reads the article id and options from the
 * launching Intent, builds and lays out both bars, registers a local broadcast receiver and four
 * status-manager listeners, and sets up the WebView strategy and JS bridge. It then requests the
 * article details; only a successful response reaches applyArticle, which fills the bars and loads
 * the article's web link. The shared article field is later updated by network callbacks, status
 * listeners and the receiver, and bars are refreshed only while visible. Listeners are removed in
 * onDestroy, and an analytics object is built on resume or after loading and reported on pause or
 * destroy.
 */
package com.selrovel.zjxw.detail.ui.link.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.callbacks.IArticleTransmit;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ArticleDetailBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.NewsPraiseBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.code.ErrorCode;
import cn.com.jalvimex.biz.core.nav.LinkControl;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask;
import cn.com.jalvimex.biz.core.network.task.LikeUtils;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.widget.H5ActivityTaskCountDownView;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.comment.model.HotCommentResponse;
import cn.com.jalvimex.comment.task.HotCommentTask;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.common.bridge.bean.JSShareBean;
import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean;
import com.common.bridge.bean.ZBJTReturnBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.VibratorUtil;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityWebLinkBinding;
import com.selrovel.zjxw.detail.ui.en.activity.EnWebLinkActivity;
import com.selrovel.zjxw.detail.ui.topbar.BaseLinkTopBarHolder;
import com.selrovel.zjxw.detail.ui.topbar.WebLinkTopBarHolder;
import com.selrovel.zjxw.detail.ui.topbar.WebLinkTopCrystalBarHolder;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;

import kotlin.Unit;

/**
 * Hands out the loaded article through getArticle and receives like-view touches and like,
 * collect, share-count and user-follow changes, so that actions taken on other screens are
 * reflected here.
 */
public class WebLinkActivity extends LifecycleActivity implements IArticleTransmit,
        ZanView.OnTouchingListener,
        LocalUserFollowStatusManager.OnUserFollowStatusChangedListener,
        LocalCollectStatusManager.OnCollectStatusChangedListener,
        LocalShareCountManager.OnShareCountChangedListener,
        LocalLikeStatusManager.OnLikeStatusChangedListener {

    /**
     * Null until onCreate inflates it; every view access in this class goes through it.
     */
    public ModuleDetailActivityWebLinkBinding binding;

    /**
     * Stays null until the reading task first applies to this article, which is why onPause and
     * refreshCountDown check it before use.
     */
    public H5ActivityTaskCountDownView countDownView;
    /**
     * Null until the detail request succeeds, and replaced by each later successful load,
     * including retries.
     */
    public ArticleBean article;
    /**
     * When non-empty, this value and channelId come from Intent extras and override the loaded
     * article's values in applyArticle.
     */
    public String strategy;
    //频道id
    public String channelId;
    /**
     * Read from the "id" query parameter of the Intent data; if it is empty, initData finishes the
     * activity without loading anything.
     */
    public String articleId;
    public String fromChannel;
    public String topId;
    public TMStrategy webStrategy;
    public TMJSBridge jsBridge;
    public Analytics analytics;
    public BaseLinkTopBarHolder topBarHolder;
    public BaseLinkTopBarHolder crystalTopBarHolder;
    /**
     * The "nav_crystal" value of the article's own link, used as the fallback when the page
     * currently shown carries none.
     */
    public String navCrystal;
    public MyReceiver receiver;
    /**
     * The last share data the page pushed through the bridge; when present, shareArticle uses it
     * instead of the article's own fields.
     */
    public JSShareBean<?> shareBean;
    /**
     * When non-empty, this is appended as an "info" query parameter to the URL that the WebView
     * loads.
     */
    public String info;

    @Override
    public boolean isImmersive() {
        //true 相当于沉浸式状态  false 相当于非沉浸式状态
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ModuleDetailActivityWebLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // parseIntent must run before initData, which reads articleId. initView must run before
        // initWebView, whose page callbacks use both bar holders. initData comes last because its
        // callback calls applyArticle, which needs the bars, the WebView and the listeners.
        parseIntent();
        initView();
        initListener();
        initWebView();
        initData();
    }

    /**
     * 刷新任务数据
     */
    private void refreshCountDown() {

        // The count-down is shown only while ActivityTaskManager reports task "17" as selected for
        // this article; otherwise any running timer is cancelled.
        if (ActivityTaskManager.isTaskSelected("17", article)) {

            if (countDownView == null) {
                // The stub is inflated only on the first call; later calls reuse the view kept in
                // the field.
                countDownView = binding.moduleBizViewStubCountDownTask.inflate().findViewById(R.id.module_biz_task_count_down);
            }
            countDownView.setData(article);
            // The timer resumes from the task's current read duration toward its total read
            // duration, so progress made before a pause is not lost.
            countDownView.startTimer(ActivityTaskManager.mActivityTaskBean.getReadDuration(),
                    ActivityTaskManager.mActivityTaskBean.getCurrentReadDuration());
        } else if (countDownView != null) {
            countDownView.cancelTimer();
        }
    }

    /**
     * Runs after each successful detail load. It updates the task state, applies the Intent
     * overrides, builds analytics, binds both bars and then either redirects or loads the web
     * page.
     */
    private void applyArticle() {

        //刷新任务
        refreshCountDown();
        if (ActivityTaskManager.isLikeTaskFinished(article)) {
            ActivityTaskManager.finishTask(this);
        }
        if (!TextUtils.isEmpty(strategy)) {
            article.setStrategy(strategy);
        }
        if (!TextUtils.isEmpty(channelId)) {
            article.setShow_channel_id(channelId);
        }
        // onResume builds analytics only when an article exists, and on the first resume it does
        // not yet, so the first analytics object for a load is created here.
        if (article != null) {
            Analytics.AnalyticsBuilder analyticsBuilder = DataAnalyticsUtils.getInstance().createAnalyticsBuilder(article, "");
            analytics = analyticsBuilder.build();
        }
        NewsUtils.recordHistory(this.article);
        crystalTopBarHolder.bindArticle(article);
        topBarHolder.bindArticle(article);
        // Touches on either bar's like view come back to onNotPriseClick or onPrisedClick.
        topBarHolder.getZanView().setOnTouchingListener(this);
        crystalTopBarHolder.getZanView().setOnTouchingListener(this);

        String url = article.getWeb_link();

        if (!TextUtils.isEmpty(url)) {
            Uri webUri = Uri.parse(url);
            if (webUri != null) {
                // Links that LinkControl treats as inner are opened through Nav, and this activity
                // finishes, so the WebView never loads them. All other links load here.
                if (LinkControl.getInstance(this).isInnerUrl(this, webUri)) {
                    Nav.with(this).to(url);
                    finish();
                } else {
                    // The bar is chosen from the article link before loading; onPageFinished
                    // chooses again from the page's final URL.
                    navCrystal = parseNavCrystal(url);
                    showNavBar(navCrystal);

                    // For example, a link ending in "?a=1" with info "x" is loaded as
                    // "?a=1&info=x", while the original link is still used for navCrystal.
                    if (!TextUtils.isEmpty(info)) {
                        Uri uri = Uri.parse(url);
                        url = uri.buildUpon().appendQueryParameter("info", info).build().toString();
                    }
                    binding.webView.loadUrl(url);
                }
            }
        }

        // Pending reply data is used only when it belongs to this article and comments are allowed
        // (comment level not 0), in which case the comment screen opens. In every other case it is
        // cleared, so it cannot carry over to a different article.
        if (ReplyCommentData.mCommentData != null && NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article)) {
            if (article.getComment_level() != 0)
                openComments();
            else
                ReplyCommentData.mCommentData = null;
        } else {
            ReplyCommentData.mCommentData = null;
        }

        // Passing true makes the bars show the hot comments themselves, not just refresh their
        // counts.
        if (article.getComment_level() != 0)
            requestHotComments(true);
    }


    /**
     * 接收通过外部跳转属性
     */
    private void parseIntent() {
        // strategy and channel_id come from extras, and the other values come from the data URI's
        // query. With no data URI, articleId stays null and initData finishes the activity.
        Intent intent = getIntent();
        if (intent != null) {
            strategy = intent.getStringExtra("strategy");
            channelId = intent.getStringExtra("channel_id");
            Uri data = intent.getData();
            if (data != null) {
                articleId = data.getQueryParameter("id");
                fromChannel = data.getQueryParameter("from_channel");
                topId = data.getQueryParameter("top_id");
                info = data.getQueryParameter("info");
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (TextUtils.isEmpty(articleId)) {
            finish();
            return;
        }

        // The loading placeholder stays up until the callback hides it or switches it to the empty
        // or error state.
        binding.loadPlaceholder.showLoading();

        ArticleDetailTask detailTask = new ArticleDetailTask(new APIExpandCallBack<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean detailBean) {
                // The response can arrive after the activity has gone, so nothing is touched in
                // that case.
                if (!UIExtKt.isActivityAlive(WebLinkActivity.this))
                    return;
                // A response with no article is shown as empty, and applyArticle is not called, so
                // article keeps its previous value.
                if (detailBean == null || detailBean.getArticle() == null) {
                    binding.loadPlaceholder.showEmpty();
                    return;
                }
                binding.loadPlaceholder.hide();

                article = detailBean.getArticle();
                applyArticle();
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isActivityAlive(WebLinkActivity.this))
                    return;

                // A missing article shows the empty state; any other error code shows the error
                // state, whose retry runs initData again.
                if (code == ErrorCode.ERROR_ARTICLE_IS_NOT_EXIST) {

                    binding.loadPlaceholder.showEmpty();
                } else {
                    binding.loadPlaceholder.showError();
                }
            }
        });
        // The last argument is the show channel taken from the Intent extras; the three null
        // arguments in between are passed unset.
        detailTask.exe(articleId, fromChannel, topId, null, null, null, NewsUtils.getShowChannel(getIntent().getExtras()));
    }

    /**
     * 添加评论监听器
     */
    private void initListener() {

        // Registers the comment broadcasts and the four status listeners; onDestroy removes each
        // of them.
        receiver = new MyReceiver();
        // 设置要接受的消息
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_comment");
        intentFilter.addAction("user_delete_comment");

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        LocalShareCountManager.getInstance().addListener(this);
        LocalUserFollowStatusManager.getInstance().addListener(this);
        LocalCollectStatusManager.getInstance().addListener(this);
        LocalLikeStatusManager.getInstance().addListener(this);
    }

    /**
     * 添加评论点赞
     */
    private void initView() {

        // 常规模式
        topBarHolder = new WebLinkTopBarHolder(binding.clContainer);
        // ConstraintSet connects views by id, so each added bar gets a generated id before any
        // constraint refers to it.
        topBarHolder.getCommentView().setId(View.generateViewId());
        // The regular bar is inserted at index 0, which places it below every existing child in
        // drawing order.
        binding.clContainer.addView(topBarHolder.getCommentView(),
                0,
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        UIUtils.getDimensionPixelSize(this, R.dimen.dp_44)));
        topBarHolder.getCommentView().setVisibility(View.GONE);

        // 晶体模式
        crystalTopBarHolder = new WebLinkTopCrystalBarHolder(binding.clContainer);
        crystalTopBarHolder.getCommentView().setId(View.generateViewId());
        // The crystal bar is inserted just before the current last child. For example, with 4
        // children it goes in at index 3, so it is drawn above the WebView but below that last
        // child.
        binding.clContainer.addView(crystalTopBarHolder.getCommentView(),
                binding.clContainer.getChildCount() - 1,
                new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        UIUtils.getDimensionPixelSize(this, R.dimen.dp_44)));
        // Both bars start hidden; showNavBar later makes exactly one of them visible.
        crystalTopBarHolder.getCommentView().setVisibility(View.GONE);

        final ConstraintSet constraintSet = new ConstraintSet();
        // Cloning keeps the layout's existing constraints, so only the connections added below
        // change.
        constraintSet.clone(binding.clContainer);

        // 常规模式
        constraintSet.connect(topBarHolder.getCommentView().getId(),
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START);

        constraintSet.connect(topBarHolder.getCommentView().getId(),
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);

        constraintSet.connect(topBarHolder.getCommentView().getId(),
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END);

        // Only the regular bar pushes the WebView down. When that bar is GONE, ConstraintLayout
        // collapses it at the parent top, and the crystal bar, which is outside this chain, lies
        // over the page instead.
        constraintSet.connect(binding.webView.getId(),
                ConstraintSet.TOP,
                topBarHolder.getCommentView().getId(),
                ConstraintSet.BOTTOM);

        // 晶体模式
        constraintSet.connect(crystalTopBarHolder.getCommentView().getId(),
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START);

        constraintSet.connect(crystalTopBarHolder.getCommentView().getId(),
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);

        constraintSet.connect(crystalTopBarHolder.getCommentView().getId(),
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END);
        constraintSet.applyTo(binding.clContainer);

        topBarHolder.setOnShareClickListener(v -> shareArticle());
        topBarHolder.setOnCommentClickListener(v -> openComments());

        // Besides its own share button, the crystal bar has an ly_share view that also starts
        // sharing.
        crystalTopBarHolder.getCommentView().findViewById(R.id.ly_share).setOnClickListener(this::onBottomShareClick);
        crystalTopBarHolder.setOnShareClickListener(this::onCrystalShareClick);
        crystalTopBarHolder.setOnCommentClickListener(this::onCrystalCommentClick);
        binding.loadPlaceholder.setOnRetryClickListener(() -> retryLoadArticle());
    }

    public final void onBottomShareClick(View view) {
        shareArticle();
    }

    public final void onCrystalShareClick(View view) {
        shareArticle();
    }

    public final void onCrystalCommentClick(View view) {
        openComments();
    }

    /**
     * Returns Unit.INSTANCE so that it can serve as the body of the retry lambda passed to the
     * placeholder.
     */
    public final Unit retryLoadArticle() {
        initData();
        return Unit.INSTANCE;
    }

    /**
     * 详情热评
     */
    public final void requestHotComments(boolean isOnCreate) {
        // Each successful response copies the comment count into the article, narrowed from long
        // to int. With isOnCreate true, both bars render the response, which can be null; with
        // false, they only redraw their counts.
        new HotCommentTask(new APIExpandCallBack<HotCommentResponse>() {
            @Override
            public void onSuccess(HotCommentResponse response) {

                if (!UIExtKt.isActivityAlive(WebLinkActivity.this))
                    return;

                if (response != null) {
                    article.setComment_count((int) response.getComment_count());
                }

                if (isOnCreate) {
                    topBarHolder.showHotComment(response);
                    crystalTopBarHolder.showHotComment(response);
                } else {
                    topBarHolder.refreshCounts();
                    crystalTopBarHolder.refreshCounts();
                }

            }
        }).exe(articleId);
    }

    public final void initWebView() {
        webStrategy = new TMStrategy(binding.webView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                // A finished page hides the web placeholder, including after a retry from its
                // error state.
                binding.webPlaceholder.hide();

                // The page's back history decides the value passed to setCommentCount: VISIBLE
                // when the WebView can go back, GONE otherwise.
                boolean canGoBack = binding.webView.canGoBack();
                topBarHolder.setCommentCount(canGoBack ? View.VISIBLE : View.GONE);
                crystalTopBarHolder.setCommentCount(canGoBack ? View.VISIBLE : View.GONE);

                // A "nav_crystal" value in the current page URL takes precedence over the one from
                // the article link. For example, a page with nav_crystal=1 shows the crystal bar,
                // and a page without it falls back to navCrystal.
                String crystal = parseNavCrystal(binding.webView.getUrl());
                if (TextUtils.isEmpty(crystal)) {
                    crystal = navCrystal;
                }
                showNavBar(crystal);
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                // Reaching 100 percent also hides the article loading placeholder if it is still
                // in its loading state.
                if (newProgress == 100 && binding.loadPlaceholder.isLoading())
                    binding.loadPlaceholder.hide();
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                // Load errors show only the web placeholder; its retry calls retryLoadWeb, which
                // reloads the current page.
                binding.webPlaceholder.showError();
            }
        };
        jsBridge = new TMJSBridge(binding.webView) {
            @Override
            public void updateAppShareData(JSShareBean shareBean) {
                super.updateAppShareData(shareBean);
                // Kept so that shareArticle can use the page's share data and report the share
                // result back to the page.
                WebLinkActivity.this.shareBean = shareBean;
            }
        };
        binding.webView.setJSBridge(jsBridge);
        binding.webView.setStrategy(webStrategy);
        binding.webPlaceholder.setOnRetryClickListener(() -> retryLoadWeb());

    }

    public final Unit retryLoadWeb() {
        binding.webPlaceholder.showLoading();
        binding.webView.reload();
        return Unit.INSTANCE;
    }

    @Override
    public void onPause() {
        // The timer is cancelled only while the task still applies, matching the condition under
        // which refreshCountDown started it.
        super.onPause();
        //暂停任务计时
        if (countDownView != null && ActivityTaskManager.isTaskSelected("17", article)) {
            countDownView.cancelTimer();
        }
        binding.webView.onPause();
        UIUtils.hideKeyboard(binding.webView);

        // Each visible period is reported once; clearing the field lets onResume build a fresh
        // object and stops onDestroy from reporting it again.
        if (analytics != null) {
            analytics.report();
            analytics = null;
        }
    }

    @Override
    public void finish() {
        // Turns off the exit transition for every way this activity finishes, including the
        // inner-link redirect.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
        if (article != null) {
            Analytics.AnalyticsBuilder analyticsBuilder = DataAnalyticsUtils.getInstance().createAnalyticsBuilder(article, "");
            analytics = analyticsBuilder.build();

            // The count-down restarts after 1000 ms, through resumeCountDown, which first checks
            // that the activity is still alive.
            UIUtils.getHandler().postDelayed(() -> WebLinkActivity.this.resumeCountDown(), 1000);
        }
    }

    /**
     * 延迟恢复任务计时
     */
    public final void resumeCountDown() {
        if (!UIExtKt.isActivityAlive(WebLinkActivity.this))
            return;
        refreshCountDown();
    }

    @Override
    public void onDestroy() {
        // The global task data is cleared only if it belongs to this article, so data for another
        // article is left in place.
        if (ActivityTaskManager.mActivityTaskBean != null && TextUtils.equals(ActivityTaskManager.mActivityTaskBean.getArticleId(), articleId)) {
            ActivityTaskManager.mActivityTaskBean = null;
        }

        // Any analytics not already reported in onPause is reported here, and then all listeners
        // and the receiver registered in initListener are removed.
        binding.webView.destroy();
        if (analytics != null) {
            analytics.report();
            analytics = null;
        }
        LocalUserFollowStatusManager.getInstance().removeListener(this);
        LocalLikeStatusManager.getInstance().removeListener(this);
        LocalCollectStatusManager.getInstance().removeListener(this);
        LocalShareCountManager.getInstance().removeListener(this);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    public void openComments() {
        // Nothing happens without a loaded article, or when its comment level is 0.
        if (article != null) {
            if (article.getComment_level() != 0) {
                DataAnalyticsUtils.getInstance().onArticleShared2(article);
                Bundle extras = new Bundle();
                // The article travels to the comment screen as a Binder under "data" in the
                // extras.
                extras.putBinder("data", new BigDataWrapper(article));
                Uri.Builder builder = new Uri.Builder();
                builder.path(getString(R.string.router_path_detail_comment_activity));
                // Only EnWebLinkActivity adds language=en to the comment route.
                if (this instanceof EnWebLinkActivity) {// 国际化处理
                    builder.appendQueryParameter("language", "en");
                }
                Nav.with(this).setExtras(extras).to(builder.toString());
            }
        }
    }

    public void onCommentCountUpdated(String id, long commentCount) {
        // A count is applied only for this article's id. Each bar then redraws only if it is
        // visible.
        if (TextUtils.equals(id, articleId)) {
            article.setComment_count((int) commentCount);
            if (topBarHolder != null && topBarHolder.getCommentView() != null
                    && topBarHolder.getCommentView().getVisibility() == View.VISIBLE) {
                topBarHolder.refreshCounts();
            }

            if (crystalTopBarHolder != null && crystalTopBarHolder.getCommentView() != null
                    && crystalTopBarHolder.getCommentView().getVisibility() == View.VISIBLE) {
                crystalTopBarHolder.refreshCounts();
            }
        }
    }

    /**
     * 点赞接口
     */
    public void likeArticle() {

        // Fast repeated taps are dropped, as are taps before the article has loaded.
        if (article == null || ClickTracker.isFastClick())
            return;
        DataAnalyticsUtils.getInstance().onArticleShown(article);
        //设置点赞的状态
        article.setLiked(true);
        //点赞的数量+1
        article.setLike_count(article.getLike_count() + 1);

        // Of the two bars, only a visible one is told; each is given setCommentEnabled(true).
        if (crystalTopBarHolder != null && crystalTopBarHolder.getZanView() != null
                && crystalTopBarHolder.getZanView().getVisibility() == View.VISIBLE) {
            crystalTopBarHolder.setCommentEnabled(true);
        }

        if (topBarHolder != null && topBarHolder.getZanView() != null
                && topBarHolder.getZanView().getVisibility() == View.VISIBLE) {
            topBarHolder.setCommentEnabled(true);
        }

        // Announces the new state to every like listener before the request, so other screens
        // update right away as well.
        LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(articleId, true, article.getLike_count());
        LikeUtils.like(WebLinkActivity.this, article, new APIExpandCallBack<NewsPraiseBean>() {
            @Override
            public void onSuccess(@Nullable NewsPraiseBean newsPraiseBean) {
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isActivityAlive(WebLinkActivity.this))
                    return;
                // A repeat-like error leaves the liked state unchanged. Any other failure reverts
                // it, announces the reverted state and shows a toast.
                if (code != ErrorCode.ERROR_REPEAT_LIKE) {
                    //失败 后点赞的状态
                    article.setLiked(false);
                    //点赞数量 -1
                    article.setLike_count(article.getLike_count() - 1);


                    if (crystalTopBarHolder != null && crystalTopBarHolder.getZanView() != null
                            && crystalTopBarHolder.getZanView().getVisibility() == View.VISIBLE) {
                        crystalTopBarHolder.setCommentEnabled(false);
                    }

                    if (topBarHolder != null && topBarHolder.getZanView() != null
                            && topBarHolder.getZanView().getVisibility() == View.VISIBLE) {
                        topBarHolder.setCommentEnabled(false);
                    }
                    //因为点赞失败 所以需要给调用栈的地方退回状态
                    //点赞状态
                    LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(articleId, false, article.getLike_count());
                    ZBToast.showShortTextToast(WebLinkActivity.this, FormatUtils.getPriseErrorMsg(WebLinkActivity.this, article.getLike_type(), code, msg));
                }
            }
        });

    }


    public void shareArticle() {
        // Fast repeated taps are dropped, as are taps before the article has loaded.
        if (ClickTracker.isFastClick() || article == null)
            return;
        String title = null, content = null, imgUrl = null, url = null;
        boolean supportCards = false;
        Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack()
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .topicID(article.getColumn_id())
                .topicName(article.getColumn_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .pageType("新闻详情页");
        // Share content comes from the page's bridge data when it exists, including whether a
        // picture share is supported. Otherwise it comes from the article, and picture sharing
        // stays off.
        if (shareBean == null || jsBridge == null) {
            title = NewsUtils.getArticleShareTitle(article);
            content = NewsUtils.getArticleShareContent(article);
            imgUrl = NewsUtils.getArticleShareImage(article);
            url = article.getUrl();
        } else {
            title = shareBean.getTitle();
            content = shareBean.getDesc();
            imgUrl = shareBean.getImgUrl();
            url = shareBean.getLink();
            supportCards = shareBean.isPicShare();
        }
        // The favorite flag shown in the share panel is the article's followed state, which
        // onCollectStatusChanged keeps current.
        UmengShareUtils.getInstance().startShare(this, new UmengShareBuilder()
                .setAnalyticaBuilder(builder)
                .setFavorite(article.isFollowed())
                .setTitle(title)
                .setContent(content)
                .setImageUrl(imgUrl)
                .setTargetUrl(url)
                .setPicShare(supportCards)
                .setCustomShareMediaList(ObjectListFactory.listOf(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK, CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.REFRESH))
                .setArticle(article)
                .setCardList(article.getCard_list())
                .setCardContent(article.getCard_list() == null || article.getCard_list().isEmpty() ? null : JsonUtils.toJson(article))
                .setCardType(ShareCardType.ARTICLE)
                .build(), new OnShareCallback() {
            @Override
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA shareMedia) {
                switch (shareMedia) {
                    case HELP_FEEDBACK:
                        DataAnalyticsUtils.getInstance().clickFeedback(article);
                        break;
                    case COPY_LINK:
                        DataAnalyticsUtils.getInstance().copyLink(article);
                        break;
                    case REFRESH:
                        // Refresh only reloads the article when the placeholder shows an error. In
                        // other states it does nothing here.
                        if (binding.loadPlaceholder.isShowError()) {
                            initData();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onShareMediaCallback(@Nullable SHARE_MEDIA platform, boolean success) {
                // A result is sent back only when the page supplied a callback name. The code is
                // "1" on success and "0" on failure, and the data includes the platform code.
                if (jsBridge != null && shareBean != null && !TextUtils.isEmpty(shareBean.getResultCallback())) {
                    ZBJTReturnBean<ZBJTOpenAppShareMenuRspBean> backBean = new ZBJTReturnBean<>();
                    backBean.setCode(success ? "1" : "0");
                    ZBJTOpenAppShareMenuRspBean data = new ZBJTOpenAppShareMenuRspBean();
                    data.setShareTo(JSShareBean.getPlatformCode(platform));
                    backBean.setData(data);
                    binding.webView.callbackToJs(shareBean.getResultCallback(), backBean);
                }
            }
        });
        DataAnalyticsUtils.getInstance().onArticleCommented(article);
    }

    /**
     * 从页面中获取水晶条状态参数
     */
    @Nullable
    public final String parseNavCrystal(String url) {
        // Returns null for an empty URL or when parsing fails; otherwise returns the "nav_crystal"
        // parameter, which is null if the parameter is absent.
        if (TextUtils.isEmpty(url))
            return null;
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri == null ? null : uri.getQueryParameter("nav_crystal");
    }

    public final void showNavBar(String nav) {
        // Only the exact value "1" selects the crystal bar; null or any other value selects the
        // regular bar. Either way, exactly one bar is visible afterwards.
        if (TextUtils.equals(nav, "1")) {
            topBarHolder.getCommentView().setVisibility(View.GONE);
            crystalTopBarHolder.getCommentView().setVisibility(View.VISIBLE);
        } else {
            topBarHolder.getCommentView().setVisibility(View.VISIBLE);
            crystalTopBarHolder.getCommentView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        // Both bars are pushed down by statusBarHeight, and the crystal bar by a further 5 dp.
        if (topBarHolder != null && topBarHolder.getCommentView() != null)
            UIExtKt.setMarginTop(topBarHolder.getCommentView(), statusBarHeight);
        if (crystalTopBarHolder != null && crystalTopBarHolder.getCommentView() != null)
            UIExtKt.setMarginTop(crystalTopBarHolder.getCommentView(), statusBarHeight + UIUtils.getDimensionPixelSize(this, R.dimen.dp_5));
        // The loading placeholder takes the same status-bar offset as padding, so its content
        // begins below the status bar.
        UIExtKt.setPaddingTop(binding.loadPlaceholder, statusBarHeight);
        // With isKeyboardShown, the root's bottom padding is keyboardHeight minus navigationBarHeight, for example 120 - 20 =
        // 100. Without isKeyboardShown, it is navigationBarHeight.
        UIExtKt.setPaddingBottom(binding.getRoot(), isKeyboardShown ? keyboardHeight - navigationBarHeight : navigationBarHeight);
    }

    @Override
    public ArticleBean getArticle() {
        return article;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's history, and leaves the activity only when there is
        // none.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCollectStatusChanged(String id, int collectType, boolean isCollect) {
        // Applies only to article-type collections whose id matches the article's like-and-collect
        // id. It updates the followed flag and resets each visible bar.
        if (CollectUtils.isArticle(collectType) && article != null && TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setFollowed(isCollect);

            if (crystalTopBarHolder != null && crystalTopBarHolder.getCommentView().getVisibility() == View.VISIBLE) {
                crystalTopBarHolder.resetState();
            }

            if (topBarHolder != null && topBarHolder.getCommentView().getVisibility() == View.VISIBLE) {
                topBarHolder.resetState();
            }
        }
    }

    @Override
    public void onShareCountChanged(String id, long shareCount) {
        // A matching share count is stored on the article, and each visible bar redraws its
        // counts.
        if (article != null && TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setShareCount(shareCount);

            if (crystalTopBarHolder != null && crystalTopBarHolder.getCommentView().getVisibility() == View.VISIBLE){
                crystalTopBarHolder.refreshCounts();
            }

            if (topBarHolder != null && topBarHolder.getCommentView().getVisibility() == View.VISIBLE){
                topBarHolder.refreshCounts();
            }
        }
    }

    @Override
    public void onUserFollowStatusChanged(String userId, int status) {
        // Matches on the article's account id, not on the article id; each visible bar then calls
        // hideCommentBar.
        if (article != null && TextUtils.equals(userId, article.getAccount_id())) {
            article.setFollow_status(status);
            if (crystalTopBarHolder != null && crystalTopBarHolder.getCommentView().getVisibility() == View.VISIBLE)
                crystalTopBarHolder.hideCommentBar();

            if (topBarHolder != null && topBarHolder.getCommentView().getVisibility() == View.VISIBLE)
                topBarHolder.hideCommentBar();
        }
    }

    @Override
    public void onLikeStatusChanged(String id, boolean like, long likeNum) {
        // Accepts the like state and count from any sender, overwriting the local values, and then
        // calls setCommentEnabled(false) on each visible bar.
        if (article != null && TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setLiked(like);
            article.setLike_count(likeNum);


            if (crystalTopBarHolder != null && crystalTopBarHolder.getCommentView().getVisibility() == View.VISIBLE)
                crystalTopBarHolder.setCommentEnabled(false);

            if (topBarHolder != null && topBarHolder.getCommentView().getVisibility() == View.VISIBLE)
                topBarHolder.setCommentEnabled(false);
        }
    }


    @Override
    public void onNotPriseClick() {
        // Without a network there is no vibration and no optimistic update; only a load-error
        // toast is shown.
        if (!NetUtils.isNetworkAvailable(this)) {
            ZBToast.showShortTextToast(this, getString(R.string.module_core_load_error_tip));
            return;
        }
        VibratorUtil.vibrate(this);
        likeArticle();
    }

    @Override
    public void onPrisedClick() {
        // A tap on an already-liked view only shows the repeat-like message, using the article's
        // like type.
        if (article == null)
            return;
        ZBToast.showShortTextToast(this, FormatUtils.getPriseErrorMsg(this, article.getLike_type(), ErrorCode.ERROR_REPEAT_LIKE));
    }

    /**
     * An inner class, so it can read the article and call the activity's methods; it handles only
     * the two actions registered in initListener.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
                return;
            if (TextUtils.equals("refresh_comment", action)) {
                // 刷新评论数
                String reportId = intent.getStringExtra("id");
                long commentCount = intent.getLongExtra("comment_count", 0);
                // The broadcast id is compared with the article's comment id.
                // onCommentCountUpdated then compares it with articleId, so the count changes only
                // when both match.
                if (TextUtils.isEmpty(reportId) || !TextUtils.equals(reportId, NewsUtils.getCommentId(article))) {
                    return;
                }
                boolean hasCommentRedPacket = intent.getBooleanExtra("red_packet_has_comment", false);
                // This can set has_comment to true but never clears it.
                if (hasCommentRedPacket) {
                    article.setHas_comment(true);
                }
                onCommentCountUpdated(reportId, commentCount);
            } else if (TextUtils.equals(action, "user_delete_comment")) {
                // 用户删除评论
                String id = intent.getStringExtra("id");
                // After a deletion, hot comments are requested again with false, so the bars
                // refresh only their counts.
                if (!TextUtils.isEmpty(id) && TextUtils.equals(id, NewsUtils.getCommentId(article))) {
                    requestHotComments(false);
                }
            }
        }
    }

}
