/*
 * Runs a landscape-style live broadcast detail screen: a 16:9 player area, a stream selector or
 * fullscreen button, a chat area, a top bar and a lucky-bag animation. Startup reads the ids from
 * the launch Uri and requests the article detail; on success bindArticle sets the covers and the
 * stream controls, starts playback through playStream and builds one LiveChatPresenter shared by
 * the chat view, top view and chat title. Each stream switch destroys the current player manager
 * and creates a new one, which is also handed to the network change receiver. Like, collect and
 * share singletons and local login or comment-delete broadcasts push changes back into the article
 * and chat view. Play state after the fullscreen screen returns travels through this activity's
 * own Intent extras to onResume.
 */
package zjol.com.cn.player.activity.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.constant.RequestCode;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ArticleDetailBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.com.jalvimex.biz.core.utils.TUIUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import kotlin.Unit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.manager.live.HorizontalLiveControllerView;
import zjol.com.cn.player.manager.live.HorizontalLivePlayerManager;
import zjol.com.cn.player.manager.live.ListHorizontalLivePlayerView;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.presenter.LiveChatPresenter;
import zjol.com.cn.player.receiver.ShortVideoNetworkChangeReceiver;
import zjol.com.cn.player.ui.adapter.LiveStreamAdapter;
import zjol.com.cn.player.ui.widget.LiveChatTitle;
import zjol.com.cn.player.ui.widget.LiveChatView;
import zjol.com.cn.player.ui.widget.LiveTopView;

/**
 * 横屏直播详情页
 */
