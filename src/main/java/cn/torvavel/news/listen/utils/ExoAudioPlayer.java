/*
 * Wraps a TTVideoEngine as an IPlayer that plays a list of ArticleBean audio items and reports to
 * a shared list of PlayerCallbacks. setArticles must run first: it creates the engine and installs
 * its listener, and until then add and setArticleAt do nothing. playAt, next and previous each
 * move currentIndex, load that item through loadSource, start playback and send onItemChanged.
 * Engine events feed the loading and playing callbacks and start progressRunnable, which reports
 * progress on the main-thread handler. directUrl records the kind of source last loaded, and pause
 * and onPrepared act on it.
 */
package cn.torvavel.news.listen.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.torvavel.tts.IPlayer;
import cn.com.torvavel.tts.PlayerCallbacks;
import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.selrovel.core.utils.MD5;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;

public class ExoAudioPlayer implements IPlayer {

    public Context context;
    public TTVideoEngine videoEngine;
    /**
     * Held by reference and null until setCallbacks runs; every notify method skips the loop while
     * it is null.
     */
    public List<PlayerCallbacks> callbacks;
    /**
     * Index into playlist of the loaded item; it starts at 0 and also returns to 0 on every
     * setArticles.
     */
    public int currentIndex = 0;
    public List<ArticleBean> playlist = new ArrayList<>();
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by loadSource on each item it accepts: true for items of audio player type 1, which get
     * a plain direct URL, and false for the others, which get a strategy source.
     */
    public boolean directUrl;

    public ExoAudioPlayer(Context context) {
        this.context = context;
    }

    @Override
    public void setCallbacks(List<PlayerCallbacks> list) {
        callbacks = list;
    }

