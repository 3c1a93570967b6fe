/*
 * Coordinates one short-video player: it builds a VOLCMediaController from a ShortVideoBuilder,
 * binds it to the container, the custom overlay, the progress view and the controller view, and
 * receives their callbacks in return. Player events such as prepare, playing, buffering, stop,
 * completion and error start or cancel two RxJava timers and switch what the views show. A 500 ms
 * progress timer mirrors the playback position into the views and PlayerCache, and drives
 * watch-duration and score reporting. loadBuilder must run before playback, because onResume and
 * onDestroy release the controller and set it to null.
 */
package zjol.com.cn.player.manager.shortvideo;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalvimex.biz.core.callbacks.FashionSelectFragmentInterface;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.com.jalvimex.biz.core.utils.ScoreAnalyticsManager;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.impl.IPlayerView;
import zjol.com.cn.player.impl.IProgressView;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnUpdateProgressListener;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.manager.volcplayer.MediaPlayListener;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;
import zjol.com.cn.player.ui.widget.SpreadVideoView;
import zjol.com.cn.player.ui.widget.customview.BaseCustomView;
import zjol.com.cn.player.utils.AnalyticsDurationManager;
import zjol.com.cn.player.utils.PlayerAnalyManager;
import zjol.com.cn.player.utils.PlayerSettings;

/**
 * 短视频播放器管理类
 */

public class ShortVideoPlayerManager implements MediaPlayListener, IPlayerManager, OnUpdateProgressListener, OnVideoControllerListener {
    /**
     * Reporting period for watch time: the progress timer credits this many milliseconds each time
     * at least this much wall-clock time has passed, and addWatchDuration passes the same value
     * on.
     */
    public static final long SCORE_INTERVAL_MS = 3000L;
    /**
     * Periodic 500 ms subscription started by startProgressTimer; it is disposed and set to null
     * by cancelTimers, or by itself once playback is no longer running.
     */
    public Disposable progressTimer;
    public VOLCMediaController mediaController;
    public SpreadVideoView spreadView;
    public BaseCustomView customView;
    public IProgressView progressView;//进度条
    public IVideoControllerView controllerView;
    public View coverView;
    public ShortVideoBuilder builder;
    /**
     * One-shot 15-second subscription that opens the live page; cancelTimers disposes it together
     * with progressTimer.
     */
    public Disposable liveTimer;
    /**
     * Set true by onPlaying and onBufferingStart, and false by onBufferingEnd and onError; while
     * it is true the delayed showIdleControls leaves the views alone.
     */
    public boolean suspended;
    /**
     * Wall-clock start of the current scoring window; 0 means the next timer tick only records the
     * time, so the first 3 s window starts from that tick.
     */
    public long lastProgressTime = 0;

    /**
     * Without a builder there is nothing to build the controller from, so any earlier controller
     * is kept.
     */
    public void createMediaController() {
        if (builder == null) return;
        mediaController = new VOLCMediaController(builder, this);
    }

    @Override
    public VOLCMediaController getMediaController() {
        return mediaController;
    }

    @Override
    public SpreadVideoView getRenderView() {
        return spreadView;
    }

    @Override
    public ShortVideoBuilder getBuilder() {
        return builder;
    }

    @Override
    public BaseCustomView getCustomView() {
        return customView;
    }

    /**
     * Wires the current controller into every attached view and makes this manager their listener;
     * it runs after createMediaController, since the views are given the mediaController field as
     * it is then.
     */
    public void bindPlayerViews() {
        if (builder != null && builder.getContainer() instanceof IPlayerView) {
            (((IPlayerView) builder.getContainer())).setPlayer(mediaController);
        }
        if (controllerView != null) {
            controllerView.setData(builder.getArticle(), builder.getType());
            controllerView.setOnVideoControllerListener(this);
            // A doc_type 8 article with no video URL gets no play button: stream status 2 shows
            // the stopped-live state, and any other status hides the controls.
            if (builder != null && builder.getArticle() != null && builder.getArticle().getDoc_type() == 8 && TextUtils.isEmpty(builder.getVideoUrl())) {
                if (NewsUtils.getStreamStatus(builder.getArticle(), builder.getPosition()) == 2) {
                    controllerView.showLiveStopped();
                } else {
                    controllerView.hideControls();
                }
            } else {
                controllerView.showPlayButton();
            }
        }
        if (customView != null) customView.setPlayer(mediaController);
        if (progressView != null) progressView.setProgressListener(this);
    }

