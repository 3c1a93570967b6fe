/*
 * Declares a countdown callback, with a per-tick method that takes the remaining seconds and a
 * method for when it finishes.
 */
package cn.com.jalvimex.me.callback;

public interface OnTimerTickCallback {
    void onTick(int leftSeconds);

    void onFinish();
}
