/*
 * Drives a TTVideoEngine behind MediaController. The constructor may prebuild a DirectUrlSource
 * keyed by the URL's MD5. initEngine lazily creates and configures the engine on the first play,
 * choosing between a direct URL, the strategy source, or a data-loader URL. Engine callbacks go to
 * the MediaPlayListener, and playback-state changes are dispatched on the main thread, where state
 * 1 requests audio focus. play needs a valid Surface; without one it sets pendingPlay, and the
 * next valid setSurface starts playback. release clears the flags and nulls the engine, so a later
 * play builds a new one.
 */
package zjol.com.cn.player.manager.volcplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.type.VideoType;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.ss.ttvideoengine.DataLoaderHelper;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.selrovel.core.utils.MD5;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.manager.list.ListVideoPlayerManager;

/**
 * 火山引擎播放控制器
 */
public class VOLCMediaController implements MediaController {
    public ShortVideoBuilder builder;

    /**
     * When true, losing focus while playing unmuted destroys the ListVideoPlayerManager instance
     * instead of pausing.
     */
    public boolean destroyOnFocusLoss; // 音频焦点切换时，是否能释放
    public boolean muted; // 是否静音
    /**
     * Set by pauseByUser and cleared by play, a pending play, playback state 1 and release;
     * isPausedByUser also requires isPaused.
     */
    public boolean userPaused; // 用户手动点了暂停
    /**
     * Obtained at the end of initEngine and set to null after abandoning focus in release; focus
     * requests do nothing while it is null.
     */
    public AudioManager audioManager;
    public TTVideoEngine engine;
    public Surface surface;
    /**
     * Set by the engine's onPrepared callback and cleared in release; gates getDuration, isPaused
     * and isPlaying.
     */
    public boolean prepared;
    /**
     * Set by play when no valid Surface exists; consumed by setSurface, reset by release.
     */
    public boolean pendingPlay; // 等待获取Surface,以便播放
    public MediaPlayListener playListener;  //代理

    /**
     * Null for type 1, for an empty URL, or for local article data; initEngine then falls back to
     * a data-loader URL.
     */
    public StrategySource strategySource;

    public VOLCMediaController(@NonNull ShortVideoBuilder builder, MediaPlayListener listener) {
        this(builder, false, listener);
    }

    public VOLCMediaController(@NonNull ShortVideoBuilder builder,
                               boolean destroyOnFocusLoss, MediaPlayListener listener) {
        this.builder = builder;
        this.destroyOnFocusLoss = destroyOnFocusLoss;
        this.playListener = listener;

        if(builder.getType()!=1){
            if (!TextUtils.isEmpty(this.builder.getVideoUrl())
                    && (this.builder.getArticle() == null
                    || !this.builder.getArticle().isLocalData())) {
                // The same URL always yields the same vid, which serves as both the vid and the
                // cache key, so repeated plays of one URL share cache.
                String vid = MD5.md5(this.builder.getVideoUrl());
                strategySource = new DirectUrlSource.Builder()
                        .setVid(vid) // 设置vid
                        .addItem(new DirectUrlSource.UrlItem.Builder()
                                .setEncodeType("h264")  //设置编码
                                .setUrl(this.builder.getVideoUrl())
                                .setCacheKey(vid)
                                .build())
                        .build();
            }
        }
    }