    /**
     * The engine is created once, on the first call, and reused afterwards. Later calls only
     * replace the list and reset the index to 0. The first item is loaded, nothing is notified.
     */
    @Override
    public void setArticles(List<ArticleBean> items) {
        if (videoEngine == null) {
            videoEngine = new TTVideoEngine(context, 0);
            videoEngine.setIntOption(480,1);
            videoEngine.setIntOption(160,1);
            videoEngine.setIntOption(7, 0);
            videoEngine.setLooping(false);
            if(UIUtils.isDebug()){
                videoEngine.setIntOption(472,1);
            }
            videoEngine.setVideoEngineCallback(new VideoEngineCallback() {
                @Override
                public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
                    // State 1 is the only state reported as playing, and it also starts the
                    // progress loop; states 0 and 2 report not playing, and any other value is
                    // ignored.
                    switch (state) {
                        case 0:
                            onPlayingChanged(false);
                            break;
                        case 1:
                            onPlayingChanged(true);
                            handler.post(progressRunnable);
                            break;
                        case 2:
                            onPlayingChanged(false);
                            break;
                    }
                }

                @Override
                public void onLoadStateChanged(TTVideoEngine engine, int state) {
                    // Load state 2 reports loading and state 1 reports loading finished; other
                    // load states send nothing.
                    switch (state) {
                        case 1:
                            onLoadingChanged(false);
                            break;
                        case 2:
                            onLoadingChanged(true);
                            break;
                    }
                }

                @Override
                public void onPrepared(TTVideoEngine engine) {
                    handler.post(progressRunnable);
                    // Strategy sources get the stored AudioUtils.playSpeed again once prepared;
                    // direct-URL items keep the speed of 1 that playAt sets for them.
                    if (!directUrl) {
                        setSpeed2(AudioUtils.playSpeed);
                    }
                }

                @Override
                public void onCompletion(TTVideoEngine engine) {
                    // Advances automatically to the next item; after the last item nothing is
                    // called, so listeners only see the playing state change.
                    if (hasNext()) {
                        next();
                    }
                }

                @Override
                public void onError(com.ss.ttvideoengine.utils.Error error) {
                    ZBToast.showShortTextToast(context, "音频加载失败，请稍后再试");
                    onLoadingChanged(false);
                    if (videoEngine != null) {
                        videoEngine.pause();
                    }
                }
            });
        }
        playlist.clear();
        // A null or empty list leaves the playlist empty, and then nothing is loaded.
        if (items != null && !items.isEmpty()) {
            playlist.addAll(items);
        }
        currentIndex = 0;
        if (!playlist.isEmpty()) loadSource(playlist.get(0));
    }

    @Override
    public void stop() {
        if (videoEngine != null) {
            videoEngine.stop();
        }
    }

    @Override
    public void add(List<ArticleBean> items) {
        // Appended items are not loaded. Listeners get onItemChanged with the unchanged
        // currentIndex.
        if (videoEngine == null) return;
        if (items != null && !items.isEmpty()) {
            playlist.addAll(items);
            notifyPlaylistChanged();
        }
    }

    @Override
    public void setArticleAt(int index, ArticleBean item) {
        if (videoEngine == null) return;
        if (item != null && index >= 0) {
            // An index past the end appends instead; for example, with 3 items an index of 7 puts
            // the item at position 3. The engine is then prepared again with whatever source it
            // already holds.
            if (index < playlist.size()) {
                playlist.set(index, item);
            } else {
                playlist.add(item);
            }
            notifyPlaylistChanged();
            videoEngine.prepare();
        }
    }

    @Override
    public void play() {
        if (videoEngine != null) {
            videoEngine.play();
        }
    }

    @Override
    public void pause() {
        if (videoEngine != null) {
            // Direct-URL sources are stopped instead of paused.
            if (directUrl) {
                videoEngine.stop();
            } else {
                videoEngine.pause();
            }
        }
    }

    @Override
    public void togglePlayPause() {
        if (videoEngine != null) {
            // State 1 is the same "playing" test that isPlaying uses.
            if (videoEngine.getPlaybackState() == 1) {
                pause();
            } else {
                play();
            }
        }
    }

    @Override
    public void playAt(int index, long startPositionMs) {
        if (playlist == null || index < 0 || index > playlist.size() - 1) {
            return;
        }
        currentIndex = index;
        ArticleBean item = playlist.get(currentIndex);
        // Items of audio player type 1 are forced to normal speed before loading.
        if (item.getAudio_player_type().intValue() == 1) {
            setSpeed2(1f);
        }
        loadSource(item);
        // Seeking happens before play, so on an engine that has not started, seekTo only records
        // the start time. A negative position skips seeking.
        if (startPositionMs >= 0) {
            seekTo(startPositionMs);
        }
        play();
        notifyTrackChanged(currentIndex);
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void seekTo(long positionMs) {
        if (videoEngine != null) {
            // Positions are in milliseconds and are narrowed to int for the engine.
            if (videoEngine.isStarted()) {
                videoEngine.seekTo((int) positionMs, null);
            } else {
                videoEngine.setStartTime((int) positionMs);
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        return videoEngine != null ? videoEngine.getCurrentPlaybackTime() : 0;
    }

    @Override
    public long getDuration() {
        // Returns -1 without an engine, while getCurrentPosition returns 0 in that case.
        return videoEngine != null ? videoEngine.getDuration() : -1;
    }

    @Override
    public float getProgress() {
        if (videoEngine != null) {
            long duration = videoEngine.getDuration();
            // For example, 30000 ms into a 120000 ms item gives 0.25; a duration of 0 or less
            // gives 0.
            return duration > 0 ? videoEngine.getCurrentPlaybackTime() / (float) duration : 0f;
        }
        return 0f;
    }

    @Override
    public boolean hasPrevious() {
        return currentIndex > 0;
    }

    @Override
    public void previous() {
        // At the first item, or when no engine exists, this does nothing and sends no callback.
        if (videoEngine != null && playlist != null && currentIndex >= 1 && currentIndex < playlist.size()) {
            currentIndex--;
            ArticleBean prev = playlist.get(currentIndex);
            loadSource(prev);
            play();
            notifyTrackChanged(currentIndex);
        }
    }

    @Override
    public boolean hasNext() {
        return playlist != null && currentIndex < playlist.size() - 1;
    }

    @Override
    public void next() {
        // At the last item, or when no engine exists, this does nothing and sends no callback.
        if (videoEngine != null && playlist != null && currentIndex >= 0 && currentIndex < playlist.size() - 1) {
            currentIndex++;
            ArticleBean next = playlist.get(currentIndex);
            loadSource(next);
            play();
            notifyTrackChanged(currentIndex);
        }
    }

    @Override
    public void setSpeed2(float speed) {
        if (videoEngine != null) {
            videoEngine.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public boolean isPlaying() {
        return videoEngine != null && videoEngine.getPlaybackState() == 1;
    }

    @Override
    public boolean isReady() {
        return videoEngine != null && videoEngine.getLoadState() == 1;
    }

    public boolean isBuffering() {
        return videoEngine != null && videoEngine.getBufferingType() == 3;
    }

    @Override
    public void release() {
        if (videoEngine != null) {
            // After this the engine is null, so the other methods do nothing or return their
            // defaults until setArticles builds a new engine. onRelease is sent only when an
            // engine existed.
            videoEngine.releaseAsync();
            videoEngine = null;
            notifyReleased();
        }
        if (playlist != null) {
            playlist.clear();
        }
    }

    public final void loadSource(ArticleBean item) {
        // An item with an empty URL, or a call made with no engine, is ignored, which leaves the
        // previous source and directUrl unchanged.
        if (item != null && !TextUtils.isEmpty(item.getAudio_url()) && videoEngine != null) {
            if (item.getAudio_player_type().intValue() == 1) {
                directUrl = true;
                videoEngine.setDirectURL(item.getAudio_url());
            } else {
                directUrl = false;
                // Both the vid and the cache key are the MD5 of the URL, so the same URL always
                // maps to the same cache entry.
                String videoId = MD5.md5(item.getAudio_url());
                DirectUrlSource directUrlSource = new DirectUrlSource.Builder()
                        .setVid(videoId)
                        .addItem(new DirectUrlSource.UrlItem.Builder()
                                .setEncodeType("h264")
                                .setUrl(item.getAudio_url())
                                .setCacheKey(videoId)
                                .build())
                        .build();
                videoEngine.setStrategySource(directUrlSource);
            }
        }
    }

    public final void onLoadingChanged(boolean loading) {
        if (callbacks != null) {
            for (PlayerCallbacks callback : callbacks) {
                callback.onLoadingChanged(loading);
            }
        }
    }

    public final void onPlayingChanged(boolean playing) {
        if (callbacks != null) {
            for (PlayerCallbacks callback : callbacks) {
                callback.onPlayStateChanged(playing);
            }
        }
    }

    public final void notifyTrackChanged(int index) {
        if (callbacks != null) {
            for (PlayerCallbacks callback : callbacks) {
                callback.onItemChanged(index);
            }
        }
    }

    public final void notifyPlaylistChanged() {
        if (callbacks != null) {
            for (PlayerCallbacks callback : callbacks) {
                // A playlist change is reported through onItemChanged with the current index, the
                // same callback used for track changes.
                callback.onItemChanged(currentIndex);
            }
        }
    }

    public final void notifyReleased() {
        if (callbacks != null) {
            for (PlayerCallbacks callback : callbacks) {
                callback.onRelease();
            }
        }
    }

    // Reports progress and, while playing, reschedules itself at the next whole second
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoEngine == null) return;
            long currentTime = videoEngine.getCurrentPlaybackTime();
            long duration = videoEngine.getDuration();
            // Progress is sent only while the position lies between 0 and the duration inclusive.
            if (0L <= currentTime && currentTime <= duration) {
                onProgressChanged(currentTime, duration);
            }
            if (videoEngine.getPlaybackState() == 1) {
                // Aligns the next run to the next whole second. For example, at 2300 ms the delay
                // is 700; if the duration is 2800, then 2300 + 700 passes it and the delay becomes
                // 500.
                long delay = 1000 - currentTime % 1000;
                if (duration > 0 && currentTime + delay > duration) {
                    delay = duration - currentTime;
                }
                // Posts from onPrepared and from a state change could otherwise run side by side;
                // removing any pending run first keeps a single loop.
                handler.removeCallbacks(this);
                handler.postDelayed(this, delay);
            }
        }
    };

    public final void onProgressChanged(long currentTime, long duration) {
        if (callbacks != null) {
            for (PlayerCallbacks callback : callbacks) {
                callback.onProgress(currentTime, duration);
            }
        }
    }

}
