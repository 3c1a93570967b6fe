/*
 * Abstract base activity for a video or live article detail screen. onCreate reads the article id
 * and channel values from the launching intent, finds the views, registers with four local status
 * managers, then requests the article detail behind a loading placeholder. On success the article
 * is stored and bindArticle fills the top bar, calls the subclass's initFragments and initTabs,
 * and binds the bottom bar. The shared article object is then changed by status-manager, comment
 * and page-change callbacks, each of which refreshes the bar that shows it. A local broadcast
 * receiver is held only between onResume and onPause, and comment-tab viewing time is reported as
 * an analytics event.
 */
package com.selrovel.zjxw.detail.ui.video.activity;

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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.callbacks.DetailReadCountInterface;
import cn.com.jalvimex.biz.core.callbacks.IArticleTransmit;
import cn.com.jalvimex.biz.core.constant.RequestCode;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ArticleDetailBean;
import cn.com.jalvimex.biz.core.model.CommentBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.model.code.ErrorCode;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.comment.fragment.VideoCommentFragment;
import cn.com.jalvimex.comment.impl.OnCommentCallback;
import cn.com.jalvimex.comment.impl.OnCommentChangeCallback;
import cn.com.jalvimex.comment.model.CommentResponse;
import cn.com.jalvimex.comment.utils.CommentAnalyticUtilsKt;
import cn.torvavel.news.analytics.Analytics;

import com.common.bridge.bean.JSShareBean;
import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.ui.normal.holder.NewsDetailWebViewHolder;
import com.selrovel.zjxw.detail.ui.topbar.CommonNewsTopBarHolder;
import com.selrovel.zjxw.detail.ui.video.fragment.VideoDetailFragment;
import com.selrovel.zjxw.detail.ui.video.fragment.VideoLiveFragment;
import com.selrovel.zjxw.detail.widget.DetailBottomView;
import com.selrovel.zjxw.detail.widget.LiveTrailerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import zjol.com.cn.player.manager.normal.DailyPlayerManager;
import zjol.com.cn.tab_layout.SlidingTabLayout;

/**
 * Subclasses supply initFragments and initTabs, and must fill tabTitles and pageFragments so that
 * they line up with the pager positions.
 */
