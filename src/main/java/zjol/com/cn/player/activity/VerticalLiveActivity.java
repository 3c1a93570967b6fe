/*
 * Shows one live or playback article in a vertical full-screen player. onCreate reads the article
 * id from the launching URI, plays a scale-in animation on the player view, registers
 * window-inset, network, phone-call and local change listeners, then requests the live info. On
 * success, bindArticle picks a stream URL, builds a LivePlayerManager around the controller,
 * custom and player views, and hands that manager to the call and network listeners. Until that
 * callback runs, playerManager and article stay null, so every lifecycle and change handler
 * null-checks them. A clear-screen mode hides the info overlay and shows a recovery button to
 * bring it back.
 */
package zjol.com.cn.player.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.ui.dialog.fragment.CancelDraftFragment;
import cn.com.jalvimex.biz.core.utils.LocalCollectChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountChangeManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadHistoryManager;

import cn.torvavel.android.statusbar.StatusBarManager;

import zjol.com.cn.player.R;
import zjol.com.cn.player.listener.InsetTopProvider;
import zjol.com.cn.player.listener.PlayerControlListener;
import zjol.com.cn.player.listener.PlayerProgressListener;
import zjol.com.cn.player.bean.VerticalLiveResponse;
import zjol.com.cn.player.customview.VerticalLiveCustomView;
import zjol.com.cn.player.task.LiveInfoRequest;
import zjol.com.cn.player.impl.LivePlayerBuilder;
import zjol.com.cn.player.manager.live.LivePlayerManager;
import zjol.com.cn.player.manager.live.VerticalLiveControllerView;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerView;
import zjol.com.cn.player.utils.CallStateListener;
import zjol.com.cn.player.utils.LiveDurationUtils;
import zjol.com.cn.player.utils.PlaybackHistoryUtils;
import zjol.com.cn.player.utils.ShortVideoNetworkChangeReceiver;

