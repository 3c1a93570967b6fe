/*
 * A process-wide manager, held through a soft reference, plays one list or banner video at a time
 * inside a container supplied by a ShortVideoBuilder. play tears down any previous session first.
 * It then creates a VOLCMediaController, a ListVideoPlayerView and a controller overlay in the
 * builder's container, and starts playback from the cached position for the video URL. The engine
 * reports back through MediaPlayListener callbacks. These start or stop a 500 ms progress timer,
 * switch the overlay's state, and hide or restore the builder's cover, control container and
 * banner autoplay. The overlay reports taps and mute changes back through
 * OnVideoControllerListener. onDestroy, used by play, onCompletion and onError, reports watched
 * time, releases the engine and detaches the views.
 */
package zjol.com.cn.player.manager.list;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.manager.volcplayer.MediaPlayListener;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController;
import zjol.com.cn.player.ui.widget.customview.BaseCustomView;
import zjol.com.cn.player.utils.AnalyticsDurationManager;

/**
 * 播放管理类
 */
public class ListVideoPlayerManager implements MediaPlayListener, IPlayerManager, OnVideoControllerListener {
    /**
     * A soft reference lets the collector reclaim the manager under memory pressure. getInstance
     * then builds a fresh one, and the old builder and controller fields are gone with it. The
     * field is volatile so the lock-free read in getInstance sees a fully published reference.
     */
    public static volatile SoftReference<ListVideoPlayerManager> instance;
    public ShortVideoBuilder builder;
    public ListVideoPlayerView playerView;
    public VOLCMediaController mediaController;
    public IVideoControllerView controlView;
    public Disposable progressTimer;

    /**
     * The fast path returns a live instance without locking. Inside the lock, the check repeats so
     * two threads racing past a cleared reference still create only one manager.
     */
    public static ListVideoPlayerManager getInstance() {
        ListVideoPlayerManager listVideoPlayerManager;
        if(instance!=null){
            listVideoPlayerManager = instance.get();
            if(listVideoPlayerManager!=null){
                return listVideoPlayerManager;
            }
        }
        synchronized (ListVideoPlayerManager.class){
            if(instance==null||(listVideoPlayerManager = instance.get())==null){
                listVideoPlayerManager = new ListVideoPlayerManager();
                instance=new SoftReference<ListVideoPlayerManager>(listVideoPlayerManager);
            }
        }
        return listVideoPlayerManager;
    }



    @Override
    public ShortVideoBuilder getBuilder() {
        return builder;
    }

    @Override
    public VOLCMediaController getMediaController() {
        return mediaController;
    }

    @Override
    public void setControllerView(@Nullable IVideoControllerView customView) {

    }

    public boolean isPlayingNow() {
        return mediaController != null && mediaController.isPlaying();
    }

    /**
     * Does not start playback itself. If an engine exists that is neither playing nor paused, it
     * only puts the overlay into its reset state, which shows the loading layout.
     */
    private void startIfIdle() {
        if (mediaController != null && !mediaController.isPlaying() && !mediaController.isPaused()) {
            if (controlView != null) {
                controlView.resetState();
            }
        }
    }

    /**
     * 视频播放对外接口
     */
    public void play(ShortVideoBuilder builder) {
        // Releasing first stops the old engine and timer and removes the old views from the
        // previous container before the new builder replaces the field.
        onDestroy();
        this.builder = builder;
        // Order matters here. The engine must exist before initPlayerView hands it to setPlayer.
        // The player view is added before the overlay so the overlay, added later, draws on top.
        // Playback starts only after both are in place.
        initMediaController();
        initPlayerView();
        initControlView();
        restoreProgressAndPlay();
    }

    private void restoreProgressAndPlay() {
        // The engine is null when the builder had no article, and then nothing is seeked or
        // played.
        if (mediaController == null) return;
        // 获取上次视频进度
        int progress = (int) PlayerCache.getInstance().getProgress(builder.getVideoUrl());
        if (progress >= 0) {
            // 恢复播放进度
            mediaController.seekTo(progress);
        }
        // Mute is only forced on when the saved setting is silent. Otherwise the engine's own mute
        // state is left as it is.
        if (SettingBiz.get().isSilent()) {
            mediaController.setMuted(SettingBiz.get().isSilent());
        }
        mediaController.play();
    }

    /**
     * 初始化控件 VOLC
     */
    private void initMediaController() {
        // Without an article no engine is created, so later calls see a null mediaController and
        // setPlayer receives null.
        if (builder.getArticle() != null) {
            mediaController = new VOLCMediaController(builder,true, this);
            mediaController.initEngine();
        }
    }

