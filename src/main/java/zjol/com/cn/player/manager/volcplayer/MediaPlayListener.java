/*
 * Playback events a controller forwards to its owner. VOLCMediaController invokes onPlaying and
 * onPlaybackStopped on the main thread.
 */
package zjol.com.cn.player.manager.volcplayer;

public interface MediaPlayListener {

    /**
     * 缓存中
     */
    void onBufferingStart();

    /**
     * 缓存完毕
     */
    void onBufferingEnd();

    void onPlaybackStopped();

    /**
     * 播放视频完毕
     */
    void onCompletion();

    /**
     * 正在播放
     */
    void onPlaying();

    /**
     * 准备完毕
     */
    void onPrepared2();

    /**
     * 播放出错
     */
    void onError();

    /**
     * 准备中
     */
    void onPrepare();
}
