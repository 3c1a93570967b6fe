/*
 * Exposes one integer setting, the video jump mode, to callers.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface ChannelData {
    int getVideoJumpMode();
}
