/*
 * Shows a live-stream article inside an embedded web view. The article id, channel and top id come
 * from the launching URI, and the article detail and its comment summary are requested in
 * parallel. When the detail arrives, the callback fills in the top bar, share data and bottom
 * comment bar, then loads the live URL. The comment response is held in an AsyncSubject until the
 * detail has arrived and can consume it. A local broadcast keeps the comment count in sync, and
 * onDestroy releases the web view, analytics session, subscription and receiver.
 */
package com.selrovel.zjxw.detail.ui.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.callbacks.IArticleTransmit;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.ui.dialog.fragment.CancelDraftFragment;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.web.AndroidBug5497Workaround;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.comment.task.CommentResponseTask;
import cn.com.jalvimex.comment.model.CommentResponse;

import com.common.bridge.widget.CommonWebView;
import com.common.bridge.JSCallback;
import com.common.port.OnPageOverrideUrlLoadingListener;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadHistoryManager;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.ArticleCallback;
import com.selrovel.zjxw.detail.network.task.ArticleRequest;
import com.selrovel.zjxw.detail.request.bean.DraftDetailBean;
import com.selrovel.zjxw.detail.ui.DetailActivity;
import com.selrovel.zjxw.detail.ui.topbar.DetailTopBarHolder;
import com.selrovel.zjxw.detail.utils.ArticleIntentUtils;
import com.selrovel.zjxw.detail.utils.ArticleManager;
import com.selrovel.zjxw.detail.widget.DetailBottomView;

import cn.torvavel.news.analytics.AnalyticsTracker;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.AsyncSubject;

public class LiveLinkActivity extends DetailActivity implements OnPageOverrideUrlLoadingListener, IArticleTransmit, View.OnClickListener, ArticleCallback {
    private ViewGroup detailContainer;
    private CommonWebView webView;
    private FrameLayout emptyContainer;
    private DetailBottomView bottomView;
    DetailTopBarHolder topBarHolder;
    /**
     * liveUrl is filled only for articles whose doc type is 8; otherwise it stays null and nothing
     * is loaded into the web view.
     */
    private String articleId, topId, fromChannel, liveUrl;
    private ArticleBean article;
    private AnalyticsTracker analyticsSession;
    private AnalyticsTracker.Task analyticsTask;
    private TMStrategy strategy;
    private TMJSBridge jsBridge;
    private AsyncSubject<CommentResponse> commentSubject;
    private Disposable commentDisposable;
    private ImageView closeButton;

    private ArticleRefreshReceiver refreshReceiver;

    /**
     * Held until the detail arrives, then copied onto the article, because the article does not
     * exist yet while the intent is parsed.
     */
    private String pendingStrategy;

    /**
     * Missing query parameters become empty strings. For example, a URI with only "?id=42" gives
     * articleId "42" and empty fromChannel and topId. Without a data URI, articleId stays null and
     * loadArticle returns early.
     */
    private void parseIntent(Intent intent) {
        if (intent == null) return;
        pendingStrategy = intent.getStringExtra("strategy");
        Uri uri = intent.getData();
        if (uri == null) return;
        articleId = uri.getQueryParameter("id");
        articleId = articleId == null ? "" : articleId;
        fromChannel = uri.getQueryParameter("from_channel");
        fromChannel = fromChannel == null ? "" : fromChannel;
        topId = uri.getQueryParameter("top_id");
        topId = topId == null ? "" : topId;
    }

    private void setupWebView() {
        // The close button is shown only when the page has back history, such as after following a
        // link out of the live page.
        strategy = new TMStrategy(webView) {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                closeButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void updateAppShareData(UmengShareBean shareBean) {
                super.updateAppShareData(shareBean);
                // Pushes share data supplied by the page into the top bar, so sharing uses the
                // page's values.
                topBarHolder.setShareBean(shareBean);
            }
        };
        jsBridge = new TMJSBridge(webView);
        webView.setJSBridge(jsBridge);
        webView.setStrategy(strategy);
    }

