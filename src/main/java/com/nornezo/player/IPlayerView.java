/*
 * A view-level player that takes a PlayItem and an engine type, forwards playback calls, and
 * reports through the IMediaPlayerListener set on it. Extra behaviour goes through execCommand and
 * getProperty.
 */
package com.nornezo.player;

import android.view.View;

/**
 * A view that plays a PlayItem and reports to an IMediaPlayerListener.
 */
public interface IPlayerView {

    void setVideoPath(PlayItem playItem) throws IllegalArgumentException;

    void setPlayerListener(IMediaPlayerListener listener);

    void setPlayerType(int type);

    void setScaleType(int scaleType);

    void start();

    void pause();

    void stopPlayback();

    /**
     * Takes int milliseconds, while IMediaPlayer.seekTo takes a long.
     */
    void seekTo(int ms);

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void setVolume(float left, float right);

    void setPlaySpeed(Float speed) throws UnsupportedOperationException, IllegalStateException;

    View getDisplayView();

    int execCommand(int what, Object... value);

    <T> T getProperty(String key);
}
