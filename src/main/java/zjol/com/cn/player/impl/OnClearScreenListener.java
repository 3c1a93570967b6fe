/*
 * Callback run when a clear-screen action takes place.
 */
package zjol.com.cn.player.impl;

public interface OnClearScreenListener {
    void onClearScreen();
}
