/*
 * Shows one live article in a full-screen vertical player with a title bar, an overlay view and a
 * controller bar. onCreate reads the article ids from the launch Uri, finds the views, registers
 * receivers and listeners, then asks ArticleDetailTask for the article. On success bindArticle
 * picks a stream address and hands a ShortVideoBuilder, the controller view and the overlay view
 * to a new HorizontalLivePlayerManager. Like, collect, share, follow and comment events later
 * update the held article and refresh the overlay. onDestroy reports watch time and undoes every
 * registration made in initListener.
 */
package zjol.com.cn.player.activity.live;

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
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ArticleDetailBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import kotlin.Unit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.OnClearScreenListener;
import zjol.com.cn.player.impl.OnUpdateProgressListener;
import zjol.com.cn.player.manager.live.HorizontalLivePlayerManager;
import zjol.com.cn.player.manager.live.VerticalLiveControllerView;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerView;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.receiver.ShortVideoNetworkChangeReceiver;
import zjol.com.cn.player.ui.widget.LiveChatTitle;
import zjol.com.cn.player.ui.widget.customview.VerticalLiveCustomView;
import zjol.com.cn.player.utils.AnalyticsDurationManager;

/**
 * 竖屏直播播放
 */
public class VerticalLiveActivity extends LifecycleActivity implements LocalUserFollowStatusManager.OnUserFollowStatusChangedListener,
        LocalLikeStatusManager.OnLikeStatusChangedListener, LocalCollectStatusManager.OnCollectStatusChangedListener,
        LocalShareCountManager.OnShareCountChangedListener, View.OnClickListener, OnClearScreenListener, OnUpdateProgressListener {
    /*文章ID*/
    public String articleId;
    /*栏目ID*/
    public String fromChannel;
    /*置顶ID*/
    public String topId;
    /*当前的文章Bean*/
    public ArticleBean article;
    //控制栏
    public VerticalLiveControllerView controllerView;
    //播放器自定义布局视图
    public VerticalLiveCustomView customView;
    //标题
    public LiveChatTitle titleView;
    public View rootView;
    public CommonLoadPlaceholder loadPlaceholder;
    /*是否清屏*/
    public boolean controlsHidden = false;
    /*解除清屏按钮*/
    public ImageView recoveryButton;
    /*模糊背景*/
    public ImageView blurImage;
    /*关闭按钮*/
    public ImageView closeButton;
    /**
     * Stays null until bindArticle runs, so every lifecycle method and listener checks it before
     * use.
     */
    public HorizontalLivePlayerManager playerManager;
    /**
     * Registered once in initListener; it gets the player manager only after bindArticle, and
     * onDestroy unregisters it and resets the field to null.
     */
    public ShortVideoNetworkChangeReceiver networkReceiver;
    /*视频评论接收广播*/
    public BroadcastReceiver commentReceiver;
    /**
     * The player container; the entry animation scales it and the builder plays into it.
     */
    public ShortVideoPlayerView playerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flags go on before setContentView, and the screen stays awake while the
        // activity is shown.
        super.onCreate(savedInstanceState);
        SystemBarUtils.setStatusBarLightMode(getWindow(), false);
        SystemBarUtils.setNavigationBarLightMode(getWindow(), false);
        int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().addFlags(flag);
        setContentView(R.layout.module_player_activity_vertical_live);
        // Order matters: the ids from initArgs are needed by initData, and initListener attaches
        // to views that initView must find first.
        initArgs();
        initView();
        initListener();
        initData();
    }

    /*入场动画*/
    public final void playEntryAnimation() {
        // Grows the player from nothing to full size on both axes at once over 400 ms, slowing
        // toward the end; it runs from initView before any article has loaded.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animX =
                ObjectAnimator.ofFloat(playerView, "scaleX", 0f, 1f);
        ObjectAnimator animY =
                ObjectAnimator.ofFloat(playerView, "scaleY", 0f, 1f);
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(animX).with(animY);
        animatorSet.start();
    }

    private void initArgs() {
        // With no data Uri the three ids stay null and are passed to ArticleDetailTask as null.
        Uri uri = getIntent().getData();
        if (uri != null) {
            articleId = uri.getQueryParameter("id");
            fromChannel = uri.getQueryParameter("from_channel");
            topId = uri.getQueryParameter("top_id");
        }
    }

    private void initView() {
        rootView = findViewById(R.id.root);
        playerView = findViewById(R.id.container);
        controllerView = findViewById(R.id.module_player_controller_view);
        customView = findViewById(R.id.module_player_custom_view);
        blurImage = findViewById(R.id.iv_blur);
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.module_player_live_title);
        recoveryButton = findViewById(R.id.module_player_iv_recovery);
        loadPlaceholder = findViewById(R.id.load_placeholder);
        playEntryAnimation();
        // A retry reruns initData, which shows the loading state again and repeats the request.
        loadPlaceholder.setOnRetryClickListener(this::onRetry);
    }

    private void initListener() {
        closeButton.setOnClickListener(this);
        recoveryButton.setOnClickListener(this);

        // The null check means the network receiver is registered at most once for this instance.
        if (networkReceiver == null) {
            networkReceiver = new ShortVideoNetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, intentFilter);
        }

        // Each of these four listeners is removed again in onDestroy, and each callback first
        // checks that an article has been bound.
        LocalUserFollowStatusManager.getInstance().addListener(this);
        LocalLikeStatusManager.getInstance().addListener(this);
        LocalCollectStatusManager.getInstance().addListener(this);
        LocalShareCountManager.getInstance().addListener(this);

        // The comment receiver goes through LocalBroadcastManager, so it only sees broadcasts sent
        // inside this app through the same manager.
        commentReceiver = new UpdateCommentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_comment");
        intentFilter.addAction("user_delete_comment");
        LocalBroadcastManager.getInstance(this).registerReceiver(commentReceiver, intentFilter);

        customView.setOnClearScreenListener(this);
        controllerView.setOnUpdateProgressListener(this);
    }

    private void initData() {
        loadPlaceholder.showLoading();
        // 获取文章详情
        new ArticleDetailTask(new APIExpandCallBack<ArticleDetailBean>() {

            @Override
            public void onSuccess(@Nullable ArticleDetailBean bean) {
                // The reply can arrive after the activity has finished, so nothing is touched once
                // it is no longer alive.
                if (!UIExtKt.isActivityAlive(VerticalLiveActivity.this)) {
                    return;
                }
                // A reply with no bean or no article inside it counts as empty content, not as an
                // error.
                if (bean != null && bean.getArticle() != null) {
                    loadPlaceholder.hide();
                    applyArticle(VerticalLiveActivity.this, bean.getArticle());
                } else {
                    loadPlaceholder.showEmpty();
                }
            }

            @Override
            public void onError(int code, @Nullable String message) {
                if (!UIExtKt.isActivityAlive(VerticalLiveActivity.this)) {
                    return;
                }
                // Error code 10010 shows the empty state, and every other code shows the error
                // state.
                if (code == 10010) {
                    loadPlaceholder.showEmpty();
                } else {
                    loadPlaceholder.showError();
                }
            }
        }).exe(articleId, fromChannel, topId, null, null, null,NewsUtils.getShowChannel(getIntent().getExtras()));
    }

    /**
     * Lets the anonymous callback in initData call the private bindArticle on a given activity
     * instance.
     */
    public static void applyArticle(VerticalLiveActivity activity, ArticleBean article) {
        activity.bindArticle(article);
    }

    private void bindArticle(ArticleBean article) {
        this.article = article;
        // 记录历史
        NewsUtils.recordHistory(article);
        // 绑定标题数据
        titleView.setTitle(article.getDoc_title());
        //模糊背景
        UIExtKt.loadBlurImage(blurImage, NewsUtils.getLiveVideoCover(this.article));

        // 绑定视频请求
        playerManager = new HorizontalLivePlayerManager();
        // Local type stays -1 unless a live stream address is chosen. Any article whose doc_type
        // is not 8, or which has no first stream entry, keeps an empty url.
        String url = "";
        int type = -1;
        if (article.getDoc_type() == 8) {
            if (article.getNative_live_info() != null
                    && article.getNative_live_info().getStream_infos() != null
                    && !article.getNative_live_info().getStream_infos().isEmpty()
                    && article.getNative_live_info().getStream_infos().get(0) != null) {
                NativeLiveInfoBean.StreamInfoBean mStreamInfo = article.getNative_live_info().getStream_infos().get(0);
                int streamStatus = mStreamInfo.getStream_status();
                // Only the first stream entry is read. Status 1 takes stream_url and marks it
                // live, status 2 takes playback_url, and any other status falls back to
                // prepare_hot_video_url from the live info.
                if (streamStatus == 1) {
                    if (!TextUtils.isEmpty(mStreamInfo.getStream_url())) {
                        url = mStreamInfo.getStream_url();
                        type = 1;
                    }
                } else if (streamStatus == 2) {
                    if (!TextUtils.isEmpty(mStreamInfo.getPlayback_url())) {
                        url = mStreamInfo.getPlayback_url();
                    }
                } else {
                    if (!TextUtils.isEmpty(article.getNative_live_info().getPrepare_hot_video_url())) {
                        url = article.getNative_live_info().getPrepare_hot_video_url();
                    }
                }
            }
        }
        // The replay duration overrides video_duration only when it is positive; with the fallback
        // 0 the article keeps its own value.
        int duration = NewsUtils.getReplayLiveDuration(article, 0);
        if (duration > 0) {
            article.setVideo_duration(duration);
        }
        // 无地址为-1，直播流为1，其余为0
        ShortVideoBuilder builder = new ShortVideoBuilder(this)
                .setArticle(article)
                .setContainer(playerView)
                .setVideoUrl(url)
                .setType(TextUtils.isEmpty(url) ? -1 : (type == 1) ? 1 : 0)
                .setLoopEnabled(false);
        // 绑定自定义view中数据
        customView.setLiveTitle(titleView);
        customView.setData(article);
        // The views are attached to the manager before bindBuilder, and only then does the network
        // receiver get the manager.
        playerManager.setControllerView(controllerView);
        playerManager.setCustomView(customView);
        playerManager.bindBuilder(builder);
        if (networkReceiver != null)
            networkReceiver.setPlayerManager(playerManager);
    }

    /*加载失败重试*/
    private Unit onRetry() {
        // Kotlin's function type needs a Unit return, so Unit.INSTANCE is returned after the
        // reload starts.
        initData();
        return Unit.INSTANCE;
    }

    /**
     * Static accessors give code outside this class the article, overlay and placeholder of a
     * given activity instance.
     */
    public static ArticleBean getArticle(VerticalLiveActivity activity) {
        return activity.article;
    }

    public static VerticalLiveCustomView getCustomView(VerticalLiveActivity activity) {
        return activity.customView;
    }

    public static CommonLoadPlaceholder getLoadPlaceholder(VerticalLiveActivity activity) {
        return activity.loadPlaceholder;
    }

    @Override
    public boolean isAudioFloatDisable() {
        // Both overrides return true. The second makes the layout run edge to edge, which is why
        // onWindowInsetsChangedInternal adds the bar heights by hand.
        return true;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        // Each offset is a fixed dimension plus the system bar height. For example, if dp_12 gives
        // 36 px and the status bar is 72 px, the close button sits 108 px from the top.
        UIExtKt.setMarginTop(closeButton, UIUtils.getDimensionPixelSize(this, R.dimen.dp_12) + statusBarHeight);
        titleView.setTitleMarginTop(UIUtils.getDimensionPixelSize(this, R.dimen.dp_13) + statusBarHeight);
        UIExtKt.setPaddingTop(loadPlaceholder, statusBarHeight);
        customView.setStatusBarHeight(statusBarHeight);
        UIExtKt.setPaddingBottom(customView, navigationBarHeight);
        // The bottom views move up by the navigation bar height so they stay clear of it.
        UIExtKt.setMarginBottom(recoveryButton, UIExtKt.getDimenPixelSize(R.dimen.dp_70, this) + navigationBarHeight);
        controllerView.setNavigationBarHeight(navigationBarHeight);
    }

    @Override
    public void onProgressChanged(long progress) {
        // The progress value is narrowed to int before being handed to seekTo.
        if (playerManager != null && playerManager.getMediaController() != null) {
            playerManager.getMediaController().seekTo((int) progress);
        }
        // While the screen is cleared only the recovery button shows, and the overlay stays
        // hidden.
        recoveryButton.setVisibility(controlsHidden ? View.VISIBLE : View.GONE);
        if (controlsHidden) {
            return;
        }
        customView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressComplete() {
        // The recovery button is always hidden here, and the overlay is hidden only when the
        // screen has not been cleared.
        recoveryButton.setVisibility(View.GONE);
        if (controlsHidden) {
            return;
        }
        customView.setVisibility(View.GONE);
    }

    public void setControlsHidden(boolean controlsHidden) {
        // The title and overlay are always shown or hidden together, and the recovery button is
        // always the opposite of them.
        this.controlsHidden = controlsHidden;
        if (controlsHidden) {
            titleView.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
            recoveryButton.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            customView.setVisibility(View.VISIBLE);
            recoveryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClearScreen() {
        setControlsHidden(true);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTracker counts as too fast are dropped, and views are matched by
        // reference.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == closeButton) {
            finish();
        } else if (v == recoveryButton) {
            setControlsHidden(false);
        }
    }

    @Override
    public void onShareCountChanged(String id, long shareCount) {
        // Events arrive for any article, so each is applied only when its id matches
        // NewsUtils.getLikeAndCollectId of the bound article.
        if (article == null) {
            return;
        }
        if (playerManager == null || playerManager.getCustomView() == null) {
            return;
        }
        if (TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setShareCount(shareCount);
            playerManager.getCustomView().refreshVideo();
        }
    }

    @Override
    public void onLikeStatusChanged(String id, boolean liked, long count) {
        if (article == null) {
            return;
        }
        if (playerManager == null || playerManager.getCustomView() == null) {
            return;
        }
        if (TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setLike_count(count);
            article.setLiked(liked);
            playerManager.getCustomView().setMuted(false);
        }
    }

    @Override
    public void onCollectStatusChanged(String id, int type, boolean status) {
        // Only collect events whose type CollectUtils treats as an article are handled, and any
        // other type returns at once.
        if (!CollectUtils.isArticle(type) || article == null) {
            return;
        }

        if (playerManager == null || playerManager.getCustomView() == null) {
            return;
        }

        if (TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setFollowed(status);
            playerManager.getCustomView().startVideo();
        }
    }

    @Override
    public void onUserFollowStatusChanged(String id, int followStatus) {
        if (playerManager == null || playerManager.getCustomView() == null) {
            return;
        }
        if (article == null) {
            return;
        }
        // Follow events match on the article's account id, and the status is stored only for a
        // logged-in user; otherwise 0 is stored.
        if (TextUtils.equals(id, article.getAccount_id())) {
            article.setFollow_status(UserBiz.get().isLoginUser() ? followStatus : 0);
            playerManager.getCustomView().updateFollowStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused and resumed only once the manager has a media controller.
        if (playerManager != null && playerManager.getMediaController() != null) {
            playerManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerManager != null && playerManager.getMediaController() != null) {
            // Play resumes when the controller was playing or was not paused, so a video the user
            // paused stays paused after returning.
            playerManager.setPlayWhenReady(playerManager.getMediaController().isPlaying() || !playerManager.getMediaController().isPaused());
        }
    }

    @Override
    public void onDestroy() {
        if (playerManager != null) {
            // 上报观看时长
            if (playerManager.getBuilder() != null && playerManager.getBuilder().getArticle() != null
                    && playerManager.getMediaController() != null) {
                // The watched duration is reported before the manager's onDestroy is called, and
                // only when a builder, its article and a controller all exist.
                AnalyticsDurationManager.getInstance().reportPlayDuration(playerManager.getBuilder().getArticle(), playerManager.getMediaController().getWatchedDuration());
            }
            playerManager.onDestroy();
        }
        if (networkReceiver != null) {
            // The field is reset to null so this receiver is never unregistered twice.
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }

        LocalUserFollowStatusManager.getInstance().removeListener(this);
        LocalLikeStatusManager.getInstance().removeListener(this);
        LocalCollectStatusManager.getInstance().removeListener(this);
        LocalShareCountManager.getInstance().removeListener(this);

        if (commentReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commentReceiver);
            commentReceiver = null;
        }

        // super.onDestroy runs last, after every manager listener and receiver has been released.
        super.onDestroy();
    }

    //刷新评论
    public class UpdateCommentReceiver extends BroadcastReceiver {

        /**
         * Both actions act only when the intent's id is not empty and matches
         * NewsUtils.getCommentId of the bound article. refresh_comment stores comment_count, which
         * defaults to 0 and is narrowed to int, and user_delete_comment calls stopPlayback on the
         * overlay.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(action, "refresh_comment")) {
                String tid = intent.getStringExtra("id");
                if (TextUtils.isEmpty(tid)) {
                    return;
                }
                if (!TextUtils.equals(tid, NewsUtils.getCommentId(article))) {
                    return;
                }
                long commentCount = intent.getLongExtra("comment_count", 0);
                article.setComment_count((int) commentCount);
                customView.pauseVideo(); // VerticalLiveCustomView refreshes its comment count there
            } else if (TextUtils.equals(action, "user_delete_comment")) {
                String tid = intent.getStringExtra("id");
                if (TextUtils.isEmpty(tid)) {
                    return;
                }
                if (!TextUtils.equals(tid, NewsUtils.getCommentId(article))) {
                    return;
                }
                customView.stopPlayback();
            }
        }
    }
}
