// Stand-in for the Volcengine TTVideoEngine SDK's engine listener (not served by any Maven registry).
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineListener {
    default void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {}

    default void onLoadStateChanged(TTVideoEngine engine, int loadState) {}

    default void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {}

    default void onBufferingUpdate(TTVideoEngine engine, int percent) {}

    default void onPrepare(TTVideoEngine engine) {}

    default void onPrepared(TTVideoEngine engine) {}

    default void onRenderStart(TTVideoEngine engine) {}

    default void onStreamChanged(TTVideoEngine engine, int type) {}

    default void onCompletion(TTVideoEngine engine) {}

    default void onError(Error error) {}

    default void onVideoStatusException(int status) {}
}
