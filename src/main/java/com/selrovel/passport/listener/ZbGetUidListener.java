/*
 * Delivers UidInfo through onUidReceived; failures use the inherited onFailure.
 */
package com.selrovel.passport.listener;

import com.selrovel.passport.Entity.UidInfo;

/**
 * 拉取钉钉 uid 的回调
 */
public interface ZbGetUidListener extends IFailure {
    void onUidReceived(UidInfo uidInfo);
}
