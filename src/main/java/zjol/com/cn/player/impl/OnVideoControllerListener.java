package zjol.com.cn.player.impl;

public interface OnVideoControllerListener {
    /** Controllers that toggle playback themselves never call it, so their managers need not implement it. */
    default void onPlayClick() {
    }
    /** Called only by controllers with a back button. */
    default void onBackClick() {
    }
    void onFullScreenClick();
    /** Called only by controllers with a replay button. */
    default void onReplayClick() {
    }
    void setMute(boolean mute);

    /**
     * fromUser tells a user drag apart from a progress change made by code.
     */
    void onSeekChanged(int progress, boolean fromUser);
}
