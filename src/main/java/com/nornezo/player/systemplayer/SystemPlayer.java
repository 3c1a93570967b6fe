/*
 * Adapts the platform MediaPlayer to the AbstractMediaPlayer contract by forwarding each playback
 * call to the single MediaPlayer built in the constructor. The inner listener holder turns every
 * MediaPlayer callback into the matching notify call of the base class. attachListeners registers
 * that holder for seven callback types at construction, and again after reset and release, each
 * time following resetListeners. The lock covers creating and releasing the player together with
 * the released flag, so setDisplay skips a player that release has already freed. Reads of
 * position, duration and playing state catch IllegalStateException and fall back to 0 or false,
 * while start, pause, seekTo and stop let it propagate.
 */
package com.nornezo.player.systemplayer;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.nornezo.log.WLog;
import com.nornezo.player.AbstractMediaPlayer;
import com.nornezo.player.PlayItem;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 系统播放器
 */
public class SystemPlayer extends AbstractMediaPlayer {

    /**
     * Monitor shared by the constructor, release and setDisplay, so setDisplay sees either a live
     * player or the released flag, never a player freed halfway.
     */
    public final Object lock = new Object();

    public final MediaPlayer mediaPlayer;
    public final AndroidMediaPlayerListenerHolder listenerHolder;
    /**
     * Set by release and never cleared; only setDisplay checks it, so the other methods still
     * reach the freed player.
     */
    public boolean released;

    public SystemPlayer(Context context) {
        synchronized (lock) {
            this.mediaPlayer = new MediaPlayer();
        }
        // Default stream type, which setAudioStreamType can replace before playback.
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // The holder keeps only a weak reference to this player.
        this.listenerHolder = new AndroidMediaPlayerListenerHolder(this);
        // Runs before any caller can set a source, so the first prepared callback already reaches
        // the base class.
        attachListeners();
        WLog.debugWithTag("player", "==========using SystemPlayer==========");
    }

    /**
     * The same holder instance serves all seven callback types; reset and release call
     * resetListeners first and then this, so the holder is wired again for the next use.
     */
    public final void attachListeners() {
        mediaPlayer.setOnPreparedListener(listenerHolder);
        mediaPlayer.setOnBufferingUpdateListener(listenerHolder);
        mediaPlayer.setOnCompletionListener(listenerHolder);
        mediaPlayer.setOnSeekCompleteListener(listenerHolder);
        mediaPlayer.setOnVideoSizeChangedListener(listenerHolder);
        mediaPlayer.setOnErrorListener(listenerHolder);
        mediaPlayer.setOnInfoListener(listenerHolder);
    }

    @Override
    public long getCurrentPosition() {
        long ret;
        try {
            // MediaPlayer reports milliseconds as int, which is widened to long here.
            ret = this.mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0;
        }

        return ret;
    }

    @Override
    public long getDuration() {
        int ret;
        try {
            // Same fallback as getCurrentPosition: 0 when the platform throws
            // IllegalStateException.
            ret = this.mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0;
        }
        return ret;
    }

    public MediaPlayer getInternalMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        // Unlike the position reads, an exception from the platform reaches the caller.
        return mediaPlayer.getTrackInfo();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public boolean isPlaying() {
        // Stays false if the platform throws, so a player in a bad state reads as not playing.
        boolean ret = false;
        try {
            ret = mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void pause() throws IllegalStateException {
        this.mediaPlayer.pause();
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        this.mediaPlayer.prepareAsync();
    }

    @Override
    public void release() {
        // The flag and the platform release change in one block, so a concurrent setDisplay cannot
        // slip in between them.
        synchronized (lock) {
            released = true;
            this.mediaPlayer.release();
        }
        // Re-attaching listeners happens outside the lock, after the flag is already set.
        resetListeners();
        attachListeners();
    }

    @Override
    public void reset() {
        try {
            // Returns the player to idle; a failure is only logged, and the listeners are
            // re-attached in either case.
            this.mediaPlayer.reset();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        resetListeners();
        attachListeners();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // The platform takes int milliseconds; the cast keeps only the low 32 bits, so values
        // above Integer.MAX_VALUE wrap.
        this.mediaPlayer.seekTo((int) msec);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        this.mediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setDataSource(Context context, @NonNull PlayItem playItem) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        Uri uri = Uri.parse(playItem.mPlayUrl);
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(ContentResolver.SCHEME_FILE)) {
            mediaPlayer.setDataSource(uri.getPath());
        } else {
            mediaPlayer.setDataSource(playItem.mPlayUrl);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        synchronized (lock) {
            if (!released) {
                mediaPlayer.setDisplay(sh);
            }
        }
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setPlaySpeed(float speed) throws UnsupportedOperationException, IllegalStateException {
        try {
            // Both branches set the speed; when the player was not playing, pause follows so it
            // ends up paused rather than playing.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } else {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                mediaPlayer.pause();
            }
        } catch (IllegalArgumentException e) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void start() throws IllegalStateException {
        this.mediaPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        this.mediaPlayer.stop();
    }

    /**
     * Inner class, so the notify calls go to the enclosing instance; the weak reference only
     * serves as a check that the player is still reachable.
     */
    public class AndroidMediaPlayerListenerHolder implements
            MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener,
            MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnVideoSizeChangedListener,
            MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener {
        public final WeakReference<SystemPlayer> mWeakMediaPlayer;

        public AndroidMediaPlayerListenerHolder(SystemPlayer weakMediaPlayer) {
            this.mWeakMediaPlayer = new WeakReference<>(weakMediaPlayer);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            SystemPlayer player = mWeakMediaPlayer.get();
            // Once the player is collected the callback is dropped; onError and onInfo then return
            // false, meaning not handled.
            if (player == null)
                return;
            notifyOnBufferingUpdate(percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player == null)
                return;
            notifyOnCompletion();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player == null)
                return false;

            // Passes the base class's answer back to the platform; false there means the error was
            // not handled, and the platform then goes on to report completion.
            return notifyOnError(what, extra);
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player == null)
                return false;

            return notifyOnInfo(what, extra);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player == null)
                return;

            notifyOnPrepared();
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player == null)
                return;

            notifyOnSeekComplete();
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            SystemPlayer player = mWeakMediaPlayer.get();
            if (player == null)
                return;

            // The last two arguments are fixed at 1, since this callback carries only width and
            // height.
            notifyOnVideoSizeChanged(width, height, 1, 1);
        }
    }
}
