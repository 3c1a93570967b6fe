/*
 * Shows a live article in a WebView. The article id comes from the launching URI, the article
 * detail is fetched, and the toolbar and bottom bar are bound; for doc type 8 the article's live
 * URL is then loaded. Comments are requested separately into an AsyncSubject, which bindArticle
 * subscribes to only after the article arrives. initListener registers a local broadcast receiver
 * and four status-manager listeners that keep the loaded article's comment, collect, like, share
 * and follow state in step, and onDestroy removes all of them. Until the detail request succeeds,
 * article is null and every listener ignores events.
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

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.callbacks.IArticleTransmit;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ArticleDetailBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.MsgCommentData;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.code.ErrorCode;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentFloorListTask;
import cn.torvavel.news.analytics.Analytics;

import com.common.bridge.bean.JSShareBean;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.IShare;
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityLiveLinkBinding;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.AsyncSubject;

import java.util.List;

import kotlin.Unit;

public class LiveLinkActivity extends LifecycleActivity
        implements IArticleTransmit, IShare, LocalUserFollowStatusManager.OnUserFollowStatusChangedListener,
                   LocalCollectStatusManager.OnCollectStatusChangedListener,
                   LocalLikeStatusManager.OnLikeStatusChangedListener,
                   LocalShareCountManager.OnShareCountChangedListener {
    public ModuleDetailActivityLiveLinkBinding binding;
    /**
     * Routing values read from the intent's data URI; all three go to the detail request, and
     * articleId also keys the comment request and decides whether the screen stays open.
     */
    public String                              articleId;
    public String                              fromChannel;
    public String                              topId;

    /**
     * Null until the detail request succeeds, then shared by every binding and listener method
     * below.
     */
    public ArticleBean article;
    public String      url;
    public Analytics   analytics;

    /**
     * Replaced on each loadComments call, so subscribeComment always listens to the latest comment
     * request.
     */
    public AsyncSubject<CommentResponse> commentSubject;

    public Disposable commentDisposable;

    public UpdateCommentReceiver commentReceiver;

    /**
     * Optional intent extras that, when non-empty, override the fetched article's own strategy and
     * show-channel id.
     */
    public String strategy;
    public String channelId;
    public TMJSBridge jsBridge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleDetailActivityLiveLinkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // parseIntent must run first because initData and loadComments both read articleId.
        parseIntent();
        initView();
        initListener();
        initData();
        // Comments are requested in parallel with the article detail rather than after it.
        loadComments();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            strategy = intent.getStringExtra("strategy");
            channelId = intent.getStringExtra("channel_id");
            Uri data = intent.getData();
            if (data != null) {
                articleId = data.getQueryParameter("");
                fromChannel = data.getQueryParameter("from_channel");
                topId = data.getQueryParameter("top_id");
            }
        }
    }

    private void initView() {
        binding.detailBottomContainer.setOnCommentClickListener(view -> openCommentPage());
        // Drives webPlaceholder from page events; loadPlaceholder tracks the article request and
        // is hidden here only as a fallback.
        TMStrategy webStrategy = new TMStrategy(binding.webView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                binding.webPlaceholder.hide();
                // The close button appears only when the WebView has history to go back through.
                binding.toolBar.getIvClose().setVisibility(binding.webView.canGoBack() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onProgressChanged(int progress) {
                super.onProgressChanged(progress);
                // Hides the article-loading placeholder once the page reaches 100 percent, if the
                // detail request has not already hidden it.
                if (progress == 100 && binding.loadPlaceholder.isLoading()) {
                    binding.loadPlaceholder.hide();
                }
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                // Shows the page error without calling super, so retrying is left to the
                // webPlaceholder retry listener.
                binding.webPlaceholder.showError();
            }
        };
        jsBridge = new TMJSBridge(binding.webView) {
            @Override
            public void updateAppShareData(JSShareBean shareBean) {
                super.updateAppShareData(shareBean);
                // Each time the page pushes share data, the toolbar is rebound so its share
                // actions use the page's values.
                binding.toolBar.bindWebView(binding.webView, shareBean);
            }
        };
        binding.webView.setJSBridge(jsBridge);
        binding.webView.setStrategy(webStrategy);

        binding.webPlaceholder.setOnRetryClickListener(() -> {
            // Retrying the web error reloads only the page; the article detail is not fetched
            // again.
            binding.webPlaceholder.showLoading();
            binding.webView.reload();
            return Unit.INSTANCE;
        });

        binding.loadPlaceholder.setOnRetryClickListener(() -> {
            // Retrying the article placeholder repeats the whole detail request and, on success,
            // rebinds the article and reloads the URL.
            initData();
            return Unit.INSTANCE;
        });

        binding.toolBar.setRefreshListener(this::onToolbarRefresh);

        binding.detailBottomContainer.setRefreshListener(this::onBottomRefresh);
    }

    private void initListener() {
        commentReceiver = new UpdateCommentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_comment");
        filter.addAction("user_delete_comment");
        // These two actions are handled by UpdateCommentReceiver; the registration is undone in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(commentReceiver, filter);

        LocalShareCountManager.getInstance().addListener(this);
        LocalUserFollowStatusManager.getInstance().addListener(this);
        LocalCollectStatusManager.getInstance().addListener(this);
        LocalLikeStatusManager.getInstance().addListener(this);
    }

    private void initData() {
        // Without an article id there is nothing to load, so the screen closes at once.
        if (articleId == null || articleId.isEmpty()) {
            finish();
            return;
        }

        binding.loadPlaceholder.showLoading();
        ArticleDetailTask task = new ArticleDetailTask(new APIExpandCallBack<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean data) {
                // The callback may arrive after the activity is gone, so the UI is touched only
                // while it is still alive.
                if (!UIExtKt.isAlive(LiveLinkActivity.this)) {
                    return;
                }
                // A success with no article shows the empty state rather than an error.
                if (data == null || data.getArticle() == null) {
                    binding.loadPlaceholder.showEmpty();
                    return;
                }
                binding.loadPlaceholder.hide();

                article = data.getArticle();
                bindArticle();
            }

            @Override
            public void onError(int code, String error) {
                if (!UIExtKt.isAlive(LiveLinkActivity.this)) {
                    return;
                }
                // A missing article shows the empty state; every other failure shows the retryable
                // error.
                if (code == ErrorCode.ERROR_ARTICLE_IS_NOT_EXIST) {
                    binding.loadPlaceholder.showEmpty();
                } else {
                    binding.loadPlaceholder.showError();
                }
            }
        });

        task.exe(articleId, fromChannel, topId, null, null, null, NewsUtils.getShowChannel(getIntent().getExtras()));
    }

    private void bindArticle() {
        // Intent extras take priority over the values returned by the server.
        if (!TextUtils.isEmpty(strategy)) {
            article.setStrategy(strategy);
        }
        if (!TextUtils.isEmpty(channelId)) {
            article.setShow_channel_id(channelId);
        }

        // Only for doc type 8 is the page to load taken from the article's live URL.
        if (article.getDoc_type() == 8) {
            url = article.getLive_url();
        }

        // Analytics is created here and reported once in onDestroy, so nothing is reported if the
        // article never loads.
        analytics = DataAnalyticsUtils.getInstance().createAnalyticsBuilder(article, "").build();
        NewsUtils.recordHistory(article);

        binding.toolBar.updateArticle(article);
        binding.detailBottomContainer.bindData(getSupportFragmentManager(), article);

        // A pending reply held in the static ReplyCommentData opens the comment page only when it
        // belongs to this article and comments are enabled; in every other case it is cleared, so
        // it cannot be applied to a later article.
        MsgCommentData commentData = ReplyCommentData.mCommentData;
        if (commentData != null) {
            boolean isTheSameArticle = NewsUtils.isTheSameArticle(commentData.article_report_id, article);
            if (isTheSameArticle) {
                if (article.getComment_level() != 0) {
                    openCommentPage();
                } else {
                    ReplyCommentData.mCommentData = null;
                }
            } else {
                ReplyCommentData.mCommentData = null;
            }
        } else {
            ReplyCommentData.mCommentData = null;
        }
        binding.webView.loadUrl(url);
        // A comment level of 0 disables comments, so the comment subscription is skipped.
        if (article.getComment_level() != 0) {
            subscribeComment(true);
        }
    }

    private void loadComments() {
        // AsyncSubject hands only its final value to subscribers, and only once it completes,
        // including subscribers that join late, so subscribing after the article loads still
        // receives the response.
        AsyncSubject<CommentResponse> subject = AsyncSubject.create();
        commentSubject = subject;
        CommentFloorListTask task = new CommentFloorListTask(new CommentFloorListTask.Callback(subject));
        task.exe(articleId);
    }

    /**
     * hasBeenOpen is true on the first bind, which refreshes the full comment info, and false
     * after a deletion, which redraws only the comment icon.
     */
    public final void subscribeComment(boolean hasBeenOpen) {
        commentDisposable = commentSubject.subscribe(commentResponse -> {
            if (!UIExtKt.isAlive(LiveLinkActivity.this)) {
                return;
            }
            if (commentResponse != null) {
                // The long count is narrowed to int, so values above Integer.MAX_VALUE wrap
                // around.
                article.setComment_count((int) commentResponse.getComment_count());
                article.setPreset_comment_hint(commentResponse.getPreset_comment_hint());
            }
            if (hasBeenOpen) {
                binding.detailBottomContainer.updateCommentInfo(commentResponse);
            } else {
                binding.detailBottomContainer.updateCommentIcon();
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Both refresh paths switch an error placeholder back to loading and reload only the web page;
     * the article detail is not fetched again.
     */
    public final void onToolbarRefresh() {
        if (binding.loadPlaceholder.isShowError()) {
            binding.loadPlaceholder.showLoading();
        }
        binding.webView.reload();
    }

    public final void onBottomRefresh() {
        if (binding.loadPlaceholder.isShowError()) {
            binding.loadPlaceholder.showLoading();
        }
        binding.webView.reload();
    }

    public void openCommentPage() {
        // Does nothing before the article loads or when its comment level is 0.
        if (article != null && article.getComment_level() != 0) {
            DataAnalyticsUtils.getInstance().onArticleShared2(article);
            Bundle bundle = new Bundle();
            // Bundle.putBinder needs an IBinder, so the article is wrapped and travels to the
            // comment screen in this process as a reference rather than a serialized copy.
            bundle.putBinder("data", new BigDataWrapper<>(article));
            Nav.with(this)
                    .setExtras(bundle)
                    .to(getString(R.string.router_path_detail_comment_activity));
        }
    }

    @Override
    public ArticleBean getArticle() {
        return article;
    }

    @Override
    public List<CUSTOM_SHARE_MEDIA> getShareMediaList() {
        // Returns copy link, favorite, help feedback and refresh, in that order, as a raw list.
        return ShareMediaLists.listOf(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE,
                                      CUSTOM_SHARE_MEDIA.HELP_FEEDBACK, CUSTOM_SHARE_MEDIA.REFRESH);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the screen only when no page is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCollectStatusChanged(String contentId, int contentType, boolean isCollect) {
        // Acts only on article-type content whose id matches this article's like-and-collect id,
        // storing the state through setFollowed.
        if (CollectUtils.isArticle(contentType) && article != null && TextUtils.equals(contentId,
                NewsUtils.getLikeAndCollectId(article))) {
            article.setFollowed(isCollect);
            binding.detailBottomContainer.updateFavoriteState();
        }
    }

    @Override
    public void onLikeStatusChanged(String contentId, boolean isLike, long likeCount) {
        // Like and share events are matched on the same like-and-collect id used for collect
        // events.
        if (article != null && TextUtils.equals(contentId, NewsUtils.getLikeAndCollectId(article))) {
            article.setLiked(isLike);
            article.setLike_count(likeCount);
            binding.detailBottomContainer.updateLikeView(false);
        }
    }

    @Override
    public void onShareCountChanged(String contentId, long shareCount) {
        if (article != null && TextUtils.equals(contentId, NewsUtils.getLikeAndCollectId(article))) {
            article.setShareCount(shareCount);
            binding.detailBottomContainer.updateShareIcon();
        }
    }

    @Override
    public void onUserFollowStatusChanged(String factoryId, int status) {
        // Follow events are matched against the article's account id rather than its content id.
        if (article != null && TextUtils.equals(factoryId, article.getAccount_id())) {
            article.setFollow_status(status);
            binding.toolBar.updateFollowStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed first, and every registration made in initListener is removed
        // before super.onDestroy.
        binding.webView.destroy();
        if (analytics != null) {
            analytics.report();
        }
        // Only the latest comment subscription is held, so only it is disposed here.
        if (commentDisposable != null) {
            commentDisposable.dispose();
        }
        if (commentReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commentReceiver);
            commentReceiver = null;
        }
        LocalShareCountManager.getInstance().removeListener(this);
        LocalUserFollowStatusManager.getInstance().removeListener(this);
        LocalCollectStatusManager.getInstance().removeListener(this);
        LocalLikeStatusManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * Inner class so it can reach article, binding and the comment methods of the running
     * activity.
     */
    public class UpdateCommentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals("refresh_comment", action)) {
                String id = intent.getStringExtra("");
                // The new count defaults to 0 when the extra is missing, and the event is ignored
                // unless its id matches this article's comment id.
                long levelCount = intent.getLongExtra("comment_count", 0);
                if (TextUtils.isEmpty(id) || !TextUtils.equals(id, NewsUtils.getCommentId(article))) {
                    return;
                }
                if (article != null) {
                    article.setComment_count((int) levelCount);
                }
                if (binding != null) {
                    binding.detailBottomContainer.updateCommentIcon();
                }
            } else if (TextUtils.equals("user_delete_comment", action)) {
                String id = intent.getStringExtra("");
                if (!TextUtils.isEmpty(id) && TextUtils.equals(id, NewsUtils.getCommentId(article))) {
                    // After a deletion the comments are fetched again and resubscribed with false,
                    // so only the icon is redrawn.
                    loadComments();
                    subscribeComment(false);
                }
            }
        }
    }
}