public class HorizontalLiveActivity extends LifecycleActivity implements View.OnClickListener
        , LocalLikeStatusManager.OnLikeStatusChangedListener
        , LocalCollectStatusManager.OnCollectStatusChangedListener
        , LocalShareCountManager.OnShareCountChangedListener {
    /**
     * Null until the detail request succeeds; openFullScreen, reportExit and the status listeners
     * check it before use.
     */
    public ArticleBean article;
    public String articleId;
    public String fromChannel;
    public String topId;
    /**
     * Read from the "key_live_stream_index" extra, default 0. It picks the first selected stream
     * when there are several, and bindArticle passes it to playStream as the index even for a
     * single stream.
     */
    public int streamIndex;

    // 播放器相关
    public HorizontalLivePlayerManager playerManager;
    /**
     * Its height is set in initView to nine sixteenths of the screen width.
     */
    public ListHorizontalLivePlayerView playerContainer;
    public HorizontalLiveControllerView controllerView;
    public ImageView liveBgImage;
    public ImageView spreadButton;
    public RecyclerView streamList;
    /**
     * Cover image over the player; playStream makes it visible again and hands it to each new
     * player manager as the cover view.
     */
    public ImageView thumbImage;
    /**
     * Overlay created by showLuckyBag; each call removes the previous one if it is still attached
     * to liveRoot.
     */
    public ImageView luckyBagImage;

    // 控件容器
    public ConstraintLayout liveRoot;
    public LiveTopView topView;
    public LiveChatView chatView;
    public LiveChatTitle chatTitle;
    public CommonLoadPlaceholder loadPlaceholder;

    /**
     * Registered once in initListener and unregistered in onDestroy; playStream gives it every new
     * player manager.
     */
    public ShortVideoNetworkChangeReceiver networkChangeReceiver;
    /**
     * Stays null until bindArticle finds at least one stream, so every use outside bindArticle
     * checks it first.
     */
    public LiveChatPresenter chatPresenter;
    /**
     * Set in initView and used by reportExit to compute the stay time in whole seconds.
     */
    public long startTime;
    /**
     * Registered in initListener and unregistered in onDestroy. On "user_login" it reloads live
     * activity data and joins the chat group; on "user_delete_comment" it reloads the comment
     * barrage.
     */
    public BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "user_login")) {
                if (chatPresenter != null && !TextUtils.isEmpty(articleId)) {
                    chatPresenter.loadLiveActivity(HorizontalLiveActivity.this, articleId);
                    // If the IM session already exists the group is joined at once; otherwise IM
                    // login runs first and the join happens only in its success callback, while a
                    // login error does nothing.
                    if (TUIUtils.isUserLogin()) {
                        if (chatPresenter != null) {
                            chatPresenter.ensureGroupJoined(HorizontalLiveActivity.this, articleId);
                        }
                    } else {
                        TUIUtils.loginIM(HorizontalLiveActivity.this, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                if (chatPresenter != null) {
                                    chatPresenter.ensureGroupJoined(HorizontalLiveActivity.this, articleId);
                                }
                            }

                            @Override
                            public void onError(int i, @Nullable String s) {

                            }
                        });
                    }
                }
            } else if (TextUtils.equals(action, "user_delete_comment")) {
                if (chatPresenter != null) {
                    chatPresenter.loadCommentBarrage(articleId);
                }
            }
        }
    };

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isAudioFloatDisable() {
        return true;
    }

    /**
     * The init order matters: initArgs must run before initData because the detail request uses
     * articleId, fromChannel and topId, and initView must run before initListener and initData
     * because both touch the views it looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.setStatusBarLightMode(getWindow(), false);
        SystemBarUtils.setNavigationBarLightMode(getWindow(),false);
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.module_player_activity_horizontal_live);
        initArgs();
        initView();
        initListener();
        initData();
    }

    /**
     * Without a Uri, articleId, fromChannel and topId stay null and the request is still sent with
     * those values.
     */
    private void initArgs() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            articleId = data.getQueryParameter("id");
            fromChannel = data.getQueryParameter("from_channel");
            topId = data.getQueryParameter("top_id");
        }
        streamIndex = intent.getIntExtra("key_live_stream_index", 0);
    }

    private void initView() {
        liveRoot = findViewById(R.id.module_im_cl_live_root);
        playerContainer = findViewById(R.id.module_player_horizontal_live_container);
        controllerView = findViewById(R.id.module_player_live_video_controller);
        liveBgImage = findViewById(R.id.module_player_iv_horizontal_live_bg);
        streamList = findViewById(R.id.module_player_rv_horizontal_live_stream);
        spreadButton = findViewById(R.id.module_player_iv_spread);
        topView = findViewById(R.id.module_player_horizontal_live_top_view);
        chatView = findViewById(R.id.module_player_horizontal_live_chat_view);
        chatTitle = findViewById(R.id.module_im_live_chat_title);
        thumbImage = findViewById(R.id.thumb);
        loadPlaceholder = findViewById(R.id.load_placeholder);
        // 设置播放器高度(16:9)
        UIExtKt.setHeight(playerContainer, UIUtils.getScreenWidth(this) * 9 / 16);
        // The top view's lucky-bag animation listener starts showLuckyBag.
        topView.getLuckyBagView().setLuckBagAnimListener(this::showLuckyBag);
        // The retry click runs the whole detail request again through onRetry.
        loadPlaceholder.setOnRetryClickListener(this::onRetry);
        startTime = System.currentTimeMillis();
        // Clears the static ReplyCommentData.mCommentData field every time this screen builds its
        // views.
        ReplyCommentData.mCommentData = null;
    }

    /**
     * Returns Unit because the placeholder's retry listener is a Kotlin function type.
     */
    private Unit onRetry() {
        initData();
        return Unit.INSTANCE;
    }

    /**
     * Both callbacks return early once the activity is no longer alive, so a late response never
     * touches views of a closed screen. A success without an article shows the empty state;
     * otherwise the placeholder hides and bindArticle runs.
     */
    private void initData() {
        new ArticleDetailTask(new APIExpandCallBack<ArticleDetailBean>() {
            @Override
            public void onSuccess(@Nullable ArticleDetailBean articleDetailBean) {
                if (!UIExtKt.isActivityAlive(HorizontalLiveActivity.this)) {
                    return;
                }

                if (articleDetailBean == null || articleDetailBean.getArticle() == null) {
                    loadPlaceholder.showEmpty();
                } else {
                    loadPlaceholder.hide();
                    bindArticle(articleDetailBean.getArticle());
                }
            }

            @Override
            public void onError(int code, @Nullable String info) {
                if (!UIExtKt.isActivityAlive(HorizontalLiveActivity.this)) {
                    return;
                }
                // Error code 10010 shows the empty state; any other code shows the error state
                // with its retry button.
                if (code == 10010){
                    loadPlaceholder.showEmpty();
                } else {
                    loadPlaceholder.showError();
                }
            }
        }).exe(articleId, fromChannel, topId, 1, null, null, NewsUtils.getShowChannel(getIntent().getExtras()));

        // IM login starts alongside the detail request and does not wait for it.
        if (!TUIUtils.isUserLogin()) {
            TUIUtils.loginIM(this);
        }
    }

    /**
     * The null check keeps the network receiver from being registered twice.
     */
    private void initListener() {
        spreadButton.setOnClickListener(this);
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new ShortVideoNetworkChangeReceiver();
            IntentFilter inFilter = new IntentFilter();
            inFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            inFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            inFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkChangeReceiver, inFilter);
        }
        LocalLikeStatusManager.getInstance().addListener(this);
        LocalCollectStatusManager.getInstance().addListener(this);
        LocalShareCountManager.getInstance().addListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_login");
        filter.addAction("user_delete_comment");
        LocalBroadcastManager.getInstance(this).registerReceiver(imReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickTracker reports as too fast are dropped.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v.getId() == spreadButton.getId()) {
            openFullScreen();
        }
    }

    /**
     * Returns without effect until the article has loaded. The progress passed on is the builder's
     * position, and when a URL and media controller exist the controller's current playback time
     * is stored in PlayerCache under that URL.
     */
    private void openFullScreen() {
        if (article == null) {
            return;
        }
        int progress = 0;
        if (playerManager != null && playerManager.getBuilder() != null) {
            progress = playerManager.getBuilder().getPosition();
            if (!TextUtils.isEmpty(playerManager.getBuilder().getVideoUrl()) && playerManager.getMediaController() != null) {
                PlayerCache.getInstance().setProgress(playerManager.getBuilder().getVideoUrl(), playerManager.getMediaController().getCurrentPlaybackTime());
            }
        }
        LandFullScreenActivity.start(this, article, progress, true);
        Analytics.createBuilderWithPageAndTrack("A0043", "直播详情页", Boolean.FALSE)
                .eventName("点击全屏播放按钮").selfObjectId(article.getId()).eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title()).eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id()).eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C21.getCode()).build().report();
    }

    /**
     * Runs before onResume, so it writes the play state into this activity's own Intent for
     * onResume to read. The value defaults to whether the controller is paused and is replaced by
     * the result's "key_is_playing" when the result carries data; nothing is written when no
     * player or controller exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode.REQUEST_CODE_LAND_FULLSCREEN_ACTIVITY) {
            if (playerManager != null && playerManager.getMediaController() != null) {
                Intent intent = getIntent();
                intent.putExtra("on_land_fullscreen_result", true);
                boolean isPlaying = !playerManager.getMediaController().isPaused();
                if (data != null) {
                    isPlaying = data.getBooleanExtra("key_is_playing", isPlaying);
                }
                intent.putExtra("key_is_playing", isPlaying);
            }
        }
    }

    /**
     * Records history, sets the page type and loads the cover into both the background and the
     * thumb image. All stream, player and chat setup runs only when the article has at least one
     * stream; with none, only the covers appear and chatPresenter stays null.
     */
    public final void bindArticle(ArticleBean article) {
        this.article = article;
        NewsUtils.recordHistory(this.article);
        this.article.setPageType("直播详情页");
        UIExtKt.loadImage(liveBgImage, NewsUtils.getLiveVideoCover(this.article));
        // 直播封面
        GlideApp.with(thumbImage)
                .load(NewsUtils.getLiveVideoCover(this.article))
                .dontAnimate().into(thumbImage);

        NativeLiveInfoBean liveInfo = this.article.getNative_live_info();
        if (liveInfo != null && liveInfo.getStream_infos() != null && !liveInfo.getStream_infos().isEmpty()) {
            // Multi-stream mode needs both multi_stream equal to 1 and more than one stream; the
            // selector then replaces the fullscreen button.
            if (liveInfo.getMulti_stream() == 1 && liveInfo.getStream_infos().size() > 1) {
                // 多路直播
                spreadButton.setVisibility(View.GONE);
                streamList.setVisibility(View.VISIBLE);
                // Marking the starting stream selected lets the adapter highlight it and lets
                // onStreamSelected find the old position.
                liveInfo.getStream_infos().get(streamIndex).setSelected(true);
                streamList.setLayoutManager(new LinearLayoutManager(streamList.getContext(), LinearLayoutManager.HORIZONTAL, false));
                streamList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_10)).build());
                LiveStreamAdapter adapter = new LiveStreamAdapter(liveInfo, this.article.getLive_status());
                streamList.setAdapter(adapter);
                adapter.setOnItemClickListener((v, index) -> {
                    onStreamSelected(liveInfo, adapter, article, v, index);

                });
            } else {
                // 单路直播
                if (liveInfo.getStream_infos().get(0).getStream_status() == 1) {
                    spreadButton.setVisibility(View.VISIBLE);
                } else {
                    spreadButton.setVisibility(View.GONE);
                }
                streamList.setVisibility(View.GONE);
            }
            // With multi_stream 1, three streams and streamIndex 2, index 2 plays; a single stream
            // always plays index 0 while streamIndex is still passed as the index.
            int playIndex = (liveInfo.getMulti_stream() == 1 && liveInfo.getStream_infos().size() > 1) ? streamIndex : 0;
            playStream(liveInfo.getStream_infos().get(playIndex), streamIndex);
            // The presenter is created after playback starts and is wired into all three chat
            // views before it registers its group listener and joins the group.
            chatPresenter = new LiveChatPresenter();
            chatPresenter.setChatView(chatView);
            chatPresenter.setTopView(topView);
            chatPresenter.setChatTitle(chatTitle);
            chatView.setLiveChatPresenter(chatPresenter);
            topView.setLiveChatPresenter(chatPresenter);
            chatPresenter.registerGroupListener();
            chatView.setData(this.article);
            topView.setData(this.article);
            chatTitle.setTitle(this.article.getDoc_title());
            // The group join uses the article's own id, while live activity and barrage loading
            // use articleId from the launch Uri.
            chatPresenter.ensureGroupJoined(this, this.article.getId());
            chatPresenter.loadLiveActivity(this, articleId);

            // The comment barrage loads only when comment_level is not 0.
            if (this.article.getComment_level() != 0) {
                chatPresenter.loadCommentBarrage(articleId);
            }
        }
    }

    /**
     * Finds the selected stream by a linear scan, falling back to 0 when none is marked. Picking
     * the already selected stream does nothing; otherwise the flags move, both rows refresh, the
     * old player is destroyed, the covers change, the new stream plays and a switch event is
     * reported. Example: with stream 0 selected and stream 2 tapped, rows 0 and 2 refresh and
     * stream 2 plays.
     */
    public final void onStreamSelected(NativeLiveInfoBean liveInfo, LiveStreamAdapter adapter, ArticleBean article, View v, int index) {
        int oldPosition = 0;
        for (int i = 0; i < liveInfo.getStream_infos().size(); i++) {
            if (liveInfo.getStream_infos().get(i).isSelected()) {
                oldPosition = i;
                break;
            }
        }
        if (oldPosition != index) {
            liveInfo.getStream_infos().get(oldPosition).setSelected(false);
            liveInfo.getStream_infos().get(index).setSelected(true);
            adapter.notifyItemChanged(oldPosition);
            adapter.notifyItemChanged(index);
            if (playerManager != null) {
                playerManager.onDestroy();
            }

            UIExtKt.loadImage(liveBgImage, NewsUtils.getLiveStreamCover(this.article, index));

            // 切换直播封面
            GlideApp.with(thumbImage).load(NewsUtils.getLiveStreamCover(this.article, index))
                    .dontAnimate().into(thumbImage);

            playStream(liveInfo.getStream_infos().get(index), index);
            Analytics.createBuilderWithPageAndTrack("A0040", "直播详情页", Boolean.FALSE)
                    .eventName("点击切换信号").eventAction(liveInfo.getStream_infos().get(index).getName())
                    .selfObjectId(article.getId()).eventObjectId(article.getMlf_id())
                    .eventObjectName(article.getDoc_title()).eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id()).eventChannelClassName(article.getChannel_name())
                    .eventObjectType(EventObjectType.C21.getCode()).build().report();
        }
    }

    /**
     * The player type is -1 when the URL is empty, 1 for status 1 with a URL, and 0 for status 2
     * playback. Any other status gives an empty URL, so type -1. A new manager is created on every
     * call without releasing the old one, so callers must destroy the previous manager first, as
     * onStreamSelected does.
     */
    public final void playStream(NativeLiveInfoBean.StreamInfoBean stream, int index) {
        String url;
        boolean isLive;
        // The cover is shown again before each new playback so the previous stream's last frame is
        // hidden.
        thumbImage.setVisibility(View.VISIBLE);
        topView.setCurrentStream(index);
        if (stream.getStream_status() == 1) {
            //直播
            url = stream.getStream_url();
            isLive = !TextUtils.isEmpty(url);
        } else {
            if (stream.getStream_status() == 2) {
                //回放
                url = stream.getPlayback_url();
            } else {
                url = "";
            }
            isLive = false;
        }
        // Only a positive replay duration overwrites the article's video duration; 0 or less
        // leaves it unchanged.
        int replayLiveDuration = NewsUtils.getReplayLiveDuration(article, index);
        if (replayLiveDuration > 0) {
            article.setVideo_duration(replayLiveDuration);
        }
        playerManager = new HorizontalLivePlayerManager();
        ShortVideoBuilder builder = new ShortVideoBuilder(this)
                .setVideoUrl(url)
                .setType(TextUtils.isEmpty(url) ? -1 : (isLive ? 1 : 0))
                .setLoopEnabled(false)
                .setContainer(playerContainer)
                .setArticle(article)
                .setPosition(index);
        // The controller and cover views must be set before bindBuilder hands the builder to the
        // manager.
        playerManager.setControllerView(controllerView);
        playerManager.setCoverView(thumbImage);
        playerManager.bindBuilder(builder);
        // The receiver always gets the newest manager, so network changes act on the stream that
        // is playing.
        if (networkChangeReceiver != null) {
            networkChangeReceiver.setPlayerManager(playerManager);
        }
    }

    /**
     * Only changes whose key matches NewsUtils.getLikeAndCollectId for the loaded article are
     * applied. chatView is checked because onDestroy sets it to null.
     */
    @Override
    public void onLikeStatusChanged(String articleKey, boolean liked, long likeCount) {
        if (article != null && TextUtils.equals(articleKey, NewsUtils.getLikeAndCollectId(article))) {
            article.setLiked(liked);
            article.setLike_count(likeCount);
            if (chatView != null) {
                chatView.setLikeCount(FormatUtils.getCountGeneral(this, likeCount));
                chatView.updateLikeIcon();
            }
        }
    }

    @Override
    public void onCollectStatusChanged(String articleKey, int channelId, boolean isCollect) {
        // Collect changes count only when CollectUtils treats the channel id as an article.
        if (CollectUtils.isArticle(channelId)) {
            if (article != null && TextUtils.equals(articleKey, NewsUtils.getLikeAndCollectId(article))) {
                article.setFollowed(isCollect);
            }
        }
    }

    @Override
    public void onShareCountChanged(String articleKey, long shareCount) {
        if (article != null && TextUtils.equals(articleKey, NewsUtils.getLikeAndCollectId(article))) {
            article.setShareCount(shareCount);
            if (chatView != null) {
                chatView.setShareCount(shareCount);
            }
        }
    }

    /**
     * Sends the exit event and then the stay-time event, but only once the article has loaded. The
     * stay time is whole seconds from startTime; 95,400 ms gives 95.
     */
    public final void reportExit() {
        if (article == null) {
            return;
        }
        Analytics.createBuilderWithPageAndTrack("390002", "直播详情页", Boolean.FALSE)
                .eventName("退出直播")
                .selfObjectId(article.getId()).eventObjectId(article.getMlf_id()).eventObjectName((article.getDoc_title()))
                .eventLinkUrl(article.getUrl()).eventChannelClassId(article.getChannel_id()).eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .build().report();
        // 上报直播间停留时长(秒)
        Analytics.createBuilderWithPageAndTrack("APT0010", "直播详情页", Boolean.FALSE)
                .eventName("直播间停留时长")
                .selfObjectId(article.getId()).eventObjectId(article.getMlf_id()).eventObjectName((article.getDoc_title()))
                .eventLinkUrl(article.getUrl()).eventChannelClassId(article.getChannel_id()).eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .playDuration((System.currentTimeMillis() - startTime) / 1000)
                .ext(new Analytics.AnalyticsExtBuilder().type("直播稿件").build())
                .build().report();
    }

    /**
     * After the fullscreen screen returns, the stored flag decides playback and both extras are
     * removed so later resumes fall back to the controller's paused state. Without a controller
     * isPlaying stays true but is never applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isPlaying = true;
        Intent intent = getIntent();
        if (intent.getBooleanExtra("on_land_fullscreen_result", false)) {
            isPlaying = intent.getBooleanExtra("key_is_playing", false);
            intent.removeExtra("key_is_playing");
            intent.removeExtra("on_land_fullscreen_result");
        } else {
            if (playerManager != null && playerManager.getMediaController() != null) {
                isPlaying = !playerManager.getMediaController().isPaused();
            }
        }
        if (playerManager != null && playerManager.getMediaController() != null) {
            playerManager.setPlayWhenReady(isPlaying);
        }
        chatView.updateLikeLive(true);
    }

    /**
     * The player pauses only when a manager with a controller exists; the chat view's like
     * animation stops whatever the player state.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playerManager != null && playerManager.getMediaController() != null) {
            playerManager.onPause();
        }
        chatView.updateLikeLive(false);
    }

    /**
     * Releases the player, chat timers and network receiver before reportExit, which needs only
     * the article. The local broadcast receiver and the three status listeners are removed before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (playerManager != null) {
            playerManager.onDestroy();
            playerManager = null;
        }
        if (chatView != null) {
            chatView.releaseTimers();
            chatView = null;
        }
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
        reportExit();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(imReceiver);
        LocalLikeStatusManager.getInstance().removeListener(this);
        LocalCollectStatusManager.getInstance().removeListener(this);
        LocalShareCountManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * The top offset is the status bar height plus 24dp; with a 72 px status bar and 24dp equal to
     * 72 px, the title and top view sit 144 px down. The chat view gets bottom padding equal to
     * the navigation bar height.
     */
    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        int margin24 = UIUtils.getDimensionPixelSize(this, R.dimen.dp_24);
        int marginTop = statusBarHeight + margin24;
        chatTitle.setTitleMarginTop(marginTop);
        UIExtKt.setMarginTop(topView, marginTop);
        UIExtKt.setPaddingBottom(chatView, navigationBarHeight);
    }

    /**
     * Shrinks the image to a quarter while moving its centre to the lucky-bag position from
     * topView, starting after 200 ms and running for 1000 ms. Example: an image centred at (540,
     * 1800) with the bag at (900, 200) moves by (360, -1600).
     */
    public final void flyImageToLuckyBag(ImageView image) {
        // 检查ImageView和它的父视图是否存在
        if (image == null || image.getParent() == null) {
            return;
        }
        // 获取ImageView在屏幕上的位置
        int[] startLocation = new int[2];
        image.getLocationOnScreen(startLocation);

        // 取ImageView的中心点
        startLocation[0] += image.getMeasuredWidth() / 2;
        startLocation[1] += image.getMeasuredHeight() / 2;

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(image, View.SCALE_X, 1, 0.25f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(image, View.SCALE_Y, 1, 0.25f);
        // Translation is measured from the image's centre on screen, so the centre, not the
        // top-left corner, lands on the bag position.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(image, View.TRANSLATION_X, topView.getLuckyBagLocationX() - startLocation[0]);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(image, View.TRANSLATION_Y, topView.getLuckyBagLocationY() - startLocation[1]);
        set.setDuration(1000);
        set.setStartDelay(200);
        set.playTogether(animator1, animator2, animator3, animator4);
        // All four animators share one duration, so the end of the first one marks the end of the
        // move; the overlay is then removed and the real lucky-bag view shown.
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                liveRoot.removeView(image);
                topView.getLuckyBagView().setVisibility(View.VISIBLE);
            }
        });
        set.start();
    }

    /**
     * Replaces any earlier overlay, adds a new image centred horizontally 156dp above the root's
     * bottom, scales it from 0 to 1 over 670 ms and then flies it to the bag.
     */
    public final void showLuckyBag() {
        if (luckyBagImage != null && luckyBagImage.getParent() == liveRoot) {
            liveRoot.removeView(luckyBagImage);
        }
        luckyBagImage = new ImageView(this);
        // A generated id is needed because ConstraintSet addresses views only by id.
        luckyBagImage.setId(ViewCompat.generateViewId());
        luckyBagImage.setImageResource(R.mipmap.module_ic_live_lucky_bag);
        liveRoot.addView(luckyBagImage);
        ConstraintSet set = new ConstraintSet();
        // Cloning copies the constraints already in the root, so applyTo keeps them and adds only
        // the new image's constraints.
        set.clone(liveRoot);
        set.connect(luckyBagImage.getId(), ConstraintSet.START, liveRoot.getId(), ConstraintSet.START, 0);
        set.connect(luckyBagImage.getId(), ConstraintSet.END, liveRoot.getId(), ConstraintSet.END, 0);
        set.connect(luckyBagImage.getId(), ConstraintSet.BOTTOM, liveRoot.getId(), ConstraintSet.BOTTOM, 0);
        set.constrainWidth(luckyBagImage.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
        set.constrainHeight(luckyBagImage.getId(), ViewGroup.LayoutParams.WRAP_CONTENT);
        set.setMargin(luckyBagImage.getId(), ConstraintSet.BOTTOM, UIUtils.getDimensionPixelSize(this, R.dimen.dp_156));
        set.applyTo(liveRoot);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(luckyBagImage, View.SCALE_X, 0, 1);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(luckyBagImage, View.SCALE_Y, 0, 1);
        animatorSet.setDuration(670);
        animatorSet.playTogether(animator1, animator2);
        animator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 飞入福袋区域
                flyImageToLuckyBag(luckyBagImage);
            }
        });
        animatorSet.start();
    }
}
