/*
 * Runs landscape full-screen playback inside a container supplied by the caller, as a process-wide
 * singleton held through a SoftReference. show stores the Builder and shared VideoPlayer and adds
 * the player, progress and hint views to the container. It then registers a network receiver,
 * points the engine's listener at LandPlayerListener and calls start, which begins the one-second
 * progress ticker, orientation tracking and Activity lifecycle callbacks. Engine, network and
 * orientation events then update those views, or leave full screen through onBackPressed. release
 * undoes these registrations and removes the views again.
 */
package zjol.com.cn.player.manager.fullscreen.land;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import com.ss.ttvideoengine.TTVideoEngine;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.AppUtils;

import java.io.Serializable;
import java.lang.ref.SoftReference;

import zjol.com.cn.player.engine.core.PlayerListener;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.manager.normal.progress.PlayerController;
import zjol.com.cn.player.manager.normal.orientation.PlaybackManager;
import zjol.com.cn.player.manager.normal.controller.DailyHintControllerView;
import zjol.com.cn.player.utils.NetworkUtils;
import zjol.com.cn.player.utils.PlayProgressCache;
import zjol.com.cn.player.utils.PlaySettings;

/**
 * @描述 全屏播放控制器
 */
public class LandFullScreenPlayerManager {
    /**
     * Because the reference is soft, the garbage collector may drop the manager under memory
     * pressure; getInstance then builds a fresh one with no builder or player.
     */
    private volatile static SoftReference<LandFullScreenPlayerManager> instance;
    private Handler handler = new Handler();
    /**
     * Last seen network kind; it starts false, so the first connected broadcast on mobile data
     * counts as a change.
     */
    boolean mobileNetwork;
    /**
     * Set by pause and cleared by setPlayState; while true, the network receiver and orientation
     * listener return at once.
     */
    boolean pausedByUser;
    /**
     * Time of the last weak-network toast, used to space toasts at least 15 seconds apart.
     */
    private long lastToastTime;
    private PlayerController progressView;
    private LandFullScreenHintView hintView;
    private LandPlayerListener playerListener;
    private LandFullScreenPlayerView playerView;
    private VideoPlayer player;
    private Builder builder;
    private LifecycleActivity.ActivityCallbacks lifecycleCallback;
    private NetworkChangeReceiver networkReceiver;

    /**
     * Updates progress every second while playing; otherwise it still reschedules itself, so it
     * keeps polling until removeCallbacks in release or onCompletion stops it.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (player != null && progressView != null && player.isPlaying()) {
                progressView.updateProgress();
                handler.postDelayed(progressTicker, 1000);
            } else {
                handler.removeCallbacks(this);
                handler.postDelayed(progressTicker, 1000);
            }
        }
    };

    public static LandFullScreenPlayerManager getInstance() {
        LandFullScreenPlayerManager manager;
        // Double-checked locking: the outer check avoids the lock when a manager exists, and the
        // inner check stops two threads from each creating one. volatile makes the new reference
        // visible to other threads.
        if (instance == null || (manager = instance.get()) == null) {
            synchronized (LandFullScreenPlayerManager.class) {
                if (instance == null || (manager = instance.get()) == null) {
                    manager = new LandFullScreenPlayerManager();
                    instance = new SoftReference<>(manager);
                }
            }
        }
        return manager;
    }

    /**
     * Replaces any listener the engine already had. If the video size is already known (both
     * dimensions nonzero), the view is sized now instead of waiting for onVideoSizeChanged.
     */
    private void bindPlayer(VideoPlayer model) {
        playerListener = new LandPlayerListener();
        model.getEngine().setListener(playerListener);
        int width = model.getEngine().getVideoWidth();
        int height = model.getEngine().getVideoHeight();
        if (height != 0 && width != 0 && playerView != null) {
            playerView.updateVideoSize(model.getEngine(), width, height);
        }
    }