public abstract class VideoDetailActivity extends LifecycleActivity implements NewsDetailWebViewHolder.OnWebEventListener,
        IArticleTransmit, View.OnClickListener, OnCommentChangeCallback, DetailReadCountInterface
        , LocalUserFollowStatusManager.OnUserFollowStatusChangedListener
        , LocalCollectStatusManager.OnCollectStatusChangedListener
        , LocalLikeStatusManager.OnLikeStatusChangedListener
        , LocalShareCountManager.OnShareCountChangedListener {
    /**
     * 接收H5视频全屏打开/关闭的本地广播
     */
    public H5VideoFullScreenReceiver fullScreenReceiver;

    // 视频
    public ImageView coverImage;
    public FrameLayout videoContainer;
    /**
     * Released and set to null in onDestroy; the broadcast receiver checks it for null before each
     * use.
     */
    public DailyPlayerManager playerManager;

    // 直播头
    public LiveTrailerView liveTrailer;
    // tab
    public SlidingTabLayout tabLayout;
    // viewpager
    public ViewPager viewPager;
    public ViewStub tabViewStub;
    /**
     * The tab container is a separate view from the stub; only the container is looked up in
     * initView.
     */
    public ViewGroup tabContainer;
    // 底部
    public DetailBottomView bottomView;
    // 正序 / 反序
    public TextView sortTypeText;
    public ImageView sortTypeIcon;
    // 参数
    // 稿件ID
    public String articleId;
    // 来源频道ID
    public String fromChannel;
    /**
     * Passed to the article detail request together with articleId and fromChannel.
     */
    public String topId;
    // 稿件属性
    public ArticleBean article;
    /**
     * When non-empty, this and channelId overwrite the values on the fetched article in
     * bindArticle.
     */
    public String strategy;
    public String channelId;
    // 评论区开始展示的时间
    public long commentShowTime;
    // 要展示直播流的哪个标签
    public int liveStreamIndex = 0;

    /**
     * These two lists run in parallel by pager position, and the code expects the comment tab to
     * be last: onCommentCountChanged and onCommentsLoaded write to index size minus one.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> pageFragments = new ArrayList<>();

    // 视频详情
    public VideoDetailFragment detailFragment;
    // 评论
    public VideoCommentFragment commentFragment;
    // 直播间
    public VideoLiveFragment liveFragment;
    // 顶部栏
    public CommonNewsTopBarHolder topBar;
    // 加载占位图
    public CommonLoadPlaceholder loadPlaceholder;

    /**
     * While the detail page's H5 video is full screen, finish only leaves full screen through the
     * chrome client and returns, so the first back press closes the video and a later one closes
     * the activity. Each link of the chain is checked for null first.
     */
    @Override
    public void finish() {
        if (detailFragment != null) {
            if (detailFragment.getAdapter() != null) {
                if (detailFragment.getAdapter().getWebViewHolder() != null) {
                    if (detailFragment.getAdapter().getWebViewHolder().getWebView() != null) {
                        if (detailFragment.getAdapter().getWebViewHolder().getWebView().isVideoFullScreen()) {
                            detailFragment.getAdapter().getWebViewHolder().getWebView().getChromeClientWrapper().onHideCustomView();
                            return;
                        }
                    }
                }
            }
        }
        super.finish();
    }

    /**
     * Runs only while a timing is active. Duration is converted to whole seconds by integer
     * division, so 12500 ms reports 12. Resetting the timestamp to zero stops a page switch
     * followed by onDestroy from reporting the same interval twice.
     */
    private void reportCommentExposure() {
        if (commentShowTime > 0) {
            final long showDuration = System.currentTimeMillis() - commentShowTime;
            Analytics.createBuilderWithPageAndTrack("580006", "", false)
                    .eventName("评论区展示")
                    .eventObjectId(article.getMlf_id())
                    .selfObjectId(article.getId())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .playDuration(showDuration / 1000)
                    .ext(new Analytics.AnalyticsExtBuilder()
                            .commentNum((long) article.getComment_count())
                            .build())
                    .build()
                    .report();
            commentShowTime = 0;
        }
    }

    /**
     * The null check stops repeated onResume calls from registering a second receiver. onPause
     * unregisters the receiver and clears this field, so the next resume registers a new one. The
     * filter covers both the open and the close action.
     */
    private void registerFullScreenReceiver() {
        if (fullScreenReceiver != null) {
            return;
        }
        fullScreenReceiver = new H5VideoFullScreenReceiver();
        IntentFilter fullScreenFilter = new IntentFilter(getString(R.string.intent_action_close_video));
        fullScreenFilter.addAction(getString(R.string.intent_action_open_video));
        LocalBroadcastManager.getInstance(this).registerReceiver(fullScreenReceiver, fullScreenFilter);
    }

    /**
     * The next state is chosen from the current label text, so any label other than the ascending
     * one switches to ascending. The live fragment, if present, then flips its own order and
     * reloads.
     */
    private void toggleSortOrder() {
        if (TextUtils.equals(sortTypeText.getText().toString(), "正序")) {
            sortTypeText.setText("倒序");
            sortTypeIcon.setImageResource(R.mipmap.module_detail_ic_reverse);
        } else {
            sortTypeText.setText("正序");
            sortTypeIcon.setImageResource(R.mipmap.module_detail_ic_obverse);
        }
        // 通知直播间改变排序规则
        if (liveFragment != null) {
            liveFragment.toggleAndRefresh();
        }
    }

    @Override
    public ArticleBean getArticle() {
        return article;
    }

    @Override
    public boolean isAudioFloatDisable() {
        return true;
    }

    /**
     * With no comment fragment there is no comment tab, so nothing changes. The count is narrowed
     * to int when stored on the article. A positive count gives the blank label plus the formatted
     * count in full-width parentheses; zero or a negative count gives the plain label. With three
     * tabs, the title at index 2 is replaced in both the list and the tab layout.
     */
    @Override
    public void onCommentCountChanged(long comment) {

        if (commentFragment == null) {
            return;
        }

        if (article != null) {
            article.setComment_count((int) comment);
        }

        String commentTabString;
        if (comment > 0) {
            commentTabString = getString(R.string.module_detail_comment_blank) + "（" + FormatUtils.getCountGeneral(this, comment) + "）";
        } else {
            commentTabString = getString(R.string.module_detail_comment);
        }
        int tabCount = tabTitles.size();
        if (tabCount > 0) {
            // 评论标签始终为最后一个
            tabTitles.set(tabCount - 1, commentTabString);
            tabLayout.setTabTitle(tabCount - 1, commentTabString);
        }
    }

    @Override
    public void onHolderCreated() {

    }

    /**
     * Forwards the web page scroll progress to the detail fragment.
     */
    @Override
    public void onScrollProgress(double scrollProgress) {
        detailFragment.setPagePercent(scrollProgress);
    }

    @Override
    public void onPageLoaded() {

    }

    /**
     * 根据H5视频全屏广播暂停或恢复本地播放器
     */
    public class H5VideoFullScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String actionOpenCloseFullScreen = intent.getAction();

            // The close action pauses the native player if it is playing. The open action lets
            // playback resume when ready, unless the player was already paused.
            if (getString(R.string.intent_action_close_video).equals(actionOpenCloseFullScreen)) {
                if (playerManager != null && playerManager.getMediaController() != null) {
                    if (playerManager.getMediaController().isPlaying()) {
                        playerManager.getMediaController().pause();
                    }
                }
            } else if (getString(R.string.intent_action_open_video).equals(actionOpenCloseFullScreen)) {
                if (playerManager != null && playerManager.getMediaController() != null) {
                    playerManager.setPlayWhenReady(!playerManager.getMediaController().isPaused());
                }
            }
        }
    }

    /**
     * 详情页 tab 切换监听
     */
    public class OnVideoPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * The sort controls are shown or hidden only when a live fragment exists. Selecting the
         * comment tab starts the timer only if it is not already running. Moving to the detail or
         * live tab reports and ends any running timing. The detail tab event name uses one label
         * when the doc type is 8 and another otherwise.
         */
        @Override
        public void onPageSelected(int position) {
            Fragment pageFragment = pageFragments.get(position);
            if (liveFragment != null) {
                if (pageFragment instanceof VideoLiveFragment) {
                    // 直播间页面显示排序按钮
                    sortTypeText.setVisibility(View.VISIBLE);
                    sortTypeIcon.setVisibility(View.VISIBLE);
                } else {
                    sortTypeText.setVisibility(View.GONE);
                    sortTypeIcon.setVisibility(View.GONE);
                }
            }
            if (pageFragment instanceof VideoCommentFragment) {
                Analytics.createBuilderWithPageAndTrack("800042", "新闻详情页", false)
                        .eventName("点击“评论”tab")
                        .build()
                        .report();
                if (commentShowTime == 0) {
                    commentShowTime = System.currentTimeMillis();
                }
            } else if (pageFragment instanceof VideoDetailFragment) {
                Analytics.createBuilderWithPageAndTrack("800041", "新闻详情页", false)
                        .eventName(String.format("点击“%s”tab", article.getDoc_type() == 8 ? "简介" : "视频"))
                        .build()
                        .report();
                reportCommentExposure();
            } else if (pageFragment instanceof VideoLiveFragment) {
                Analytics.createBuilderWithPageAndTrack("800043", "新闻详情页", false)
                        .eventAction("点击“直播间”tab")
                        .build()
                        .report();
                reportCommentExposure();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Must run only after article is set, because it dereferences it straight away. The article is
     * recorded in history before any view is bound, and initFragments runs before initTabs. The
     * comment input area of the bottom bar is hidden after binding.
     */
    public void bindArticle() {

        if (!TextUtils.isEmpty(strategy)) {
            article.setStrategy(strategy);
        }

        if (!TextUtils.isEmpty(channelId)) {
            article.setShow_channel_id(channelId);
        }
        NewsUtils.recordHistory(article);

        // 顶部栏
        topBar.updateArticle(article);
        initFragments();
        initTabs();

        // 底部
        bottomView.bindData(getSupportFragmentManager(), article);
        bottomView.hideCommentLayout();
    }

    /**
     * strategy, channel_id and the live stream index come from extras. id, from_channel and top_id
     * come from the query of the data URI. With no data URI, articleId stays null and initData
     * closes the activity.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            strategy = intent.getStringExtra("strategy");
            channelId = intent.getStringExtra("channel_id");
            liveStreamIndex = intent.getIntExtra("key_live_stream_index", 0);
            Uri uri = intent.getData();
            if (uri != null) {
                articleId = uri.getQueryParameter("id");
                fromChannel = uri.getQueryParameter("from_channel");
                topId = uri.getQueryParameter("top_id");
            }
        }
    }

    public abstract void initTabs();

    public abstract void initFragments();

    /**
     * Requires initView to have run first, since it uses loadPlaceholder. Both callbacks return
     * early if the activity is no longer alive, so views are never touched after destruction. A
     * null bean or null article shows the empty state. The not-exist error code also shows empty,
     * and every other error shows the retry-capable error state. The show channel is taken from
     * the intent extras.
     */
    public void initData() {

        if (TextUtils.isEmpty(articleId)) {
            finish();
            return;
        }

        loadPlaceholder.showLoading();

        new ArticleDetailTask(new APIExpandCallBack<ArticleDetailBean>() {

            @Override
            public void onSuccess(ArticleDetailBean bean) {

                if (!UIExtKt.isActivityAlive(VideoDetailActivity.this)) {
                    return;
                }

                if (bean == null || bean.getArticle() == null) {
                    loadPlaceholder.showEmpty();
                    return;
                }

                loadPlaceholder.hide();
                article = bean.getArticle();

                bindArticle();
            }

            @Override
            public void onError(int code, String msg) {

                if (!UIExtKt.isActivityAlive(VideoDetailActivity.this)) {
                    return;
                }

                if (code == ErrorCode.ERROR_ARTICLE_IS_NOT_EXIST) {
                    loadPlaceholder.showEmpty();
                } else {
                    loadPlaceholder.showError();
                }
            }
        }).exe(articleId, fromChannel, topId, null, null, null,
                NewsUtils.getShowChannel(getIntent().getExtras()));
    }

    /**
     * After a comment is published from the bottom bar, it is added to the comment fragment and a
     * publish event is reported. The page name in that event depends on whether the doc type is 8.
     */
    public void initView() {
        topBar = findViewById(R.id.tool_bar);
        coverImage = findViewById(R.id.iv_image);
        videoContainer = findViewById(R.id.video_container);
        liveTrailer = findViewById(R.id.module_detail_live_trailer);
        tabViewStub = findViewById(R.id.module_detail_view_stub_tab);
        viewPager = findViewById(R.id.viewpager);
        bottomView = findViewById(R.id.detail_bottom_container);
        loadPlaceholder = findViewById(R.id.load_placeholder);
        sortTypeText = findViewById(R.id.module_detail_tv_sort_type);
        sortTypeIcon = findViewById(R.id.module_detail_iv_sort_type);
        tabContainer = findViewById(R.id.module_detail_cl_tab);
        sortTypeText.setOnClickListener(this);
        sortTypeIcon.setOnClickListener(this);
        bottomView.setOnCommentCallback(new OnCommentCallback() {
            @Override
            public void onCommentReplied(CommentBean mComment) {
                if (commentFragment != null) {
                    commentFragment.addComment(mComment);
                }
                CommentAnalyticUtilsKt.reportCommentPublish(article, mComment, article.getDoc_type() == 8 ? "直播详情页" : "视频详情页");
            }
        });

        // Retrying simply reruns initData, which shows the loading state again and repeats the
        // request.
        loadPlaceholder.setOnRetryClickListener(this::retryInitData);
    }

    /**
     * Returns Unit so that it can serve as a Kotlin function-typed retry listener.
     */
    public final Unit retryInitData() {
        initData();
        return Unit.INSTANCE;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be set before initView, because every findViewById call depends on it.
        setContentView(R.layout.module_detail_video_detail);
        // 1. 得到链接
        readIntentExtras();
        // 2. 必要view
        initView();
        // 3. 添加新闻详情数据状态监听器
        initListener();
        // 4. 获取数据
        initData();
    }

    /**
     * Any running comment timing is reported before teardown. The listeners added in initListener
     * are removed here, so the singleton managers no longer call back into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (playerManager != null) {
            playerManager.release(true);
            playerManager = null;
        }
        reportCommentExposure();
        LocalShareCountManager.getInstance().removeListener(this);
        LocalUserFollowStatusManager.getInstance().removeListener(this);
        LocalCollectStatusManager.getInstance().removeListener(this);
        LocalLikeStatusManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * 注册稿件状态监听
     */
    private void initListener() {

        LocalCollectStatusManager.getInstance().addListener(this);
        LocalUserFollowStatusManager.getInstance().addListener(this);
        LocalShareCountManager.getInstance().addListener(this);
        LocalLikeStatusManager.getInstance().addListener(this);
    }

    /**
     * Rapid repeat clicks are dropped, so one tap toggles the sort order only once.
     */
    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == sortTypeText || v == sortTypeIcon) {
            toggleSortOrder();
        }
    }

    /**
     * Only a change for the article's own account updates the stored follow state, the top bar and
     * the detail fragment.
     */
    @Override
    public void onUserFollowStatusChanged(String userId, int followState) {
        if (article != null && TextUtils.equals(userId, article.getAccount_id())) {
            article.setFollow_status(followState);
            topBar.updateFollowStatus();
            if (detailFragment != null) {
                detailFragment.notifyFollowStatusChanged();
            }
        }
    }

    /**
     * Only article content types whose id matches the article's like-and-collect id are handled.
     * The collect state is stored in the article's followed flag.
     */
    @Override
    public void onCollectStatusChanged(String articleId, int contentType, boolean collect) {
        if (CollectUtils.isArticle(contentType)) {
            if (article != null && TextUtils.equals(articleId, NewsUtils.getLikeAndCollectId(article))) {
                article.setFollowed(collect);
                bottomView.updateFavoriteState();
            }
        }
    }

    /**
     * 点赞控件状态改变
     */
    @Override
    public void onLikeStatusChanged(String articleId, boolean like, long likeCount) {
        // The match uses the same like-and-collect id as collect changes. Passing false to
        // updateLikeView refreshes the bottom bar from the new values.
        if (article != null && TextUtils.equals(articleId, NewsUtils.getLikeAndCollectId(article))) {
            article.setLiked(like);
            article.setLike_count(likeCount);
            bottomView.updateLikeView(false);
        }
    }

    /**
     * The loaded comment count and preset hint are copied onto the article before the bottom bar
     * reads them. When hot comments exist, the last tab gets a hot marker.
     * ReplyCommentData.mCommentData is static pending-reply state. If it belongs to this article,
     * has an id and is a reply, the comment dialog opens and the value is kept; in every other
     * case it is cleared.
     */
    @Override
    public void onCommentsLoaded(CommentResponse dataResponse) {

        if (article == null) {
            return;
        }

        if (dataResponse != null) {
            article.setComment_count((int) dataResponse.getComment_count());
            article.setPreset_comment_hint(dataResponse.getPreset_comment_hint());
        }

        bottomView.updateCommentInfo(dataResponse);

        if (dataResponse != null) {

            // 有热评时在评论标签上显示热评标记
            if (commentFragment != null && !tabTitles.isEmpty()
                    && dataResponse.getHot_comments() != null && !dataResponse.getHot_comments().isEmpty()) {
                tabLayout.setTabRightPic(tabTitles.size() - 1, R.mipmap.module_player_ic_hot_tip);
            }
            // 更新评论个数
            onCommentCountChanged(dataResponse.getComment_count());
        }

        if (ReplyCommentData.mCommentData != null
                && NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData.article_report_id, article)) {
            if (!TextUtils.isEmpty(ReplyCommentData.mCommentData.id)
                    && ReplyCommentData.mCommentData.is_reply) {
                bottomView.showCommentDialog();
            } else {
                ReplyCommentData.mCommentData = null;
            }
        } else {
            ReplyCommentData.mCommentData = null;
        }
    }

    /**
     * The same H5 share data is given to both the top bar and the bottom bar, so both share entry
     * points use it.
     */
    @Override
    public void onShareDataUpdated(CommonWebView h5, JSShareBean shareData) {
        topBar.bindWebView(h5, shareData);
        bottomView.setShareInfo(h5, shareData);
    }

    @Override
    public void onShareCountChanged(String articleId, long count) {
        // Checks that the activity is still alive, because this listener can fire while it is
        // being torn down.
        if (!UIExtKt.isActivityAlive(this)) {
            return;
        }
        if (article != null && TextUtils.equals(articleId, NewsUtils.getLikeAndCollectId(article))) {
            article.setShare_count(count);
            bottomView.updateShareIcon();
        }
    }


    @Override
    public void onPageVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        registerFullScreenReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the landscape full-screen activity are written into this activity's own
        // intent, so later reads of getIntent see them. A missing result intent counts as still
        // playing.
        if (requestCode == RequestCode.REQUEST_CODE_LAND_FULLSCREEN_ACTIVITY) {
            final Intent intentResume = getIntent();
            intentResume.putExtra("on_land_fullscreen_result", true);
            intentResume.putExtra("key_is_playing", data == null || data.getBooleanExtra("key_is_playing", true));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means H5 full-screen broadcasts are handled only while the activity
        // is in the foreground.
        if (fullScreenReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fullScreenReceiver);
            fullScreenReceiver = null;
        }
    }

}
