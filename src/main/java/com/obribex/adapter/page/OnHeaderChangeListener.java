package com.obribex.adapter.page;

/**
 * Notified when the refresh header changes its height; the value is the change in pixels.
 */
public interface OnHeaderChangeListener {
    /**
     * header 变化
     *
     * @param height 高度变化
     */
    void onHeightChanged(int height);
}
