/*
 * Shows a short image-and-text article with its comments and lets the reader slide open the
 * author's profile in a drawer. onCreate reads the ids, builds the views, registers listeners and
 * requests both the article and its comment list at the same time. The comments wait in an
 * AsyncSubject until bindArticle has built the adapter and subscribes, which appends them after
 * the comment header. Scroll helpers jump between the reading position and the comments. Shared
 * status managers and local broadcasts keep the counts and flags in sync, while timers and
 * analytics measure reading time and time spent in the comment area.
 */
package com.selrovel.zjxw.detail.ui.community.activity;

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
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.callbacks.CircleActivityInterface;
import cn.com.jalvimex.biz.core.callbacks.OnReQueryCommentCallback;
import cn.com.jalvimex.biz.core.callbacks.OnUserNavCallback;
import cn.com.jalvimex.biz.core.callbacks.OnVoteCommentCallback;
import cn.com.jalvimex.biz.core.callbacks.UserHomeFragmentInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ArticleDetailBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendCircleSelectedBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendData;
import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.model.CircleGroupBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.FilmBean;
import cn.com.jalvimex.biz.core.model.RelatedVoteBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask;
import cn.com.jalvimex.biz.core.ui.dialog.JoinGroupDialogFragment;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ScoreAnalyticsManager;
import cn.com.jalvimex.biz.core.utils.TUIUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.comment.impl.AbsCommentCallBack;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.task.CommentFloorListTask;
import cn.com.jalvimex.comment.utils.CommentAnalyticUtilsKt;
import cn.com.jalvimex.comment.widget.CommentDivider;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.obribex.adapter.DetailLayoutManager;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.page.EmptyPageHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NewsCommentEmptyBean;
import com.selrovel.zjxw.detail.request.bean.NewsCommentErrorBean;
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsIPAddressBean;
import com.selrovel.zjxw.detail.request.bean.ShortNewsImageBean;
import com.selrovel.zjxw.detail.ui.community.adapter.ShortNewsAdapter;
import com.selrovel.zjxw.detail.ui.community.holder.ShortNewsImageHolder;
import com.selrovel.zjxw.detail.ui.topbar.ShortNewsDetailTopBar;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;
import com.selrovel.zjxw.detail.utils.LinearTopSmoothScroller;
import com.selrovel.zjxw.detail.widget.DetailBottomView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.AsyncSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import zjol.com.cn.list.utils.NewsItemAnalyUtils;
import zjol.com.cn.player.ui.widget.MyDrawerLayout;

/**
 * The four Local*Manager listeners are added in initListener and removed in onDestroy. The
 * item-click listener is attached to the adapter in bindArticle.
 */
public class ShortNewsActivity extends LifecycleActivity implements OnReQueryCommentCallback, OnItemClickListener, LocalShareCountManager.OnShareCountChangedListener, OnVoteCommentCallback, OnUserNavCallback, LocalUserFollowStatusManager.OnUserFollowStatusChangedListener, LocalCollectStatusManager.OnCollectStatusChangedListener, LocalLikeStatusManager.OnLikeStatusChangedListener {
    private View detailContainer;
    private View userContainer;
    private MyDrawerLayout drawerLayout;
    private ShortNewsDetailTopBar topBar;
    private RecyclerView recyclerView;
    private CommonLoadPlaceholder loadPlaceholder;
    private DetailBottomView bottomView;
    private ViewStub slideGuideStub;
    private RelativeLayout slideGuideContainer;
    private ImageView slideGuideImage;
    /**
     * Stays null until showSlideGuide inflates the guide. It is cancelled when the guide is
     * tapped.
     */
    private ValueAnimator slideGuideAnimator;

