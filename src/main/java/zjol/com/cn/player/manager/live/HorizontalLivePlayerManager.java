/*
 * Connects a ShortVideoBuilder to a VOLCMediaController and keeps an IVideoControllerView in step
 * with it. Player callbacks (prepare, buffering, playing, completion, error) update the
 * controller, and controller clicks (retry, play toggle, seek) drive the player back. While
 * playback runs, a 500 ms timer saves the current position into PlayerCache under the video URL
 * and refreshes the progress display. The controller and cover view should be set before
 * bindBuilder, because startPlayback reads the controller. After onDestroy, player and builder are
 * null until bindBuilder runs again.
 */
package zjol.com.cn.player.manager.live;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.impl.IPlayerView;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.manager.volcplayer.MediaPlayListener;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;
import zjol.com.cn.player.ui.widget.customview.BaseCustomView;
import zjol.com.cn.player.utils.PlayerSettings;

public class HorizontalLivePlayerManager implements MediaPlayListener, IPlayerManager, OnVideoControllerListener {


    /**
     * Created anew by each bindBuilder and set to null by onDestroy, so every callback checks it
     * for null first.
     */
    public VOLCMediaController player;
    public IVideoControllerView controller;
    public ShortVideoBuilder builder;
    public View maskView;
    /**
     * Non-null only while the progress timer runs; stopProgressTimer disposes it and clears it.
     */
    public Disposable progressTimer;
    public BaseCustomView customView;

    /**
     * The builder must be stored before createPlayer, because the player's constructor receives
     * it.
     */
    public void bindBuilder(ShortVideoBuilder builder) {
        this.builder = builder;
        createPlayer();
        startPlayback();
    }

    public void createPlayer() {
        player = new VOLCMediaController(builder, this);
    }


    @Override
    public VOLCMediaController getMediaController() {
        return player;
    }

