/*
 * Callback receiving each progress change and a separate notice when progress completes.
 */
package zjol.com.cn.player.impl;

public interface OnUpdateProgressListener {
    void onProgressChanged(long progress);

    void onProgressComplete();
}