    /**
     * Taken from the "id" query parameter of the intent URI. If it is null or empty, initData
     * finishes the activity before any request is made.
     */
    public String newsId;
    private String fromChannel;
    private String topId;
    protected ArticleBean article;
    private ShortNewsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * fetchComments replaces this subject on every call and subscribeComments reads whichever one
     * is current, so a refetch must come before its subscribe.
     */
    private AsyncSubject<CommentResponse> commentSubject;
    private Disposable commentDisposable;
    /**
     * Stays null until bindArticle first starts the timer. onResume uses a non-null value as the
     * sign that the article is bound.
     */
    private Disposable timerDisposable;
    private BroadcastReceiver receiver;
    /**
     * The comment count from the latest comment response, sent as extra data by reportDuration.
     */
    private int commentCount;
    /**
     * Zero means the comment area is not being timed. It is set when the comment header first
     * becomes visible and reset to 0 by reportDuration.
     */
    private long startTime;
    private String strategy;
    private String channelId;
    private Analytics analytics;
    private Fragment userFragment;
    /**
     * The layout position and pixel top offset of the first visible row, restored when
     * toggleCommentScroll jumps back from the comments.
     */
    private int savedPosition = 0;
    private int savedOffset = 0;
    /**
     * The layout position, headers included, that the one-shot scrollListener smooth-scrolls to
     * after a jump.
     */
    private int commentPosition;
    /**
     * True only between a jump in scrollToComment and the follow-up smooth scroll, so
     * scrollListener ignores other scrolls.
     */
    private boolean scrolling = false;
    /**
     * A data index of the row to refresh when the author's follow status changes. The refresh is
     * skipped while it is negative.
     */
    private int userItemPosition = -1;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_detail_activity_short_news_detail);
        SystemBarUtils.setLightStatusBar(getWindow(), true);
        // Must run before initData and fetchComments, which both read newsId.
        parseIntent();
        // The views have to be bound first, because initData immediately shows the loading
        // placeholder.
        initView();
        initListener();
        initData();
        // Starts in parallel with the article request. The AsyncSubject keeps the result until
        // bindArticle subscribes, whichever request finishes first.
        fetchComments();
    }

    /**
     * Runs when the user returns from an image viewer that reports the page it ended on under
     * "position". The re-enter transition is postponed so the shared element can be remapped to
     * that page. Every failure path clears the exit callback and resumes the transition so it does
     * not stay postponed.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        final int selectedPosition = data.getIntExtra("position", 0);
        postponeEnterTransition();
        // Only the row at adapter position 0 is checked for the image pager.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (!(holder instanceof ShortNewsImageHolder)) {
            ActivityCompat.setExitSharedElementCallback(this, null);
            supportStartPostponedEnterTransition();
            return;
        }
        final ViewPager viewPager = ((ShortNewsImageHolder) holder).getViewPager();
        // The returned position must index an existing child view of the pager. Otherwise the
        // default mapping is used.
        if (viewPager == null || selectedPosition < 0 || selectedPosition >= viewPager.getChildCount()) {
            ActivityCompat.setExitSharedElementCallback(this, null);
            supportStartPostponedEnterTransition();
        } else {
            final View selectedView = viewPager.getChildAt(selectedPosition);
            if (selectedView == null) {
                ActivityCompat.setExitSharedElementCallback(this, null);
                supportStartPostponedEnterTransition();
            } else {
                ActivityCompat.setExitSharedElementCallback(this, new SharedElementCallback() {
                    @Override
                    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                        // Replaces the default mapping so that only the selected page takes part,
                        // under the name "image_" plus its index, for example "image_2".
                        sharedElements.clear();
                        sharedElements.put("image_" + selectedPosition, selectedView);

                        // The callback removes itself after one use, so a later exit does not
                        // reuse this stale view.
                        ActivityCompat.setExitSharedElementCallback(ShortNewsActivity.this, null);
                    }
                });
                // Moves the pager to the page the user left on before the postponed transition
                // resumes.
                viewPager.setCurrentItem(selectedPosition);
                supportStartPostponedEnterTransition();
            }
        }
    }

    private void fetchComments() {
        // A fresh subject on each call keeps a refetch from replaying the previous cached
        // response.
        commentSubject = AsyncSubject.create();
        String msgId = null;
        final String id = newsId;
        // Locate the comment that a message points to, unless it is a reply
        if (ReplyCommentData.mCommentData != null
                && TextUtils.equals(ReplyCommentData.mCommentData.article_report_id, id)
                && !ReplyCommentData.mCommentData.is_reply) {
            msgId = ReplyCommentData.mCommentData.id;
        }
        // The task's callback pushes its result into the subject. msgId stays null when there is
        // no pending comment to locate.
        new CommentFloorListTask(new CommentFloorListTask.CallBack(commentSubject))
                .exe(id, null, msgId);
    }

    /**
     * strategy and channel_id come from the intent extras. The ids come from the data URI's query;
     * for example, "?id=42&top_id=7" gives newsId "42" and topId "7". With no URI, newsId stays
     * null and initData finishes the activity.
     */
    private void parseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            strategy = intent.getStringExtra("strategy");
            channelId = intent.getStringExtra("channel_id");
            Uri data = intent.getData();
            if (data != null) {
                newsId = data.getQueryParameter("id");
                fromChannel = data.getQueryParameter("from_channel");
                topId = data.getQueryParameter("top_id");
            }
        }
    }

    private void initData() {
        // Also reached from retryLoad through the placeholder's retry button.
        if (TextUtils.isEmpty(newsId)) {
            finish();
            return;
        }
        loadPlaceholder.showLoading();
        new ArticleDetailTask(new APIExpandCallBack<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean data) {
                // The response can arrive after the activity has finished, so it is dropped unless
                // the activity is still alive.
                if (!UIExtKt.isAlive(ShortNewsActivity.this)) {
                    return;
                }
                loadPlaceholder.hide();
                // If there is no article, the placeholder is hidden and nothing is bound.
                if (data != null && data.getArticle() != null) {
                    article = data.getArticle();
                    // Uses the same page-type label that is passed to the comment and analytics
                    // calls further down.
                    article.setPageType("\u77ed\u56fe\u6587\u8be6\u60c5\u9875");
                    // Values from the intent override the server's strategy and channel only when
                    // they are non-empty.
                    if (!TextUtils.isEmpty(strategy)) {
                        article.setStrategy(strategy);
                    }
                    if (!TextUtils.isEmpty(channelId)) {
                        article.setShow_channel_id(channelId);
                    }
                    // Built here and rebuilt on every onResume. onPause sends it.
                    analytics = DataAnalyticsUtils.getInstance()
                            .createBuilder(article, "")
                            .setPageCode("C61")
                            .build();
                    bindArticle(article);
                }
            }

            @Override
            public void onError(int errCode, @Nullable String errMsg) {
                if (!UIExtKt.isAlive(ShortNewsActivity.this)) {
                    return;
                }
                // Error code 10010 shows the empty state. Any other code shows the error state,
                // whose retry reloads the article.
                if (errCode == 10010) {
                    loadPlaceholder.showEmpty();
                } else {
                    loadPlaceholder.showError();
                }
            }
        }).exe(newsId, fromChannel, topId, null, null, null, NewsUtils.getShowChannel(getIntent().getExtras()));
    }

    /**
     * Events can arrive before the article is bound. The manager callbacks check that the article
     * is not null before using it.
     */
    private void initListener() {
        receiver = new MyReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_comment");
        filter.addAction("user_delete_comment");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        LocalShareCountManager.getInstance().addListener(this);
        LocalUserFollowStatusManager.getInstance().addListener(this);
        LocalCollectStatusManager.getInstance().addListener(this);
        LocalLikeStatusManager.getInstance().addListener(this);
    }

    private void initView() {
        detailContainer = findViewById(R.id.detail_container);
        userContainer = findViewById(R.id.user_container);
        drawerLayout = ((MyDrawerLayout) findViewById(R.id.module_detail_drawer_layout));
        topBar = (ShortNewsDetailTopBar) findViewById(R.id.module_detail_topbar);
        recyclerView = ((RecyclerView) findViewById(R.id.detail_recycler_view));
        loadPlaceholder = ((CommonLoadPlaceholder) findViewById(R.id.load_placeholder));
        bottomView = ((DetailBottomView) findViewById(R.id.detail_bottom_container));
        slideGuideStub = (ViewStub) findViewById(R.id.module_detail_view_stub_slide_guide);

        // The comment button switches between the comment area and the saved reading position.
        bottomView.setOnCommentClickListener(v -> {
            if (adapter != null) {
                toggleCommentScroll(adapter.getCommentHeaderPosition());
            }
        });
        bottomView.setOnCommentCallBack(new AbsCommentCallBack() {
            @Override
            public void onCommentSubmitted(@Nullable CommentBean result) {
                if (result != null && adapter != null) {
                    // A new comment goes directly after the comment header. For example, with the
                    // header at data index 5, it is inserted at index 6. If index 6 holds an error
                    // or empty placeholder row, that row is removed first. Adapter notifications
                    // add getHeaderCount because data indexes exclude the header rows.
                    int lastSection = adapter.getCommentHeaderPosition();
                    int position = lastSection + 1;
                    if (position < adapter.getDataSize()) {
                        Object lastItem = adapter.getData(position);
                        if (lastItem instanceof NewsCommentErrorBean || lastItem instanceof NewsCommentEmptyBean) {
                            adapter.getData().remove(position);
                            adapter.notifyItemRemoved(adapter.getHeaderCount() + position);
                            adapter.notifyItemRangeChanged(adapter.getHeaderCount() + position, adapter.getItemCount() - position);
                            // Switches the adapter's comment state once the placeholder row is
                            // gone.
                            adapter.updateCommentState(true, false);
                        }
                    }
                    adapter.getData().add(position, result);
                    adapter.notifyItemInserted(adapter.getHeaderCount() + position);
                    adapter.notifyItemRangeChanged(adapter.getHeaderCount() + position, adapter.getDataSize() - position);
                    // The scroll target is the header row, not the new comment. Positions passed
                    // to scrollToComment include headers.
                    scrollToComment(lastSection + adapter.getHeaderCount());
                    CommentAnalyticUtilsKt.trackCommentPublished(article, result, "\u77ed\u56fe\u6587\u8be6\u60c5\u9875");
                }
            }
        });
        // The user fragment comes from the layout. Its pager and app bar are handed to the drawer
        // so the drawer can coordinate with them.
        userFragment = getSupportFragmentManager().findFragmentById(R.id.module_detail_fragment_user);
        if (userFragment instanceof UserHomeFragmentInterface) {
            ViewPager viewPager = ((UserHomeFragmentInterface) userFragment).getViewPager();
            AppBarLayout appBarLayout = ((UserHomeFragmentInterface) userFragment).getAppBarLayout();
            drawerLayout.setData(viewPager, appBarLayout);
        }
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The drawer state is 1 while open and 0 while closed, which onBackPressed reads.
                // The light status bar is turned off while the drawer is open and restored when it
                // closes.
                drawerLayout.setState(1);
                SystemBarUtils.setLightStatusBar(getWindow(), false);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setState(0);
                SystemBarUtils.setLightStatusBar(getWindow(), true);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // Settling back to idle while closed resets the profile. Starting a drag from the
                // closed state hides the slide guide and binds the author's account id, so the
                // profile loads while the drawer is still sliding in.
                if (newState == DrawerLayout.STATE_IDLE && drawerLayout.getState() == 0) {
                    if (userFragment instanceof UserHomeFragmentInterface) {
                        ((UserHomeFragmentInterface) userFragment).resetUserInfo();
                    }
                } else if (newState == DrawerLayout.STATE_DRAGGING && drawerLayout.getState() == 0) {
                    if (slideGuideContainer != null) {
                        slideGuideContainer.setVisibility(View.GONE);
                    }
                    if (userFragment instanceof UserHomeFragmentInterface && article != null) {
                        ((UserHomeFragmentInterface) userFragment).bindUser(article.getAccount_id());
                    }
                }
            }
        });
        // Retry reloads only the article. The comment subject from onCreate is kept.
        loadPlaceholder.setOnRetryClickListener(this::retryLoad);
    }

    // Smooth-scrolls to the comment position once the jump scroll has settled
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // onScrolled also fires after the layout pass that follows scrollToPosition. The flag
            // makes sure only that jump triggers the smooth scroll. The listener removes itself so
            // it runs once, and post defers the smooth scroll until after the current pass.
            if (scrolling && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                scrolling = false;
                recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.post(this::restoreScroll);
            }
        }

        private void restoreScroll() {
            smoothScrollToPosition(commentPosition);
        }
    };

    /**
     * Runs via post after each comment bind. A pending comment target for this article is scrolled
     * to and then cleared, so it is handled once. Without a target, the comment timer starts if
     * the comment header is already on screen, which covers an article short enough that no scroll
     * happens.
     */
    private void syncCommentPosition() {
        if (ReplyCommentData.mCommentData != null
                && NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article)) {
            // A comment level of 0 is the same off state that subscribeComments skips.
            if (article.getComment_level() != 0) {
                // A negative target index means the target comment was not found, so the comment
                // header is used instead.
                int lastSection = adapter.getTargetCommentPosition();
                if (lastSection <= -1) {
                    lastSection = adapter.getCommentHeaderPosition();
                }
                toggleCommentScroll(lastSection);
                // A reply target is kept for the input box that opens next. Any other target is
                // cleared here.
                if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.id) && ReplyCommentData.mCommentData.is_reply) {
                    bottomView.showCommentInput();
                } else {
                    ReplyCommentData.mCommentData = null;
                }
            } else {
                ReplyCommentData.mCommentData = null;
            }
        } else {
            ReplyCommentData.mCommentData = null;
            int lastSection = adapter.getCommentHeaderPosition();
            if (lastSection >= 0
                    && layoutManager.findLastVisibleItemPosition() >= lastSection
                    && startTime == 0) {
                startTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * lastSection is the data index of the comment header, and layout positions add the header
     * count. Unless the header is already at the top with offset 0, or the header is visible with
     * the list at its bottom, the current position is saved and the list jumps to the comments.
     * Otherwise it returns to the saved spot. Example with no headers and the header at index 4:
     * from row 0 it saves row 0 and scrolls to 4; pressed again with row 4 at offset 0, it
     * restores row 0.
     */
    public void toggleCommentScroll(int lastSection) {
        if (article != null) {
            // The click is tracked before the scroll decision, so both directions count.
            DataAnalyticsUtils.getInstance().trackCommentClick(article);
            final int firstPosition = layoutManager.findFirstVisibleItemPosition();
            final View firstView = layoutManager.findViewByPosition(firstPosition);
            final int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            final int totalCount = adapter.getHeaderCount() + adapter.getDataSize() + adapter.getFooterCount();
            final boolean isBottom = lastPosition == totalCount - 1;
            final int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            final boolean isTopBarVisible = (adapter.getHeaderCount() + lastSection) >= firstVisibleItemPosition;

            // If the first visible row has no view, neither direction happens.
            if (firstView != null) {
                int offset = firstView.getTop();
                if ((!isTopBarVisible || !isBottom) && !(firstPosition == adapter.getHeaderCount() + lastSection && offset == 0)) {
                    savedPosition = firstPosition;
                    savedOffset = offset;
                    scrollToComment(lastSection + adapter.getHeaderCount());
                } else {
                    layoutManager.scrollToPositionWithOffset(savedPosition, savedOffset);
                }
            }
        }
    }

    public void bindArticle(ArticleBean itemBean) {
        if (itemBean == null) {
            return;
        }
        NewsUtils.recordHistory(itemBean);
        topBar.setData(itemBean);
        // The bottom bar is shown and bound only for audited articles.
        if (article.isAudited()) {
            bottomView.setVisibility(View.VISIBLE);
            bottomView.setArticle(getSupportFragmentManager(), article);
        } else {
            bottomView.setVisibility(View.GONE);
        }
        // The drawer can be dragged only when the author has a nickname, which is the same
        // condition showSlideGuide checks.
        if (!TextUtils.isEmpty(article.getAccount_nick_name())) {
            drawerLayout.setCanScroll(true);
        }
        // Rows are built in a fixed order: images, circle, title, the combined circle/topic row,
        // group chat, media, location or IP, and vote.
        List<Object> items = new ArrayList<>();
        boolean hasImg = false;
        if (article.getList_pics() != null && !article.getList_pics().isEmpty()) {
            items.add(new ShortNewsImageBean(article));
            hasImg = true;
            // The circle row is skipped when the previous activity is a circle screen. With images
            // it goes right after them; without images it goes after the title.
            if (article.getCircle() != null && !(AppManager.getInstance().getPreviousActivity(this) instanceof CircleActivityInterface)) {
                items.add(article.getCircle());
            }
        }
        if (!TextUtils.isEmpty(article.getList_title())) {
            items.add(new NewsTitleBean(article));
        }
        if (!hasImg && article.getCircle() != null && !(AppManager.getInstance().getPreviousActivity(this) instanceof CircleActivityInterface)) {
            items.add(article.getCircle());
        }

        // A single combined row can collect three parts: the retrieved text and url pair (both
        // must be set), a selected circle and the first topic label. It is added only if at least
        // one part is present.
        ChannelRecommendCircleSelectedBean circleTopicBean = null;
        if (!TextUtils.isEmpty(article.getUgc_retrieved_to_article_text()) && !TextUtils.isEmpty(article.getUgc_retrieved_to_article_url())) {
            ChannelRecommendData recommendData = new ChannelRecommendData();
            recommendData.setUgc_retrieved_to_article_text(article.getUgc_retrieved_to_article_text());
            recommendData.setUgc_retrieved_to_article_url(article.getUgc_retrieved_to_article_url());
            circleTopicBean = new ChannelRecommendCircleSelectedBean();
            circleTopicBean.setRecommendData(recommendData);
        }
        if (this.article.getCircle() != null && Boolean.TRUE.equals(this.article.getCircle().getSelected())) {
            if (circleTopicBean == null) {
                circleTopicBean = new ChannelRecommendCircleSelectedBean();
            }
            circleTopicBean.setCircle(this.article.getCircle());
        }
        if (this.article.getRecommend_topic_labels() != null && !this.article.getRecommend_topic_labels().isEmpty()) {
            TopicLabelBean topicLabelBean = this.article.getRecommend_topic_labels().get(0);
            if (topicLabelBean != null) {
                if (circleTopicBean == null) {
                    circleTopicBean = new ChannelRecommendCircleSelectedBean();
                }
                circleTopicBean.setTopicLabelBean(topicLabelBean);
            }
        }
        if (circleTopicBean != null) {
            items.add(circleTopicBean);
        }

        // The IM group relation takes precedence over the chat group, and either needs a non-empty
        // IM id. Its recommend flag is cleared before it is shown.
        if (article.getIm_group_relation() != null && !TextUtils.isEmpty(article.getIm_group_relation().getIm_id())) {
            article.getIm_group_relation().setRecommend(false);
            items.add(article.getIm_group_relation());
        } else if (article.getChat_group() != null && !TextUtils.isEmpty(article.getChat_group().getIm_id())) {
            items.add(article.getChat_group());
        }

        if (article.getMedia_relation() != null) {
            items.add(article.getMedia_relation());
        }

        // A location name or an IP address is enough on its own to add this row.
        if ((article.getLocation() != null && !TextUtils.isEmpty(article.getLocation().getName()))
                || !TextUtils.isEmpty(article.getIp_address())) {
            items.add(new ShortNewsIPAddressBean(article));
        }


        if (article.getUgc_vote_dto() != null) {
            items.add(new RelatedVoteBean(article));
        }
        showSlideGuide();
        // layoutManager and adapter are created only here, so the scroll helpers and the comment
        // callbacks depend on bindArticle having run.
        layoutManager = new DetailLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CommentDivider(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5),
                UIUtils.getDimensionPixelSize(this, R.dimen.dp_8), UIUtils.getDimensionPixelSize(this, R.dimen.dp_15),
                UIUtils.getDimensionPixelSize(this, R.dimen.dp_15), getColor(R.color.color_f8f8f8)));
        adapter = new ShortNewsAdapter(recyclerView, article, items);
        adapter.setEmptyView(new EmptyPageHolder(recyclerView,
                EmptyPageHolder.ArgsBuilder.newInstance().setText(getString(R.string.module_detail_no_data)).setTextSize(UIExtKt.dimenToPx(R.dimen.sp_16, this)).setTextColor(ContextCompat.getColor(this, R.color.color_acacac))).itemView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        recyclerView.addOnScrollListener(new OnDetailScrollListener());
        // true binds the whole comment response to the bottom bar, not just the count.
        subscribeComments(true);
        // The timer starts only once the article is bound. onResume restarts it only when
        // timerDisposable is already set, so one bound while paused is set but stopped.
        startTimer();
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            timerDisposable.dispose();
        }
    }

    /**
     * An AsyncSubject delivers its last value to subscribers that arrive after it completed, so
     * this works whether the comment task finished earlier or later. When comments are off, no
     * subscription is made and commentDisposable keeps its old value.
     */
    public void subscribeComments(boolean show) {
        if (article.getComment_level() == 0) {
            return;
        }
        commentDisposable = commentSubject.subscribe(r -> onCommentsLoaded(show, r), e -> onCommentsError(e));
    }

    /**
     * Example of the clearing step: with 10 data rows and the header at index 6, rows 7 to 9 are
     * removed and 3 removals are reported starting at 7 plus the header count.
     */
    private void onCommentsLoaded(boolean show, CommentResponse response) throws Exception {
        if (!UIExtKt.isAlive(this)) {
            return;
        }
        // Drop everything after the comment header before binding the new comments
        int lastSection = adapter.getCommentHeaderPosition();
        if (lastSection >= 0) {
            List data = adapter.getData();
            int totalSize = data.size();
            int remove = totalSize - lastSection - 1;
            if (remove > 0) {
                data.subList(lastSection + 1, totalSize).clear();
                adapter.notifyItemRangeRemoved(lastSection + 1 + adapter.getHeaderCount(), remove);
            }
        }
        // A null response still goes to the adapter and the bottom bar, but the counts and hint on
        // the article are left unchanged.
        if (response != null) {
            commentCount = response.getComment_count();
            article.setComment_count(response.getComment_count());
            article.setPreset_comment_hint(response.getPreset_comment_hint());
        }
        adapter.setCommentResponse(response);
        // false comes from a deletion broadcast, which only needs the count refreshed.
        if (show) {
            bottomView.bindComment(response);
        } else {
            bottomView.updateCommentCount();
        }
        // Posted so that the rows just inserted are laid out before positions are looked up.
        recyclerView.post(this::syncCommentPosition);
    }

    /**
     * Any failure of the comment request is shown as an error row in the comment area.
     */
    private void onCommentsError(Throwable e) throws Exception {
        adapter.showCommentError();
    }

    /**
     * Returns Unit so it fits the Kotlin function type expected by the retry listener.
     */
    private Unit retryLoad() {
        initData();
        return Unit.INSTANCE;
    }

    /**
     * position is a data index, read with getData. Rapid repeated taps are ignored.
     */
    @Override
    public void onItemClick(@NonNull View v, int position) {
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        Object object = adapter.getData(position);
        if (object instanceof ArticleBean) {
            NewsUtils.itemClick(this, object);
            NewsItemAnalyUtils.trackItemClick(this, object);
            // The audio playlist is rebuilt from all adapter rows, starting at the clicked
            // article.
            AudioPlayerCompat.updatePlaylist(adapter.getData(), (ArticleBean) object);
        } else if (object instanceof CircleData) {
            // Navigation uses the article's own circle url. A missing circle id is reported as 0.
            Nav.with(this).to(article.getCircle().getUrl());
            Analytics.create("540001", "\u77ed\u56fe\u6587\u8be6\u60c5\u9875", false)
                    .setEventName("\u70b9\u51fb\u8fdb\u5165\u5708\u5b50")
                    .setArticleId(article.getId())
                    .setObjectId(article.getMlf_id())
                    .setExtra(new Analytics.AnalyticsExtBuilder()
                            .setCircleId(article.getCircle().getId() == null ? 0L : article.getCircle().getId().longValue())
                            .build())
                    .build()
                    .send();
        } else if (object instanceof CircleGroupBean) {
            if (UserBiz.get().isLoginUser()) {
                showJoinGroupDialog((CircleGroupBean) object);
            } else {
                // When logged out, login runs first and the dialog follows in joinGroupAfterLogin.
                // The analytics below are sent at once, whatever the login outcome.
                LoginHelper.get().loginForResult(this, () -> joinGroupAfterLogin(object));
            }
            String extInfo = "";
            if (article != null && article.getCircle() != null && article.getCircle().getId() != null) {
                extInfo = new Analytics.AnalyticsExtBuilder()
                        .setCircleId(article.getCircle().getId().longValue())
                        .build();
            }
            Analytics.AnalyticsBuilder builder = Analytics.create("770003", "", false)
                    .setEventName("\u70b9\u51fb\u7fa4\u804a\u5165\u53e3")
                    .setObjectId(article.getUuid())
                    .setArticleId(article.getId())
                    .setTitle(article.getList_title())
                    .setUrl(article.getUrl())
                    .setExtra(extInfo);
            builder.build()
                    .send();
        } else if (object instanceof FilmBean) {
            Nav.with(this).to(((FilmBean) object).getMedia_url());
            Analytics.AnalyticsBuilder builder = Analytics.create("780003", "\u65b0\u95fb\u8be6\u60c5\u9875", false)
                    .setEventName("\u5173\u8054\u5f71\u89c6\u70b9\u51fb")
                    .setObjectId(article.getUuid())
                    .setArticleId(article.getId())
                    .setTitle(article.getList_title())
                    .setUrl(article.getUrl())
                    .setAccountId(article.getAccount_id())
                    .setAccountNickName(article.getAccount_nick_name())
                    .setPageCode("C01");
            builder.build()
                    .send();
        }
    }

    /**
     * Login status is checked again here rather than assumed from the callback. Group chat also
     * needs an IM login: if it fails, a converted error message is toasted; if it succeeds, the
     * dialog opens.
     */
    private void joinGroupAfterLogin(Object object) {
        if (UserBiz.get().isLoginUser()) {
            if (TUIUtils.isUserLogin()) {
                showJoinGroupDialog((CircleGroupBean) object);
            } else {
                TUIUtils.loginIM(this, new V2TIMCallback() {
                    @Override
                    public void onError(int i, @Nullable String s) {
                        ZBToast.showShort(ShortNewsActivity.this, ErrorMessageConverter.convertIMError(i, s));
                    }

                    @Override
                    public void onSuccess() {
                        showJoinGroupDialog((CircleGroupBean) object);
                    }
                });
            }
        }
    }

    /**
     * Ignored before the article is bound and while a comment subscription is still waiting.
     * RxJava's lambda observer reports itself disposed after completion or error, so a finished
     * fetch allows a new query.
     */
    @Override
    public void onReQueryComment() {
        if (commentSubject == null || adapter == null) return;
        if (commentDisposable != null && !commentDisposable.isDisposed()) {
            return;
        }
        fetchComments();
        subscribeComments(true);
    }

    @Override
    public void onVoteComment() {
        bottomView.showCommentInput();
    }

    @Override
    public void onNavBack() {
        drawerLayout.closeDrawer(Gravity.END, true);
    }

    @Override
    public void onUserFollowStatusChanged(@Nullable String userId, int followStatus) {
        // Updates both the row at userItemPosition, using a payload so only the follow state
        // rebinds, and the top bar.
        if (article != null && TextUtils.equals(userId, article.getAccount_id())) {
            article.setFollow_status(followStatus);
            if (adapter != null && userItemPosition >= 0) {
                adapter.notifyItemChanged(adapter.getHeaderCount() + userItemPosition, "payload_update_follow_status");
            }
            topBar.updateFollowStatus(article);
        }
    }

    @Override
    public void onShareCountChanged(@NonNull String id, long count) {
        if (!UIExtKt.isAlive(this)) {
            return;
        }
        // Share, collect and like events are matched against the same id from
        // NewsUtils.getLikeAndCollectId.
        if (article != null && TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setShare_count(count);
            bottomView.updateShareCount();
        }
    }

    @Override
    public void onCollectStatusChanged(@Nullable String id, int type, boolean collected) {
        // Collect events of types other than article are ignored.
        if (CollectUtils.isArticle(type) && article != null) {
            if (TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
                article.setFollowed(collected);
                bottomView.updateCollectStatus();
            }
        }
    }

    @Override
    public void onLikeStatusChanged(@NonNull String id, boolean liked, long count) {
        if (article != null && TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setLiked(liked);
            article.setLike_count(count);
            bottomView.updateLikeStatus(false);
        }
    }

    @Override
    public void onWindowInsetsChanged(boolean isLand, int w, int h, int bottom) {
        super.onWindowInsetsChanged(isLand, w, h, bottom);
        // The top inset h and the bottom inset pad the detail content. The user drawer gets only
        // the bottom inset.
        detailContainer.setPaddingRelative(0, h, 0, bottom);
        UIExtKt.applyBottomInset(userContainer, bottom);
    }

    /**
     * All three guards must pass: the author has a nickname, the guide has never been dismissed,
     * and the stub has not been inflated yet (a ViewStub can inflate only once). The image moves
     * from 0 to minus dp_127 pixels over 1 second, with 2 repeats, so about 3 seconds in all. At
     * the end the guide is hidden and marked as seen.
     */
    private void showSlideGuide() {
        if (TextUtils.isEmpty(article.getAccount_nick_name())) return;
        if (SPHelper.getInstance().get("sp_key_detail_slide_guide", false)) return;
        if (slideGuideContainer != null) return;
        slideGuideStub.inflate();
        slideGuideContainer = findViewById(R.id.module_detail_slide_guide_container);
        slideGuideContainer.setOnClickListener(this::onSlideGuideClick);
        slideGuideImage = findViewById(R.id.module_detail_left_slide_guide_anim);
        slideGuideAnimator = ValueAnimator.ofFloat(0, -UIUtils.getDimensionPixelSize(this, R.dimen.dp_127));
        slideGuideAnimator.setDuration(1000);
        slideGuideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideGuideAnimator.setRepeatCount(2);
        slideGuideAnimator.addUpdateListener(this::onSlideAnimUpdate);
        slideGuideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                SPHelper.getInstance().put("sp_key_detail_slide_guide", true);
                slideGuideContainer.setVisibility(View.GONE);
            }
        });
        slideGuideAnimator.start();
    }

    private void onSlideGuideClick(View v) {
        if (ClickTracker.isDoubleClick()) return;
        if (slideGuideAnimator != null) {
            // Cancelling a running ValueAnimator also fires onAnimationEnd, so the flag and the
            // hiding are applied there as well. Both are repeated below for the case where the
            // animator has already ended.
            slideGuideAnimator.cancel();
        }
        SPHelper.getInstance().put("sp_key_detail_slide_guide", true);
        slideGuideContainer.setVisibility(View.GONE);
    }

    private void onSlideAnimUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        slideGuideImage.setTranslationX(value);
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back closes it instead of leaving the screen.
        if (drawerLayout.getState() == 1) {
            drawerLayout.closeDrawer(Gravity.END, true);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (article != null) {
            // A new analytics object for each resumed stretch, which onPause then sends.
            analytics = DataAnalyticsUtils.getInstance()
                    .createBuilder(article, "")
                    .setPageCode("C61")
                    .build();
        }
        // The timer is restarted only once bindArticle has created it at least once.
        if (timerDisposable != null) {
            startTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (analytics != null) {
            analytics.send();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors initListener. A comment-area duration still open is reported before
        // super.onDestroy.
        if (commentDisposable != null) {
            commentDisposable.dispose();
        }
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
        LocalShareCountManager.getInstance().removeListener(this);
        LocalUserFollowStatusManager.getInstance().removeListener(this);
        LocalCollectStatusManager.getInstance().removeListener(this);
        LocalLikeStatusManager.getInstance().removeListener(this);
        if (startTime > 0) {
            reportDuration();
        }
        super.onDestroy();
    }

    /**
     * The first tick comes after 3 seconds, and each tick adds 3000 ms. For example, 10 seconds
     * resumed gives 3 ticks, or 9000 ms. Ticks run on RxJava's computation scheduler.
     */
    private void startTimer() {
        timerDisposable = Observable.interval(3L, TimeUnit.SECONDS)
                .subscribe(this::addDuration);
    }

    private void addDuration(Long aLong) throws Exception {
        ScoreAnalyticsManager.getInstance().addShortNewsDetailDuration(newsId, 3000L);
    }

    /**
     * When scrolling stops, it saves the reading position and starts or ends the comment-area
     * timer, depending on whether the comment header is within the last visible row.
     */
    private class OnDetailScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                saveCurrentScroll();
                // Time how long the comment area stays on screen
                int lastSection = adapter.getCommentHeaderPosition();
                boolean isBottom = lastSection >= 0 && layoutManager.findLastVisibleItemPosition() >= lastSection;
                if (isBottom && startTime == 0) {
                    startTime = System.currentTimeMillis();
                } else if (!isBottom && startTime > 0) {
                    reportDuration();
                }
            }
        }
    }

    /**
     * position is a layout position, and -1 (no header) is ignored. A target off screen is first
     * jumped to, then smooth-scrolled by scrollListener. A target on screen is smooth-scrolled
     * directly.
     */
    private void scrollToComment(int position) {
        if (position > -1) {
            commentPosition = position;
            final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            if (position < layoutManager.findFirstVisibleItemPosition() || position > lastVisibleItemPosition) {
                scrolling = true;
                recyclerView.addOnScrollListener(scrollListener);
                recyclerView.scrollToPosition(commentPosition);
            } else {
                smoothScrollToPosition(commentPosition);
            }
        }
    }

    /**
     * Despite the parameter name, offset is a layout position handed to LinearTopSmoothScroller.
     */
    private void smoothScrollToPosition(int offset) {
        RecyclerView.SmoothScroller smoothScroller = new LinearTopSmoothScroller(this);
        smoothScroller.setTargetPosition(offset);
        layoutManager.startSmoothScroll(smoothScroller);
    }

    /**
     * The same rule as in toggleCommentScroll, but isTopBarVisible also requires the header to
     * exist. Resting at the comment header with offset 0 never overwrites the saved spot, so
     * toggling back still returns to the reading position.
     */
    private void saveCurrentScroll() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPosition);
        final int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        final int totalCount = adapter.getHeaderCount() + adapter.getDataSize() + adapter.getFooterCount();
        final boolean isBottom = lastPosition == totalCount - 1;
        final int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        final int lastSection = adapter.getCommentHeaderPosition();
        final boolean isTopBarVisible = lastSection >= 0 && (adapter.getHeaderCount() + lastSection) >= firstVisibleItemPosition;
        if (firstView != null) {
            int offset = firstView.getTop();
            if ((!isTopBarVisible || !isBottom)
                    && !(firstPosition == adapter.getHeaderCount() + lastSection && offset == 0)) {
                savedPosition = firstPosition;
                savedOffset = offset;
            }
        }
    }

    private void reportDuration() {
        // Reported in whole seconds, so 4500 ms becomes 4.
        long duration = System.currentTimeMillis() - startTime;
        Analytics.create("580006", "", false)
                .setEventName("\u8bc4\u8bba\u533a\u5c55\u793a")
                .setObjectId(article.getMlf_id())
                .setArticleId(article.getId())
                .setTitle(article.getList_title())
                .setUrl(article.getUrl())
                .setChannelId(article.getChannel_id())
                .setChannelName(article.getChannel_name())
                .setAccountId(article.getAccount_id())
                .setAccountNickName(article.getAccount_nick_name())
                .setDuration(duration / 1000)
                .setExtra(new Analytics.AnalyticsExtBuilder()
                        .setCommentCount(commentCount)
                        .build())
                .build()
                .send();
        // The reset lets a later visit to the comment area start a fresh measurement.
        startTime = 0L;
    }

    private void showJoinGroupDialog(CircleGroupBean object) {
        // Nothing happens without a non-empty IM id. commitAllowingStateLoss lets the dialog be
        // added even after state has been saved, accepting that it may be lost.
        if (object != null && !TextUtils.isEmpty(object.getIm_id())) {
            JoinGroupDialogFragment dialogFragment = JoinGroupDialogFragment.newInstance(object.getIm_id());
            getSupportFragmentManager().beginTransaction().add(dialogFragment, JoinGroupDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    /**
     * Both actions apply only when the broadcast id matches the article's comment id. A deletion
     * triggers a refetch and a count-only rebind. A refresh only copies the count, defaulting to 0
     * when the extra is missing.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            if (TextUtils.equals(action, "user_delete_comment")) {
                String deleteId = intent.getStringExtra("id");
                if (!TextUtils.isEmpty(deleteId) && TextUtils.equals(deleteId, NewsUtils.getCommentId(article))) {
                    fetchComments();
                    subscribeComments(false);
                }
            } else if (TextUtils.equals(action, "refresh_comment")) {
                String id = intent.getStringExtra("id");
                if (TextUtils.isEmpty(id) || !TextUtils.equals(id, NewsUtils.getCommentId(article))) return;
                int count = intent.getIntExtra("comment_count", 0);
                article.setComment_count(count);
                bottomView.updateCommentCount();
            }
        }
    }
}