    /**
     * 启动直播跳转定时器和播放进度定时器
     */
    public void startProgressTimer() {
        // Disposes both timers first, so calling this again from onPlaying and onBufferingStart
        // never leaves two subscriptions ticking.
        cancelTimers();
        // The live timer starts only while the cache flag is off and live_status is 1, and the
        // flag is turned on when the timer fires, so later calls skip this branch.
        if (!PlayerSettings.isCacheEnabled() && builder != null && builder.getArticle() != null && builder.getArticle().getLive_status() == 1) {
            liveTimer = Observable.timer(15, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            if (getBuilder() != null && getBuilder().getArticle() != null) {
                                String url = getBuilder().getArticle().getUrl();
                                if (TextUtils.isEmpty(url)) return;
                                PlayerSettings.setCacheEnabled(true);
                                // Vertical streams keep the same URI but have their path replaced
                                // by the vertical-live route from resources before navigation.
                                if (NewsUtils.isVerticalVideo(url)) {
                                    String path = getBuilder().getActivity().getString(R.string.router_path_player_vertical_live);
                                    url = Uri.parse(url).buildUpon().path(path).build().toString();
                                }
                                Nav.with(getBuilder().getActivity()).to(url);
                            }
                        }
                    });
        }

        // Type 1 gets the live timer but no progress timer, so neither progress views nor scoring
        // are updated for it.
        if (builder != null && builder.getType() == 1) {
            return;
        }
        lastProgressTime = 0;
        progressTimer = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // The timer stops itself on the first tick when the builder or controller
                        // is gone or playback is not running; onPlaying or onBufferingStart must
                        // then start it again.
                        if (getBuilder() == null || getMediaController() == null || !getMediaController().isPlaying()) {
                            cancelTimers();
                            return;
                        }
                        long current = System.currentTimeMillis();
                        // Example: the first tick at t=1000 ms only sets the start; ticks at 1500
                        // to 3500 ms fall short; the tick at 4000 ms reaches 3000 ms, reports once
                        // and restarts the window at 4000.
                        if (lastProgressTime == 0) {
                            lastProgressTime = current;
                        } else if (current - lastProgressTime >= SCORE_INTERVAL_MS) {
                            addWatchDuration();
                            lastProgressTime = current;
                        }
                        // Stores the position per video URL, so setPlayWhenReady can later seek
                        // back to it.
                        PlayerCache.getInstance().setProgress(getBuilder().getVideoUrl(), getMediaController().getCurrentPlaybackTime());
                        if (progressView != null) {
                            progressView.updateProgress(getMediaController().getCurrentPlaybackTime(), getMediaController().getDuration());
                        }
                        if (getCustomView() != null && getCustomView().getZanView() != null) {
                            showPraiseScoreAnim(getMediaController().getCurrentPlaybackTime(), getMediaController().getDuration());
                        }
                        // Scores a doc_type 10 article once: the flag on the ArticleBean is set
                        // before addScore, so later ticks skip it once getCurrentPlaybackTime has
                        // passed 10 * 1000.
                        if (getBuilder() != null && getBuilder().getArticle() != null && getBuilder().getArticle().getDoc_type() == 10 && !getBuilder().getArticle().isShortVideoAddScore()) {
                            if (getMediaController().getCurrentPlaybackTime() > 10 * 1000) {
                                ArticleBean articleBean = getBuilder().getArticle();
                                articleBean.setShortVideoAddScore(true);
                                PlayerAnalyManager.addScore(NewsUtils.getLikeAndCollectId(articleBean), articleBean.getVideo_url());
                            }
                        }
                        if (controllerView != null) {
                            controllerView.updateProgress(getMediaController().getCurrentPlaybackTime(), getMediaController().getDuration());
                        }
                    }
                });
    }

    /**
     * Resets the scoring window, then builds a new controller and binds the views; bindPlayerViews
     * has to come after createMediaController so that the views receive the new controller.
     */
    public void loadBuilder(ShortVideoBuilder builder) {
        lastProgressTime = 0;
        this.builder = builder;
        createMediaController();
        bindPlayerViews();
    }

    /**
     * Each disposed timer is also set to null, so this can be called any number of times,
     * including when no timer was ever started.
     */
    public void cancelTimers() {
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
            progressTimer = null;
        }
        if (liveTimer != null && !liveTimer.isDisposed()) {
            liveTimer.dispose();
            liveTimer = null;
        }
    }

    public void setProgressView(IProgressView progressView) {
        this.progressView = progressView;
    }

    public void setSpreadView(SpreadVideoView spreadView) {
        this.spreadView = spreadView;
    }

    public void setCustomView(BaseCustomView customView) {
        this.customView = customView;
    }

    /**
     * Reports only for doc_type 10 articles, and only when they are not the logged-in user's own
     * video.
     */
    public final void addWatchDuration() {
        if (builder != null && mediaController != null) {
            if (builder.getArticle() == null) return;
            if (builder.getArticle().getDoc_type() != 10) return;
            // Credits the video when no user is logged in, when the article has no account id, or
            // when that id differs from the current account's; the duration is multiplied by 1000
            // before it is passed on.
            if (!UserBiz.get().isLoginUser() || TextUtils.isEmpty(builder.getArticle().getAccount_id()) || !TextUtils.equals(builder.getArticle().getAccount_id(), UserBiz.get().getAccountID())) {
                ScoreAnalyticsManager.getInstance().addVideoDuration(builder.getArticle().getUuid(), mediaController.getDuration() * 1000L, SCORE_INTERVAL_MS);
            }
        }
    }

    /**
     * Called on every progress tick while a ZanView exists; the score animation needs both the
     * user conditions below and a played share of at least 30 %.
     */
    public final void showPraiseScoreAnim(int time, long duration) {
        // A zero or negative duration gives 0, which avoids dividing by zero; for example 30000 of
        // 100000 gives 0.3, which is enough to trigger.
        double percent = duration > 0 ? (double) time / duration : 0;
        ZanView zanView = customView.getZanView();
        AccountBean accountBean = UserBiz.get().getAccount();
        int certType = accountBean.getCert_type();
        int virtualType = accountBean.getVirtual_type();
        // All of these must hold: logged in, cert type not 2, virtual type 0, the praise-task flag
        // still false in SPHelper, and the ZanView hosted in a fragment that implements
        // FashionSelectFragmentInterface.
        if (UserBiz.get().isLoginUser() && certType != 2 && virtualType == 0 &&
                !SPHelper.getInstance().getBoolean("key_praise_task_status", false) &&
                UIExtKt.findFragment(zanView) instanceof FashionSelectFragmentInterface) {
            if (percent >= 0.3) {
                zanView.setScoreAnim();
            }
        }
    }

    /**
     * 按播放状态切换红包的显示样式
     */
    public final void updateRedPacketStatus() {
        if (customView == null) {
            return;
        }
        // Status 2 while playing and 3 for every other state, including a missing controller;
        // onResume sets 4 directly.
        if (mediaController != null && mediaController.isPlaying()) {
            customView.setRedPacketStatus(2);
        } else {
            customView.setRedPacketStatus(3);
        }
    }

    @Override
    public void onPrepare() {
        // The mobile-network toast appears once: the debug flag is set right after the toast and
        // blocks later toasts.
        if (builder != null && NetUtils.isMobileConnected(builder.getActivity()) && !PlayerSettings.isDebugEnabled()) {
            ZBToast.showLongTextToast(builder.getActivity(), builder.getActivity().getString(R.string.module_player_using_mobile_net));
            PlayerSettings.setDebugEnabled(true);
        }
        // After one second, the idle state is shown only if by then playback has neither started
        // nor paused.
        UIUtils.getHandler().postDelayed(this::showIdleControls, 1000);
    }

    /**
     * Resets both views only when no playing or buffering event is in effect and the controller is
     * neither playing nor paused.
     */
    public final void showIdleControls() {
        if (!suspended && mediaController != null && !mediaController.isPlaying() && !mediaController.isPaused()) {
            if (controllerView != null) controllerView.resetState();
            if (progressView != null) progressView.reset();
        }
    }

    @Override
    public void onPlaying() {
        // Marks playback as active before anything else, so a pending showIdleControls call will
        // not reset the views.
        suspended = true;
        if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
            coverView.setVisibility(View.GONE);
        }
        startProgressTimer();
        if (progressView != null) {
            progressView.hide();
        }
        if (controllerView != null) controllerView.hideLoading();
        updateRedPacketStatus();
    }

    @Override
    public void onBufferingStart() {
        // Buffering counts as active as well: the timer keeps running, but on its next tick it
        // stops itself if isPlaying is false.
        suspended = true;
        startProgressTimer();
        if (controllerView != null) controllerView.hideLoading();
        if (progressView != null) progressView.hide();
    }

    @Override
    public void onBufferingEnd() {
        // Ends the active state, stops both timers and puts the views back to their reset state;
        // each view is reset only if a controller exists.
        suspended = false;
        cancelTimers();
        if (mediaController != null && controllerView != null) controllerView.resetState();
        if (mediaController != null && progressView != null) progressView.reset();
    }

    @Override
    public void onCompletion() {
        // For a direct URL only an offline network shows the error view; any other source replays
        // through the custom view.
        if (mediaController != null && controllerView != null) {
            if (mediaController.isDirectUrl()) {
                if (controllerView != null && builder != null && !NetUtils.isNetworkAvailable(builder.getActivity())) {
                    controllerView.showError();
                }
            } else {
                if (customView != null) customView.onReplay();
            }
        }
    }

    @Override
    public void onBackClick() {
        // Leaving without having liked the video notifies the ZanView's touching listener through
        // onNotPriseClick.
        if (customView != null && customView.getZanView() != null && !customView.getZanView().isPrised()) {
            if (customView.getZanView().mOnTouchingListener != null) {
                customView.getZanView().mOnTouchingListener.onNotPriseClick();
            }
        }

    }

    /**
     * Passes the prepared event on to the container when it is an IPlayerView, then hides the
     * loading views.
     */
    @Override
    public void onPrepared2() {
        if (builder != null && builder.getContainer() instanceof IPlayerView) {
            ((IPlayerView) builder.getContainer()).onPrepared();
        }
        if (progressView != null) {
            progressView.hide();
        }
        if (controllerView != null) {
            controllerView.hideLoading();
        }
    }

    public void onRenderStart() {
    }

    @Override
    public void onPlaybackStopped() {
        // Stopping ends both timers, and the red packet switches to the not-playing style.
        cancelTimers();
        updateRedPacketStatus();

        // The pause button is shown only when the user caused the stop, not for other stops.
        if (controllerView != null && (mediaController != null && mediaController.isPausedByUser())) {
            controllerView.showPauseButton();
        }
    }

    @Override
    public void onProgressComplete() {
        if (customView != null) customView.hideContent();
    }

    @Override
    public void onFullScreenClick() {
        // Toggles playback: pausing reports A0042, and resuming reports A0041.
        if (mediaController == null) return;
        if (mediaController.isPlaying()) {
            mediaController.pauseByUser();
            if (controllerView != null) {
                controllerView.showPauseButton();
            }
            if (builder != null) {
                PlayerAnalyUtils.analy("A0042", builder.getArticle());
            }
        } else {
            mediaController.play();
            if (controllerView != null) {
                controllerView.hideLoading();
            }
            if (builder != null) {
                PlayerAnalyUtils.analy("A0041", builder.getArticle());
            }
        }
    }

    @Override
    public void onSeekChanged(int progress, boolean start) {
        // A start value of true also resumes playback after the seek.
        if (mediaController == null) return;
        mediaController.seekTo(progress);
        if (start) {
            mediaController.play();
        }
    }


    @Override
    public void onProgressChanged(long newProgress) {
        if (mediaController != null) {
            // The long position is cast to int before seeking, so values above Integer.MAX_VALUE
            // do not arrive unchanged.
            mediaController.seekTo((int) newProgress);
        }
        if (customView != null) customView.showContent();
    }

    @Override
    public void onReplayClick() {
        // Acts only when the controller has a non-empty source URL; the A0054 event is sent
        // whether or not the network is available.
        if (mediaController != null && !TextUtils.isEmpty(mediaController.getSourceUrl())) {
            if (builder != null) {
                if (NetUtils.isNetworkAvailable(builder.getActivity())) {
                    // stop() rebuilds the engine and plays from the current position.
                    stop();
                } else {
                    ZBToast.showToast(builder.getActivity(), builder.getActivity().getString(R.string.module_core_load_error_tip), 4);
                }
                if (builder != null) {
                    PlayerAnalyUtils.analy("A0054", builder.getArticle());
                }
            }
        }
    }

    //无法播放
    @Override
    public void onError() {
        // Playback failure ends both timers and the active state; the error view is shown only
        // when the builder has a video URL.
        cancelTimers();
        updateRedPacketStatus();
        if (controllerView != null) {
            if (builder != null && !TextUtils.isEmpty(builder.getVideoUrl())) {
                controllerView.showError();
            }

        }
        suspended = false;
    }

    @Override
    public void setControllerView(IVideoControllerView controllerView) {
        this.controllerView = controllerView;
    }

    @Override
    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    @Override
    public void stop() {
        // Restarts playback: it shows the cover again, saves the position, releases the controller
        // and cancels the timers, then reinitialises the engine, seeks back and plays.
        if (mediaController != null) {
            if (coverView != null && coverView.getVisibility() == View.GONE) {
                coverView.setVisibility(View.VISIBLE);
            }
            // Read before release so the reinitialised engine can seek back to the same place.
            long time = mediaController.getCurrentPlaybackTime();
            mediaController.release();
            cancelTimers();
            mediaController.initEngine();

            mediaController.seekTo((int) time);
            mediaController.play();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the controller and clears the builder's activity, and then the builder and
        // custom view themselves; after this only a fresh loadBuilder makes the manager usable
        // again.
        if (mediaController != null) {
            mediaController.release();
            mediaController = null;
        }
        cancelTimers();
        if (builder != null) {
            builder.setActivity(null);
            builder = null;
        }
        customView = null;
    }

    @Override
    public void onPause() {
        cancelTimers();
        if (mediaController != null) {
            mediaController.pause();
        }

        if (controllerView != null && (mediaController != null && mediaController.isPausedByUser())) {
            controllerView.showPauseButton();
        }
    }

    @Override
    public void onResume() {
        // Resuming stops the timers and sets both progress displays back to 0 against the current
        // duration.
        cancelTimers();
        if (progressView != null && mediaController != null) {
            progressView.updateProgress(0, mediaController.getDuration());
        }
        if (controllerView != null && mediaController != null) {
            controllerView.updateProgress(0, mediaController.getDuration());
        }
        if (customView != null) {
            // Status 4 is used only here, ahead of the playing and not-playing styles 2 and 3.
            customView.setRedPacketStatus(4);
            // For an article the user has not liked yet, the score animation flag is cleared so it
            // can run again, and the like type is synced from the article.
            if (customView.getZanView() != null && (builder != null && builder.getArticle() != null && !customView.getZanView().isPrised())) {
                ZanView zanView = customView.getZanView();
                zanView.setHasShowScoreAnim(false);
                zanView.setLikeType(builder.getArticle().getLike_type());
            }
        }

        // The watched duration is reported before release, and then the controller is released and
        // cleared; until loadBuilder runs again, setPlayWhenReady and the click handlers do
        // nothing.
        if (mediaController != null) {
            if (builder != null && builder.getArticle() != null) {
                AnalyticsDurationManager.getInstance().reportPlayDuration(builder.getArticle(), mediaController.getWatchedDuration());
            }
            // With mediaController null, getMediaController returns null, so a progress timer that
            // is still running stops itself on its next tick.
            mediaController.release();
            mediaController = null;
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (mediaController == null) return;
        // An idle or stopped controller goes through stop(), which reinitialises the engine and
        // plays whatever playWhenReady is.
        if (mediaController.isIdleOrStopped()) {
            stop();
        } else if (builder != null && builder.getArticle() != null && builder.getArticle().getDoc_type() == 8 && TextUtils.isEmpty(builder.getVideoUrl())) {
            // A doc_type 8 article without a video URL is a live item: it gets the same
            // stopped-or-hidden controls as in bindPlayerViews, and there is no seek.
            if (controllerView != null && NewsUtils.getStreamStatus(builder.getArticle(), builder.getPosition()) == 2) {
                controllerView.showLiveStopped();
            } else if (controllerView != null) {
                controllerView.hideControls();
            }
        } else {
            // Restores the position PlayerCache stored for this URL; a negative result means no
            // seek, while 0 or more seeks before play or pause.
            long progress = PlayerCache.getInstance().getProgress(builder.getVideoUrl());
            if (progress >= 0) {
                mediaController.seekTo((int) progress);
            }
            // Play or user-pause sets the state first; both views are then updated to the position
            // and duration as they stand afterwards.
            if (playWhenReady) {
                mediaController.play();
            } else {
                mediaController.pauseByUser();
                if (controllerView != null) {
                    controllerView.showPauseButton();
                }
            }
            if (progressView != null) {
                progressView.updateProgress(mediaController.getCurrentPlaybackTime(), mediaController.getDuration());
            }
            if (controllerView != null) {
                controllerView.updateProgress(mediaController.getCurrentPlaybackTime(), mediaController.getDuration());
            }
        }

    }

    @Override
    public void setMute(boolean mute) {
    }

}
