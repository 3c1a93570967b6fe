/*
 * Keeps a single MediaPlayer and a playlist of ArticleBean. playAt resets the player, loads the
 * item's audio_url asynchronously and starts it in the prepared listener. The prepared, loading
 * and currentIndex fields hold the play state. Every change is reported to both callback lists,
 * and progressRunnable repeats on the main-thread handler while playing. Completion moves on to
 * the next item, and errors stop progress reporting and keep the playlist so that play can reload
 * the current item.
 */
package cn.torvavel.news.listen.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.torvavel.tts.AudioPlayerCallback;
import cn.com.torvavel.tts.PlayerCallbacks;

import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one audio player: a playlist of articles played through Android's MediaPlayer. Events go
 * to every registered PlayerCallbacks and AudioPlayerCallback on the main thread; the floating
 * player (SideFloatHelper / MediaSideFloat) and MediaNotificationService read its state.
 */
public class AudioPlayer {

    /** Kotlin callers read it as AudioPlayer.instance, Java callers through getInstance(). */
    public static final AudioPlayer instance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return instance;
    }

    /**
     * updateNotification starts this service by class name through setClassName.
     */
    public static final String NOTIFICATION_SERVICE = "cn.torvavel.news.listen.service.MediaNotificationService";
    public static final String EXTRA_SHOW_NOTIFICATION = "show_notification";

    public MediaPlayer player;
    public final List<ArticleBean> playlist = new ArrayList<>();
    /**
     * -1 means no item is selected, and getCurrentArticle then returns null.
     */
    public int currentIndex = -1;
    public int audioPlayerType;
    /**
     * prepared is true only between the prepared callback and the next reset, stop, error or
     * release. Position, duration and speed calls check it before touching the player.
     */
    public boolean prepared;
    public boolean loading;
    public boolean floatEnabled = true;
    public float speed = 1f;
    /**
     * -1 means no pending seek, and the prepared listener applies only values above 0.
     */
    public long pendingSeekMs = -1;
    /**
     * Copy-on-write lists let a callback remove or add itself while events are being dispatched.
     */
    public final List<PlayerCallbacks> callbacks = new CopyOnWriteArrayList<>();
    public final List<AudioPlayerCallback> audioPlayerCallbacks = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reports the position and is rescheduled only while playing. The delay aligns ticks to whole
     * seconds: at position 2300 it waits 700 ms, to 3000. Removing the callback first keeps a
     * single copy queued.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player == null || !prepared) return;
            long position = getCurrentPosition();
            long duration = getDuration();
            for (PlayerCallbacks callback : callbacks) {
                callback.onProgress(position, duration);
            }
            for (AudioPlayerCallback callback : audioPlayerCallbacks) {
                callback.onProgressChanged();
            }
            if (isPlaying()) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000 - position % 1000);
            }
        }
    };

    public AudioPlayer() {
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /** The player that holds the current playlist, null while nothing was loaded. */
    public AudioPlayer getCurrentPlayer() {
        return player != null ? this : null;
    }

    public boolean isPlayerAvailable() {
        return player != null && getCurrentArticle() != null;
    }

    public List<PlayerCallbacks> getCallbacks() {
        return callbacks;
    }

    public void addCallback(PlayerCallbacks callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(PlayerCallbacks callback) {
        callbacks.remove(callback);
    }

    public void addAudioPlayerCallback(AudioPlayerCallback callback) {
        if (callback != null && !audioPlayerCallbacks.contains(callback)) audioPlayerCallbacks.add(callback);
    }

    public void removeAudioPlayerCallback(AudioPlayerCallback callback) {
        audioPlayerCallbacks.remove(callback);
    }

    public List<ArticleBean> getExoPlaylist() {
        return playlist;
    }

    public List<ArticleBean> getAudioList() {
        // Returns null rather than an empty list.
        return playlist.isEmpty() ? null : playlist;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public ArticleBean getArticle(int index) {
        return index >= 0 && index < playlist.size() ? playlist.get(index) : null;
    }

    public ArticleBean getCurrentArticle() {
        return getArticle(currentIndex);
    }

    public ArticleBean getCurrentAudio() {
        return getCurrentArticle();
    }

    public int getAudioPlayerType() {
        return audioPlayerType;
    }

    /** Replaces the playlist and plays the item at index from seekMs (-1: from the start). */
    public void setPlaylist(List<ArticleBean> articles, int index, int type, long seekMs) {
        // Null entries are dropped, so the index refers to the list without them.
        playlist.clear();
        if (articles != null) {
            for (ArticleBean article : articles) {
                if (article != null) playlist.add(article);
            }
        }
        audioPlayerType = type;
        for (AudioPlayerCallback callback : audioPlayerCallbacks) {
            callback.onTimelineChanged();
        }
        playAt(index, seekMs);
    }

    /** Adds articles at the end of the playlist being played. */
    public void append(List<ArticleBean> articles) {
        if (articles == null || articles.isEmpty()) return;
        playlist.addAll(articles);
        for (AudioPlayerCallback callback : audioPlayerCallbacks) {
            callback.onTimelineChanged();
        }
    }

    /**
     * Listeners learn of the new item before its source loads. An item without audio_url goes
     * straight to onError, and the player is left untouched. An existing player is reused through
     * reset.
     */
    public void playAt(int index, long seekMs) {
        ArticleBean article = getArticle(index);
        if (article == null) return;
        currentIndex = index;
        pendingSeekMs = seekMs;
        prepared = false;
        handler.removeCallbacks(progressRunnable);
        for (PlayerCallbacks callback : callbacks) {
            callback.onItemChanged(index);
        }
        for (AudioPlayerCallback callback : audioPlayerCallbacks) {
            callback.onPlayIndexChanged();
        }
        if (TextUtils.isEmpty(article.getAudio_url())) {
            onError();
            return;
        }
        try {
            if (player == null) {
                player = createPlayer();
            } else {
                player.reset();
            }
            player.setDataSource(article.getAudio_url());
            setLoading(true);
            // Playback starts in the prepared listener set in createPlayer, not here.
            player.prepareAsync();
        } catch (Exception e) {
            onError();
        }
        updateNotification(true);
    }

    public MediaPlayer createPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            setLoading(false);
            // A seek of 0 and the -1 default both start from the beginning.
            if (pendingSeekMs > 0) {
                mp.seekTo((int) pendingSeekMs);
            }
            pendingSeekMs = -1;
            // Speed is set before start, so playback begins at the chosen speed.
            applySpeed();
            mp.start();
            for (PlayerCallbacks callback : callbacks) {
                callback.onPlaybackStarted();
            }
            notifyPlayState(true);
        });
        // Progress stops first. The next item follows when there is one; otherwise a stopped state
        // is reported.
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressRunnable);
            for (AudioPlayerCallback callback : audioPlayerCallbacks) {
                callback.onPlayCompletion();
            }
            if (hasNext()) {
                next();
            } else {
                notifyPlayState(false);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // Buffering maps onto the loading flag that listeners read.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setLoading(true);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setLoading(false);
            }
            return false;
        });
        return mediaPlayer;
    }

    /**
     * The playlist and index stay as they are. With prepared and loading both false, a later play
     * reloads the current item.
     */
    public void onError() {
        prepared = false;
        setLoading(false);
        handler.removeCallbacks(progressRunnable);
        for (AudioPlayerCallback callback : audioPlayerCallbacks) {
            callback.onPlayError();
        }
        notifyPlayState(false);
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
        for (PlayerCallbacks callback : callbacks) {
            callback.onLoadingChanged(isLoading);
        }
        for (AudioPlayerCallback callback : audioPlayerCallbacks) {
            callback.onBufferStateChanged();
        }
    }

    public void notifyPlayState(boolean playing) {
        for (PlayerCallbacks callback : callbacks) {
            callback.onPlayStateChanged(playing);
        }
        for (AudioPlayerCallback callback : audioPlayerCallbacks) {
            callback.onPlayStateChanged();
        }
        if (playing) {
            handler.removeCallbacks(progressRunnable);
            // Starts progress reporting at once rather than after a second.
            handler.post(progressRunnable);
        } else {
            handler.removeCallbacks(progressRunnable);
        }
    }

    public boolean isPlaying() {
        // MediaPlayer throws IllegalStateException in some states, and that counts as not playing.
        try {
            return player != null && prepared && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void play() {
        if (player == null) return;
        // Unprepared and not loading (after an error or stopPlay), the current item is reloaded
        // from the start. While loading, nothing is done, since preparing will start it. With
        // currentIndex -1, playAt finds no article and returns.
        if (!prepared) {
            if (!loading) playAt(currentIndex, -1);
            return;
        }
        player.start();
        notifyPlayState(true);
    }

    public void pause() {
        if (player != null && isPlaying()) {
            player.pause();
            notifyPlayState(false);
        }
    }

    /** Play/pause switch of the play buttons. */
    public void resume() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public void switchPlayState() {
        resume();
    }

    public void pauseAndUpdateFloat() {
        // The floating player follows through its PlayerCallbacks (onPlayStateChanged).
        pause();
    }

    public void stopPlay() {
        if (player != null && prepared) {
            player.stop();
            // After stop, MediaPlayer must be prepared again, so clearing prepared makes the next
            // play go through playAt.
            prepared = false;
            notifyPlayState(false);
        }
    }

    public boolean hasNext() {
        // For 3 items, index 1 has a next and index 2 does not.
        return currentIndex >= 0 && currentIndex < playlist.size() - 1;
    }

    public boolean hasPrevious() {
        return currentIndex > 0 && currentIndex < playlist.size();
    }

    public void next() {
        if (hasNext()) playAt(currentIndex + 1, -1);
    }

    public void previous() {
        if (hasPrevious()) playAt(currentIndex - 1, -1);
    }

    public void skipTo(int index) {
        if (index >= 0 && index < playlist.size()) playAt(index, -1);
    }

    public void seekTo(int positionMs) {
        seekTo((long) positionMs);
    }

    public void seekTo(long positionMs) {
        if (player == null) return;
        if (prepared) {
            // Negative positions clamp to 0, and the long is cast to the int that MediaPlayer
            // takes.
            player.seekTo((int) Math.max(0, positionMs));
            handler.post(progressRunnable);
        } else {
            // Stored and applied in the prepared listener, and only when above 0.
            pendingSeekMs = positionMs;
        }
    }

    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    /** Played time in milliseconds. */
    public int getProgress() {
        return (int) getCurrentPosition();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        // Kept even while unprepared; the prepared listener applies it through applySpeed.
        this.speed = speed;
        AudioUtils.playSpeed = speed;
        applySpeed();
        for (AudioPlayerCallback callback : audioPlayerCallbacks) {
            callback.onSpeedChanged();
        }
    }

    public void applySpeed() {
        if (player == null || !prepared) return;
        boolean playing = isPlaying();
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            // Setting a non-zero speed starts a prepared or paused MediaPlayer, so a player that
            // was not playing is paused again.
            if (!playing) player.pause();
        } catch (Exception ignored) {
        }
    }

    public boolean isFloatEnabled() {
        return floatEnabled;
    }

    public void setFloatEnabled(boolean enabled) {
        floatEnabled = enabled;
    }

    /** Shows or takes down the media notification of MediaNotificationService. */
    public void updateNotification(boolean show) {
        Context context = UIUtils.getApplication();
        if (context == null) return;
        Intent intent = new Intent();
        intent.setClassName(context, NOTIFICATION_SERVICE);
        // A request to show is turned into a request to hide while no player exists.
        intent.putExtra(EXTRA_SHOW_NOTIFICATION, show && player != null);
        try {
            context.startService(intent);
        } catch (Exception ignored) {
            // Not allowed from the background: the notification follows with the next state change.
        }
    }

    public void release() {
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        loading = false;
        // The callback lists stay registered, so listeners keep receiving events from later
        // playlists.
        playlist.clear();
        currentIndex = -1;
        for (PlayerCallbacks callback : callbacks) {
            callback.onRelease();
        }
        for (AudioPlayerCallback callback : audioPlayerCallbacks) {
            callback.onPlayerRelease();
        }
        updateNotification(false);
    }
}