    /**
     * Called on Activity resume after the lifecycle pause went through pause(), so it clears
     * pausedByUser in both branches and the network and orientation handlers work again.
     */
    private void setPlayState(boolean toPlay) {
        pausedByUser = false;
        if (toPlay) {
            player.play();
        } else {
            player.pause();
        }
    }

    /**
     * Only a DailyActivity accepts callbacks; in any other Activity, nothing is registered and
     * playback does not follow the Activity's pause and resume.
     */
    private void registerLifecycle() {
        Activity context = builder.getContext();
        if (context instanceof DailyActivity) {
            lifecycleCallback = new LifecycleActivity.ActivityCallbacks() {
                boolean wasPlaying;

                @Override
                public void onActivityPaused(LifecycleActivity lifecycleActivity) {
                    super.onActivityPaused(lifecycleActivity);
                    if (player != null) {
                        // Records the play state before pausing so onActivityResumed restores it;
                        // a video that was already paused stays paused.
                        wasPlaying = player.isPlaying();
                        pause();
                    }
                }

                @Override
                public void onActivityResumed(LifecycleActivity lifecycleActivity) {
                    super.onActivityResumed(lifecycleActivity);
                    setPlayState(wasPlaying);
                }
            };
            ((DailyActivity) context).registerActivityCallbacks(lifecycleCallback);
        }
    }

    private void unregisterLifecycle() {
        if (lifecycleCallback != null && builder.getContext() != null) {
            Activity context = builder.getContext();
            if (context instanceof DailyActivity) {
                ((DailyActivity) context).unregisterActivityCallbacks(lifecycleCallback);
                lifecycleCallback = null;
            }
        }
    }

    public void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            AppUtils.getApplication().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    public void releaseProgress() {
        if (progressView != null) {
            progressView.release();
        }
    }

    public Builder getBuilder() {
        return builder;
    }

