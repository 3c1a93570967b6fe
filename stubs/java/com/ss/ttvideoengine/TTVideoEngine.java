// Stand-in for the Volcengine TTVideoEngine SDK (com.ss.ttvideoengine, not served by any Maven registry).
// Plays through Android's own MediaPlayer and reports the engine's states and callbacks to the callers:
// play() prepares the source, onPrepared follows, then playback state 1 (playing), 2 (paused), 0 (stopped,
// also after completion) and 3 (error). Preload tasks and strategy sources are only kept in a list.
package com.ss.ttvideoengine;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.ss.ttvideoengine.utils.Error;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTVideoEngine {
    public static final int PLAYBACK_STATE_STOPPED = 0;
    public static final int PLAYBACK_STATE_PLAYING = 1;
    public static final int PLAYBACK_STATE_PAUSED = 2;
    public static final int PLAYBACK_STATE_ERROR = 3;

    public static final int LOAD_STATE_UNKNOWN = 0;
    public static final int LOAD_STATE_PLAYABLE = 1;
    public static final int LOAD_STATE_STALLED = 2;
    public static final int LOAD_STATE_ERROR = 3;

    private static final List<StrategySource> strategySources = new ArrayList<>();
    private static final List<PreloaderURLItem> preloadTasks = new ArrayList<>();

    private final Context context;
    private final Map<Integer, Integer> intOptions = new HashMap<>();
    private MediaPlayer mediaPlayer;
    private String url;
    private Surface surface;
    private VideoEngineListener listener;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private int loadState = LOAD_STATE_UNKNOWN;
    private boolean preparing;
    private boolean prepared;
    private boolean started;
    private boolean playWhenPrepared;
    private boolean looping;
    private boolean mute;
    private float leftVolume = 1f, rightVolume = 1f;
    private float speed = 1f;
    private int startTime;
    private long watchedMs;
    private long playingSince = -1;
    private boolean reportLogEnable;
    private String tag, subTag;
    private Resolution resolution = Resolution.Auto;

    /**
     * The type argument is ignored here. The SDK uses it to pick the player kernel, but this stub
     * always plays through Android's MediaPlayer.
     */
    public TTVideoEngine(Context context, int type) {
        this.context = context;
    }

    public static void addStrategySources(List<? extends StrategySource> sources) {
        strategySources.addAll(sources);
    }

    public static void setStrategySources(List<? extends StrategySource> sources) {
        strategySources.clear();
        strategySources.addAll(sources);
    }

    public static void addTask(PreloaderURLItem item) {
        preloadTasks.add(item);
    }

    public void setDirectURL(String url) {
        this.url = url;
    }

    /**
     * The key is ignored. No data loader caches anything here, and MediaPlayer reads the URL
     * directly.
     */
    public void setDirectUrlUseDataLoader(String url, String key) {
        this.url = url;
    }

    public void setStrategySource(StrategySource source) {
        this.url = source == null ? null : source.url();
    }

    /**
     * Options are stored but never read back, so unlike the SDK none of them changes playback.
     */
    public void setIntOption(int key, int value) {
        intOptions.put(key, value);
    }

    public void setReportLogEnable(boolean enable) {
        reportLogEnable = enable;
    }

    /**
     * This only keeps the value, as setReportLogEnable, setTag and setSubTag also do, and no
     * stream of another resolution is picked.
     */
    public void configResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSubTag(String subTag) {
        this.subTag = subTag;
    }

    public void setVideoEngineCallback(VideoEngineCallback callback) {
        this.listener = callback;
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public boolean isLooping() {
        return looping;
    }

    public void setIsMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    public boolean isMute() {
        return mute;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(mute ? 0f : leftVolume, mute ? 0f : rightVolume);
        }
    }

    public void setPlaybackParams(PlaybackParams params) {
        speed = params.getSpeed();
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.setPlaybackParams(new android.media.PlaybackParams().setSpeed(speed));
            } catch (RuntimeException ignored) {
            }
        }
    }

    public void setStartTime(int msec) {
        startTime = Math.max(0, msec);
    }

    /** Opens and prepares the source without starting playback. */
    public void prepare() {
        open();
    }

    public void play() {
        playWhenPrepared = true;
        if (prepared) {
            start();
        } else {
            open();
        }
    }

    private void open() {
        if (mediaPlayer != null || url == null) {
            if (url == null) fail(-1, "no source");
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> onMediaPrepared());
        mp.setOnCompletionListener(p -> onMediaCompleted());
        mp.setOnErrorListener((p, what, extra) -> {
            fail(what, "media error " + what + "/" + extra);
            return true;
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setLoadState(LOAD_STATE_STALLED);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setLoadState(LOAD_STATE_PLAYABLE);
            return false;
        });
        mp.setOnBufferingUpdateListener((p, percent) -> {
            if (listener != null) listener.onBufferingUpdate(this, percent);
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> {
            if (listener != null) listener.onVideoSizeChanged(this, w, h);
        });
        try {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                mp.setDataSource(uri.getScheme() == null ? url : uri.getPath());
            } else {
                mp.setDataSource(context, uri);
            }
            if (surface != null) mp.setSurface(surface);
            mp.setLooping(looping);
            preparing = true;
            if (listener != null) listener.onPrepare(this);
            mp.prepareAsync();
        } catch (Exception e) {
            fail(-2, String.valueOf(e.getMessage()));
        }
    }

    private void onMediaPrepared() {
        preparing = false;
        prepared = true;
        applyVolume();
        if (speed != 1f) setPlaybackParams(new PlaybackParams().setSpeed(speed));
        if (startTime > 0) {
            mediaPlayer.seekTo(startTime);
        }
        if (listener != null) listener.onPrepared(this);
        setLoadState(LOAD_STATE_PLAYABLE);
        if (playWhenPrepared && mediaPlayer != null) {
            start();
        }
    }

    private void start() {
        mediaPlayer.start();
        boolean first = !started;
        started = true;
        playingSince = SystemClock.elapsedRealtime();
        setPlaybackState(PLAYBACK_STATE_PLAYING);
        if (first && listener != null) listener.onRenderStart(this);
    }

    private void onMediaCompleted() {
        if (looping) return;
        countWatched();
        playWhenPrepared = false;
        setPlaybackState(PLAYBACK_STATE_STOPPED);
        if (listener != null) listener.onCompletion(this);
    }

    public void pause() {
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared && playbackState == PLAYBACK_STATE_PLAYING) {
            mediaPlayer.pause();
            countWatched();
            setPlaybackState(PLAYBACK_STATE_PAUSED);
        }
    }

    public void stop() {
        playWhenPrepared = false;
        if (mediaPlayer != null) {
            countWatched();
            releasePlayer();
            startTime = 0;
            setPlaybackState(PLAYBACK_STATE_STOPPED);
        }
    }

    public void seekTo(int msec, SeekCompletionListener completion) {
        if (mediaPlayer != null && prepared) {
            if (completion != null) {
                mediaPlayer.setOnSeekCompleteListener(p -> completion.onCompletion(true));
            }
            mediaPlayer.seekTo(Math.max(0, msec));
        } else {
            startTime = Math.max(0, msec);
            if (completion != null) completion.onCompletion(false);
        }
    }

    public void release() {
        countWatched();
        releasePlayer();
        listener = null;
    }

    /**
     * This runs release() at once on the calling thread instead of releasing in the background as
     * the SDK does.
     */
    public void releaseAsync() {
        release();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        preparing = false;
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getLoadState() {
        return loadState;
    }

    /** 3 while the engine waits for data (stalled), else 0. */
    public int getBufferingType() {
        return loadState == LOAD_STATE_STALLED ? 3 : 0;
    }

    public int getCurrentPlaybackTime() {
        if (mediaPlayer != null && prepared) return mediaPlayer.getCurrentPosition();
        return startTime;
    }

    public int getDuration() {
        if (mediaPlayer != null && prepared) return mediaPlayer.getDuration();
        return 0;
    }

    public int getVideoWidth() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mediaPlayer != null && prepared ? mediaPlayer.getVideoHeight() : 0;
    }

    /** Milliseconds the engine has spent playing. */
    public int getWatchedDuration() {
        long now = playingSince >= 0 ? SystemClock.elapsedRealtime() - playingSince : 0;
        return (int) (watchedMs + now);
    }

    private void countWatched() {
        if (playingSince >= 0) {
            watchedMs += SystemClock.elapsedRealtime() - playingSince;
            playingSince = -1;
        }
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        if (listener != null) listener.onPlaybackStateChanged(this, state);
    }

    private void setLoadState(int state) {
        if (loadState == state) return;
        loadState = state;
        if (listener != null) listener.onLoadStateChanged(this, state);
    }

    private void fail(int code, String description) {
        countWatched();
        releasePlayer();
        playWhenPrepared = false;
        setLoadState(LOAD_STATE_ERROR);
        setPlaybackState(PLAYBACK_STATE_ERROR);
        if (listener != null) listener.onError(new Error("stand-in", code, description));
    }
}
