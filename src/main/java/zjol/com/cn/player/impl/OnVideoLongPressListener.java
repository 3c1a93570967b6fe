/*
 * Receives long-press events on a video, plus active and locked state changes.
 */
package zjol.com.cn.player.impl;

public interface OnVideoLongPressListener {

    void onLongPress();

    void onLongPressStateChanged(boolean active);

    void onLongPressLocked(boolean locked);
}
