/*
 * Plays one inline article video inside the container supplied by a ShortVideoBuilder. attach
 * stores the builder, creates the media controller (only when the builder has an article), adds a
 * DailyPlayerView and then a DailyLiveVideoControllerView to the container, and starts playback.
 * The media controller reports playback events back to this object, and the controller view
 * reports user taps back to it as well. Those callbacks drive the control states, a 500 ms
 * progress timer and the progress cached per video URL. While the video is active the manager
 * holds an activity callback, a network receiver and an orientation helper, each created only when
 * its field is null and set back to null when removed. Landscape rotation or the play button can
 * hand the video to LandFullScreenActivity, and on resume the manager reads that activity's result
 * extras to decide whether to keep playing.
 */
package zjol.com.cn.player.manager.normal;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.share.ShareDialogFragment;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.impl.IPlayerView;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.manager.normal.orientation.OrientationListener;
import zjol.com.cn.player.manager.normal.orientation.SingleOrientationHelper;
import zjol.com.cn.player.manager.volcplayer.MediaPlayListener;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;
import zjol.com.cn.player.receiver.ShortVideoNetworkChangeReceiver;
import zjol.com.cn.player.ui.widget.customview.BaseCustomView;
import zjol.com.cn.player.utils.AnalyticsDurationManager;
import zjol.com.cn.player.utils.PlayerSettings;

/**
 * Is the listener for the media controller, the controller view and the orientation helper, so all
 * of their callbacks land on this one object.
 */
public class DailyPlayerManager implements IPlayerManager, MediaPlayListener, OnVideoControllerListener, OrientationListener {

    /**
     * Stays null when attach gets a builder without an article, and is set back to null by
     * release, so most callbacks check it first.
     */
    public VOLCMediaController mediaController;
    public IPlayerView playerView;
    /**
     * Cleared by release only when the container is present, after the views have been removed
     * from it.
     */
    public ShortVideoBuilder builder;
    public MyAbsActivityCallbacks activityCallbacks;
    public ShortVideoNetworkChangeReceiver networkReceiver;

    public IVideoControllerView videoController;
    /**
     * Set and cleared only by MyAbsActivityCallbacks. While true, onOrientationChanged ignores all
     * rotation.
     */
    public boolean activityPaused;

    @Override
    public ShortVideoBuilder getBuilder() {
        return builder;
    }

    public IPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Does nothing; the manager builds its own controller view in createVideoController.
     */
    @Override
    public void setControllerView(IVideoControllerView controllerView) {

    }

    @Override
    public void setCoverView(View coverView) {

    }

    /**
     * Returns no custom view or render view; the video renders into DailyPlayerView's TextureView
     * instead.
     */
    @Override
    public BaseCustomView getCustomView() {
        return null;
    }

    @Override
    public View getRenderView() {
        return null;
    }

    @Override
    public void setMute(boolean mute) {

    }

    /**
     * Exists only for doc_type 8 articles or videos that are not vertical. It is dropped while the
     * activity is paused and rebuilt on resume.
     */
    public SingleOrientationHelper orientationHelper;

    /**
     * Without an article mediaController stays null, so startPlayback returns before initEngine
     * and registers nothing.
     */
    private void createMediaController() {
        if (builder != null && builder.getArticle() != null)
            mediaController = new VOLCMediaController(builder, this);
    }

