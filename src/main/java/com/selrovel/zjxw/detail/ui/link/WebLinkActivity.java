/*
 * Shows a news item whose body is a web page. It reads the article id and options from the
 * launching intent's URI, requests the article detail, and on success binds the article and loads
 * its link or page URL into a CommonWebView driven by a TMJSBridge and TMStrategy. If the URI path
 * matches the subject route, one subject top bar is built; otherwise a plain bar and a crystal bar
 * are built and the nav_crystal query parameter decides which one shows. The article field stays
 * null until the request succeeds. After that, the follow, collect and share-count change managers
 * and a local broadcast receiver push changes into it and into the visible bars; onDestroy removes
 * these registrations.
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
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.callbacks.IArticleTransmit;
import cn.com.jalvimex.biz.core.model.ActivityTaskBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.nav.LinkControl;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.network.task.PraiseTaskWrapper;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.fragment.CancelDraftFragment;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.widget.H5ActivityTaskCountDownView;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountChangeManager;
import com.selrovel.core.utils.NetUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.web.AndroidBug5497Workaround;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.comment.model.HotCommentResponse;
import cn.com.jalvimex.comment.task.HotCommentTask;

import com.common.bridge.widget.CommonWebView;
import com.common.bridge.JSCallback;
import com.common.port.OnPageOverrideUrlLoadingListener;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadHistoryManager;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.DraftDetailBean;
import com.selrovel.zjxw.detail.network.task.ArticleRequest;
import com.selrovel.zjxw.detail.ui.DetailActivity;
import com.selrovel.zjxw.detail.ui.topbar.BaseTopBarHolder;
import com.selrovel.zjxw.detail.ui.topbar.SubjectTopBarHolder;
import com.selrovel.zjxw.detail.ui.topbar.WebLinkTopBarHolder;
import com.selrovel.zjxw.detail.ui.topbar.WebLinkTopCrystalBarHolder;
import com.selrovel.zjxw.detail.utils.ArticleIntentUtils;
import com.selrovel.zjxw.detail.utils.ArticleManager;

import cn.torvavel.news.analytics.AnalyticsTracker;

import core.network.api.callback.LoadingCallBack;

/**
 * 描述:网页新闻详情
 */