    /**
     * Both requests are tagged with this activity, and the detail request shows its loading state
     * over detailContainer. With no id, neither request runs and commentSubject stays null.
     */
    private void loadArticle() {
        if (articleId == null || articleId.isEmpty()) return;
        new ArticleRequest(new DraftDetailCallback())
                .setTag(LiveLinkActivity.this)
                .bindLoadViewHolder(replaceLoad(detailContainer))
                .exe(articleId, fromChannel, topId, ArticleIntentUtils.parseExtra(getIntent()));

        // AsyncSubject keeps only the final value and replays it to later subscribers. The comment
        // result is therefore not lost if it arrives before the detail does.
        commentSubject = AsyncSubject.create();
        new CommentResponseTask(new CommentResponseTask.SubjectCallback(commentSubject))
                .setTag(this)
                .exe(articleId);
    }

    /**
     * Reached only from the detail error path. It hides both bars and places a CancelDraftFragment
     * in the empty container.
     */
    private void showEmptyState() {
        bottomView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        if (topBarHolder != null) {
            topBarHolder.getView().setVisibility(View.GONE);
        }
        // commitAllowingStateLoss lets the add go through even if the error arrives after the
        // activity state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.empty_container, CancelDraftFragment.newInstance())
                .commitAllowingStateLoss();
    }

    private void initView() {
        detailContainer = findViewById(R.id.detail_container);
        webView = findViewById(R.id.web_view);
        emptyContainer = findViewById(R.id.empty_container);
        bottomView = findViewById(R.id.detail_bottom_container);
        // Within the bottom bar, only the comment area is wired to this activity's onClick.
        bottomView.findViewById(R.id.ly_comment).setOnClickListener(LiveLinkActivity.this);

        refreshReceiver = new ArticleRefreshReceiver();
        // Registered here and unregistered in onDestroy. Only "refresh_comment" actions are
        // delivered.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("refresh_comment"));

    }

    @Override
    public String getShareSummary() {
        return article.getSummary();
    }

    /**
     * Does nothing until the detail has loaded, or when the article's comment level is 0.
     * Otherwise it stores the article in ArticleManager and passes it under "news_detail" to the
     * comment page route.
     */
    public void openComment() {
        if (article == null || article.getComment_level() == 0) return;
        ArticleManager.getInstance().saveArticle(article);
        //初始化跳转数据
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("news_detail", article);
        Nav.with(DisplayUtils.getContext())
                .setExtras(mBundle)
                .toPath(getString(R.string.router_path_detail_comment_activity));
    }

    @Override
    public ArticleBean getArticle() {
        return article;
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first and only finishes the activity once the history is
        // empty.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped before any view id is checked.
        if (ClickUtils.isFastClick()) return;
        int id = v.getId();
        // The back icon reports the exit and then acts like the back key, so it may only step back
        // in web history. The close icon below always finishes.
        if (id == R.id.iv_top_back) {
            if (article != null) {
                ArticleManager.getInstance().onExit(article);
            }
            onBackPressed();
        } else if (id == R.id.ly_comment) {
            openComment();
        } else if (id == R.id.module_detail_iv_top_bar_close) {
            if (article != null) {
                ArticleManager.getInstance().onExit(article);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_activity_live_link);
        // initView must run before setupWebView and loadArticle, since both use the views it looks
        // up.
        AndroidBug5497Workaround.assistActivity(this);
        initView();
        parseIntent(getIntent());
        setupWebView();
        loadArticle();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        // Builds the top bar and keeps the close button, which the page-finished hook shows or
        // hides.
        topBarHolder = new DetailTopBarHolder(parent, this);
        topBarHolder.findViewById(R.id.iv_top_back).setOnClickListener(this);
        closeButton = topBarHolder.findViewById(R.id.module_detail_iv_top_bar_close);
        closeButton.setOnClickListener(this);
        return topBarHolder.getView();
    }

    @Override
    public void onDestroy() {
        // The analytics session is ended only when both task and session exist; they are built
        // together on detail success.
        webView.destroy();
        if (analyticsTask != null && analyticsSession != null) {
            analyticsSession.end();
        }
        if (commentDisposable != null) {
            commentDisposable.dispose();
        }
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The web view is paused and resumed together with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public CUSTOM_SHARE_MEDIA[] getShareMedia() {
        // The share menu offers exactly these three options.
        return new CUSTOM_SHARE_MEDIA[]{CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE,
                CUSTOM_SHARE_MEDIA.HELP_FEEDBACK};
    }

    private class ArticleRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (TextUtils.equals("refresh_comment", intent.getAction())) {
                String id = intent.getStringExtra("id");
                int count = intent.getIntExtra("comment_count", 0);
                if (!TextUtils.isEmpty(id) && TextUtils.equals(id, NewsUtils.getCommentId(article))) {
                    if (article != null) {
                        article.setComment_count(count);
                    }
                    if (bottomView != null) {
                        bottomView.updateCommentCount();
                    }
                }
            }

        }
    }