    /**
     * Requires a non-null builder. Because it is added after the player view, it is drawn above
     * the video.
     */
    public void createVideoController() {
        videoController = new DailyLiveVideoControllerView(builder.getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.getContainer().addView((View) videoController, layoutParams);
    }

    public void createPlayerView() {
        playerView = new DailyPlayerView(builder);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.getContainer().addView((View) playerView, layoutParams);
        // Builds the cover image and TextureView children; a surface is attached later in
        // setPlayer or when the texture becomes available.
        playerView.start();
    }

    /**
     * Runs only from attach, after the player view and controller view exist, so videoController
     * is non-null here.
     */
    private void startPlayback() {
        if (playerView != null) {
            // Passes the controller even when it is null, as it is for articles without data.
            playerView.setPlayer(mediaController);
        }
        if (videoController != null) {
            videoController.setData(builder.getArticle(), builder.getType());
            videoController.setOnVideoControllerListener(this);
        }
        // For a doc_type 8 article with no video URL nothing is played. Stream status 2 hides the
        // loading view and any other status hides the controls; no callbacks or receivers are
        // registered.
        if (builder != null && builder.getArticle() != null
                && builder.getArticle().getDoc_type() == 8
                && TextUtils.isEmpty(builder.getVideoUrl())) {
            int state = NewsUtils.getStreamStatus(builder.getArticle(), builder.getPosition());
            if (state == 2) {
                videoController.hideLoading();
            } else {
                videoController.hideControls();
            }
            return;
        }
        if (mediaController == null) {
            return;
        }
        // Seeks only when the cached value is non-negative, and the seek happens after initEngine
        // and before play.
        long history = PlayerCache.getInstance().getProgress(builder.getVideoUrl());
        mediaController.initEngine();
        if (history >= 0) {
            mediaController.seekTo((int) history);
        }
        mediaController.play();
        // Registration happens only once playback has been started, so release and the
        // pause/resume callbacks have something to undo.
        registerActivityCallbacks();
        registerNetworkReceiver();
        setUpOrientationHelper();
    }

    private void setUpOrientationHelper() {
        // The helper is created only once, and only for doc_type 8 or non-vertical videos, because
        // only those can switch to landscape full screen.
        if (orientationHelper == null && builder != null && builder.getActivity() != null && builder.getArticle() != null &&
                (builder.getArticle().getDoc_type() == 8 || !NewsUtils.isVerticalVideo(builder.getArticle().getUrl()))) {
            orientationHelper = new SingleOrientationHelper(builder.getActivity());
            orientationHelper.setOrientationListener(this);
        }
    }

    @Override
    public VOLCMediaController getMediaController() {
        return mediaController;
    }

    /**
     * Holds the subscription to the 500 ms interval; it is null when no timer runs.
     */
    public Disposable progressTimer;

    /**
     * Runs on the main thread each tick. It stores the position under the video URL and redraws
     * progress, and cancels the timer itself as soon as nothing is playing.
     */
    public final void onProgressTick(Long tick) throws Exception {
        if (builder != null && mediaController != null && mediaController.isPlaying()) {
            PlayerCache.getInstance().setProgress(builder.getVideoUrl(), mediaController.getCurrentPlaybackTime());
            if (videoController != null) {
                videoController.updateProgress(mediaController.getCurrentPlaybackTime(), mediaController.getDuration());
            }
        } else {
            cancelProgressTimer();
        }
    }

    /**
     * Cancels the timer and removes the callbacks, orientation helper and receiver while builder
     * is still set, because the unregister steps read the activity from it.
     */
    public void release(boolean isFinishing) {
        cancelProgressTimer();
        unregisterActivityCallbacks2();
        releaseOrientationHelper();
        unregisterNetworkReceiver();
        if (builder != null && builder.getArticle() != null && mediaController != null) {
            // The third argument is the inverse of isFinishing, so onDestroy's release(false)
            // reports with true.
            AnalyticsDurationManager.getInstance().reportDuration(builder.getArticle(), mediaController.getWatchedDuration(),
                    !isFinishing);
            if (isFinishing) {
                // Only when finishing, and only for type 0 with a video URL, is the final position
                // saved. A position equal to the duration, for example 60000 of 60000 ms, is
                // stored as 0 so the next play starts from the beginning.
                if (builder.getType() == 0
                        && !TextUtils.isEmpty(builder.getVideoUrl())) {
                    int position = mediaController.getCurrentPlaybackTime();
                    if (position == mediaController.getDuration()) {
                        position = 0;
                    }
                    PlayerCache.getInstance().setProgress(builder.getVideoUrl(), position);
                }
            }
        }
        if (mediaController != null) {
            mediaController.release();
            mediaController = null;
        }
        if (builder != null && builder.getContainer() != null) {
            ViewGroup container = builder.getContainer();
            container.removeView((View) videoController);
            container.removeView((View) playerView);
            builder = null;
        }
    }

    /**
     * The order matters: the controller must exist before the player view gets it in
     * startPlayback, and both views must be in the container first.
     */
    public void attach(ShortVideoBuilder builder) {
        this.builder = builder;
        createMediaController();
        createPlayerView();
        createVideoController();
        startPlayback();
    }

    /**
     * Cancels any previous timer first so at most one subscription runs. Type 1 builders never get
     * a timer.
     */
    public void startProgressTimer() {
        cancelProgressTimer();
        if (builder != null && builder.getType() == 1) {
            return;
        }
        progressTimer = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onProgressTick(tick));
    }

