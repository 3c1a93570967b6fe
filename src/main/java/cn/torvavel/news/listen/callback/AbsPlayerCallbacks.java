/*
 * Abstract adapter over PlayerCallbacks that gives empty bodies to seven callbacks, so a subclass
 * overrides only the events it handles and inherits a no-op for the rest.
 */
package cn.torvavel.news.listen.callback;

import cn.com.torvavel.tts.PlayerCallbacks;

public abstract class AbsPlayerCallbacks implements PlayerCallbacks {
    @Override
    public void onPositionChanged(int currentWindowIndex) {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackStarted() {

    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {

    }

    @Override
    public void onItemChanged(int windowIndex) {

    }

    @Override
    public void onProgress(long currentPos, long duration) {

    }
}
