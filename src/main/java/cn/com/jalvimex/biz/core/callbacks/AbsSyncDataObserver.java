/*
 * Gives every SyncDataObserver callback an empty body, so a subclass overrides only the follow,
 * like or appointment changes it handles.
 */
package cn.com.jalvimex.biz.core.callbacks;

import cn.com.jalvimex.biz.core.model.SyncDataObservable;

public abstract class AbsSyncDataObserver implements SyncDataObserver{
    @Override
    public void onFollowStatusChanged(SyncDataObservable syncDataObservable) {

    }

    @Override
    public void onLikeChanged(SyncDataObservable syncDataObservable) {

    }

    @Override
    public void onAppointmentChanged(SyncDataObservable syncDataObservable) {

    }
}
