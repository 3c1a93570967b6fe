/*
 * Receives InternationInfo through onCodeListReceived; failures come through IFailure.
 */
package com.selrovel.passport.listener;

import com.selrovel.passport.Entity.InternationInfo;

/**
 * 拉取国际区号列表的回调
 */
public interface ZbInternationListener extends IFailure {
    void onCodeListReceived(InternationInfo info);
}