    private class DraftDetailCallback extends APICallBack<DraftDetailBean> {

        @Override
        public void onSuccess(DraftDetailBean data) {
            // A null response or a response without an article is ignored, so nothing is bound.
            if (data == null || data.getArticle() == null) return;
            article = data.getArticle();
            if (!TextUtils.isEmpty(pendingStrategy)) {
                article.setStrategy(pendingStrategy);
            }
            // Analytics are created from the freshly loaded article; onDestroy ends the session.
            analyticsTask = ArticleManager.getInstance().createAnalytics(data.getArticle(), "");
            analyticsSession = analyticsTask.build();
            if (article.getDoc_type() == 8) {
                liveUrl = article.getLive_url();
            }
            onArticleLoaded(article);
        }

        /**
         * Binding order: read record, top bar, bottom bar, any pending comment jump, live URL, and
         * finally the comment subscription.
         */
        private void onArticleLoaded(ArticleBean article) {
            if (article == null) return;
            saveReadRecord(article);
            // The audience text is skipped when live_status is 2.
            if (article.getLive_status() != 2) {
                topBarHolder.setAudienceText(LiveLinkActivity.this.article);
            }
            bindTopBar(LiveLinkActivity.this.article);
            //设置来源可见
            topBarHolder.setSourceVisible(true);

            if (jsBridge != null) {
                // Gives the bottom bar the bridge's JS callback, so its actions can reach the
                // page.
                bottomView.setJSCallback(jsBridge.getJSCallback());

            }
            //底部展示
            bottomView.bind(getSupportFragmentManager(), article);
            //评论参数来自于外部，进入评论页
            if (ReplyCommentData.mCommentData != null) {
                // Externally supplied reply data opens the comment page. If the comment level is
                // 0, the data is cleared so it does not linger.
                if (LiveLinkActivity.this.article.getComment_level() != 0) {
                    openComment();
                } else {
                    ReplyCommentData.mCommentData = null;
                }
            }
            loadLiveUrl();
            if (LiveLinkActivity.this.article.getComment_level() != 0) {
                // Subscribes only when comments are enabled. Errors are swallowed, and the hint
                // and count are refreshed even when the response is null.
                commentDisposable = commentSubject.subscribe(r -> {
                    if (r != null) {
                        LiveLinkActivity.this.article.setComment_count(r.getComment_count());
                        LiveLinkActivity.this.article.setPreset_comment_hint(r.getPreset_comment_hint());
                    }
                    bottomView.updateCommentHint();
                    bottomView.updateCommentCount();
                }, e1 -> {

                });

            }
        }

        private void saveReadRecord(ArticleBean article) {
            // Only audited articles are written to read history.
            if (article == null || !article.isAudited()) return;
            ReadNewsBean.Builder builder = ReadNewsBean.newBuilder()
                    .id(article.getId())
                    .mlfId(article.getMlf_id())
                    .tag(article.getList_tag())
                    .title(article.getList_title())
                    .url(article.getUrl());
            ReadHistoryManager.getInstance().insert(builder);
        }

        private void bindTopBar(ArticleBean article) {
            topBarHolder.getShareIcon().setVisibility(View.VISIBLE);
            //设置分享
            JSCallback callback = null;
            if (jsBridge != null) {
                callback = jsBridge.getJSCallback();
            }
            topBarHolder.bindShare(article, callback);
            topBarHolder.bindArticle(article);
        }

        private void loadLiveUrl() {
            // The link URL is handed to the strategy even when it is empty; only the page load is
            // skipped.
            strategy.setLinkUrl(liveUrl);
            if (TextUtils.isEmpty(liveUrl)) return;
            webView.loadUrl(liveUrl);
        }

        @Override
        public void onError(String message, int code) {
            // Only code 10010 switches to the empty state; other error codes are not handled here.
            if (code == 10010) {
                showEmptyState();
            }
        }

        @Override
        public void onCancel() {

        }
    }


}
