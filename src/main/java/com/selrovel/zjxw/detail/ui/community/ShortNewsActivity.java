/*
 * Shows the detail page of a short image-and-text post: a vertical list of post parts followed by
 * its comments, with a side drawer holding the author's home page. onCreate builds the views,
 * reads the ids from the launch intent, and starts the article request and the comment request
 * together. The comment result waits in an AsyncSubject until bindArticle has built the adapter,
 * and then loadComments consumes it. The comment button switches between the comment section and
 * the last saved reading position, while local broadcasts update the comment count and the
 * multi-image display style. A 3-second timer reports reading time only while the page is resumed.
 */
package com.selrovel.zjxw.detail.ui.community;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.callbacks.NewsDetailActivityInterface;
import cn.com.jalvimex.biz.core.callbacks.OnUserNavCallback;
import cn.com.jalvimex.biz.core.callbacks.UserHomeFragmentInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APICallManager;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.ui.dialog.fragment.CancelDraftFragment;
import cn.com.jalvimex.biz.core.utils.LocalShareCountChangeManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ScoreAnalyticsManager;
import cn.com.jalvimex.comment.CommentSubmitListener;
import cn.com.jalvimex.comment.task.CommentListTask;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.widget.CommentDivider;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.listen.ListenHelper;

import com.obribex.adapter.DetailLayoutManager;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.storage.PreferenceHelper;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.manager.ReadHistoryManager;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.ArticleCallback;
import com.selrovel.zjxw.detail.network.task.ArticleRequest;
import com.selrovel.zjxw.detail.request.bean.DraftDetailBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentEmptyBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentErrorBean;
import com.selrovel.zjxw.detail.request.bean.NewsSourceBean;
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsAddressBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsCircleSelectedBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsIPBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsMultiImageBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsSingleImageBean;
import com.selrovel.zjxw.detail.ui.DetailActivity;
import com.selrovel.zjxw.detail.ui.community.adapter.ShortNewsAdapter;
import com.selrovel.zjxw.detail.ui.community.dialog.ShortNewsLinearStyleTipDialog;
import com.selrovel.zjxw.detail.ui.topbar.NewsDetailTopBar;
import com.selrovel.zjxw.detail.utils.ArticleIntentUtils;
import com.selrovel.zjxw.detail.utils.ArticleManager;
import com.selrovel.zjxw.detail.utils.LinearTopSmoothScroller;
import com.selrovel.zjxw.detail.widget.DetailBottomView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.AsyncSubject;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.list.analytics.ListEventTracker;
import zjol.com.cn.player.ui.widget.MyDrawerLayout;
import zjol.com.cn.player.utils.drawer.DrawerShadowEffect;

