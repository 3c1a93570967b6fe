package com.obribex.adapter.page;

/**
 * Notified when the header count changes. headerCount is the total after the change.
 */
public interface OnHeaderChangeListener {
    /**
     * header 变化
     *
     * @param headerCount 总数
     */
    void onHeaderChanged(int headerCount);
}