    /**
     * The player is first handed to the container view so it can attach its surface. For doc type
     * 8 with an empty video URL, no engine is started: stream status 2 calls hideLoading, any
     * other status calls hideControls. In every other case, playback resumes from the cached
     * position.
     */
    public void startPlayback() {
        if (builder != null && builder.getContainer() instanceof IPlayerView) {
            ((IPlayerView) builder.getContainer()).setPlayer(player);
        }
        if (controller != null) {
            controller.setData(builder.getArticle(), builder.getType());
            controller.setOnVideoControllerListener(this);
        }

        if (builder != null
                && builder.getArticle() != null
                && builder.getArticle().getDoc_type() == 8
                && TextUtils.isEmpty(builder.getVideoUrl())) {
            int status = NewsUtils.getStreamStatus(builder.getArticle(), builder.getPosition());
            if (controller == null) {
                return;
            }
            if (status == 2) {
                controller.hideLoading();
            } else {
                controller.hideControls();
            }
            return;
        }

        // Reads the position the timer last saved for this URL; only non-negative values cause a
        // seek. For example, a cached 12000 becomes seekTo(12000) before play.
        long progress = PlayerCache.getInstance().getProgress(builder.getVideoUrl());
        // The engine must be initialised before seekTo and play are issued.
        player.initEngine();
        if (progress >= 0) {
            player.seekTo((int) progress);
        }
        player.play();
    }
    /**
     * Any running timer is disposed first, so only one subscription exists at a time. Builders of
     * type 1 get no timer at all.
     */
    public void startProgressTimer() {
        stopProgressTimer();
        if (builder != null && builder.getType() == 1) {
            return;
        }
        // Ticks are generated on the io scheduler but handled on the main thread, because the
        // handler updates views.
        progressTimer = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The timer cancels itself once the player stops playing or is released.
                        // onBufferingEnd and onPlaying start it again.
                        if (builder != null && player != null && player.isPlaying()) {
                            PlayerCache.getInstance().setProgress(builder.getVideoUrl(), player.getCurrentPlaybackTime());
                            if (controller != null) {
                                controller.updateProgress(player.getCurrentPlaybackTime(), player.getDuration());
                            }
                        } else {
                            stopProgressTimer();
                        }
                    }
                });
    }
    /**
     * Calling this when no timer is running does nothing.
     */
    public void stopProgressTimer() {
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
            progressTimer = null;
        }
    }


    public void setCustomView(BaseCustomView view) {
        this.customView = view;
    }

    @Override
    public BaseCustomView getCustomView() {
        return this.customView;
    }

    @Override
    public void onBufferingEnd() {
        // Position saving resumes once buffering ends, and the controller drops its loading or
        // buffering display.
        startProgressTimer();
        if (player != null && controller != null) {
            controller.resetState();
        }
    }

    @Override
    public void onBufferingStart() {
        // The loading display is shown only if the player still reports playing; position saving
        // is halted during buffering either way.
        if (controller != null && player != null && player.isPlaying()) {
            controller.showLoading();
        }
        stopProgressTimer();
    }

    @Override
    public ShortVideoBuilder getBuilder() {
        return builder;
    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void setCoverView(View view) {
        this.maskView = view;
    }

    @Override
    public void setControllerView(IVideoControllerView controller) {
        this.controller = controller;
    }

    /**
     * Releases the player, detaches the activity from the builder and stops the timer; a later
     * bindBuilder is needed to play again.
     */
    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (builder != null) {
            builder.setActivity(null);
            builder = null;
        }
        stopProgressTimer();
    }

    /**
     * This restarts rather than stops: it shows the cover, notes the position, releases the
     * player, reinitialises the engine, seeks back and plays. The position has to be read before
     * release.
     */
    @Override
    public void stop() {
        if (player != null) {
            if (null != maskView) {
                if (maskView.getVisibility() == View.GONE) {
                    maskView.setVisibility(View.VISIBLE);
                }
            }
            // 播放起始时间
            long position = player.getCurrentPlaybackTime();

            player.release();
            stopProgressTimer();
            player.initEngine();
            player.seekTo((int) position);
            player.play();
        }

    }

    @Override
    public void onPause() {
        // The timer is stopped before pausing so no position is saved after the pause.
        stopProgressTimer();
        if (player != null) {
            player.pause();
        }
        if (controller != null) {
            controller.showPauseButton();
        }
    }

    @Override
    public void onPrepare() {
        if (player != null && controller != null) {
            controller.resetState();
        }
        // Shows the mobile-network toast only while PlayerSettings.isDebugEnabled() is false, then
        // sets it to true, so the toast is not shown again while that flag stays set.
        if (builder != null && NetUtils.isMobileConnected(builder.getActivity()) && !PlayerSettings.isDebugEnabled()) {
            ZBToast.showLongTextToast(builder.getActivity(), builder.getActivity().getString(R.string.module_player_using_mobile_net));
            PlayerSettings.setDebugEnabled(true);
        }
    }

    @Override
    public void onPrepared2() {
        // Lets the container size its video view from the now-known video dimensions.
        if (builder != null && builder.getContainer() instanceof IPlayerView) {
            ((IPlayerView) builder.getContainer()).onPrepared();
        }
        if (controller != null) {
            controller.showLoading();
        }
    }

    @Override
    public void onPlaying() {
        // The cover is hidden once frames play, and stop() makes it visible again.
        if (null != maskView) {
            if (maskView.getVisibility() == View.VISIBLE) {
                maskView.setVisibility(View.GONE);
            }
        }
        if (controller != null) {
            controller.showLoading();
        }
        startProgressTimer();
    }

    /**
     * Saves the current position under the URL so the full-screen activity can resume from it.
     * That activity is told to play unless a player exists and is paused. An analytics event is
     * then reported for the article.
     */
    public void onEnterFullScreen() {
        if (builder != null && builder.getArticle() != null) {
            ArticleBean bean = builder.getArticle();
            if (!TextUtils.isEmpty(builder.getVideoUrl()) && player != null) {
                PlayerCache.getInstance().setProgress(builder.getVideoUrl(), player.getCurrentPlaybackTime());
            }
            Activity activity = builder.getActivity();
            int position = builder.getPosition();
            LandFullScreenActivity.launch(activity, bean, position, player == null || !player.isPaused(), ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Analytics.createBuilderWithPageAndTrack("A0043", "\u76f4\u64ad\u8be6\u60c5\u9875", Boolean.FALSE)
                    .eventName("\u70b9\u51fb\u5168\u5c4f\u64ad\u653e\u6309\u94ae").selfObjectId(bean.getId())
                    .eventObjectId(bean.getMlf_id()).eventObjectName(bean.getDoc_title()).eventLinkUrl(bean.getUrl())
                    .eventChannelClassId(bean.getChannel_id()).eventChannelClassName(bean.getChannel_name())
                    .eventObjectType(EventObjectType.C21.getCode()).build().report();
        }
    }

    @Override
    public void onCompletion() {
        if (player == null || controller == null) {
            return;
        }

        // For a direct URL, completion with no network stops the timer and shows an error. For
        // other sources that do not loop, the timer stops: type 0 builders with a URL get
        // showControls and the rest get hideLoading. A looping source needs no handling.
        if (player.isDirectUrl()) {
            if (builder == null) {
                return;
            }
            if (!NetUtils.isNetworkAvailable(builder.getActivity())) {
                stopProgressTimer();
                controller.showError();
                return;
            }
        } else {
            if (!player.isLooping()) {
                stopProgressTimer();
                if (builder != null && builder.getType() == 0 && !TextUtils.isEmpty(builder.getVideoUrl())) {
                    controller.showControls();
                } else {
                    controller.hideLoading();
                }
            }
        }
    }

    @Override
    public void onError() {
        // An error is shown only when a video URL is present.
        if (controller != null && builder != null && !TextUtils.isEmpty(builder.getVideoUrl())) {
            controller.showError();
        }
    }


    @Override
    public void onPlaybackStopped() {
        stopProgressTimer();
        if (controller != null) {
            controller.showPauseButton();
        }
    }

    /**
     * Needs a player with a source URL. With network, playback is rebuilt through stop(); without
     * it, a toast is shown. The A0054 event is reported whenever builder is non-null, whatever the
     * outcome.
     */
    @Override
    public void onReplayClick() {
        if (player == null || TextUtils.isEmpty(player.getSourceUrl())) {
            return;
        }
        if (builder != null) {
            if (NetUtils.isNetworkAvailable(builder.getActivity())) {
                stop();
            } else {
                ZBToast.showToast(builder.getActivity(), builder.getActivity().getString(R.string.module_core_load_error_tip), 4);
            }
            if(null!=builder){
                PlayerAnalyUtils.analy("A0054",builder.getArticle());
            }
        }
    }

    /**
     * Toggles play and pause despite its name: pausing reports A0042 and playing reports A0041.
     */
    @Override
    public void onFullScreenClick() {
        if (player == null) {
            return;
        }

        if (player.isPlaying()) {
            player.pauseByUser();
            if (controller != null) {
                controller.showPauseButton();
            }
            if(null!=builder){
                PlayerAnalyUtils.analy("A0042",builder.getArticle());
            }
        } else {
            player.play();
            if (controller != null) {
                controller.showLoading();
            }
            if(null!=builder){
                PlayerAnalyUtils.analy("A0041",builder.getArticle());
            }
        }
    }

    @Override
    public void onSeekChanged(int position, boolean fromUser) {
        if (player == null) {
            return;
        }
        // Every seek is applied, but only a seek the user made also resumes playback.
        player.seekTo(position);
        if (fromUser) {
            player.play();
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (player == null) {
            return;
        }

        // An idle or stopped player is rebuilt through stop(). Otherwise the doc type 8 check from
        // startPlayback applies, then the cached position is restored. The player is played or
        // paused, and progress is refreshed once.
        if (player.isIdleOrStopped()) {
            stop();
        } else {
            if (builder != null && builder.getArticle() != null
                    && builder.getArticle().getDoc_type() == 8
                    && TextUtils.isEmpty(builder.getVideoUrl())) {
                int status = NewsUtils.getStreamStatus(builder.getArticle(), builder.getPosition());
                if (controller == null) {
                    return;
                }
                if (status == 2) {
                    controller.hideLoading();
                } else {
                    controller.hideControls();
                }
                return;
            }
            long progress = PlayerCache.getInstance().getProgress(builder.getVideoUrl());
            if (progress >= 0) {
                player.seekTo((int) progress);
            }
            if (playWhenReady) {
                player.play();
            } else {
                player.pauseByUser();
                if (controller != null) {
                    controller.showPauseButton();
                }
            }
            if (controller != null) {
                controller.updateProgress(player.getCurrentPlaybackTime(), player.getDuration());
            }
        }
    }

    /**
     * Does nothing here.
     */
    @Override
    public void setMute(boolean mute) {

    }

    /**
     * Returns null because no render view is exposed from this manager.
     */
    @Override
    public View getRenderView() {
        return null;
    }
}
