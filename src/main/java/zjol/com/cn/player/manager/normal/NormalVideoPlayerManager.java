/*
 * Runs one in-page video for an article. attach takes a ShortVideoBuilder and creates a
 * VideoPlayer, passing this manager to it. It adds a player view and a controller view to the
 * builder's container, then either shows a waiting or ended state or prepares, seeks and plays.
 * While playing, progress is stored in PlayerCache under the video URL; activity pause and resume,
 * network changes and an orientation sensor are watched so playback pauses and resumes with the
 * host. releaseResources tears everything down and nulls the builder, so attach must run again
 * before the manager plays anything else.
 */
package zjol.com.cn.player.manager.normal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.VideoSpeedType;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.nav.RouterUtils;
import cn.com.jalvimex.biz.core.share.ShareDialogFragment;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.analytics.GsAnalytics;

import com.selrovel.core.base.ActivityCallback;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.impl.IPlayerView;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.manager.volcplayer.MediaPlayListener;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VideoPlayer;
import zjol.com.cn.player.receiver.ShortVideoNetworkChangeManager;
import zjol.com.cn.player.ui.widget.customview.BaseCustomView;
import zjol.com.cn.player.utils.AnalyticsDurationManager;
import zjol.com.cn.player.utils.PlayerSettings;
import zjol.com.cn.player.utils.SensorOrientationHelper;

/**
 * One object fills the manager, media callback and controller listener roles, so the same instance
 * is passed to the VideoPlayer, the controller view and the network change manager.
 */
public class NormalVideoPlayerManager implements IPlayerManager, MediaPlayListener, OnVideoControllerListener {
    /**
     * Null until attach finds an article, and null again after releaseResources; most methods
     * check it and quietly do nothing when it is null.
     */
    @Nullable
    public VideoPlayer player;
    @Nullable
    public IPlayerView playerView;
    @Nullable
    public IVideoControllerView controllerView;
    @Nullable
    public ShortVideoBuilder builder;
    /**
     * Set only by the activity callback, so each pause or resume is handled once and
     * handleOrientation ignores sensor readings while the host is paused. It is not what
     * isPaused() returns; that method reports the player's user-pause flag.
     */
    public boolean isPaused;
    /**
     * Non-null exactly while a receiver is registered; startNetworkListener and
     * stopNetworkListener keep that pairing.
     */
    @Nullable
    public ShortVideoNetworkChangeManager networkChangeManager;
    /**
     * Non-null while registered with a LifecycleActivity host; the null check in
     * registerActivityCallback stops a second registration.
     */
    @Nullable
    public ActivityCallback activityCallback;
    /**
     * Holds the running progress subscription so stopProgressTimer can dispose it before a new one
     * starts.
     */
    @Nullable
    public Disposable progressDisposable;
    /**
     * Recreated on each resume and dropped on each pause by the activity callback.
     */
    @Nullable
    public SensorOrientationHelper orientationHelper;

    /**
     * Without an article no player is built, so later null-checked calls on player do nothing.
     */
    private void createPlayer() {
        if (builder != null && builder.getArticle() != null) {
            player = new VideoPlayer(builder, this);
        }
    }