    public LandPlayerListener getPlayerListener() {
        return playerListener;
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * clear=true also drops the Builder's Activity; the hint view's retry passes false so the same
     * Builder can be shown again. Views leave the container before the player is released and its
     * engine listener detached.
     */
    public void release(boolean clear) {
        unregisterLifecycle();
        PlaybackManager.getInstance().stop();
        handler.removeCallbacks(progressTicker);
        if (builder != null && builder.getPlayContainer() != null) {
            if (clear) {
                builder.activity = null;
            }
            builder.getPlayContainer().setTag(null);
            builder.getPlayContainer().removeView(hintView);
            builder.getPlayContainer().removeView(playerView);
            builder.getPlayContainer().removeView(progressView.getItemView());
        }
        if (player != null) {
            player.release();
            player.getEngine().setListener(null);
            player = null;
        }
        // Any exception from unregistering the receiver is swallowed so it does not escape
        // release.
        try {
            unregisterNetworkReceiver();
        } catch (Exception ignored) {
        }
    }

    /**
     * Marks the pause as user-driven, which silences network and orientation handling until
     * setPlayState runs.
     */
    public void pause() {
        pausedByUser = true;
        player.pause();
    }

    /**
     * Needs show to have created progressView and set builder; running the ticker once draws
     * progress at once and schedules the next tick.
     */
    public void start() {
        progressView.updateProgress();
        progressTicker.run();
        PlaybackManager.getInstance().start(new LandPlaybackListener(), builder.getContext());
        registerLifecycle();
    }

    public void show(Builder builder, VideoPlayer player) {
        this.builder = builder;
        this.player = player;
        // Looping is switched off so the engine reports completion and onCompletion can leave full
        // screen.
        player.getEngine().setLooping(false);
        playerView = new LandFullScreenPlayerView(this.builder);

        // Centering rules apply only when the container is a RelativeLayout; other containers keep
        // the view's default layout params.
        if (this.builder.getPlayContainer() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams paramsV = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsV.addRule(RelativeLayout.CENTER_IN_PARENT);
            playerView.setLayoutParams(paramsV);
        }

        // Views are added in the order player, progress, hint, so the hint overlay is drawn on top
        // of the other two.
        this.builder.getPlayContainer().setTag("video_container");
        this.builder.getPlayContainer().addView(playerView);
        playerView.setplayer(this.player);

        progressView = new LandFullScreenProgressView(this.builder, player);
        this.builder.getPlayContainer().addView(progressView.getItemView());

        hintView = new LandFullScreenHintView(this.builder, player);
        this.builder.getPlayContainer().addView(hintView);

        // If a receiver already exists, a second one is not registered.
        registerNetworkReceiver();

        bindPlayer(player);

        start();
    }

    public void registerNetworkReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            AppUtils.getApplication().registerReceiver(networkReceiver, filter);
        }
    }

    public void seekTo(long progress) {
        if (player == null) {
            return;
        }
        // The long is cast to int, so values outside int range wrap.
        player.seekTo((int) progress);
    }

    /**
     * Only direct children are checked; each DailyHintControllerView found gets showEnd, and
     * deeper descendants are not searched.
     */
    public void hideHintViews(final ViewGroup hintViews) {
        for (int i = 0; i < hintViews.getChildCount(); i++) {
            if (hintViews.getChildAt(i) instanceof DailyHintControllerView) {
                ((DailyHintControllerView) hintViews.getChildAt(i)).showEnd();
            }
        }
    }

    /**
     * Settings for landscape playback, with a cover image address and a full-screen type; setters
     * return this for chaining, and the constructor and setContext reject non-Activity contexts.
     */
    public static class Builder implements Serializable {
        private Activity activity;
        private ArticleBean data;
        private ViewGroup playContainer;//放播放器的容器
        private String imageUrl;//封面图地址
        private String playUrl;//播放地址
        private int fullScreenType;

        public Builder(Context context) {
            if (context instanceof Activity) {
                this.activity = (Activity) context;
            } else {
                throw new IllegalArgumentException("context必须是activity类型!");
            }
        }

        public Activity getContext() {
            return activity;
        }

        public ArticleBean getData() {
            return data;
        }

        public int getFullScreenType() {
            return fullScreenType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public ViewGroup getPlayContainer() {
            return playContainer;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public Builder setContext(Context context) {
            if (context instanceof Activity) {
                this.activity = (Activity) context;
            } else {
                throw new IllegalArgumentException("context必须是activity类型!");
            }
            return this;
        }

        public Builder setData(ArticleBean data) {
            this.data = data;
            return this;
        }

        public Builder setFullScreenType(int fullScreenType) {
            this.fullScreenType = fullScreenType;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setPlayContainer(ViewGroup playContainer) {
            this.playContainer = playContainer;
            return this;
        }

        public Builder setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
            return this;
        }
    }

    public class LandPlayerListener extends PlayerListener {

        /**
         * Stops the ticker and resets both the player position and the cached progress for this
         * play address to 0 before leaving, so the next playback starts from the beginning.
         */
        @Override
        public void onCompletion(TTVideoEngine ttVideoEngine) {
            handler.removeCallbacks(progressTicker);
            seekTo(0);
            PlayProgressCache.getInstance().get(builder.getPlayUrl()).setProgress(0);
            builder.getContext().onBackPressed();
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            Activity context = builder.getContext();
            // The error toast appears only when offline; on a connected device the error panel
            // shows silently.
            hintView.showError(!NetworkUtils.isConnected(context));
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine ttVideoEngine, int i) {
            // Prepared stalled
            switch (i) {
                // Removing before posting leaves only one pending copy of the ticker, so repeated
                // events do not stack extra ticks; state 1 also clears any hint panel.
                case 1:
                    handler.removeCallbacks(progressTicker);
                    handler.post(progressTicker);
                    progressView.onPlay();
                    hintView.hideAll();
                    break;

                case 2:
                    progressView.onBuffering();
                    break;
            }
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine ttVideoEngine, int i) {
            // Events that arrive after release has nulled player are ignored here.
            if (player == null) {
                return;
            }
            // Playing   Pause
            switch (i) {
                case 1:
                    handler.removeCallbacks(progressTicker);
                    handler.post(progressTicker);
                    progressView.onPlay();
                    hintView.hideAll();
                    break;
                case 2:
                    progressView.onPause();
                    break;
            }
        }

        @Override
        public void onRenderStart(TTVideoEngine ttVideoEngine) {
            // Acts only if the player reports playing, so a frame rendered while paused leaves the
            // hint in place.
            if (player.isPlaying()) {
                handler.removeCallbacks(progressTicker);
                handler.post(progressTicker);
                progressView.onPlay();
                hintView.hideAll();
            }
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine ttVideoEngine, int i, int i1) {
            if (playerView != null) {
                playerView.updateVideoSize(ttVideoEngine, i, i1);
            }
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Network changes are ignored while the user has paused.
            if (pausedByUser) {
                return;
            }
            // 判断是否有网络
            if (!NetworkUtils.isConnected(context)) {
                // Connectivity is checked again 1.5 s later so a brief drop shows no toast, and a
                // toast shows only if more than 15000 ms have passed since the last one; a drop 10
                // s after a toast stays silent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!NetworkUtils.isConnected(context) && (System.currentTimeMillis() - lastToastTime > 15 * 1000)) {
                            ZBToast.showByType(context, "网络不给力", 3);
                            lastToastTime = System.currentTimeMillis();
                        }
                    }
                }, 1500);
                return;
            }

            // Only a switch between mobile and non-mobile goes on; repeated broadcasts of the same
            // kind stop here.
            if (NetworkUtils.isMobile(context) == mobileNetwork) {
                return;
            }

            mobileNetwork = NetworkUtils.isMobile(context);
            if (player == null || hintView == null || playerView == null || progressView == null) {
                return;
            }

            if (mobileNetwork) {
                if (!PlaySettings.isMobilePlayAllowed()) {
                    // Prompts and pauses only when no other panel is up (or only the Wi-Fi hint)
                    // and the article data is present and not local.
                    if ((hintView.isWifiHintVisible() || hintView.isAllHidden()) && builder != null && builder.getData() != null && !builder.getData().isLocalData()) {
                        hintView.showNetMobile();
                        player.pause();
                    }
                } else {
                    if (builder.getContext() != null && player != null) {
                        player.isPlaying();
                    }
                }
            } else {
                // 切换到wifi环境
                if (hintView.isNetMobileVisible()) {
                    // Back on a non-mobile network, an open mobile-data prompt is dismissed and
                    // playback resumes.
                    hintView.resumeFromHint();
                }
            }
        }
    }

    /**
     * Portrait and reverse portrait leave full screen only when isAutoOrHand is true. Both
     * landscape directions set the matching orientation whatever its value. Every callback does
     * nothing while pausedByUser is set.
     */
    private class LandPlaybackListener implements PlaybackManager.PlaybackListener {
        @Override
        public void onPortrait(boolean isAutoOrHand) {
            if (pausedByUser) {
                return;
            }
            if (!isAutoOrHand) {
                return;
            }
            builder.getContext().onBackPressed();
        }

        @Override
        public void onReverseLandscape(boolean isAutoOrHand) {
            if (pausedByUser) {
                return;
            }
            builder.getContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        @Override
        public void onReversePortrait(boolean isAutoOrHand) {
            if (pausedByUser) {
                return;
            }
            if (!isAutoOrHand) {
                return;
            }
            builder.getContext().onBackPressed();
        }

        @Override
        public void onLandscape(boolean isAutoOrHand) {
            if (pausedByUser) {
                return;
            }
            builder.getContext().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
