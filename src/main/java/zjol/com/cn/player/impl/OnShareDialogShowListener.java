/*
 * Callback told whether the share dialog is now shown or hidden.
 */
package zjol.com.cn.player.impl;

public interface OnShareDialogShowListener {
    void onShareDialogShow(boolean showing);
}
