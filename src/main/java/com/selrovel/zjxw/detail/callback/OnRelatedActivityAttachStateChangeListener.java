package com.selrovel.zjxw.detail.callback;

/**
 * 关联活动卡的附着状态监听
 */
public interface OnRelatedActivityAttachStateChangeListener {

    /**
     * 附着状态变化的回调
     * @param isAttached 是否附着
     */
    void onAttachStateChanged(boolean isAttached);
}