    public AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Only full and transient loss are handled; a loss that allows ducking leaves
                    // playback running. Handling is moved to the UI thread.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                            || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        UIUtils.runOnUiThread(VOLCMediaController.this::handleFocusLoss);
                    }
                }
            };

    private void releaseAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
    }

    /**
     * Nothing happens unless playing; with destroyOnFocusLoss set and muted, playback simply
     * continues.
     */
    private void handleFocusLoss() {
        if (isPlaying()) {
            if (this.destroyOnFocusLoss) {
                if (!muted) {
                    ListVideoPlayerManager.getInstance().onDestroy();
                }
            } else {
                pause();
            }
        }
    }

    /**
     * State 1 is treated as playing; states 0 and 2 both report onPlaybackStopped; any other state
     * is ignored.
     */
    private void dispatchPlaybackState(int playbackState) {
        boolean stopped = false;
        switch (playbackState) {
            case 1: // 播放中
                userPaused = false;
                // Focus is requested each time playback enters state 1, and skipped while muted.
                requestAudioFocus();
                if (playListener != null) {
                    playListener.onPlaying();
                }
                break;
            case 0:
            case 2:
                stopped = true;
                break;
            default:
                break;
        }

        if (stopped) {
            if (playListener != null) {
                playListener.onPlaybackStopped();
            }
        }

    }

    private void requestAudioFocus() {
        if (muted) {
            return;
        }
        if (audioManager != null) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    @Override
    public boolean isPausedByUser() {
        return isPaused() && userPaused;
    }

    @Override
    public boolean isIdleOrStopped() {
        // Without an engine this is false, not true.
        return engine != null && (engine.getPlaybackState() == 0
                || engine.getPlaybackState() == 3);
    }

    //    播放器回调

    public final VideoEngineCallback engineCallback = new VideoEngineCallback() {

        @Override
        public void onCompletion(TTVideoEngine vengine) {
            if (playListener != null) {
                playListener.onCompletion();
            }
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            if (playListener != null) {
                playListener.onError();
            }
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int state) {
            switch (state) {
                case 1:
                    if (playListener != null) {
                        playListener.onBufferingEnd();
                    }
                    break;
                case 2:
                    if (playListener != null) {
                        playListener.onBufferingStart();
                    }
            }
        }

        /**
         * 播放状态变化时，播放器引擎会回调这个方法
         */
        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
            // Off the main thread the dispatch is posted through the builder's Activity, so the
            // builder must still hold one.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                // 在主线程直接分发
                VOLCMediaController.this.dispatchPlaybackState(playbackState);
            } else {
                // 将任务抛到主线程队列中执行
                builder.getActivity().runOnUiThread(() -> {
                    VOLCMediaController.this.dispatchPlaybackState(playbackState);
                });
            }

        }

        @Override
        public void onPrepare(TTVideoEngine engine) {
            if (playListener != null) {
                playListener.onPrepare();
            }
        }


        /**
         * 引擎准备完毕
         */
        @Override
        public void onPrepared(TTVideoEngine engine) {
            // prepared is set before notifying, so a listener calling getDuration or isPlaying
            // already sees engine values.
            prepared = true;
            if (playListener != null) {
                playListener.onPrepared2();
            }
        }

    };

    @Override
    public void initEngine() {
        // Idempotent: one engine per controller until release nulls it.
        if (engine != null) {
            return;
        }
        String sourceUrl = this.builder.getVideoUrl();
        engine = new TTVideoEngine(builder.getActivity().getApplicationContext(), 0);
        if (this.builder.getType() == 1) {
            engine.setDirectURL(sourceUrl);
        } else {
            if (strategySource != null) {
                engine.setStrategySource(strategySource);
            } else {
                String vid = MD5.md5(sourceUrl);
                engine.setDirectUrlUseDataLoader(sourceUrl, vid);
            }
        }

        // 引擎配置项
        engine.setIntOption(480, 0);
        engine.setIntOption(160, 1);
        engine.setIntOption(21, 1);
        engine.setIntOption(6, 0);
        engine.setIntOption(7, 1);
        // Only type 0 with loopEnabled loops; every other type plays once.
        engine.setLooping((builder.getType() == 0)
                && builder.isLoopEnabled());  // 开启循环播放
        if (UIUtils.isDebug()) {
            engine.setIntOption(472, 1);
        }
        // 开启日志上报
        engine.setReportLogEnable(true);
        DataLoaderHelper.getDataLoader().setReportLogEnable(true);
        // 自动清晰度
        engine.configResolution(Resolution.Auto);
        engine.setVideoEngineCallback(engineCallback);
        // Articles with doc type 8 get no tags; a video type matching none of the three leaves the
        // tag empty.
        if (builder.getArticle() != null && builder.getArticle().getDoc_type() != 8) {
            // 按视频类型与用户类型设置标签
            int videoType = NewsUtils.getVideoType(builder.getArticle());
            String tag = "";
            if (videoType == VideoType.VIDEO_TYPE_OGC) {
                tag = "ogc";
            } else if (videoType == VideoType.VIDEO_TYPE_PGC) {
                tag = "pgc";
            } else if (videoType == VideoType.VIDEO_TYPE_UGC) {
                tag = "ugc";
            }

            String users = UserBiz.get().isLoginUser() ? "user" : "tourist";
            engine.setTag(tag);
            engine.setSubTag(users);
        }
        // Set last, so focus calls made before the first initEngine do nothing.
        audioManager = (AudioManager) builder.getActivity().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int getCurrentPlaybackTime() {
        if (engine == null) {
            return 0;
        }
        return engine.getCurrentPlaybackTime();
    }

    @Override
    public long getDuration() {
        // Before preparation, the article's video_duration is multiplied by 1000 (15 becomes
        // 15000); without an article the result is 0.
        if (prepared && engine != null) {
            return engine.getDuration();
        }
        return builder != null && builder.getArticle() != null
                ? builder.getArticle().getVideo_duration() * 1000L : 0L;

    }

    @Override
    public int getVideoHeight() {
        if (engine == null) {
            return 0;
        }
        return engine.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        if (engine == null) {
            return 0;
        }
        return engine.getVideoWidth();
    }

    @Override
    public long getWatchedDuration() {
        if (engine == null) {
            return 0;
        }
        return engine.getWatchedDuration();
    }

    @Override
    public boolean isLooping() {
        if (engine == null) {
            return false;
        }
        return engine.isLooping();
    }

    @Override
    public boolean isPaused() {
        // State 2 counts as paused only after preparation; an unprepared engine is never reported
        // paused or playing.
        return engine != null && prepared && engine.getPlaybackState() == 2;
    }

    @Override
    public boolean isPlaying() {
        return engine != null && prepared && engine.getPlaybackState() == 1;
    }

    public String getSourceUrl() {
        return builder != null ? builder.getVideoUrl() : null;
    }

    public boolean isDirectUrl() {
        return builder != null && builder.getType() == 1;
    }

    /**
     * userPaused is set only when an engine exists; direct-URL sources are stopped rather than
     * paused, matching pause().
     */
    public void pauseByUser() {

        if (engine != null) {
            userPaused = true;
            if (isDirectUrl()) {
                engine.stop();
            } else {
                engine.pause();
            }
        }
    }

    public void setLooping(boolean looping) {
        if (engine == null) {
            return;
        }
        engine.setLooping(looping);
    }

    @Override
    public void pause() {
        if (engine != null) {
            if (isDirectUrl()) {
                engine.stop();
            } else {
                engine.pause();
            }
        }
    }

    @Override
    public void play() {
        // The engine is created even when there is no Surface yet, so initEngine's setup is done
        // before setSurface triggers the pending play. Exceptions are printed, not thrown.
        try {
            initEngine();
            if (surface != null && surface.isValid()) {
                if (engine != null) {
                    engine.setSurface(surface); // 设置Surface,以便播放视频
                    userPaused = false;
                    engine.play();
                }
            } else {
                pendingPlay = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is stored even without an engine but is pushed to the engine only when one exists;
     * focus is requested only when unmuting, since requestAudioFocus returns early while muted.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;

        if (engine == null) {
            return;
        }
        requestAudioFocus();
        engine.setIsMute(this.muted);
    }

    /**
     * 释放内部播放引擎
     */
    @Override
    public void release() {
        // The surface is kept, so a later play can start on a new engine at once if that Surface
        // is still valid.
        if (engine == null) {
            return;
        }
        userPaused = false;
        pendingPlay = false;
        prepared = false;
        try {
            engine.releaseAsync(); //释放播放器
        } catch (Exception e) {
            e.printStackTrace();
        }
        engine = null;
        releaseAudioFocus();
    }


    @Override
    public void seekTo(int pos) {
        if (engine == null) {
            return;
        }
        // Direct-URL sources ignore seeks; negative positions are clamped to 0, and before the
        // engine has started the position becomes the start time.
        if (builder != null && builder.getType() == 1) {
            return;
        }
        if (pos < 0) {
            pos = 0;
        }
        if (engine.isStarted()) {
            engine.seekTo(pos, null);
        } else {
            engine.setStartTime(pos); // 尚未开始播放时设置起始播放位置
        }

    }

    @Override
    public void setSurface(Surface surface) {

        this.surface = surface;
        // An invalid Surface is treated like null, and the engine's output is cleared.
        if (this.surface != null && this.surface.isValid()) {
            if (engine != null) {
                engine.setSurface(this.surface); // 重新绑定surface
                if (pendingPlay) {
                    try {
                        userPaused = false;
                        engine.play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // pendingPlay is cleared even if play threw, so the next setSurface does not
                    // retry.
                    pendingPlay = false;
                }
            }
        } else {
            this.surface = null;
            if (engine != null) {
                engine.setSurface(null); // 清空Engine Surface
            }
        }
    }

}
