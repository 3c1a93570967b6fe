/*
 * Common playback contract for the player engines. VOLCMediaController in this document implements
 * it, wrapping a TTVideoEngine.
 */
package zjol.com.cn.player.manager.volcplayer;

import android.view.Surface;

/**
 * 统一火山引擎，ExoPlayer播放引擎的播放控制器
 */
public interface MediaController {
    void initEngine();

    int getCurrentPlaybackTime();

    long getDuration();

    int getVideoHeight();

    int getVideoWidth();

    long getWatchedDuration();

    boolean isLooping();

    boolean isPaused();

    boolean isPlaying();

    void pause();

    void play();

    void release();

    void seekTo(int pos);

    /**
     * In VOLCMediaController, null or an invalid Surface detaches output, and a valid one may
     * start a pending play.
     */
    void setSurface(Surface surface);

    /**
     * 是否被用户手动暂停了
     */
    boolean isPausedByUser();

    /**
     * 播放状态为0或3时返回true
     */
    boolean isIdleOrStopped();
}