public class VerticalLiveActivity extends DailyActivity implements
        LocalFollowChangeManager.OnFollowChangeListener,
        LocalLikeChangeManager.OnLikeChangeListener, InsetTopProvider,
        LocalCollectChangeManager.OnCollectChangeListener,
        LocalShareCountChangeManager.OnLocalShareCountChangeListener,
        View.OnClickListener, PlayerControlListener, PlayerProgressListener {
    private VerticalLiveControllerView controllerView;
    private VerticalLiveCustomView customView;
    private ShortVideoPlayerView playerView;
    private ImageView blurCover;
    private ImageView backButton;
    private ImageView recoveryButton;

    private LivePlayerManager playerManager;
    private String articleId;
    private int statusBarHeight;
    private ArticleBean article;
    protected ShortVideoNetworkChangeReceiver networkReceiver;
    protected boolean isFullScreen = false;
    /**
     * Set in onPause to whether the player was not paused at that moment, so onResume can restart
     * playback that the pause interrupted.
     */
    private boolean pausedWhilePlaying;

    protected CallStateListener callStateListener = new CallStateListener();

    /**
     * Runs only from the live-info success callback, after initView, so all views exist here. The
     * blur cover is requested before the manager is built, so it shows while the stream loads.
     */
    private void bindArticle(ArticleBean articleBean) {
        article = articleBean;

        saveReadHistory(articleBean);

        /*通过glide设置模糊图封面*/
        GlideApp.with(blurCover)
                .load(NewsUtils.getLiveVideoCover(article))
                .apply(AppGlideOptions.blurOptions())
                .into(blurCover);

        // A fresh manager is created for each bind; the call and network listeners are re-pointed
        // to it at the end of this method.
        playerManager = new LivePlayerManager();

        // Only the first stream entry is used. hasVideo ends up true only for doc_type 8 with
        // stream status 1 and a non-empty stream URL. Status 2 keeps the playback URL but still
        // sets hasVideo to false, so the builder is marked as not live.
        String liveUrl = "";
        boolean hasVideo = true;
        if (article.getDoc_type() == 8 && article.getNative_live_info() != null && article.getNative_live_info().getStream_infos() != null && article.getNative_live_info().getStream_infos().size() > 0 && article.getNative_live_info().getStream_infos().get(0) != null) {
            NativeLiveInfoBean.StreamInfoBean stream = article.getNative_live_info().getStream_infos().get(0);
            if (stream.getStream_status() == 1) {//直播
                if (!TextUtils.isEmpty(stream.getStream_url())) {
                    liveUrl = stream.getStream_url();
                } else {
                    hasVideo = false;
                }
            } else if (stream.getStream_status() == 2) {//回看
                if (!TextUtils.isEmpty(stream.getPlayback_url())) {
                    liveUrl = stream.getPlayback_url();
                }
                hasVideo = false;
            } else {
                hasVideo = false;
            }
        } else {
            hasVideo = false;
        }

        // A duration is written back to the article only when it is positive; zero or a negative
        // value leaves the article's own duration untouched.
        int durationInSeconds = LiveDurationUtils.getDuration(article, 0);
        if (durationInSeconds > 0) {
            article.setVideo_duration(durationInSeconds);
        }

        LivePlayerBuilder builder = new LivePlayerBuilder(this)
                .setArticle(articleBean) // 文章数据
                .setPlayerView(playerView) // 直播播放控件
                .setUrl(liveUrl)// 播放地址
                .setLive(hasVideo); // 是否为直播流

        // The custom view gets the data before the manager takes it, so later change handlers that
        // read it through playerManager.getCustomView() find it filled.
        customView.setData(article);

        // 操作控制View
        playerManager.setControllerView(controllerView);

        // 内容显示View
        playerManager.setCustomView(customView);

        // The builder is attached last, after both views are set on the manager.
        playerManager.setBuilder(builder);

        // These two listeners exist before any article is bound, so they only receive a manager
        // once this line runs.
        if (callStateListener != null) {
            callStateListener.setPlayerManager(playerManager);
        }

        if (networkReceiver != null) {
            networkReceiver.setPlayerManager(playerManager);
        }
    }

    /**
     * Listeners registered here are undone in onDestroy: the receiver, the phone-state listener
     * and the four local change managers.
     */
    private void initListeners() {
        backButton.setOnClickListener(this);
        recoveryButton.setOnClickListener(this);

        // Asks for insets again so the listener set below is fed the current status-bar inset.
        getWindow().getDecorView().requestApplyInsets();
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Stable top inset in pixels. For example, an inset of 72 px and dp2px(10)
                // returning 30 gives a top margin of 102 px for the back button.
                // getStatusBarHeight returns 0 until this first runs.
                statusBarHeight = insets.getStableInsetTop();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
                lp.topMargin = DisplayUtils.dp2px(10.0F) + statusBarHeight;
                return v.onApplyWindowInsets(insets);
            }
        });

        // The null check keeps the receiver from being registered twice; onDestroy unregisters it
        // and sets it back to null.
        if (networkReceiver == null) {
            networkReceiver = new ShortVideoNetworkChangeReceiver();
            final IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.wifi.STATE_CHANGE");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }

        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Service.TELEPHONY_SERVICE);
        // Call-state events go to callStateListener, which only gets a player manager after
        // bindArticle.
        tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        LocalFollowChangeManager.getInstance().addFollowListener(this);
        LocalLikeChangeManager.getInstance().addLikeListener(this);
        LocalCollectChangeManager.getInstance().addCollectListener(this);
        LocalShareCountChangeManager.getInstance().addShareListener(this);

        // This activity receives clear-screen events from the custom view and progress updates
        // from the controller.
        customView.setOnClearScreenListener(this);
        controllerView.setOnUpdateProgressListener(this);

    }

    /**
     * Must run after setContentView, since it looks up views from that layout; the entry animation
     * starts as soon as the player view is found.
     */
    private void initView() {
        playerView = findViewById(R.id.container);
        controllerView = findViewById(R.id.module_player_controller_view);
        customView = findViewById(R.id.module_player_custom_view);
        blurCover = findViewById(R.id.iv_blur);
        backButton = findViewById(R.id.iv_back);
        backButton = findViewById(R.id.iv_back);
        recoveryButton = findViewById(R.id.module_player_iv_recovery);
        playEnterAnimation();
    }

    /**
     * Reads the id query parameter of the intent URI; a missing URI or empty id leaves articleId
     * unchanged, and it is null if never set.
     */
    private void parseArticleId(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                articleId = id;
            }
        }
    }

    /**
     * The request is tagged with this activity and shows its loading state in place of the player
     * view. A null response or a response without an article is ignored, so nothing is bound.
     */
    private void requestLiveInfo() {
        new LiveInfoRequest(new AbsCallback<VerticalLiveResponse>() {
            @Override
            public void onSuccess(VerticalLiveResponse v) {
                if (v == null || v.getArticle() == null) {
                    return;
                }

                bindArticle(v.getArticle());
            }

            @Override
            public void onError(String msg, int code) {
                // 10010 is the only error code handled; any other error leaves the screen as it
                // is.
                if (code == 10010) {//被打回草稿
                    showCancelDraftFragment();
                }
            }
        }).setTag(this)
                .bindLoadViewHolder(replaceLoad(playerView))
                .exe(articleId);
    }

    /**
     * The back button is hidden while the fragment is added into cancel_draft_container.
     * commitAllowingStateLoss lets the commit go through even if the callback arrives after the
     * activity state was saved.
     */
    private void showCancelDraftFragment(){//弹出原因失效的UI
        backButton.setVisibility(View.GONE);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.cancel_draft_container, CancelDraftFragment.newInstance())
                .commitAllowingStateLoss();
        getWindow().clearFlags(WindowManager.LayoutParams. FLAG_FULLSCREEN);//去掉设置的全屏
    }

    /**
     * Scales the player view on both axes from 0 to 1 together over 400 ms, slowing toward the
     * end.
     */
    private void playEnterAnimation() {
        AnimatorSet s = new AnimatorSet();
        ObjectAnimator x = ObjectAnimator.ofFloat(playerView, "scaleX", 0, 1);
        ObjectAnimator y = ObjectAnimator.ofFloat(playerView, "scaleY", 0, 1);

        s.setDuration(400);
        s.setInterpolator(new DecelerateInterpolator());
        s.play(x).with(y);
        s.start();
    }


    @Override
    public boolean isAudioFloatDisable() {
        return true;
    }

    @Override
    public int getStatusBarHeight() {
        // Pixel height taken from the last stable top inset; 0 before the first inset callback.
        return statusBarHeight;
    }

    /**
     * The order matters: the layout must be set before initView, and parseArticleId must run
     * before requestLiveInfo uses articleId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarManager.getInstance().init(this);
        setContentView(R.layout.module_palyer_activity_vertical_live);
        parseArticleId(getIntent());
        initView();
        initListeners();
        requestLiveInfo();

    }


    @SuppressLint("CheckResult")
    protected void saveReadHistory(ArticleBean articleBean) {
        if (articleBean == null || !articleBean.isAudited()) {
            return;
        }
        ReadHistoryManager.getInstance().insert(
                ReadNewsBean.newBuilder()
                        .id(articleBean.getId())
                        .tag(articleBean.getList_tag())
                        .title(articleBean.getList_title())
                        .url(articleBean.getUrl()));

    }

    /**
     * Single place that switches clear-screen mode: when full screen, the info overlay is hidden
     * and the recovery button is shown, and the other way round when leaving it.
     */
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        if (isFullScreen) {
            customView.setVisibility(View.GONE);
            recoveryButton.setVisibility(View.VISIBLE);
        } else {
            customView.setVisibility(View.VISIBLE);
            recoveryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onControllerHidden() {
        // The recovery button hides with the controller in both modes. The overlay is hidden only
        // when not full screen, since full screen has already hidden it.
        recoveryButton.setVisibility(View.GONE);
        if (isFullScreen) {
            return;
        }
        customView.setVisibility(View.GONE);
    }

    /**
     * Called from the controller's progress updates; the position is narrowed to int before
     * seeking, and seeking is skipped before a player exists.
     */
    @Override
    public void onProgressChanged(long progress) {
        if (playerManager != null && playerManager.getPlayer() != null) {
            playerManager.getPlayer().seekTo((int) progress);
        }

        // Restores visibility after the seek: recovery button in full screen, info overlay
        // otherwise.
        recoveryButton.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        if (isFullScreen) {
            return;
        }
        customView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClearScreen() {
        setFullScreen(true);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after an earlier one are dropped before either button is
        // handled.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v == backButton) {
            finish();
        } else if (v == recoveryButton) {
            setFullScreen(false);
        }
    }

    @Override
    public void onCollectChange(String contentId, boolean collected, long collectNum) {
        // The update applies only when the content id matches this article's like and collect id,
        // so events for other content are ignored.
        if (article != null && playerManager != null
                && playerManager.getCustomView() != null && TextUtils.equals(contentId, NewsUtils.getLikeAndCollectId(article))) {
            playerManager.getCustomView().setCollected(collected);
        }
    }

    @Override
    protected void onDestroy() {

        // 取消注册网络监听
        if (networkReceiver != null) {
            // Unregistered and cleared together, so the null check in initListeners would register
            // a new receiver.
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Service.TELEPHONY_SERVICE);
        // Stops call-state callbacks to callStateListener.
        tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);// 不监听电话

        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        LocalLikeChangeManager.getInstance().removeLikeListener(this);
        LocalCollectChangeManager.getInstance().removeCollectListener(this);
        LocalShareCountChangeManager.getInstance().removeShareListener(this);
        if (playerManager != null) {
            // The playback position is saved while the manager still holds the player, before
            // playerManager.onDestroy runs.
            if (playerManager.getBuilder() != null && playerManager.getBuilder().getArticle() != null && playerManager.getPlayer() != null) {
                // 记录播放历史
                PlaybackHistoryUtils.getInstance().savePosition(playerManager.getBuilder().getArticle(), playerManager.getPlayer());
            }
            playerManager.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onFollowChanged(String accountId, int followCode) {
        if (playerManager != null && playerManager.getCustomView() != null
                && article != null && TextUtils.equals(accountId, article.getAccount_id())) {
            // Matched by account id rather than content id. A user who is not logged in is always
            // shown follow state 0, whatever code arrived.
            playerManager.getCustomView().setFollowState(UserBiz.get().isLoginUser() ? followCode : 0);
        }
    }

    @Override
    public void onLikeChange(String fromId, boolean isLike, long updateLikeCount) {
        // Same id match as collect changes; the new like flag and count go straight to the custom
        // view.
        if (article != null && playerManager != null
                && playerManager.getCustomView() != null && TextUtils.equals(fromId, NewsUtils.getLikeAndCollectId(article))) {
            playerManager.getCustomView().setLiked(isLike, updateLikeCount);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerManager != null && playerManager.getPlayer() != null) {
            // The manager is told whether the player was already paused, and the flag remembers
            // the opposite for onResume.
            pausedWhilePlaying = !playerManager.getPlayer().isPaused();
            playerManager.pause(!pausedWhilePlaying);
        }
        // The receiver is marked paused while the activity is in the background and cleared again
        // in onResume.
        if (networkReceiver != null) {
            networkReceiver.setPaused(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerManager != null && playerManager.getPlayer() != null) {
            // Resume is requested with true when the player is still playing or was playing when
            // onPause ran.
            playerManager.resume(playerManager.getPlayer().isPlaying() || pausedWhilePlaying);
        }
        if (networkReceiver != null) {
            networkReceiver.setPaused(false);
        }
    }

    @Override
    public void onShareCountChange(String contentId, long shareCount) {
        // Share counts use the same like and collect id match as the other content change
        // handlers.
        if (article != null && playerManager != null && playerManager.getCustomView() != null && TextUtils.equals(contentId, NewsUtils.getLikeAndCollectId(article))) {
            playerManager.getCustomView().setShareCount(shareCount);
        }
    }
}