    /**
     * Needs the builder set by attach. The view fills the container, and post defers showCover
     * until after addView has returned.
     */
    public void createPlayerView() {
        playerView = new NormalVideoPlayerView(builder.getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.getContainer().addView((View) playerView, params);
        ((View) playerView).post(this::showCover);
    }

    /**
     * Added after the player view, so as the later child it is drawn above the video in the same
     * container.
     */
    public void createControllerView() {
        controllerView = new NormalLiveVideoControllerView(builder.getActivity());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.getContainer().addView((View) controllerView, params);
    }

    @Nullable
    public IPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * The builder may already be released when the posted call runs, hence the null checks. The
     * cover comes from the article and its stream index.
     */
    private void showCover() {
        if (builder != null && playerView != null) {
            playerView.setCover(NewsUtils.getLiveStreamCover(builder.getArticle(), builder.getStreamIndex()));
        }
    }

    /**
     * Binds the views to the player and this listener, then picks one of two paths. For doc type 8
     * with no video URL there is nothing to play, and the controller shows ended when the stream
     * status is 2 and the waiting state otherwise. Otherwise the player is prepared, positioned
     * and started, and lifecycle, network and orientation watching begin.
     */
    private void setupPlayback() {
        if (playerView != null) {
            playerView.setPlayer(player);
        }
        if (controllerView != null) {
            controllerView.setData(builder.getArticle(), builder.getMediaType());
            controllerView.setOnVideoControllerListener(this);
        }
        if (builder != null && builder.getArticle() != null && builder.getArticle().getDoc_type() == 8 && TextUtils.isEmpty(builder.getVideoUrl())) {
            if (NewsUtils.getStreamStatus(builder.getArticle(), builder.getStreamIndex()) == 2) {
                controllerView.showEnded();
            } else {
                controllerView.showLiveWaiting();
            }
        } else {
            // PlayerCache is keyed by video URL. A cached 42000 leads to seekTo(42000) before
            // play; a negative value skips the seek and the player starts where prepare leaves it.
            int progress = PlayerCache.getInstance().getProgress(builder.getVideoUrl());
            player.prepare();
            if (progress >= 0) {
                player.seekTo(progress);
            }
            player.play();
            registerActivityCallback();
            startNetworkListener();
            createOrientationHelper();
        }
    }

    /**
     * Creates at most one helper. Vertical videos get no sensor unless the doc type is 8, so
     * turning the device does not open the landscape page for them.
     */
    private void createOrientationHelper() {
        if (orientationHelper == null && builder != null && builder.getActivity() != null && builder.getArticle() != null) {
            if (builder.getArticle().getDoc_type() != 8 && NewsUtils.isVerticalVideo(builder.getArticle().getUrl())) {
                return;
            }
            orientationHelper = new SensorOrientationHelper(builder.getActivity(), this::onOrientationSensed);
        }
    }

    /**
     * The field is nulled after stop so the resume path can build a fresh helper.
     */
    private void releaseOrientationHelper() {
        if (orientationHelper != null) {
            orientationHelper.stop();
            orientationHelper = null;
        }
    }

    /**
     * Adapts the sensor's Kotlin function callback, which must return Unit, to handleOrientation.
     */
    public final Unit onOrientationSensed(Integer orientation) {
        handleOrientation(orientation);
        return Unit.INSTANCE;
    }

    /**
     * The order matters: the player must exist before setupPlayback hands it to the view, and both
     * views must be in place because setupPlayback configures the controller.
     */
    public void attach(@NonNull ShortVideoBuilder builder) {
        this.builder = builder;
        createPlayer();
        createPlayerView();
        createControllerView();
        setupPlayback();
    }

    /**
     * Stops any earlier subscription first, so only one runs at a time. Media type 1 gets no
     * timer, so its progress is neither cached nor shown here.
     */
    public void startProgressTimer() {
        stopProgressTimer();
        if (getMediaType() == 1) {
            return;
        }
        // Builds the z3 chain with 500 ms, moved through o6 and x4 with the main-thread scheduler.
        // j6 hands each value to onProgressTick, and the returned Disposable is kept for
        // cancelling.
        progressDisposable = Observable.z3(500L, TimeUnit.MILLISECONDS)
                .o6(Schedulers.e())
                .x4(AndroidSchedulers.mainThread())
                .j6(this::onProgressTick);
    }

    public void stopProgressTimer() {
        if (progressDisposable != null) {
            progressDisposable.dispose();
            progressDisposable = null;
        }
    }

    /**
     * While playing, writes the position to PlayerCache under the same URL key that setupPlayback
     * and resumePlayback read, and refreshes the controller. Once the player stops playing the
     * timer cancels itself, so something such as onPlayRequest or onHostResume has to start it
     * again.
     */
    public final void onProgressTick(Long tick) throws Throwable {
        if (builder != null && player != null && player.isPlaying()) {
            PlayerCache.getInstance().setProgress(builder.getVideoUrl(), player.getCurrentPosition());
            if (controllerView != null) {
                controllerView.updateProgress(player.getCurrentPosition(), player.getDuration());
            }
        } else {
            stopProgressTimer();
        }
    }

    /**
     * Only LifecycleActivity hosts get pause and resume handling. The callback uses the static
     * accessors to reach this manager's player and helper.
     */
    public final void registerActivityCallback() {
        Activity activity = builder.getActivity();
        if (activity instanceof LifecycleActivity) {
            LifecycleActivity activity1 = (LifecycleActivity) activity;
            if (activityCallback == null) {
                activity1.registerActivityCallbacks(activityCallback = new ActivityCallback() {
                    @Override
                    public void onActivityPaused(@NonNull LifecycleActivity activity) {
                        // Sensor and network watching stop before the pause, so their events
                        // cannot restart playback while the host is in the background.
                        if (!isPaused) {
                            isPaused = true;
                            stopOrientationHelper(NormalVideoPlayerManager.this);
                            stopNetworkListener();
                            if (getPlayer(NormalVideoPlayerManager.this) != null) {
                                getPlayer(NormalVideoPlayerManager.this).pause();
                            }
                        }
                    }

                    @Override
                    public void onActivityResumed(@NonNull LifecycleActivity activity) {
                        // Acts only if the pause path ran, which keeps the two halves balanced.
                        if (!isPaused) {
                            return;
                        }
                        isPaused = false;
                        initOrientation(NormalVideoPlayerManager.this);
                        startNetworkListener();
                        // Playback resumes unless the landscape result says it was not playing, or
                        // the player was paused by the user before the host paused.
                        boolean canPlay = true;
                        Intent intent = activity.getIntent();
                        // Returning from the landscape full screen page carries its play state
                        if (intent.getBooleanExtra("on_land_fullscreen_result", false)) {
                            canPlay = intent.getBooleanExtra("key_is_playing", false);
                            // Both extras are cleared so a later resume of the same activity does
                            // not reuse a stale result.
                            intent.removeExtra("key_is_playing");
                            intent.removeExtra("on_land_fullscreen_result");
                        } else if (getPlayer(NormalVideoPlayerManager.this) != null && getPlayer(NormalVideoPlayerManager.this).isPausedByUser()) {
                            canPlay = false;
                        }
                        // resumePlayback still decides between restarting, seeking from the cache,
                        // or leaving the player paused.
                        resumePlayback(canPlay);
                    }
                });
            }
        }
    }


    /**
     * Needs the builder to still be set, which is why releaseResources calls this before nulling
     * it. The field is cleared only when the host is a LifecycleActivity.
     */
    public final void unregisterActivityCallback() {
        if (activityCallback != null) {
            Activity activity = builder.getActivity();
            if (activity instanceof LifecycleActivity) {
                LifecycleActivity activity1 = (LifecycleActivity) activity;
                activity1.unregisterActivityCallbacks(activityCallback);
                activityCallback = null;
            }
        }
    }

    /**
     * Keeps a single receiver, created only while a host activity exists, and gives it this
     * manager so network changes can act on playback.
     */
    public void startNetworkListener() {
        if (networkChangeManager == null && builder != null && builder.getActivity() != null) {
            networkChangeManager = new ShortVideoNetworkChangeManager(builder.getActivity());
            networkChangeManager.setPlayerManager(this);
            networkChangeManager.register();
        }
    }

    /**
     * Unregisters before dropping the reference, so no receiver is left registered without a
     * handle to remove it.
     */
    public void stopNetworkListener() {
        if (networkChangeManager != null) {
            networkChangeManager.unregister();
            networkChangeManager = null;
        }
    }

    /**
     * Tears down in order: timer, lifecycle callback, sensor and network first, then watch time
     * and progress are recorded from the player before it is released. The views leave the
     * container last, and the builder is nulled. With save false, as release() passes,
     * recordDuration gets true and no progress is stored.
     */
    public void releaseResources(boolean save) {
        stopProgressTimer();
        unregisterActivityCallback();
        releaseOrientationHelper();
        stopNetworkListener();
        if (builder != null && builder.getArticle() != null && player != null) {
            AnalyticsDurationManager.getInstance().recordDuration(builder.getArticle(), player.getWatchedDuration(), !save);
            // Progress is saved only for media type 0 with a non-empty URL, the same case
            // onPlaybackEnded offers a replay for.
            if (save && builder.getMediaType() == 0 && !TextUtils.isEmpty(builder.getVideoUrl())) {
                int progress = player.getCurrentPosition();
                // A finished video is stored as 0, so a 60000 ms clip at position 60000 reopens
                // from the start rather than at its end.
                if (progress == player.getDuration()) {
                    progress = 0;
                }
                PlayerCache.getInstance().setProgress(builder.getVideoUrl(), progress);
            }
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (builder != null) {
            ViewGroup rootView = builder.getContainer();
            if (rootView != null) {
                // A view is removed only while the container is still its parent, so a view
                // already detached or moved elsewhere is left alone.
                if (controllerView != null && controllerView instanceof View) {
                    View controller = (View) controllerView;
                    if (controller.getParent() == rootView) {
                        rootView.removeView(controller);
                    }
                }
                if (playerView != null && playerView instanceof View) {
                    View playerView = (View) NormalVideoPlayerManager.this.playerView;
                    if (playerView.getParent() == rootView) {
                        rootView.removeView(playerView);
                    }
                }
            }
            // After this, getMediaType returns -1, getCacheKey returns null and most actions
            // return early until attach runs again.
            builder = null;
        }
        controllerView = null;
        playerView = null;
    }

    @Override
    public boolean hasPlayer() {
        return player != null;
    }

    @Override
    @Nullable
    public ShortVideoBuilder getBuilder() {
        return builder;
    }

    @Override
    public int getMediaType() {
        // The -1 fallback means checks for media type 0 or 1 both fail once the builder is gone.
        return builder != null ? builder.getMediaType() : -1;
    }

    @Nullable
    @Override
    public String getCacheKey() {
        // The video URL doubles as the PlayerCache key; an empty key makes retryPlayback and
        // resumePlayback return early.
        return builder != null ? builder.getVideoUrl() : null;
    }

    @Override
    public void prepare() {
        if (player != null) {
            player.prepare();
        }
    }

    /**
     * A completed player, or any media type 1 source, is rebuilt through restartPlayer instead of
     * resumed with play.
     */
    @Override
    public void play() {
        if (player == null) {
            return;
        }
        if (player.isCompleted() || getMediaType() == 1) {
            restartPlayer();
        } else {
            player.play();
        }
    }

    /**
     * The timer stops first so no tick writes progress after the pause, and the controller
     * switches to its paused look.
     */
    @Override
    public void pause() {
        stopProgressTimer();
        if (player != null) {
            player.pause();
        }
        if (controllerView != null) {
            controllerView.showPaused();
        }
    }

    @Override
    public void release() {
        // Releases without saving progress; callers that want the position stored call
        // releaseResources(true).
        releaseResources(false);
    }

    @Override
    public void seekTo(int position) {
        if (player == null) {
            return;
        }
        player.seekTo(position);
    }

    /**
     * Reads the position before releasing, then prepares, seeks and plays again, so a player at
     * 15000 ms restarts at 15000. The long position is cast to int for seekTo. The progress timer
     * is left stopped here.
     */
    @Override
    public void restartPlayer() {
        if (player == null) {
            return;
        }
        long currentPosition = player.getCurrentPosition();
        player.release();
        stopProgressTimer();
        player.prepare();
        player.seekTo((int) currentPosition);
        player.play();
    }

    @Override
    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Reports the player's user-pause flag, not the lifecycle isPaused field.
     */
    @Override
    public boolean isPaused() {
        return player != null && player.isPausedByUser();
    }

    /**
     * Maps onto the player's own isPaused, which differs from the user-pause flag above.
     */
    @Override
    public boolean isStopped() {
        return player != null && player.isPaused();
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    @Nullable
    public BaseCustomView getCustomView() {
        return null;
    }

    @Override
    @Nullable
    public View getExtraView() {
        return null;
    }

    @Override
    public void onViewChanged(@Nullable View oldView) {

    }

    /**
     * Restarts the progress timer, and shows the prepared state only if the player is actually
     * playing.
     */
    @Override
    public void onHostResume() {
        startProgressTimer();
        if (controllerView != null && player != null && player.isPlaying()) {
            controllerView.showPrepared();
        }
    }

    /**
     * Stops the timer so no progress is written while the host is paused.
     */
    @Override
    public void onHostPause() {
        stopProgressTimer();
        if (player != null && controllerView != null) {
            controllerView.showPlaying();
        }
    }

    /**
     * For media type 1, an error is shown only when the network is gone. Other types show nothing
     * while looping; otherwise media type 0 with a URL offers replay, and anything else shows
     * ended.
     */
    @Override
    public void onPlaybackEnded() {
        stopProgressTimer();
        if (player != null && controllerView != null) {
            if (getMediaType() == 1) {
                if (builder != null && builder.getActivity() != null && !NetUtils.isNetworkAvailable(builder.getActivity())) {
                    controllerView.showError();
                    return;
                }
            } else if (!player.isLooping()) {
                if (builder != null && builder.getMediaType() == 0 && !TextUtils.isEmpty(builder.getVideoUrl())) {
                    controllerView.showReplay();
                } else {
                    controllerView.showEnded();
                }
            }
        }
    }

    /**
     * Buffering stops the timer, whose tick would cancel itself anyway, and the controller shows
     * its paused state until play resumes.
     */
    @Override
    public void onBuffering() {
        stopProgressTimer();
        if (controllerView != null) {
            controllerView.showPaused();
        }
    }

    @Override
    public void onBufferingEnd() {

    }

    /**
     * Starts the timer in every case. The first request after attach, while the builder is not yet
     * prepared, only marks it prepared, shows the current progress and pauses the player. Later
     * requests, or any request without a builder, show the prepared state.
     */
    @Override
    public void onPlayRequest() {
        startProgressTimer();
        if (builder == null || builder.isPrepared()) {
            if (controllerView != null) {
                controllerView.showPrepared();
            }
        } else {
            builder.setPrepared(true);
            if (player != null) {
                if (controllerView != null) {
                    controllerView.updateProgress(player.getCurrentPosition(), player.getDuration());
                }
                player.pause();
            }
        }
    }

    @Override
    public void onPlayerStopped() {

    }

    /**
     * An error is shown only when there is a video URL, so an article with nothing to play keeps
     * its waiting or ended state.
     */
    @Override
    public void showPlayError() {
        if (controllerView != null && builder != null && !TextUtils.isEmpty(builder.getVideoUrl())) {
            controllerView.showError();
        }
    }

    /**
     * Tells both views the player is ready; either may already be gone after release.
     */
    @Override
    public void onPlayerPrepared() {
        if (playerView != null) {
            playerView.onPrepared();
        }
        if (controllerView != null) {
            controllerView.showPrepared();
        }
    }

    @Override
    public void onControllerAttached(@Nullable IVideoControllerView view) {

    }

    /**
     * Toggles playback. Needs the builder, since the article supplies the analytics fields.
     * pauseByUser marks the pause as the user's, which the resume path and isPaused() then honour.
     */
    @Override
    public void onPlayButtonClick() {
        if (player == null) {
            return;
        }
        ArticleBean bean = builder.getArticle();
        if (player.isPlaying()) {
            if (controllerView != null) {
                controllerView.showPaused();
            }
            player.pauseByUser();
            // The pause event carries the article's ids, title, URL, channel and account so it can
            // be matched with the play event below.
            GsAnalytics.event("A0042")
                    .pageType("新闻详情页")
                    .eventName("点击视频播放框上暂停按钮")
                    .eventObjectId(bean.getMlf_id())
                    .selfObjectId(bean.getId())
                    .eventObjectName(bean.getDoc_title())
                    .eventLinkUrl(bean.getUrl())
                    .eventChannelClassId(bean.getChannel_id())
                    .eventChannelClassName(bean.getChannel_name())
                    .eventObjectType(EventObjectType.C21.code)
                    .eventObjectClassId(bean.getAccount_id())
                    .eventObjectClassName(bean.getAccount_nick_name()).onEvent();
            return;
        }
        if (controllerView != null) {
            controllerView.showPlaying();
        }
        // Uses the same restart rule as play(): completed players and media type 1 are rebuilt
        // rather than resumed.
        if (player.isCompleted() || getMediaType() == 1) {
            restartPlayer();
        } else {
            player.play();
        }
        GsAnalytics.event("A0041")
                .pageType("新闻详情页")
                .eventName("点击视频播放框上播放按钮")
                .eventObjectId(bean.getMlf_id())
                .selfObjectId(bean.getId())
                .eventObjectName(bean.getDoc_title())
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .eventObjectClassId(bean.getAccount_id())
                .eventObjectClassName(bean.getAccount_nick_name())
                .eventObjectType(EventObjectType.C21.code).onEvent();
    }

    /**
     * Hides the cover once frames start. The mobile-data tip is guarded by a PlayerSettings flag,
     * so it shows only once for as long as that flag stays set.
     */
    @Override
    public void onPlayStart() {
        if (playerView != null) {
            playerView.setCoverHidden(true);
        }
        if (player != null && controllerView != null) {
            controllerView.showPlaying();
        }
        if (builder != null && builder.getActivity() != null && NetUtils.isMobileConnected(builder.getActivity()) && !PlayerSettings.isMobileTipShown()) {
            ZBToast.show(builder.getActivity(), builder.getActivity().getString(R.string.module_player_using_mobile_net));
            PlayerSettings.setMobileTipShown(true);
        }
    }

    /**
     * Needs a player, a cache key, an article and an activity. When online the player is rebuilt
     * in place; when offline a load-error toast of type 4 is shown. The A0054 event is sent in
     * both cases.
     */
    @Override
    public void retryPlayback() {
        if (player == null || TextUtils.isEmpty(getCacheKey())) {
            return;
        }
        if (builder == null || builder.getArticle() == null || builder.getActivity() == null) {
            return;
        }
        if (NetUtils.isNetworkAvailable(builder.getActivity())) {
            restartPlayer();
        } else {
            ZBToast.showWithType(builder.getActivity(), builder.getActivity().getString(R.string.module_core_load_error_tip), 4);
        }
        if (builder != null) {
            PlayerAnalyUtils.analy("A0054", builder.getArticle());
        }
    }

    /**
     * The position is saved under the cache key first, so the page returning here can resume from
     * it.
     */
    @Override
    public void enterFullScreen() {
        if (builder == null || builder.getArticle() == null || builder.getActivity() == null) {
            return;
        }
        ArticleBean bean = builder.getArticle();
        if (!TextUtils.isEmpty(getCacheKey()) && player != null) {
            PlayerCache.getInstance().setProgress(getCacheKey(), player.getCurrentPosition());
        }
        // A vertical video, unless its doc type is 8, opens the vertical route. The article URL
        // keeps its other parts but its path is replaced by the router path string, and clearTop
        // is applied.
        if (builder.getArticle().getDoc_type() != 8 && NewsUtils.isVerticalVideo(builder.getArticle().getUrl())) {
            String url = bean.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url).buildUpon()
                    .path(builder.getActivity().getString(R.string.router_path_normal_vertical_video)).build();
            Nav.with(builder.getActivity()).clearTop().to(uri.toString());
        } else {
            // The landscape page is started between a landscape and a portrait orientation
            // request, so this activity is set back to portrait right after the start. The last
            // argument is true when there is no player or it is not paused.
            builder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LandFullScreenActivity.start(builder.getActivity(), builder.getArticle(), builder.getStreamIndex(), player == null || !player.isPaused());
            builder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        GsAnalytics.event("A0043")
                .pageType("新闻详情页")
                .eventName("点击按钮进入竖屏全屏模式")
                .eventObjectId(bean.getMlf_id())
                .selfObjectId(bean.getId())
                .eventObjectName(bean.getDoc_title())
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .eventObjectClassId(bean.getAccount_id())
                .eventObjectClassName(bean.getAccount_nick_name())
                .eventObjectType(EventObjectType.C21.code).onEvent();
    }

    /**
     * Needs the builder's activity for the toast, whose label comes from the VideoSpeedType
     * matching the new speed.
     */
    @Override
    public void changeSpeed(float speed) {
        setSpeed(speed);
        Context context = builder.getActivity();
        ZBToast.showText(context, context.getString(R.string.module_biz_speed_switched_to, VideoSpeedType.fromSpeed(speed).getLabel()));
    }

    @Override
    public float getPlaybackSpeed() {
        return getSpeed();
    }

    @Override
    public float getSpeed() {
        // Without a player, the SPEED_1 value is reported.
        return player != null ? player.getSpeed() : VideoSpeedType.SPEED_1.getSpeed();
    }

    @Override
    public int getWatchedDuration() {
        return player != null ? player.getWatchedDuration() : 0;
    }

    /**
     * Checks run in a fixed order: nothing happens without a player or cache key, and a completed
     * player is restarted whatever shouldPlay says. Media type 1 is restarted as well. Other types
     * seek to the cached progress and then either play or stay paused by the user.
     */
    @Override
    public void resumePlayback(boolean shouldPlay) {
        if (player == null || TextUtils.isEmpty(getCacheKey())) {
            return;
        }
        if (player.isCompleted()) {
            restartPlayer();
            return;
        }
        if (builder != null && builder.getArticle() != null && builder.getArticle().getDoc_type() == 8 && TextUtils.isEmpty(builder.getVideoUrl())) {
            if (NewsUtils.getStreamStatus(builder.getArticle(), builder.getStreamIndex()) == 2) {
                controllerView.showEnded();
            } else {
                controllerView.showLiveWaiting();
            }
            return;
        }
        if (getMediaType() == 1) {
            if (controllerView != null && !controllerView.isShowingStatus()) {
                controllerView.showPlaying();
            }
            restartPlayer();
        } else {
            int progress = PlayerCache.getInstance().getProgress(builder.getVideoUrl());
            if (progress >= 0) {
                player.seekTo(progress);
            }
            if (shouldPlay) {
                player.play();
            } else {
                // Marking the pause as the user's keeps the player paused on later resumes too,
                // until the play button is pressed.
                player.pauseByUser();
                if (controllerView != null && !controllerView.isShowingStatus()) {
                    controllerView.showPaused();
                }
            }
            // Refreshes the bar even while paused, since no timer is running to do it.
            if (controllerView != null) {
                controllerView.updateProgress(player.getCurrentPosition(), player.getDuration());
            }
        }
    }

    /**
     * Only seeks and optionally plays; unlike resumePlayback it neither reads the cache nor
     * updates the controller.
     */
    @Override
    public void seekAndPlay(int position, boolean shouldPlay) {
        if (player != null) {
            player.seekTo(position);
            if (shouldPlay) {
                player.play();
            }
        }
    }

    /**
     * Opens the landscape page for a sensed landscape or reverse landscape reading. It does
     * nothing while the host is paused, while the share or comment dialog is showing, or for a
     * vertical video route. It also waits while this activity is not the current one or the
     * controller is showing a status.
     */
    public void handleOrientation(int orientation) {
        if (isPaused) {
            return;
        }
        if (builder == null || builder.getArticle() == null || builder.getActivity() == null) {
            return;
        }
        if (builder != null) {
            Activity activity = builder.getActivity();
            if (activity instanceof FragmentActivity) {
                FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
                Fragment share = manager.findFragmentByTag(ShareDialogFragment.class.getSimpleName());
                if (share instanceof ShareDialogFragment) {
                    ShareDialogFragment dialogFragment = (ShareDialogFragment) share;
                    if (dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                        return;
                    }
                }
                Fragment comment = manager.findFragmentByTag(CommentOnWindowDialog.class.getSimpleName());
                if (comment instanceof CommentOnWindowDialog) {
                    CommentOnWindowDialog dialogFragment = (CommentOnWindowDialog) comment;
                    if (dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
                        return;
                    }
                }
            }
        }
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            return;
        }
        if (isPaused) {
            return;
        }
        if (builder == null || builder.getArticle() == null || RouterUtils.isNormalVerticalVideo(builder.getActivity(), builder.getArticle().getUrl())) {
            return;
        }
        if (builder != null && builder.getActivity() != AppManager.getInstance().currentActivity()) {
            return;
        }
        if (controllerView != null && controllerView.isShowingStatus()) {
            return;
        }
        // Requests the sensed orientation, starts the page with it and the play flag, then sets
        // this activity back to portrait.
        builder.getActivity().setRequestedOrientation(orientation);
        LandFullScreenActivity.startWithOrientation(builder.getActivity(), builder.getArticle(), builder.getStreamIndex(), player == null || !player.isPaused(), orientation);
        builder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Static accessors used by the anonymous activity callback to reach this manager's player and
     * orientation helper.
     */
    public static VideoPlayer getPlayer(NormalVideoPlayerManager playerManager) {
        return playerManager.player;
    }

    public static void initOrientation(NormalVideoPlayerManager playerManager) {
        playerManager.createOrientationHelper();
    }

    public static void stopOrientationHelper(NormalVideoPlayerManager playerManager) {
        playerManager.releaseOrientationHelper();
    }
}