    public void cancelProgressTimer() {
        // The field is cleared after disposing so the next start creates a fresh subscription.
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
            progressTimer = null;
        }
    }

    public boolean isMediaPlaying() {
        return mediaController != null && mediaController.isPlaying();
    }


    /**
     * Registers only for a LifecycleActivity, and only once while activityCallbacks is set.
     */
    public final void registerActivityCallbacks() {
        Activity activity = builder.getActivity();
        if (activity instanceof LifecycleActivity) {
            final LifecycleActivity myActivity = (LifecycleActivity) activity;
            if (activityCallbacks == null) {
                this.activityCallbacks = new MyAbsActivityCallbacks();
                myActivity.registerActivityCallbacks(activityCallbacks);
            }
        }
    }

    /**
     * Listens for Wi-Fi state, network state and connectivity broadcasts, and gives the receiver a
     * reference back to this manager.
     */
    public void registerNetworkReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new ShortVideoNetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            builder.getActivity().registerReceiver(networkReceiver, filter);
            networkReceiver.setPlayerManager(this);
        }
    }


    /**
     * Clears the field only when the activity is a LifecycleActivity, matching the case in which
     * the callbacks were registered.
     */
    public final void unregisterActivityCallbacks2() {
        if (activityCallbacks != null) {
            Activity activity = builder.getActivity();
            if (activity instanceof LifecycleActivity) {
                final LifecycleActivity myActivity = (LifecycleActivity) activity;
                myActivity.unregisterActivityCallbacks(activityCallbacks);
                activityCallbacks = null;
            }
        }
    }

    private void releaseOrientationHelper() {
        if (orientationHelper != null) {
            orientationHelper.disable();
            orientationHelper = null;
        }
    }

    public void unregisterNetworkReceiver() {
        // Also requires the builder to still be set, since the receiver is unregistered from the
        // builder's activity.
        if (networkReceiver != null && builder.getActivity() != null) {
            builder.getActivity().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Recreates the engine and continues from the current position.
     */
    @Override
    public void stop() {
        if (mediaController != null) {
            // Reads the position before release, because release loses it; the same controller
            // object is reused with a new engine and the timer is cancelled.
            long position = mediaController.getCurrentPlaybackTime();
            mediaController.release();
            cancelProgressTimer();
            mediaController.initEngine();
            mediaController.seekTo((int) position);
            mediaController.play();
        }
    }

    @Override
    public void onSeekChanged(int position, boolean restart) {
        if (mediaController == null) {
            return;
        }
        mediaController.seekTo(position);
        if (restart) {
            mediaController.play();
        }
    }

    @Override
    public void onFullScreenClick() {
        ArticleBean article = builder.getArticle();
        if (mediaController.isPlaying()) {
            if (videoController != null) {
                videoController.showPauseButton();
            }
            // A user pause is what onActivityResumed checks through isPausedByUser, so the video
            // stays paused after returning to the page.
            mediaController.pauseByUser();
            Analytics.createBuilderWithPageAndTrack("A0042", "新闻详情页", Boolean.FALSE)
                    .eventName("点击视频播放框上暂停按钮")
                    .eventObjectId(article.getMlf_id()).selfObjectId(article.getId())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .build()
                    .report();
        } else {
            if (videoController != null) {
                videoController.showLoading();
            }
            mediaController.play();
            Analytics.createBuilderWithPageAndTrack("A0041", "新闻详情页", Boolean.FALSE)
                    .eventName("点击视频播放框上播放按钮")
                    .eventObjectId(article.getMlf_id()).selfObjectId(article.getId())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .build()
                    .report();
        }

    }

    /**
     * Ignored while the activity is paused or while the share or comment dialog is showing, so
     * rotating with a dialog open does not leave the page.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        if (activityPaused) {
            return;
        }

        if (builder != null && builder.getActivity() instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) builder.getActivity()).getSupportFragmentManager();
            DialogFragment shareFragment = (DialogFragment) manager.findFragmentByTag(ShareDialogFragment.class.getSimpleName());
            if (shareFragment != null && shareFragment.getDialog() != null && shareFragment.getDialog().isShowing()) {
                return;
            }

            DialogFragment commentFragment = (DialogFragment) manager.findFragmentByTag(CommentOnWindowDialog.class.getSimpleName());
            if (commentFragment != null && commentFragment.getDialog() != null && commentFragment.getDialog().isShowing()) {
                return;
            }
        }

        if ((orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) && !activityPaused) {
            // Only for articles that are not normal vertical videos, on the top activity, and with
            // controls hidden. The activity is set to the sensed orientation for the launch and
            // back to portrait right after, so this page stays portrait. The flag passed is true
            // when there is no controller or it is paused.
            if (builder != null && builder.getArticle() != null &&
                    !NewsUtils.isNormalVerticalVideo(builder.getActivity(), builder.getArticle().getUrl()) &&
                    builder.getActivity() == AppManager.getInstance().getTopActivity()) {
                if (videoController == null || !videoController.isControlsShowing()) {
                    builder.getActivity().setRequestedOrientation(orientation);
                    LandFullScreenActivity.launch(builder.getActivity(), builder.getArticle(), builder.getPosition(), mediaController == null || mediaController.isPaused(), orientation);
                    builder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void onReplayClick() {
        // Needs a controller with a source URL. Online it rebuilds the engine at the current
        // position through stop; offline it only shows a toast. A0054 is reported in either case.
        if (mediaController == null || TextUtils.isEmpty(mediaController.getSourceUrl())) {
            return;
        }
        if (builder != null) {
            if (NetUtils.isNetworkAvailable(builder.getActivity())) {
                stop();
            } else {
                ZBToast.showToast(builder.getActivity(), builder.getActivity().getString(R.string.module_core_load_error_tip), 4);
            }
            PlayerAnalyUtils.analy("A0054", builder.getArticle());
        }
    }

    @Override
    public void onPlayClick() {
        if (builder != null && builder.getArticle() != null) {
            ArticleBean article = builder.getArticle();
            // Saves the current position first so the next screen can resume from it.
            if (!TextUtils.isEmpty(builder.getVideoUrl()) && mediaController != null) {
                PlayerCache.getInstance().setProgress(builder.getVideoUrl(), mediaController.getCurrentPlaybackTime());
            }
            // Live (doc_type 8) or non-vertical videos open LandFullScreenActivity, passing true
            // when there is no controller or it is not paused. Vertical videos instead open the
            // article URL with only its path replaced by the vertical-video route; scheme, host
            // and query are kept, and the navigation uses clearTop.
            if (builder.getArticle().getDoc_type() == 8 || !NewsUtils.isVerticalVideo(builder.getArticle().getUrl())) {
                builder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                LandFullScreenActivity.start(builder.getActivity(), builder.getArticle(), builder.getPosition(), mediaController == null || !mediaController.isPaused());
                builder.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                String url = article.getUrl();
                if (TextUtils.isEmpty(url)) {
                    // An empty article URL returns before the A0043 analytics event.
                    return;
                }
                Uri uri = Uri.parse(url);
                Uri.Builder b = uri.buildUpon()
                        .path(builder.getActivity().getString(R.string.router_path_normal_vertical_video));
                uri = b.build();
                Nav.with(builder.getActivity())
                        .clearTop()
                        .to(uri.toString());
            }
            Analytics.createBuilderWithPageAndTrack("A0043", "新闻详情页", Boolean.FALSE)
                    .eventName("点击按钮进入竖屏全屏模式")
                    .eventObjectId(article.getMlf_id()).selfObjectId(article.getId())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .build()
                    .report();
        }
    }

    @Override
    public void onBufferingStart() {
        // The timer runs while buffering, and loading is shown only if the engine reports that it
        // is playing.
        startProgressTimer();

        if (videoController != null) {
            if (mediaController != null && mediaController.isPlaying()) {
                videoController.showLoading();
            }
        }

    }

    @Override
    public void onBufferingEnd() {
        // Stops progress updates and returns the controls to their normal state once buffering
        // ends.
        cancelProgressTimer();

        if (mediaController != null && videoController != null) {
            videoController.resetState();
        }

    }

    @Override
    public void onError() {
        // An error is shown only when a video URL exists, so articles without a URL never show the
        // error view.
        if (videoController != null && builder != null && !TextUtils.isEmpty(builder.getVideoUrl())) {
            videoController.showError();
        }
    }

    @Override
    public void onPrepare() {
        if (playerView != null) {
            // In DailyPlayerView, muted=true makes the cover image visible.
            playerView.setMuted(true);
        }

        if (mediaController != null && videoController != null) {
            videoController.resetState();
        }

        // The mobile-network toast appears once: the setting is turned on right after, so later
        // prepares skip it.
        if (builder != null
                && NetUtils.isMobileConnected(builder.getActivity())
                && !PlayerSettings.isDebugEnabled()) {
            ZBToast.showLongTextToast(builder.getActivity(), builder.getActivity().getString(R.string.module_player_using_mobile_net));
            PlayerSettings.setDebugEnabled(true);
        }
    }


    @Override
    public void onPause() {
        // Stops the timer first so no further progress is saved while paused, then pauses and
        // shows the pause button.
        cancelProgressTimer();

        if (mediaController != null) {
            mediaController.pause();
        }

        if (videoController != null) {
            videoController.showPauseButton();
        }
    }

    @Override
    public void onPlaying() {
        startProgressTimer();

        // The first playing event, while controls are not yet shown, sets the flag, draws progress
        // and pauses at once. Every later playing event shows loading instead.
        if (builder != null && !builder.isShowControls()) {
            builder.setShowControls(true);
            if (mediaController != null) {
                if (videoController != null)
                    videoController.updateProgress(mediaController.getCurrentPlaybackTime(),
                            mediaController.getDuration());
                mediaController.pause();
            }
        } else {
            if (videoController != null) {
                videoController.showLoading();
            }
        }
    }

    @Override
    public void onPlaybackStopped() {
        // Cancels the timer and shows the pause button when playback stops.
        cancelProgressTimer();
        if (videoController != null) {
            videoController.showPauseButton();
        }

    }

    @Override
    public void onCompletion() {
        // Looping playback gets no completion UI. A direct URL shows an error only when offline.
        // Otherwise, type 0 with a video URL shows the controls and anything else just hides
        // loading.
        cancelProgressTimer();
        if (mediaController != null && videoController != null) {
            if (mediaController.isDirectUrl()) {
                if (builder != null && !NetUtils.isNetworkAvailable(builder.getActivity())) {
                    videoController.showError();
                }
            } else if (!mediaController.isLooping()) {
                if (builder != null && builder.getType() == 0
                        && !TextUtils.isEmpty(builder.getVideoUrl())) {
                    videoController.showControls();
                } else {
                    videoController.hideLoading();
                }
            }
        }
    }


    @Override
    public void onPrepared2() {
        if (playerView != null) {
            // Lets the player view pass the video size to its display mode before loading is
            // shown.
            playerView.onPrepared();
        }

        if (videoController != null) {
            videoController.showLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Releases without finishing: progress is not saved, and the duration is reported with its
        // flag set.
        release(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // An idle or stopped engine is rebuilt at the current position through stop, whatever the
        // value of playWhenReady.
        if (mediaController == null || TextUtils.isEmpty(mediaController.getSourceUrl())) {
            return;
        }
        if (mediaController.isIdleOrStopped()) {
            stop();
        } else {
            // The same doc_type 8 no-URL case as startPlayback: only the control state changes,
            // and nothing seeks or plays.
            if (builder != null && builder.getArticle() != null
                    && builder.getArticle().getDoc_type() == 8
                    && TextUtils.isEmpty(builder.getVideoUrl())) {
                int state = NewsUtils.getStreamStatus(builder.getArticle(), builder.getPosition());
                if (state == 2) {
                    videoController.hideLoading();
                } else {
                    videoController.hideControls();
                }
                return;
            }
            // Resumes from the cached position, then plays or pauses by user. The pause button is
            // shown only if the controls are hidden, and progress is redrawn in both cases.
            long history = PlayerCache.getInstance().getProgress(builder.getVideoUrl());
            if (history >= 0) {
                mediaController.seekTo((int) history);
            }
            if (playWhenReady) {
                mediaController.play();
            } else {
                mediaController.pauseByUser();
                if (videoController != null && !videoController.isControlsShowing()) {
                    videoController.showPauseButton();
                }
            }
            if (videoController != null) {
                videoController.updateProgress(mediaController.getCurrentPlaybackTime(),
                        mediaController.getDuration());
            }
        }
    }

    /**
     * Both callbacks are guarded by activityPaused, so repeated pause or resume calls act only
     * once each.
     */
    public class MyAbsActivityCallbacks extends LifecycleActivity.ActivityCallbacks {

        @Override
        public void onActivityPaused(LifecycleActivity activity) {
            super.onActivityPaused(activity);
            if (activityPaused) return;
            activityPaused = true;
            // Drops the orientation helper and the receiver, then pauses; onActivityResumed
            // rebuilds both.
            pauseOrientation(DailyPlayerManager.this);

            unregisterNetworkReceiver();
            if (mediaControllerOf(DailyPlayerManager.this) != null) {
                mediaControllerOf(DailyPlayerManager.this).pause();
            }
        }

        @Override
        public void onActivityResumed(LifecycleActivity activity) {
            super.onActivityResumed(activity);
            if (!activityPaused) return;
            activityPaused = false;
            resumeOrientation(DailyPlayerManager.this);

            registerNetworkReceiver();
            // Coming back from full screen, the result extras decide: key_is_playing sets
            // autoPlay, and both extras are removed so later resumes ignore them. Otherwise a user
            // pause keeps the video paused and anything else autoplays.
            Intent intent = activity.getIntent();
            boolean autoPlay;
            if (intent.getBooleanExtra("on_land_fullscreen_result", false)) {
                autoPlay = intent.getBooleanExtra("key_is_playing", false);
                intent.removeExtra("key_is_playing");
                intent.removeExtra("on_land_fullscreen_result");
            } else if (mediaControllerOf(DailyPlayerManager.this) != null
                    && mediaControllerOf(DailyPlayerManager.this).isPausedByUser()) {
                autoPlay = false;
            } else {
                autoPlay = true;
            }
            setPlayWhenReady(autoPlay);
        }
    }

    /**
     * Static helpers used by the inner callbacks to reach the manager's controller and orientation
     * helper.
     */
    public static VOLCMediaController mediaControllerOf(DailyPlayerManager manager) {
        return manager.mediaController;
    }

    public static void pauseOrientation(DailyPlayerManager manager) {
        manager.releaseOrientationHelper();
    }

    public static void resumeOrientation(DailyPlayerManager manager) {
        manager.setUpOrientationHelper();
    }
}
