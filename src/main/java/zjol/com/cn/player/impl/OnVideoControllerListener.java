package zjol.com.cn.player.impl;

public interface OnVideoControllerListener {
    void onPlayClick();
    void onBackClick();
    void onFullScreenClick();
    void onReplayClick();
    void setMute(boolean mute);

    /**
     * fromUser tells a user drag apart from a progress change made by code.
     */
    void onSeekChanged(int progress, boolean fromUser);
}