    /**
     * 初始化界面
     */
    private void initControlView() {
        // The builder's keep-audio-focus flag picks the list overlay. Without it, the banner
        // overlay is used.
        if (builder.isKeepAudioFocus()) {
            controlView = new ListVideoControllerView(builder.getActivity());
        } else {
            controlView = new BannerVideoControllerView(builder.getActivity());
        }
        // The builder's type becomes the overlay's position. A type of 1 selects the live
        // presentation in both overlay classes.
        controlView.setData(builder.getArticle(), builder.getType());
        controlView.setOnVideoControllerListener(this);
        // Without a container the overlay is still created and bound, but it is never shown.
        if (builder.getContainer() == null) return;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.getContainer().addView((View) controlView, layoutParams);
    }

    /**
     * 初始化 视频 View
     */
    private void initPlayerView() {
        // The player view is always created, but it is only given the engine, attached and started
        // when a container exists.
        playerView = new ListVideoPlayerView(builder);
        if (builder.getContainer() == null) return;
        playerView.setPlayer(mediaController);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        builder.getContainer().addView(playerView, layoutParams);
        playerView.start();
    }

    /**
     * 视频播放位置
     */
    public void startProgressTimer() {
        // Any running timer is stopped first so only one subscription ever runs. Sessions of type
        // 1 get no timer, so no progress is cached or shown for them.
        stopProgressTimer();
        if (builder != null && builder.getType() == 1) {
            return;
        }
        // Ticks every 500 ms on an io scheduler and delivers on the main thread, because the
        // handler touches views.
        progressTimer = Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The timer stops itself as soon as playback is not running. While
                        // playing, each tick saves the position under the video URL so
                        // restoreProgressAndPlay can resume from it, and then refreshes the
                        // overlay's progress bar.
                        if (builder == null || mediaController == null || !mediaController.isPlaying()) {
                            stopProgressTimer();
                        } else {
                            PlayerCache.getInstance().setProgress(builder.getVideoUrl(), mediaController.getCurrentPlaybackTime());
                            if (controlView != null) {
                                controlView.updateProgress(mediaController.getCurrentPlaybackTime(), mediaController.getDuration());
                            }
                        }
                    }
                });

    }

    /**
     * 停止更新进度
     */
    public void stopProgressTimer() {
        // The field is cleared after disposal, so a later call sees null and does nothing.
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
            progressTimer = null;
        }
    }
    @Override
    @Nullable
    public View getRenderView() {
        return null;
    }

    @Override
    public void setMute(boolean isMute) {
        // Mutes the engine if one exists. Then, when an article is known, it reports an analytics
        // event whose ID and button label depend on the direction: A0045 for muting, A0046 for
        // unmuting.
        if (mediaController != null) {
            mediaController.setMuted(isMute);
        }
        if(builder != null&&builder.getArticle()!=null){
            ArticleBean article = builder.getArticle();
            String btnName = isMute ? "点击开启静音按钮" : "点击关闭静音按钮";
            Analytics.createBuilderWithPageAndTrack(isMute?"A0045":"A0046", "频道模块页面", false)
                    .selfObjectId(article.getId())
                    .eventObjectId(article.getMlf_id())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .eventObjectClassId(article.getAccount_id())
                    .eventName(btnName)
                    .build()
                    .report();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onBufferingEnd() {
        // Stops the timer and returns the overlay to its reset state, which shows the loading
        // layout.
        stopProgressTimer();
        if (mediaController != null&&controlView!=null) {
            controlView.resetState();
        }
    }

    @Override
    public void onBufferingStart() {
        // Restarts the timer and switches the overlay to its playing state. The cover, control
        // container and banner autoplay are only touched when an overlay exists, and the builder
        // is not null-checked on this path.
        startProgressTimer();
        if (controlView != null) {
            controlView.showLoading();
            if (builder.getBannerView() != null) {
                builder.getBannerView().pauseAuto();
            }
            if(builder.getControlContainer()!=null){
                builder.getControlContainer().setVisibility(View.GONE);
            }
            if(builder.getCoverView()!=null){
                builder.getCoverView().setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void stop() {

    }

    public void onRenderStart() {

    }

    public void onSeekComplete() {

    }

    @Override
    public void onPlaybackStopped() {
        // The reverse of onPlaying: the timer stops, the overlay shows its paused look, and banner
        // autoplay, control container and cover are restored.
        stopProgressTimer();
        if (controlView != null) {
            controlView.showPauseButton();
        }
        if(builder!=null){
            if (builder.getBannerView() != null) {
                builder.getBannerView().startAutoPlay();
            }
            if(builder.getControlContainer()!=null){
                builder.getControlContainer().setVisibility(View.VISIBLE);
            }
            if(builder.getCoverView()!=null){
                builder.getCoverView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCompletion() {
        // Only sessions without keep-audio-focus finish on completion. They reset the cached
        // position to 0 so the next play starts over, then tear down. Sessions with
        // keep-audio-focus keep their views and engine.
        if (builder != null && !builder.isKeepAudioFocus()) {
            if (!TextUtils.isEmpty(builder.getVideoUrl())) {
                //清除缓存
                PlayerCache.getInstance().setProgress(builder.getVideoUrl(), 0);
            }
            onDestroy();
        }
    }

    @Override
    public void onPlaying() {
        // Restarts the timer, switches the overlay to its playing state, and hides the builder's
        // cover and controls while pausing banner autoplay.
        startProgressTimer();
        if (controlView != null) {
            controlView.showLoading();
        }
        if(builder!=null){
            if (builder.getBannerView() != null) {
                builder.getBannerView().pauseAuto();
            }
            if(builder.getControlContainer()!=null){
                builder.getControlContainer().setVisibility(View.GONE);
            }
            if(builder.getCoverView()!=null){
                builder.getCoverView().setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onPrepared2() {
        // Forwards the engine's prepared signal to the player view.
        if(playerView!=null){
            playerView.onPrepared();
        }
    }

    @Override
    @Nullable
    public BaseCustomView getCustomView() {
        return null;
    }

    @Override
    public void setPlayWhenReady(boolean isplaying) {

    }

    @Override
    public void onFullScreenClick() {
        // 切换播放，暂停状态
        if (mediaController != null && mediaController.isPlaying()) {
            mediaController.pauseByUser();
            if (controlView != null) {
                controlView.showPauseButton();
            }
        } else {
            if (builder != null && controlView != null) {
                ArticleBean articleBean = builder.getArticle();
                if(articleBean == null) return;
                // The fragment that hosts the container is preferred as the launch origin. The
                // builder's activity is used when no fragment is found.
                Fragment fragment = UIExtKt.findFragment(builder.getContainer());
                if (fragment == null) {
                    NewsUtils.itemClick(builder.getActivity(), articleBean);
                } else {
                    NewsUtils.itemClick(fragment, articleBean);
                }

            }
        }
    }

    @Override
    public void onPrepare() {
        // Hides the cover and control container and pauses banner autoplay as soon as preparation
        // begins, before any frame is rendered.
        if (builder != null) {
            if(builder.getControlContainer()!=null){
                builder.getControlContainer().setVisibility(View.GONE);
            }
            if(builder.getCoverView()!=null){
                builder.getCoverView().setVisibility(View.GONE);
            }
            if (builder.getBannerView() != null) {
                builder.getBannerView().pauseAuto();
            }
        }

        if(this.playerView != null) {
            // The player view is muted here regardless of the saved silent setting.
            this.playerView.setMuted(true);
        }

        // After 500 ms, if the engine has still not begun playing or paused, the overlay is
        // switched to its loading state. The lambda reads the current fields when it runs, not the
        // ones from when it was posted.
        UIUtils.getHandler().postDelayed(() -> startIfIdle(), 500);

    }

    @Override
    public void onError() {
        // Any engine error ends the session through the same teardown as completion.
        onDestroy();
    }

    @Override
    public void onSeekChanged(int i, boolean b) {

    }

    @Override
    public void setCoverView(@Nullable View mCoverView) {

    }

    @Override
    public void onDestroy() {
        // Watched time is reported only while autoplay is off, and the flag is then set to true. A
        // second onDestroy on the same builder, for example onCompletion followed by the next
        // play, therefore does not report twice.
        if(builder!=null&&builder.getArticle()!=null&&mediaController!=null&&!builder.isAutoPlay()){
            // 阅读时长统计
            AnalyticsDurationManager.getInstance().reportDuration(builder.getArticle(),mediaController.getWatchedDuration(),false);
            builder.setAutoPlay(true);
        }
        stopProgressTimer();
        // The engine is released and nulled so the timer and later callbacks see no engine.
        if (mediaController != null) {
            mediaController.release();
            mediaController = null;
        }
        // Restores the cover, control container and banner autoplay that playback hid. The banner
        // reference is dropped so autoplay is restarted only once.
        if (builder != null) {
            if(builder.getControlContainer()!=null){
                builder.getControlContainer().setVisibility(View.VISIBLE);
            }
            if(builder.getCoverView()!=null){
                builder.getCoverView().setVisibility(View.VISIBLE);
            }
            if (builder.getBannerView() != null) {
                builder.getBannerView().startAutoPlay();
                builder.setBannerView(null);
            }
            // Both views are removed and the container is dropped. A repeated onDestroy then skips
            // this block instead of touching a container that may already hold another session.
            if (builder.getContainer() != null) {
                builder.getContainer().setTag(null);
                builder.getContainer().removeView(playerView);
                builder.getContainer().removeView((View) controlView);
                builder.setContainer(null);
            }
        }

    }


}