public class ShortNewsActivity extends DetailActivity implements View.OnClickListener, NewsDetailActivityInterface, OnItemClickListener,
        ArticleCallback, LocalShareCountChangeManager.OnLocalShareCountChangeListener, OnUserNavCallback {

    /**
     * Adapter position (headers included) that the last scrollToCommentItem call aims at; the
     * one-shot scrollListener reads it after a deferred jump.
     */
    private int scrollTargetPosition;
    /**
     * Style applied to the multi-image row; read from preferences with default 0 in onCreate and
     * replaced by the display-update broadcast.
     */
    private int displayStyle = 0;

    private MyDrawerLayout drawerLayout;
    private BroadcastReceiver receiver;
    private AnalyticsTracker.Builder analysisBuilder;
    private Fragment userFragment;
    private ViewGroup detailContainer;
    private NewsDetailTopBar topBar;
    private AnalyticsTracker analytics;
    private RecyclerView recyclerView;
    private FrameLayout emptyContainer;
    private DetailBottomView bottomView;
    private ViewStub slideGuideStub;
    private RelativeLayout slideGuideContainer;
    private ImageView slideGuideAnim;
    private ValueAnimator slideAnimator;

    public String articleId;
    private String topId;
    private String strategy;
    private String fromChannel;

    protected ArticleBean article;
    private ShortNewsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the comment list response. An AsyncSubject hands its last value to subscribers even
     * after it completes, so loadComments can subscribe after the article arrives, however early
     * the comment request finished.
     */
    private AsyncSubject<CommentResponse> commentSubject;
    /**
     * retryQueryComment only re-requests when this is null or already disposed, which stops a
     * second subscription from overlapping an active one.
     */
    private Disposable commentDisposable;
    /**
     * Non-null only after bindArticle has run once, so onResume uses it as the sign that the page
     * is bound and the timer may be restarted.
     */
    private Disposable durationDisposable;
    /**
     * Reading position (first visible adapter position and its top offset) that locateComment
     * returns to when the comment button is pressed again.
     */
    private int savedPosition = 0;
    private int savedOffset = 0;
    /**
     * Set while a jump toward an off-screen comment target is still in progress; the smooth scroll
     * is deferred until it clears.
     */
    private boolean pendingScroll = false;

    /**
     * Second half of a two-step scroll: after scrollToPosition has placed the target near the
     * viewport, the first idle onScrolled call removes this listener and posts a smooth scroll to
     * the same position. Removing it keeps the follow-up to one per jump.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (pendingScroll && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                pendingScroll = false;
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.post(() -> smoothScrollToPosition(scrollTargetPosition));
            }
        }
    };
    /**
     * Last stable top inset seen from the window; 0 means none has been received yet.
     */
    private int statusBarTop = 0;

    /**
     * Pushes the top bar below the status bar by changing its existing layout params in place;
     * nothing happens until a positive inset has been recorded.
     */
    private void applyTopInset() {
        if (statusBarTop > 0) {
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) topBar.getLayoutParams();
            lp.topMargin = statusBarTop;
        }
    }

    /**
     * initView must run before loadArticle because the request callbacks use the container, bottom
     * view and empty view, and parseIntent must run before loadArticle because the request needs
     * articleId. The receiver and share listener added here are removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_activity_detail);
        StatusBarManager.getInstance().attach(this);
        displayStyle = PreferenceHelper.getInstance().getInt("sp_key_short_news_display_style", 0);
        initView();
        parseIntent(getIntent());
        loadArticle();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_comment");
        filter.addAction("action.short.news.display_update");
        receiver = new ShortNewsReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        cn.com.jalvimex.biz.core.utils.LocalShareCountChangeManager.getInstance().addShareListener(this);
    }

    /**
     * Missing query values become empty strings, so the requests get non-null ids; strategy is not
     * normalized and stays null when absent.
     */
    private void parseIntent(Intent data) {
        if (data != null) {
            strategy = data.getStringExtra("strategy");
            Uri uri = data.getData();
            if (uri != null) {
                articleId = uri.getQueryParameter("");
                if (TextUtils.isEmpty(articleId)) articleId = "";
                fromChannel = uri.getQueryParameter("from_channel");
                if (TextUtils.isEmpty(fromChannel)) fromChannel = "";
                topId = uri.getQueryParameter("top_id");
                if (TextUtils.isEmpty(topId)) topId = "";
            }
        }
    }

    private void initView() {
        drawerLayout = findViewById(R.id.module_detail_drawer_layout);
        detailContainer = findViewById(R.id.detail_container);
        topBar = findViewById(R.id.module_detail_topbar);
        recyclerView = findViewById(R.id.detail_recycler_view);
        emptyContainer = findViewById(R.id.empty_container);
        bottomView = findViewById(R.id.detail_bottom_container);
        slideGuideStub = findViewById(R.id.module_detail_view_stub_slide_guide);
        bottomView.findViewById(R.id.ly_comment).setOnClickListener(this);

        // Inserts a newly sent comment directly below the comment section header. Example with one
        // header and the header at data index 4: index is 5, an error or empty placeholder at 5 is
        // removed first, the comment goes in at 5 (adapter position 6), and the list scrolls to
        // adapter position 5, the header row.
        bottomView.setOnCommentCallBack(new CommentSubmitListener() {
            @Override
            public void onSubmit(CommentBean commentBean) {
                if (commentBean != null && adapter != null) {
                    int index = adapter.getCommentCategoryPosition() + 1;
                    // The header can be the last data item, in which case there is no placeholder
                    // to check.
                    if (index < adapter.getDataSize()) {
                        Object o = adapter.getData(index);
                        if (o instanceof NewsCommentErrorBean || o instanceof NewsCommentEmptyBean) {
                            adapter.getData().remove(index);
                            adapter.notifyItemRemoved(adapter.getHeaderCount() + index);
                            adapter.setLoadMoreVisible(true, false);
                        }
                    }

                    adapter.getData().add(index, commentBean);
                    adapter.notifyItemInserted(adapter.getHeaderCount() + index);
                    // Rebinds everything from the inserted item to the end, because rows below it
                    // have shifted by one position.
                    adapter.notifyItemRangeChanged(adapter.getHeaderCount() + index, adapter.getDataSize() - index);
                    scrollToCommentItem(index - 1 + adapter.getHeaderCount());
                }
            }
        });

        //drawerLayout监听
        DrawerShadowEffect.apply(this, drawerLayout, 0.3f);
        // Assumes the user fragment comes from the layout and already has its view; getView() is
        // used without a null check.
        userFragment = getSupportFragmentManager().findFragmentById(R.id.module_detail_fragment_user);
        ViewPager viewPager = userFragment.getView().findViewById(R.id.viewpager);
        AppBarLayout appBarLayout = userFragment.getView().findViewById(R.id.app_bar);
        drawerLayout.bindScrollViews(viewPager, appBarLayout);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                //不做处理
            }

            // State 1 means open and 0 means closed; onBackPressed and onDrawerStateChanged read
            // this value.
            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setState(1);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setState(0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

                // newState follows DrawerLayout's constants, where 0 is idle and 1 is dragging.
                // Coming to rest while closed resets the user page; a drag starting from closed
                // hides the slide guide and loads the author into the user page.
                if (newState == 0 && drawerLayout.getState() == 0) {

                    if (userFragment instanceof UserHomeFragmentInterface) {
                        ((UserHomeFragmentInterface) userFragment).resetUserInfo();
                    }
                } else if (newState == 1 && drawerLayout.getState() == 0) {

                    if (slideGuideContainer != null) {
                        slideGuideContainer.setVisibility(View.GONE);
                    }

                    if (userFragment instanceof UserHomeFragmentInterface) {
                        ((UserHomeFragmentInterface) userFragment).bindUser(article.getAccount_id());
                    }
                }
            }
        });

        // Only reapplies the margin when the stable top inset changes, and still passes the insets
        // to the view's own handling.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            final int top = insets.getStableInsetTop();
            if (statusBarTop != top) {
                statusBarTop = top;
                applyTopInset();
            }
            return v.onApplyWindowInsets(insets);
        });
    }

    /**
     * Takes an adapter position. A target already on screen is smooth-scrolled at once; otherwise
     * the list jumps there first and scrollListener performs the smooth scroll once the jump
     * settles. Example: target 12 while positions 0 to 6 are visible takes the jump path.
     */
    private void scrollToCommentItem(int index) {
        if (index <= -1) return;
        scrollTargetPosition = index;
        int last = layoutManager.findLastVisibleItemPosition();
        int first = layoutManager.findFirstVisibleItemPosition();
        if (scrollTargetPosition >= first && scrollTargetPosition <= last) {
            smoothScrollToPosition(scrollTargetPosition);
        } else {
            pendingScroll = true;
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.scrollToPosition(scrollTargetPosition);
        }
    }

    /**
     * With an empty id neither request is sent, so commentSubject stays null and retryQueryComment
     * does nothing.
     */
    private void loadArticle() {
        if (TextUtils.isEmpty(articleId)) return;
        new ArticleRequest(new APICallBack<DraftDetailBean>() {
            @Override
            public void onSuccess(DraftDetailBean draftDetailBean) {
                if (draftDetailBean != null && draftDetailBean.getArticle() != null) {
                    article = draftDetailBean.getArticle();
                    article.setPageType("短图文详情页");
                    if (!TextUtils.isEmpty(strategy)) article.setStrategy(strategy);
                    analysisBuilder = ArticleManager.getInstance().analysis(article, displayStyle == 0 ? "" : "").source("");
                    analytics = analysisBuilder.build();
                    // Hides an empty view left by an earlier error before the content is bound.
                    if (emptyContainer.getVisibility() == View.VISIBLE) {
                        emptyContainer.setVisibility(View.GONE);
                    }
                    bindArticle(article);
                }
            }

            @Override
            public void onError(String message, int code) {
                // Only error code 10010 switches to the empty page; other failures are not handled
                // here.
                if (code == 10010) showEmptyView();
            }
        }).setTag(this).bindLoadViewHolder(replaceLoad(detailContainer)).exe(articleId, fromChannel, topId, ArticleIntentUtils.parseExtra(getIntent()));

        commentSubject = AsyncSubject.create();
        // The reply data's id is passed only when it exists and is not a reply; otherwise an empty
        // string is sent.
        new CommentListTask(new CommentListTask.SubjectCallback(commentSubject)).setTag(this).exe(articleId, null, ReplyCommentData.mCommentData == null || ReplyCommentData.mCommentData.is_reply ? "" : ReplyCommentData.mCommentData.id);
    }

    /**
     * Records only audited articles, with a missing list title stored as an empty string.
     */
    private void recordReadHistory(ArticleBean article) {
        if (article == null) return;
        if (!article.isAudited()) return;
        String title = article.getList_title();
        if (TextUtils.isEmpty(title)) title = "";
        ReadHistoryManager.getInstance().save(ReadNewsBean.newBuilder()
                .id(article.getId())
                .mlfId(article.getMlf_id())
                .tag(article.getList_tag())
                .title(title)
                .url(article.getUrl()));
    }

    private void bindTopBar(ArticleBean article) {
        topBar.getShareView().setVisibility(View.VISIBLE);
        topBar.setArticle(article, null);
        topBar.setShareArticle(article);
    }

    /**
     * Needs article to be loaded; returns an empty string when both titles are empty, otherwise
     * the account nickname.
     */
    @Override
    public String getAuthorName() {
        if (TextUtils.isEmpty(article.getDoc_title()) && TextUtils.isEmpty(article.getList_title())) {
            return "";
        }
        return article.getAccount_nick_name();
    }

    /**
     * The parameter is only null-checked and recorded in history; the rest reads the article
     * field, which loadArticle set to the same object. Meant to run once per page, because each
     * call adds another item decoration and another scroll listener to the same RecyclerView.
     */
    public void bindArticle(ArticleBean articleBean) {
        if (articleBean == null) return;
        recordReadHistory(articleBean);
        bindTopBar(article);
        if (article.isAudited()) {

            bottomView.setVisibility(View.VISIBLE);
            bottomView.setup(getSupportFragmentManager(), article);

        } else bottomView.setVisibility(View.GONE);

        // Rows are added in a fixed order: source, IP, circle, title, images, address; only the
        // address row is always present.
        List<Object> list = new ArrayList<Object>();
        //新闻源
        if (!TextUtils.isEmpty(article.getAccount_nick_name())) {
            // The author drawer can only be swiped open when there is a source row with a
            // nickname.
            drawerLayout.setCanScroll(true);
            list.add(new NewsSourceBean(article));
        }

        // IP地址、认证信息
        if (!TextUtils.isEmpty(article.getIp_address()) && (!TextUtils.isEmpty(article.getCert_information()) || !TextUtils.isEmpty(article.getAccount_desc()))) {
            list.add(new ShortNewsIPBean(article.getIp_address()));
        }

        // 圈子
        if (article.getCircle() != null && Boolean.TRUE.equals(article.getCircle().getSelected())) {
            list.add(new ShortNewsCircleSelectedBean(article.getCircle()));
        }

        //标题
        if (!TextUtils.isEmpty(article.getDoc_title()) || !TextUtils.isEmpty(article.getList_title())) {
            list.add(new NewsTitleBean(article));
        }
        // 是否有图片,  单张图片 单独处理
        if (article.getList_pics() != null && !article.getList_pics().isEmpty()) {
            if (article.getList_pics().size() == 1) {
                list.add(new ShortNewsSingleImageBean(article));
                showSlideGuide();
            } else {
                ShortNewsMultiImageBean bean = new ShortNewsMultiImageBean(article);
                bean.setStyle(displayStyle);
                list.add(bean);
                // The flag is only read here; it is stored elsewhere.
                boolean hasShow = PreferenceHelper.getInstance().getBoolean("sp_key_short_news_display_linear_dialog", false);
                if (!hasShow) {
                    ShortNewsLinearStyleTipDialog dialog = ShortNewsLinearStyleTipDialog.newInstance();
                    dialog.setCloseListener(new ShortNewsLinearStyleTipDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            showSlideGuide();
                        }
                    });
                    getSupportFragmentManager().beginTransaction()
                            .add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
                } else {
                    showSlideGuide();
                }
            }
        } else {
            showSlideGuide();
        }

        //文章地址
        list.add(new ShortNewsAddressBean(article));
        layoutManager = new DetailLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CommentDivider(this, 0.5f, 15.0f, 15.0f, R.color.color_f8f8f8));
        adapter = new ShortNewsAdapter(recyclerView, article, list);
        adapter.setEmptyView(new EmptyPageHolder(recyclerView, EmptyPageHolder.Builder.create()
                .setText(getString(R.string.module_detail_no_data)).setTextStyle(R.style.empty_text_style)).itemView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.addOnScrollListener(new ShortNewsScrollListener());
        // Comments are loaded only now, because the adapter they fill is created above.
        loadComments();
        startDurationTimer();
        // A page bound while paused keeps the timer set but stopped; onResume starts it again.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) durationDisposable.dispose();
    }

    /**
     * A comment level of 0 drops the comment section and never subscribes, so a finished comment
     * request is simply not used.
     */
    public void loadComments() {
        if (article.getComment_level() == 0) {
            adapter.removeComments();
        } else {
            commentDisposable = commentSubject.subscribe(new Consumer<CommentResponse>() {
                @Override
                public void accept(CommentResponse response) {
                    // Clearing first keeps a retried load from adding the comment rows twice.
                    adapter.removeComments();
                    if (response != null) {
                        article.setComment_count(response.getComment_count());
                        article.setPreset_comment_hint(response.getPreset_comment_hint());
                    }
                    adapter.showComments(response);
                    // Load-more shows only with a positive count, and more pages are offered only
                    // when the response says so; a null response hides both.
                    adapter.setLoadMoreVisible(response != null && response.getComment_count() > 0, response != null && response.isHas_more());
                    bottomView.hideProgress();
                    bottomView.refreshCount();
                    // Posted so the new rows are laid out before positions are looked up.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (ReplyCommentData.mCommentData != null) {
                                if (article.getComment_level() != 0) {
                                    // Jumps to the highlighted comment when the adapter has one,
                                    // otherwise to the comment section header.
                                    int locatePosition = adapter.getHighlightPosition() > -1 ? adapter.getHighlightPosition() : adapter.getCommentCategoryPosition();
                                    locateComment(locatePosition);
                                    // A reply target opens the comment input and keeps the static
                                    // reply data; every other case clears it, so later comment
                                    // requests send an empty id.
                                    if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.id) && ReplyCommentData.mCommentData.is_reply) {
                                        bottomView.openComment();
                                    } else {
                                        ReplyCommentData.mCommentData = null;
                                    }
                                } else {
                                    ReplyCommentData.mCommentData = null;
                                }
                            }
                        }
                    });
                }
            }, new Consumer<Throwable>() {
                // Shows an error row; retryQueryComment can start a new request while this
                // subscription is disposed.
                @Override
                public void accept(Throwable throwable) {
                    adapter.removeComments();
                    adapter.showCommentError();
                }
            });
        }
    }

    /**
     * Takes a data index. If the comments lie above the screen or the list is not at its end, and
     * the target is not already the first item at offset 0, the current position is saved and the
     * list scrolls to the target; otherwise the saved reading position is restored. Example with
     * one header and index 7: first 2 at offset -40 saves (2, -40) and scrolls to 8; pressing
     * again with 8 at the top restores (2, -40).
     */
    public void locateComment(int index) {
        if (article != null) {
            ArticleManager.getInstance().updateArticle(article);
            int first = layoutManager.findFirstVisibleItemPosition();
            View view = layoutManager.findViewByPosition(first);
            int last = layoutManager.findLastCompletelyVisibleItemPosition();
            int count = adapter.getHeaderCount() + adapter.getDataSize() + adapter.getFooterCount();
            boolean isEnd = last == count - 1;
            int firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition();
            boolean isCurrentOffScreen = adapter.getHeaderCount() + index < firstComplete;
            // Nothing happens when the first visible position has no view, for example before
            // layout.
            if (view != null) {
                int offset = view.getTop();
                if ((isCurrentOffScreen || !isEnd) && (first != adapter.getHeaderCount() + index || offset != 0)) {
                    savedPosition = first;
                    savedOffset = offset;
                    scrollToCommentItem(index + adapter.getHeaderCount());
                } else {
                    layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the author drawer first when it is open, instead of leaving the page.
        if (drawerLayout.getState() == 1) {
            drawerLayout.closeDrawer(Gravity.END, true);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps within the click throttle are ignored.
        if (ClickUtils.isFastClick()) return;
        int id = view.getId();
        if (id == R.id.iv_top_back) {
            if (article != null) ArticleManager.getInstance().recordExit(article);
            finish();
        } else if (id == R.id.ly_comment) {
            if (adapter != null) {
                locateComment(adapter.getCommentCategoryPosition());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests, which were tagged with this activity in loadArticle and
        // retryQueryComment.
        APICallManager.get().cancel(this);
        if (commentDisposable != null) commentDisposable.dispose();
        if (receiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        cn.com.jalvimex.biz.core.utils.LocalShareCountChangeManager.getInstance().removeShareListener(this);
    }

    /**
     * The position is used as a data index. A circle row opens the circle's URL only when it has
     * an id and a URL; article rows go through the shared item click, list tracking and playlist
     * update; any other row is ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (ClickUtils.isFastClick()) return;
        Object obj = adapter.getData(position);
        if (obj instanceof ShortNewsCircleSelectedBean) {
            CircleData data = ((ShortNewsCircleSelectedBean) obj).getCircle();
            if (data != null && !TextUtils.isEmpty(data.getUrl()) && data.getId() != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_data", true);
                Nav.with(view.getContext()).setExtras(bundle).to(data.getUrl());
                AnalyticsTracker.create("", "", false).label("").build().flush();
            }
            return;
        }
        if (!(obj instanceof ArticleBean)) return;
        ArticleBean article = (ArticleBean) obj;
        NewsUtils.itemClick(this, obj);
        ListEventTracker.track(this, obj);
        ListenHelper.updatePlayList(adapter.getData(), article);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops reading-time reports while the page is hidden and sends the collected analytics.
        if (durationDisposable != null) durationDisposable.dispose();
        if (analytics != null) analytics.flush();
    }

    /**
     * Analytics are rebuilt on every resume because onPause has already flushed the previous
     * tracker. The timer restarts only once bindArticle has created it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (article != null) {
            analysisBuilder = ArticleManager.getInstance().analysis(article, displayStyle == 0 ? "" : "").source("");
            analytics = analysisBuilder.build();
        }
        if (durationDisposable != null) startDurationTimer();
    }

    @Override
    public void updateFollowStatus() {
        if (adapter != null) {
            int index = adapter.getNewsSourcePosition();
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Own unaudited posts offer only delete, and other people's unaudited posts offer nothing.
     * Audited posts offer delete plus top or cancel-top to the owner, or report to anyone else,
     * followed in both cases by favorite, help and feedback, and copy link.
     */
    @Override
    public CUSTOM_SHARE_MEDIA[] getShareMedias() {
        List<CUSTOM_SHARE_MEDIA> list = new ArrayList<>();
        if (!article.isAudited()) {
            if (TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID())) {
                list.add(CUSTOM_SHARE_MEDIA.DELETE);
            }
        } else {
            if (TextUtils.equals(article.getAccount_id(), UserBiz.get().getAccountID())) {
                list.add(CUSTOM_SHARE_MEDIA.DELETE);
                if (article.isHome_topped()) {
                    list.add(CUSTOM_SHARE_MEDIA.CANCEL_TOP);
                } else {
                    list.add(CUSTOM_SHARE_MEDIA.TOP);
                }
            } else {
                list.add(CUSTOM_SHARE_MEDIA.REPORT);
            }
            list.add(CUSTOM_SHARE_MEDIA.FAVORITE);
            list.add(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK);
            list.add(CUSTOM_SHARE_MEDIA.COPY_LINK);
        }
        CUSTOM_SHARE_MEDIA[] array = new CUSTOM_SHARE_MEDIA[list.size()];
        return list.toArray(array);
    }

    @Override
    public void onShareCountChange(String itemId, long shareCount) {
        // Share counts arriving after the page starts closing are dropped.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }

        if (bottomView != null) {
            bottomView.onShareCountChange(itemId, shareCount);
        }

    }

    /**
     * Runs only after loadArticle created a subject, the adapter exists and no subscription is
     * active. A new subject is needed because a completed AsyncSubject cannot emit a fresh result.
     */
    @Override
    public void retryQueryComment() {
        if (commentSubject != null && adapter != null && (commentDisposable == null || commentDisposable.isDisposed())) {
            commentSubject = AsyncSubject.create();
            new CommentListTask(new CommentListTask.SubjectCallback(commentSubject)).setTag(this).exe(articleId, null, ReplyCommentData.mCommentData == null || ReplyCommentData.mCommentData.is_reply ? "" : ReplyCommentData.mCommentData.id);
            loadComments();
        }
    }

    @Override
    public void onNavBack() {
        drawerLayout.closeDrawer(Gravity.END, true);
    }

    /**
     * Hides the bottom bar and top bar and puts the draft fragment into the empty container;
     * commitAllowingStateLoss lets this run even after the state has been saved.
     */
    private void showEmptyView() {
        emptyContainer.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.GONE);
        if (topBar != null) topBar.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().add(R.id.empty_container, CancelDraftFragment.newInstance()).commitAllowingStateLoss();
    }

    /**
     * Runs only when the post has an author nickname, the same case in which the drawer can
     * scroll. The guide shows until one full run has completed, and the null check stops the
     * ViewStub from being inflated a second time. The animation moves from 0 to -127 dp over 1000
     * ms and repeats twice, so it plays three times, about 3 seconds, before the flag is saved and
     * the guide is hidden.
     */
    private void showSlideGuide() {
        if (TextUtils.isEmpty(article.getAccount_nick_name())) return;
        boolean hasShow = PreferenceHelper.getInstance().getBoolean("sp_key_detail_slide_guide", false);
        if (!hasShow && slideGuideContainer == null) {
            slideGuideStub.inflate();
            slideGuideContainer = findViewById(R.id.module_detail_slide_guide_container);
            slideGuideAnim = findViewById(R.id.module_detail_left_slide_guide_anim);
            slideAnimator = ValueAnimator.ofFloat(0, -DisplayUtils.dp2px(127));
            slideAnimator.setDuration(1000);
            slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            slideAnimator.setRepeatCount(2);
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (float) animation.getAnimatedValue();
                    slideGuideAnim.setTranslationX(x);
                }
            });
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    PreferenceHelper.getInstance().put("sp_key_detail_slide_guide", Boolean.TRUE).commit();
                    slideGuideContainer.setVisibility(View.GONE);
                }
            });
            slideAnimator.start();
        }
    }

    /**
     * Builds a new scroller for each call and starts it through the current layout manager.
     */
    private void smoothScrollToPosition(int position) {
        LinearTopSmoothScroller linearTopSmoothScroller = new LinearTopSmoothScroller(this);
        linearTopSmoothScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(linearTopSmoothScroller);
    }

    /**
     * Shows the title in the top bar once the source row has scrolled above the first visible
     * item; with the source at 0 and first visible 1, the title shows. Lists without a source row
     * (-1) leave the title unchanged.
     */
    private class ShortNewsScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int index = adapter.getNewsSourcePosition();
            if (index != -1) {
                int first = layoutManager.findFirstVisibleItemPosition();
                topBar.setTitleVisible(index < first);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The reading position is saved only when scrolling stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                saveScrollState();
            }
        }
    }

    /**
     * Uses the same end and offset checks as locateComment. When the list has settled at the
     * comment section, nothing is saved, so the comment button still returns to the last reading
     * position.
     */
    private void saveScrollState() {
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(firstPos);
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        int count = adapter.getHeaderCount() + adapter.getDataSize() + adapter.getFooterCount();
        boolean isEnd = last == count - 1;
        int firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition();
        boolean isCurrentOffScreen = adapter.getCommentCategoryPosition() + adapter.getHeaderCount() < firstComplete;
        if (view != null) {
            int offset = view.getTop();
            if ((!isCurrentOffScreen && isEnd) || (firstPos == adapter.getCommentCategoryPosition() + adapter.getHeaderCount() && offset == 0)) {
                return;
            }
            savedPosition = firstPos;
            savedOffset = offset;
        }
    }

    /**
     * Adds 3000 ms of reading time every 3 seconds, starting 3 seconds after the call, so a
     * stretch shorter than 3 seconds is not counted.
     */
    private void startDurationTimer() {
        durationDisposable = Observable.interval(3, TimeUnit.SECONDS).subscribe(aLong -> ScoreAnalyticsManager.getInstance().addShortNewsDetailDuration(articleId, 3000));
    }

    private class ShortNewsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            if (TextUtils.equals(action, "refresh_comment")) {
                // The comment count applies only when the broadcast's document id equals this
                // article's comment id.
                String docId = intent.getStringExtra("");
                if (TextUtils.isEmpty(docId) || !TextUtils.equals(docId, NewsUtils.getCommentId(article)))
                    return;
                // A missing count extra sets the count to 0.
                int count = intent.getIntExtra("comment_count", 0);
                article.setComment_count(count);
                bottomView.refreshCount();
            } else if (TextUtils.equals(action, "action.short.news.display_update")) {
                List<Object> list = adapter.getData();
                if (list == null || list.size() == 0) return;
                int value = intent.getIntExtra("data", 0);
                // An unchanged style is ignored; otherwise only the first multi-image row is
                // restyled and rebound, since the loop returns after it.
                if (displayStyle == value) return;
                displayStyle = value;
                for (int i = 0; i < list.size(); i++) {
                    Object obj = list.get(i);
                    if (obj instanceof ShortNewsMultiImageBean) {
                        ((ShortNewsMultiImageBean) obj).setStyle(displayStyle);
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }
}