public class WebLinkActivity extends DetailActivity implements OnPageOverrideUrlLoadingListener,
        IArticleTransmit, LocalFollowChangeManager.OnFollowChangeListener, LocalCollectChangeManager.OnCollectChangeListener, LocalShareCountChangeManager.OnLocalShareCountChangeListener {
    /**
     * Null until DraftDetailCallback.onSuccess calls bindArticle; getArticle hands this same
     * instance to IArticleTransmit callers, and most click handlers return early while it is null.
     */
    ArticleBean article;
    /**
     * Filled from the URI query by parseIntent, which turns a missing value into ""; they stay
     * null only if the intent has no data URI, and loadArticle then finishes because
     * TextUtils.isEmpty treats null as empty.
     */
    private String                               articleId, fromChannel,topId;
    /**
     * A new session and tracker are created in bindArticle and on every onResume once the article
     * exists; onPause and onDestroy end the tracker.
     */
    private AnalyticsTracker.PageAnalyticsSession analyticsSession;
    private AnalyticsTracker                      analytics;
    private CommonWebView                         webView;
    private TMJSBridge                            jsBridge;
    private TMStrategy                            strategy;
    private ViewGroup                             container;
    private FrameLayout                           emptyContainer;
    private LinearLayout                          webViewContainer;
    /**
     * Last stable top inset in pixels reported to the decor view; it stays 0 until the first inset
     * dispatch, and applyTopMargin does nothing while it is 0.
     */
    private int stableInsetTop;
    /**
     * Created only in subject mode; in the other mode it stays null and topBarHolder and
     * crystalBarHolder are used instead.
     */
    BaseTopBarHolder subjectBarHolder;
    /*专题及水晶风格topBar的关闭按钮*/
    ImageView                           subjectCloseIcon;
    /**
     * Both exist only when isSubject is false; after the first updateTopBarVisibility call exactly
     * one of them is VISIBLE and the other GONE, and before that both are GONE.
     */
    BaseTopBarHolder topBarHolder;
    BaseTopBarHolder crystalBarHolder;
    /*普通topBar的关闭按钮*/
    ImageView                           topCloseIcon;
    /**
     * The "strategy" intent extra; when it is non-empty, bindArticle writes it into the article,
     * replacing the server value.
     */
    private String                      intentStrategy;
    /**
     * Set in parseIntent by testing whether the subject route string contains the URI's last path
     * segment, so any segment that is a substring of that string also counts as a subject.
     */
    private boolean                     isSubject;
    /**
     * Set by the page through the strategy's updateAppShareData; when present, onShareClick shares
     * this data instead of building it from article fields.
     */
    private UmengShareBean              shareBean;
    private ActionReceiver              actionReceiver;
    /**
     * Inflated at most once, the first time updateCountDownTask needs a timer.
     */
    private ViewStub                    countDownStub;
    /**
     * nav_crystal value of the first URL this activity loads; updateTopBarVisibility falls back to
     * it when a later page URL has no such parameter.
     */
    private String navCrystal;
    /**
     * Raw "info" query value, possibly null; loadTargetUrl appends it to the target URL only when
     * it is non-empty.
     */
    private String info;

    /*用于处理任务倒计时*/
    private H5ActivityTaskCountDownView countDownView;

    /**
     * Needs container and webViewContainer from initView and isSubject from parseIntent, so
     * onCreate calls it after both. Every bar starts GONE; bindArticle or updateTopBarVisibility
     * reveals one later.
     */
    private void initTopBars() {
        if (isSubject) {
            subjectBarHolder = new SubjectTopBarHolder(container, this);
            container.addView(subjectBarHolder.getView());
            subjectBarHolder.getView().setVisibility(View.GONE);
            // onPageFinished toggles this icon so that closing the whole page is offered only once
            // the web view has back history.
            subjectCloseIcon = subjectBarHolder.getView().findViewById(R.id.iv_close);

            // The share, close and back targets all route to activity methods that debounce with
            // ClickUtils.isFastClick themselves, so the listeners add no checks.
            subjectBarHolder.getView().findViewById(R.id.ll_right_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClick();
                }
            });

            subjectBarHolder.getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClick();
                }
            });

            subjectBarHolder.getView().findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });

        } else {
            // Inserted at index 0 of the linear web view container so the plain bar sits above the
            // web view and takes space in the layout. The crystal bar is instead added to the
            // outer container.
            topBarHolder = new WebLinkTopBarHolder(webViewContainer, this);
            webViewContainer.addView(topBarHolder.getView(), 0);
            topBarHolder.getView().setVisibility(View.GONE);
            topCloseIcon = topBarHolder.getView().findViewById(R.id.iv_close);

            topBarHolder.getView().findViewById(R.id.menu_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClick();
                }
            });
            // Only the non-subject bars have a comment entry; onCommentClick still checks
            // comment_level before opening anything.
            topBarHolder.getView().findViewById(R.id.menu_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentClick();
                }
            });
            topBarHolder.getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClick();
                }
            });
            topBarHolder.getView().findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });

            crystalBarHolder = new WebLinkTopCrystalBarHolder(container, this);
            container.addView(crystalBarHolder.getView());
            crystalBarHolder.getView().setVisibility(View.GONE);
            // In this branch subjectCloseIcon points at the crystal bar's close icon, so
            // onPageFinished toggles the crystal and plain close icons together.
            subjectCloseIcon = crystalBarHolder.getView().findViewById(R.id.iv_close);

            crystalBarHolder.getView().findViewById(R.id.ly_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClick();
                }
            });
            crystalBarHolder.getView().findViewById(R.id.ly_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentClick();
                }
            });
            crystalBarHolder.getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClick();
                }
            });
            crystalBarHolder.getView().findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }
    }

    /**
     * Runs the reading countdown only when task "17" is selected for this article and doc_type is
     * 3. It passes the total and current read durations held in the shared
     * ActivityTaskManager.mActivityTaskBean. In every other case it stops a timer that is already
     * running. bindArticle calls it, and onResume calls it again after a one-second delay.
     */
    private void updateCountDownTask() {
        if (ActivityTaskManager.isTaskSelected("17", article) &&
                article.getDoc_type() == 3) {
            // A ViewStub removes itself from its parent when inflated, and a second inflate call
            // throws, so the inflated view is kept and reused.
            if (countDownView == null) {
                //初始化倒计时任务
                countDownView = countDownStub.inflate().findViewById(R.id.module_biz_task_count_down);
            }
            // setData runs before startTimer on every call, so a restart after resume also picks
            // up the current article.
            countDownView.setData(article);
            countDownView.startTimer(ActivityTaskManager.mActivityTaskBean.mReadDuration, ActivityTaskManager.mActivityTaskBean.mCurrentReadDuration);
        } else if (countDownView != null) {
            countDownView.cancelTimer();
        }
    }


    /**
     * The web view is detached from its parent before destroy() so it is no longer in the view
     * hierarchy when its resources are released; onDestroy calls this.
     */
    private void releaseWebView() {
        if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 功能描述：绑定新闻
     *
     * @param bean 新闻数据
     */
    private void bindArticle(ArticleBean bean) {
        // Every later step reads the field, so it must be assigned first. The countdown check,
        // task completion and analytics all use the freshly bound article.
        article = bean;

        updateCountDownTask();

        /*在新闻首次加载成功时，如果点赞，则直接完成任务*/
        if (ActivityTaskManager.isLikeTaskFinished(article)) {
            ActivityTaskManager.finishTask(this);
        }

        /*设置策略*/
        if (!TextUtils.isEmpty(intentStrategy)) {
            article.setStrategy(intentStrategy);
        }

        // 进入页面，创建会话
        analyticsSession = ArticleManager.getInstance().createPageSession(article, "");
        analytics = analyticsSession.createTracker();

        // 保存阅读历史记录
        saveReadHistory(article);
        // Only the subject bar is made visible here. The non-subject bars get their visibility
        // from updateTopBarVisibility, which loadTargetUrl calls a few lines below.
        if (isSubject) {
            subjectBarHolder.getView().setVisibility(View.VISIBLE);
            subjectBarHolder.bindData(article);
        } else {
            crystalBarHolder.bindData(article);
            topBarHolder.bindData(article);
            // Both bars get the same listener. A like attempt without a network shows a load-error
            // toast instead of calling onPraiseClick, and a tap on an already-liked view shows the
            // message FormatUtils builds for code 52009.
            topBarHolder.getZanView().setOnTouchingListener(new ZanView.OnTouchingListener() {
                @Override
                public void onNotPriseClick(View view) {
                    if (NetUtils.isNetworkAvailable(WebLinkActivity.this)) {
                        onPraiseClick();
                    } else {
                        ZBToast.showShort(WebLinkActivity.this, getString(R.string.module_core_load_error_tip));
                    }
                }

                @Override
                public void onPrisedClick(View view) {
                    ZBToast.showShort(DisplayUtils.getApp(), FormatUtils.getPriseErrorMsg(WebLinkActivity.this, article
                            .getLike_type(), 52009));
                }
            });
            crystalBarHolder.getZanView().setOnTouchingListener(new ZanView.OnTouchingListener() {
                @Override
                public void onNotPriseClick(View view) {
                    if (NetUtils.isNetworkAvailable(WebLinkActivity.this)) {
                        onPraiseClick();
                    } else {
                        ZBToast.showShort(WebLinkActivity.this, getString(R.string.module_core_load_error_tip));
                    }
                }

                @Override
                public void onPrisedClick(View view) {
                    ZBToast.showShort(DisplayUtils.getApp(), FormatUtils.getPriseErrorMsg(WebLinkActivity.this, article
                            .getLike_type(), 52009));
                }
            });
        }


        String url;
        // For doc_type 3 the page comes from web_link; for any other type it comes from url.
        if(bean.getDoc_type() == 3) {
            url = article.getWeb_link();
        }
        else{
            url  = article.getUrl();
        }
        // loadTargetUrl may route to another screen and finish this activity, but the remaining
        // binding still runs in this call.
        loadTargetUrl(url);
        // ReplyCommentData.mCommentData is a static pending reply. If comments are allowed the
        // comment page is opened; otherwise it is cleared here so it cannot carry over to a later
        // screen.
        if (ReplyCommentData.mCommentData != null) {
            //只有评论等级不为0才打开评论页
            if (article.getComment_level() != 0) {
                //跳转至评论界面
                onCommentClick();
            } else {
                ReplyCommentData.mCommentData = null;
            }
        }
        // loadHotComment dereferences topBarHolder and crystalBarHolder, which exist only in
        // non-subject mode, and it only runs when comments are enabled.
        if (!isSubject && article.getComment_level() != 0) {
            loadHotComment();
        }
        // onDestroy removes the follow listener under the same account_id condition, so
        // registration and removal stay paired.
        if (!TextUtils.isEmpty(article.getAccount_id()))
            LocalFollowChangeManager.getInstance().addFollowListener(this);
        LocalShareCountChangeManager.getInstance().addShareListener(this);
        LocalCollectChangeManager.getInstance().addCollectListener(this);
    }

    /**
     * 根据状态栏高度更新TopBar的topMargin
     */
    private void applyTopMargin() {
        // Example: with a 72 px inset and dp2px(5) at 15 px, the subject and crystal bars get a
        // topMargin of 87 and the plain bar gets 72. The plain bar sits inside the linear web view
        // container, while the other two overlay the outer container and get the extra 5 dp gap.
        // The layout params are changed in place.
        if (stableInsetTop > 0) {
            if (isSubject) {
                if (subjectBarHolder != null && subjectBarHolder.getView() != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) subjectBarHolder
                            .getView().getLayoutParams();
                    layoutParams.topMargin = stableInsetTop + DisplayUtils.dp2px(5.0F);
                }
            } else {
                if (topBarHolder != null && topBarHolder.getView() != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topBarHolder
                            .getView().getLayoutParams();
                    layoutParams.topMargin = stableInsetTop;
                }

                if (crystalBarHolder != null && crystalBarHolder.getView() != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) crystalBarHolder
                            .getView().getLayoutParams();
                    layoutParams.topMargin = stableInsetTop + DisplayUtils.dp2px(5.0F);
                }
            }
        }
    }

    /**
     * The request is tagged with this activity so APICallManager.cancel(this) in onDestroy cancels
     * it. On success the count is copied only when the response is non-null, but both bars are
     * rebound either way. On error both bars get a full bindData with the count they already have.
     */
    private void loadHotComment() {
        /*请求热评的数据*/
        new HotCommentTask(new LoadingCallBack<HotCommentResponse>() {
            @Override
            public void onSuccess(HotCommentResponse hotCommentModel) {
                if (hotCommentModel != null) {
                    article.setComment_count(hotCommentModel.getComment_count());
                }
                topBarHolder.bindCommentCount(article);
                crystalBarHolder.bindCommentCount(article);
            }

            @Override
            public void onError(String msg, int errorCode) {
                topBarHolder.bindData(article);
                crystalBarHolder.bindData(article);
            }

            @Override
            public void onCancel() {
            }
        }).setTag(this).exe(articleId);
    }

    /**
     * 监听窗口Insets并注册广播
     */
    private void registerListeners() {
        // Margins are recomputed only when the stable top inset changes. Returning
        // v.onApplyWindowInsets keeps the decor view's default inset handling.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            int stableInsetTopNew = insets.getStableInsetTop();
            if (stableInsetTop != stableInsetTopNew) {
                stableInsetTop = stableInsetTopNew;
                applyTopMargin();
            }
            return v.onApplyWindowInsets(insets);
        });

        // Subject pages show no comment count, so they do not listen for comment refreshes. The
        // user-rights action is registered in both modes. onDestroy unregisters the receiver.
        actionReceiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        if (!isSubject)
            filter.addAction("refresh_comment");
        filter.addAction("action.user.rights.status");
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);
    }


    /**
     * Reads only the launching intent; onCreate calls it before initTopBars because the bar layout
     * depends on isSubject.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            intentStrategy = intent.getStringExtra("strategy");
            Uri uri = intent.getData();
            if (uri != null) {
                String path = uri.getLastPathSegment();
                isSubject = DisplayUtils.getString(R.string.router_path_subject_html).contains(path);

                articleId = uri.getQueryParameter("id");
                articleId = TextUtils.isEmpty(articleId) ? "" : articleId;

                fromChannel = uri.getQueryParameter("from_channel");
                fromChannel = TextUtils.isEmpty(fromChannel) ? "" : fromChannel;

                topId = uri.getQueryParameter("top_id");
                topId = TextUtils.isEmpty(topId) ? "" : topId;

                // Kept without a default so that an absent value stays null and nothing is
                // appended in loadTargetUrl.
                info = uri.getQueryParameter("info");
            }
        }
    }

    private void initView() {
        webView = findViewById(R.id.web_view);
        container = findViewById(R.id.ry_container);
        emptyContainer = findViewById(R.id.empty_container);
        webViewContainer = findViewById(R.id.ll_web_view_container);
        countDownStub = findViewById(R.id.module_biz_view_stub_count_down_task);
    }

    /**
     * The bridge and strategy are attached here, before loadArticle, so the first loadUrl already
     * runs under them.
     */
    private void initStrategy() {
        strategy = new TMStrategy(webView) {
            @Override
            public void onPageFinished(String url) {
                // Close icons appear only when the web view has back history, so closing the whole
                // page is offered only after navigating inside it. The bar choice is then
                // re-evaluated for the URL actually shown.
                super.onPageFinished(url);
                boolean hasHistory = webView.canGoBack();
                if (topCloseIcon != null)
                    topCloseIcon.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
                if (subjectCloseIcon != null) {
                    subjectCloseIcon.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
                }
                updateTopBarVisibility(webView.getUrl());
            }

            @Override
            public void updateAppShareData(UmengShareBean shareData) {
                // The page-supplied share data is cached so that the next share tap uses it.
                super.updateAppShareData(shareData);
                shareBean = shareData;
            }
        };
        jsBridge = new TMJSBridge(webView);
        webView.setJSBridge(jsBridge);
        webView.setStrategy(strategy);
    }

    /**
     * 加载新闻详情
     */
    private void loadArticle() {
        /*判断id不为空跳转详情*/
        if (TextUtils.isEmpty(articleId)) {
            finish();
            return;
        }
        new ArticleRequest(new DraftDetailCallback()).bindLoadViewHolder(replaceLoad(webView, 1))
                .setTag(this).exe(articleId, fromChannel, topId, ArticleIntentUtils.parseExtra(getIntent()));
    }

    /**
     * 获取nav_crystal参数
     * @param url
     * @return
     */
    private String parseNavCrystal(String url) {
        // Returns null for an empty URL, an unparsable one, or one without nav_crystal, which
        // updateTopBarVisibility treats the same as any value other than "1".
        if(TextUtils.isEmpty(url)) return null;
        Uri uri = Uri.parse(url);
        if(uri == null) return null;
        return uri.getQueryParameter("nav_crystal");
    }

    /**
     * 保存阅读历史
     *
     * @param article Article
     */
    private void saveReadHistory(ArticleBean article) {
        // Only audited articles are written to read history, keyed by id and mlf id with list tag,
        // list title and url.
        if (article != null && article.isAudited()) {
            ReadNewsBean.Builder builder = ReadNewsBean.newBuilder()
                    .id(article.getId())
                    .mlfId(article.getMlf_id())
                    .tag(article.getList_tag())
                    .title(article.getList_title())
                    .url(article.getUrl());
            ReadHistoryManager.getInstance().saveReadNews(builder);
        }
    }

    private void loadTargetUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri parse = Uri.parse(url);
            if(parse == null) return;
            //非网页/专题详情的内链交给路由处理
            if (!url.contains(DisplayUtils.getString(R.string.router_path_link_html)) && !url.contains(DisplayUtils.getString(R.string.router_path_subject_html))
                    && (LinkControl.getInstance().isInnerUrl(parse) || LinkControl.getInstance().isCommonDetail(parse))) {
                Nav.with(DisplayUtils.getContext()).to(url);
                finish();
                return;
            }
            navCrystal = parseNavCrystal(url);
            updateTopBarVisibility(url);
            if (!TextUtils.isEmpty(info)) {
                Uri uri = Uri.parse(url);
                url = uri.buildUpon().appendQueryParameter("info", info).build().toString();
            }
            webView.loadUrl(url);
        }
    }

    /**
     * 功能描述：展示空视图
     */
    private void showEmptyFragment() {
        // commitAllowingStateLoss lets the fragment be added from the network callback even after
        // the activity state has been saved.
        emptyContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().add(R.id.empty_container, CancelDraftFragment.newInstance())
                .commitAllowingStateLoss();
    }

    //根据URL中nav_crystal参数决定顶部使用哪一个导航栏
    private void updateTopBarVisibility(String url) {
        //专题不处理
        if(isSubject) return;
        // The current URL's nav_crystal wins; if it is empty, the value remembered from the first
        // load is used. An empty URL leaves stamp null, so the plain bar shows. Example: first
        // load has nav_crystal=1 and a later page has none, so stamp falls back to "1" and the
        // crystal bar stays. Only the exact string "1" selects the crystal bar, and any exception
        // here is only printed.
        try {
            String stamp = null;
            if (!TextUtils.isEmpty(url)) {
                stamp = Uri.parse(url).getQueryParameter("nav_crystal");
                if(TextUtils.isEmpty(stamp))  {
                    stamp = navCrystal;
                }
            }
            //相等表示用水晶风格的顶部
            if (TextUtils.equals(stamp, "1")) {
                topBarHolder.getView().setVisibility(View.GONE);
                crystalBarHolder.getView().setVisibility(View.VISIBLE);
            } else {
                topBarHolder.getView().setVisibility(View.VISIBLE);
                crystalBarHolder.getView().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "refresh_comment" is accepted only when its id matches NewsUtils.getCommentId(article), and
     * updateCommentCount also requires it to equal articleId. The red-packet flag can only turn
     * has_comment on. For the rights action, -1 is the default for a missing extra and is not
     * forwarded to the page.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) return;
            String action = intent.getAction();
            if (TextUtils.equals("refresh_comment", action)) {
                String id = intent.getStringExtra("id");
                int commentCount = intent.getIntExtra("comment_count", 0);
                if (TextUtils.isEmpty(id) || !TextUtils.equals(id, NewsUtils.getCommentId(article)))
                    return;

                if(intent.getBooleanExtra("red_packet_has_comment", false)){
                    article.setHas_comment(true);
                }
                updateCommentCount(id, commentCount);
            } else if (TextUtils.equals("action.user.rights.status", action)) {
                int userRightStatus = intent.getIntExtra("user_rights_status", -1);
                if (userRightStatus != -1 && webView != null) {
                    // The status is interpolated as a quoted string argument into a JavaScript
                    // call on the loaded page.
                    webView.loadJs("javascript:callback_zjxw_js_user_rights_status('" + userRightStatus + "')", null);
                }
            }
        }
    }


    /**
     * 请求详情的回调
     */
    private class DraftDetailCallback extends APICallBack<DraftDetailBean> {

        /**
         * Binding happens only when the response carries an article; otherwise the loading view
         * set up in loadArticle is left as the request helpers manage it.
         */
        @Override
        public void onSuccess(DraftDetailBean model) {
            if (model != null && model.getArticle() != null) {
                bindArticle(model.getArticle());
            }
        }

        @Override
        public void onError(String msg, int errCode) {
            // This override handles only error code 10010, by showing the empty fragment; other
            // codes get no handling here.
            if (errCode == 10010) {
                //展示已取消草稿的空视图
                showEmptyFragment();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must exist before the intent is parsed into bars, the bars
        // before the inset listener can adjust them, and the strategy before the article request
        // can trigger a load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_activity_web_link);
        //控件初始化
        initView();
        //解析参数和intent
        parseIntent();
        //初始化大布局
        initTopBars();
        //设置监听
        registerListeners();
        //解决软键盘遮挡输入框
        AndroidBug5497Workaround.assistActivity(this);
        //设置策略
        initStrategy();
        //加载新闻数据
        loadArticle();
    }

    @Override
    public ArticleBean getArticle() {
        return this.article;
    }

    /**
     * 功能描述：页面跳转的管理
     */
    public void onBackClick() {
        // Routes through onBackPressed, so web history is walked before the activity closes.
        if (ClickUtils.isFastClick()) return;
        onBackPressed();
    }

    /**
     * Closes the activity at once, skipping any web history.
     */
    public void onCloseClick() {
        if (ClickUtils.isFastClick()) return;
        finish();
    }

    /**
     * Opens the comment screen only when comment_level is non-zero. The article travels as a
     * serializable extra under "news_detail". The route scheme is the en scheme when this instance
     * is an EnWebLinkActivity, and the https scheme otherwise.
     */
    public void onCommentClick() {
        if (ClickUtils.isFastClick()) return;
        if (article == null) return;

        /*评论等级不为0才有评论*/
        if (article.getComment_level() != 0) {
            ArticleManager.getInstance().onComment(article);

            Bundle bundle = new Bundle();
            bundle.putSerializable("news_detail", article);

            Uri.Builder builder = new Uri.Builder();
            if(this instanceof EnWebLinkActivity){
                builder.scheme(getString(R.string.data_scheme_en));
            }else{
                builder.scheme(getString(R.string.data_scheme_https));
            }
            builder.authority(getString(R.string.data_host_tianmunews));
            builder.path(getString(R.string.router_path_detail_comment_activity));
            Nav.with(DisplayUtils.getApp()).setExtras(bundle).to(builder.toString());

        }
    }

    /**
     * Ignores ids other than articleId. Only bars that are currently visible are refreshed; a
     * hidden bar keeps its old count until it is next bound.
     */
    public void updateCommentCount(String id, int commentCount) {
        if (!TextUtils.equals(id, articleId)) return;
        article.setComment_count(commentCount);
        if (topBarHolder != null && topBarHolder.getView() != null && topBarHolder.getView().getVisibility() == View.VISIBLE)
            topBarHolder.bindCommentCount(article);
        if (crystalBarHolder != null && crystalBarHolder.getView() != null && crystalBarHolder.getView().getVisibility() == View.VISIBLE)
            crystalBarHolder.bindCommentCount(article);
    }

    /**
     * The like is shown optimistically before the request. Example: like_count 10 becomes 11 and
     * liked true at once. If the request fails with any code other than 52009, the count goes back
     * to 10, liked becomes false, and the revert is published to LocalLikeChangeManager. On 52009
     * the liked state is kept.
     */
    public void onPraiseClick() {
        if (article == null || ClickUtils.isFastClick()) return;
        ArticleManager.getInstance().onPraise(article);
        article.setLiked(true);
        article.setLike_count(article.getLike_count() + 1);
        // Only visible ZanViews are animated; the shared LocalLikeChangeManager entry carries the
        // new state to other screens.
        if (crystalBarHolder != null && crystalBarHolder.getZanView() != null && crystalBarHolder.getZanView().getVisibility() == View.VISIBLE) {
            crystalBarHolder.setPraised(true, true);
        }
        if (topBarHolder != null && topBarHolder.getZanView() != null && topBarHolder.getZanView().getVisibility() == View.VISIBLE) {
            topBarHolder.setPraised(true, true);
        }
        LocalLikeChangeManager.getInstance().addLocalLikeStatusChange(articleId, true, article.getLike_count());
        new PraiseTaskWrapper(article, new PraiseTaskWrapper.CallBack() {
            @Override
            public void onError(String msg, int errorCode) {
                ZBToast.showShort(DisplayUtils.getApp(), FormatUtils.getPriseErrorMsg(WebLinkActivity.this, article.getLike_type(),
                        errorCode, msg));
                if (errorCode != 52009) {
                    //若点赞失败,则取消点赞
                    article.setLiked(false);
                    article.setLike_count(article.getLike_count() - 1);
                    if (crystalBarHolder != null && crystalBarHolder.getZanView() != null && crystalBarHolder.getZanView().getVisibility() == View.VISIBLE) {
                        crystalBarHolder.setPraised(false, true);
                    }
                    if (topBarHolder != null && topBarHolder.getZanView() != null && topBarHolder.getZanView().getVisibility() == View.VISIBLE) {
                        topBarHolder.setPraised(false, true);
                    }
                    LocalLikeChangeManager.getInstance().addLocalLikeStatusChange(articleId, false, article.getLike_count());
                }
            }

            @Override
            public void onSuccess() {

            }
        }).doPraiseTask();
    }

    /**
     * Share data pushed by the page takes precedence over article fields. Without it the title is
     * doc_title, or list_title when that is empty. The image is the first custom list pic; failing
     * that, article_pic is used when doc_type is 5, list_style is 8 and it is non-empty; otherwise
     * the first pic. onShare is recorded when the sheet opens, whatever the user picks.
     */
    public void onShareClick() {
        if (ClickUtils.isFastClick() || article == null) return;
        // 点击分享弹出分享框
        ShareAnalytic analytic = ShareAnalytic.create("\u65b0\u95fb\u8be6\u60c5\u9875")
                .objectID(article.getMlf_id())
                .selfObjectID(article.getId())
                .objectShortName(article.getDoc_title())// 新闻的标题
                .ilurl(article.getUrl())// 新闻url
                .classID(article.getChannel_id())
                .classShortName(article.getChannel_name())
                .objectType("C01")
                .build();
        // 指定分享的媒体
        CUSTOM_SHARE_MEDIA[] shareMedias = getShareMediaTypes();

        // These stay null or false unless page share data exists, so the sheet reports results to
        // the page's JS callback only for page-driven shares.
        String title, shareContent, shareImg, shareUrl;
        JSCallback jsCallback = null;
        boolean isPicShare = false;
        String resultCallback=null;

        if (shareBean != null && jsBridge != null) {
            jsCallback = jsBridge.getJSCallback();
            resultCallback=shareBean.getResultCallback();
            title = shareBean.getTitle();
            shareContent = shareBean.getTextContent();
            shareImg = shareBean.getImgUri();
            shareUrl = shareBean.getTargetUrl();
            isPicShare = shareBean.isPicShare();
        } else {
            //使用新闻数据初始化分享内容
            title = TextUtils.isEmpty(article.getDoc_title()) ? article.getList_title() : article.getDoc_title();
            shareContent = article.getSummary();
            shareImg = article.getCustom_list_pics() != null && article.getCustom_list_pics().length > 0 ?
                    article.getCustom_list_pics()[0] :
                    (article.getDoc_type() == 5 && article.getList_style() == 8 &&
                            !TextUtils.isEmpty(article.getArticle_pic()) ? article.getArticle_pic() : article
                            .getFirstPic());
            shareUrl = article.getUrl();

        }

        UmengShareUtils.getInstance().startShare(
                UmengShareBean.getInstance().setSingle(false).setAnalytic(analytic).setFavorite(article.isFollowed())
                        .setJsCallback(jsCallback).setResultCallback(resultCallback).setTitle(title)
                        .setTextContent(shareContent).setImgUri(shareImg).setTargetUrl(shareUrl).setPicShare(isPicShare)
                        .setCustomShareMediaType(shareMedias).setArticle(article), (view1, share_media) -> {
                                    /*设置分享的监听*/
                    if (share_media == CUSTOM_SHARE_MEDIA.COPY_LINK) {
                        UmengShareUtils.copyLink(article.getUrl());
                        ArticleManager.getInstance().onCopyLink(article);
                    } else if (share_media == CUSTOM_SHARE_MEDIA.HELP_FEEDBACK) {
                        ArticleManager.getInstance().onHelpFeedback(article);
                    } else if(share_media == CUSTOM_SHARE_MEDIA.FAVORITE){
                        UmengShareUtils.favorite(view1,NewsUtils.getLikeAndCollectId(article),NewsUtils.getCollectCategory(article), new FavoriteShareCallback(this));
                        }

                        });
        //统计
        ArticleManager.getInstance().onShare(article);
    }

    /**
     * Subject pages add a favorite entry ahead of help feedback and copy link.
     */
    private CUSTOM_SHARE_MEDIA[] getShareMediaTypes() {
        if (isSubject)
            return new CUSTOM_SHARE_MEDIA[]{CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.HELP_FEEDBACK, CUSTOM_SHARE_MEDIA
                    .COPY_LINK};
        else 	return new CUSTOM_SHARE_MEDIA[]{CUSTOM_SHARE_MEDIA.HELP_FEEDBACK, CUSTOM_SHARE_MEDIA
                    .COPY_LINK};
    }

    @Override
    public void finish() {
        // Passing 0 for both animations turns off the transition on every way out: back, close,
        // routing away and a missing id.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history and only finishes when there is none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCollectChange(String likeAndCollectId, boolean isFollow, long collectedCount) {
        // isFollowed feeds the favorite state of the share sheet, so an external collect change
        // shows up on the next share.
        if (article != null && TextUtils.equals(likeAndCollectId, NewsUtils.getLikeAndCollectId(article))) {
            article.setFollowed(isFollow);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 清除当前文章的任务数据
        ActivityTaskBean activityTaskBean = ActivityTaskManager.mActivityTaskBean;
        // The shared task bean is cleared only when it belongs to this article, so a task for
        // another article survives.
        if (activityTaskBean != null && TextUtils.equals(activityTaskBean.mArticleId, articleId)) {
            ActivityTaskManager.mActivityTaskBean = null;
        }

        releaseWebView();
        // Requests tagged with this activity are cancelled here so their callbacks do not touch
        // destroyed views. The listener removals mirror the registrations in bindArticle and
        // registerListeners.
        if (analytics != null && analyticsSession != null)
            analytics.end();
        APICallManager.get().cancel(this);
        if (article != null && !TextUtils.isEmpty(article.getAccount_id()))
            LocalFollowChangeManager.getInstance().removeFollowListener(this);
        LocalCollectChangeManager.getInstance().removeCollectListener(this);
        LocalShareCountChangeManager.getInstance().removeShareListener(this);
        if (actionReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
    }

    @Override
    public void onFollowChanged(String columnId, int followStatus) {
        // Only bars currently visible are rebound with the new follow status.
        if (article != null && TextUtils.equals(columnId, article.getAccount_id())) {
            article.setFollow_status(followStatus);
            if (crystalBarHolder != null && crystalBarHolder.getView().getVisibility() == View.VISIBLE) {
                crystalBarHolder.bindData(article);
            }
            if (topBarHolder != null && topBarHolder.getView().getVisibility() == View.VISIBLE) {
                topBarHolder.bindData(article);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The countdown is stopped while paused, and onResume restarts it one second later through
        // updateCountDownTask.
        if (countDownView != null && ActivityTaskManager.isTaskSelected("17", article)) {
            countDownView.cancelTimer();
        }
        // 页面暂停
        webView.onPause();
        // Hiding the keyboard and pausing the web view stop page input and activity while the
        // screen is hidden; the analytics tracker is ended because the page is no longer visible.
        DisplayUtils.hideSoftInput(webView);
        // 页面不可见，结束统计
        if (article != null && analyticsSession != null && analytics != null)
            analytics.end();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 恢复暂停的Web状态
        webView.onResume();

        // 恢复会话
        if (article != null) {
            // Every resume starts a fresh session, matched by the end() call in onPause.
            analyticsSession = ArticleManager.getInstance().createPageSession(article, "");
            analytics = analyticsSession.createTracker();
            final WebLinkActivity instance = this;
            //延后一秒更新任务倒计时
            DisplayUtils.getMainHandler().postDelayed(() -> {
                instance.updateCountDownTask();
            }, 1000);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match the URI query names that parseIntent reads.
        outState.putString("id", articleId);
        outState.putString("from_channel", fromChannel);
    }

    @Override
    public void onShareCountChange(String articleId, long shareCount) {
        // Matched by the like-and-collect id, not articleId. Only visible bars refresh their share
        // count, and the subject and non-subject bars are handled separately.
        if (article != null && TextUtils.equals(articleId, NewsUtils.getLikeAndCollectId(article))) {
            article.setShareCount(shareCount);
            if (isSubject) {
                if (subjectBarHolder != null && subjectBarHolder.getView().getVisibility() == View.VISIBLE) {
                    subjectBarHolder.updateShareCount();
                }
            } else {
                if (crystalBarHolder != null && crystalBarHolder.getView().getVisibility() == View.VISIBLE) {
                    crystalBarHolder.updateShareCount();
                }
                if (topBarHolder != null && topBarHolder.getView().getVisibility() == View.VISIBLE) {
                    topBarHolder.updateShareCount();
                }
            }
        }
    }
}
