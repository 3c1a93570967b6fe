/*
 * Gives empty bodies to ten AudioPlayerCallback methods, so a listener can extend this class and
 * override only the events it needs. Being abstract, it cannot be instantiated itself.
 */
package cn.torvavel.news.listen.callback;

import cn.com.torvavel.tts.AudioPlayerCallback;

/**
 * 播放器回调的空实现，按需重写
 */
public abstract class AbsAudioPlayerCallback  implements AudioPlayerCallback {

    @Override
    public void onPlayStateChanged() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onPlayIndexChanged() {

    }

    @Override
    public void onTimelineChanged() {

    }

    @Override
    public void onPlayCompletion() {

    }

    @Override
    public void onSpeedChanged() {

    }

    @Override
    public void onBufferStateChanged() {

    }

    @Override
    public void onProgressChanged() {

    }

    @Override
    public void onPlayerRelease() {

    }

    /**
     * The remaining time is discarded unless a subclass overrides this.
     */
    @Override
    public void onRegularLeftTimeChanged(long leftTime) {

    }

}
