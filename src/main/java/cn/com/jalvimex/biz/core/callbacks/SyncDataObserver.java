/*
 * Listener told when a SyncDataObservable's follow, like or appointment state changes; each
 * callback receives the changed object.
 */
package cn.com.jalvimex.biz.core.callbacks;

import cn.com.jalvimex.biz.core.model.SyncDataObservable;

public interface SyncDataObserver {
    /**
     * 关注状态改变时调用
     */
    void onFollowStatusChanged(SyncDataObservable observable);

    /**
     * 点赞状态改变时调用
     */
    void onLikeChanged(SyncDataObservable observable);

    /**
     * 预约状态改变时调用
     */
    void onAppointmentChanged(SyncDataObservable observable);
}
