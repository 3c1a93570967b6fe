/*
 * Supplies current playback speed, reports speed-control hiding, and gates speed changes.
 */
package zjol.com.cn.player.impl;

public interface OnVideoSpeedControlListener {
    float getSpeed();

    void onSpeedControlHidden();

    boolean isSpeedChangeAllowed();
}
