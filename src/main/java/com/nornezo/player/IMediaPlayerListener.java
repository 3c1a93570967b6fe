/*
 * Callbacks from a player view to its controller, each given the IPlayerView. onProgress carries
 * the current position, the buffered position and a percent.
 */
package com.nornezo.player;

/**
 * What a player view reports to its controller.
 */
public interface IMediaPlayerListener {
    void onPrepared(IPlayerView mp);

    void onStart(IPlayerView mp);

    void onProgress(IPlayerView mp, int currentPosition, int bufferPosition, int percent);

    void onInfo(IPlayerView mp, int what, int extra);

    void onError(IPlayerView mp, String what, int extra);

    void onCompleted(IPlayerView mp);

    void onStatusChanged(IPlayerView mp, int status);
}
