package com.nornezo.cbn.video;

/**
 * The player's state changes (and an error code with them, or the step that changed it).
 */
public interface IPlayerStateListener {
    void onPlayerStateChange(int state, int err);
}
