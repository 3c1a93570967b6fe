/*
 * Declares the playback engine that a video view drives, mirroring the methods and listeners of
 * android.media.MediaPlayer so that different engines can sit behind one view. A caller gives it a
 * display through setDisplay or setSurface and a PlayItem through setDataSource, then calls
 * prepareAsync and start, following MediaPlayer's flow. Events come back through the seven nested
 * listener interfaces, and each one is handed the engine itself. Methods declared to throw
 * IllegalStateException report calls made in a state the engine cannot accept.
 */
package com.nornezo.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * A media player engine behind WasuVideoView (the system MediaPlayer, or an extension).
 */
public interface IMediaPlayer {

    void setDisplay(SurfaceHolder sh);

    void setSurface(Surface surface);

    void setDataSource(Context context, PlayItem playItem) throws IOException, IllegalArgumentException,
            SecurityException, IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void setScreenOnWhilePlaying(boolean screenOn);

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    /**
     * Seek position, current position and duration are long milliseconds here, while IPlayerView
     * exposes them as int.
     */
    void seekTo(long msec) throws IllegalStateException;

    long getCurrentPosition();

    long getDuration();

    void release();

    void reset();

    void setVolume(float leftVolume, float rightVolume);

    void setAudioStreamType(int streamtype);

    void setLooping(boolean looping);

    boolean isLooping();

    /**
     * The declared UnsupportedOperationException means callers must handle an engine that cannot
     * change playback speed.
     */
    void setPlaySpeed(float speed) throws UnsupportedOperationException, IllegalStateException;

    MediaPlayer.TrackInfo[] getTrackInfo();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height);
    }

    interface OnErrorListener {
        /**
         * The error and info codes arrive as ints here, while IMediaPlayerListener.onError takes
         * what as a String.
         */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
