/*
 * Answers a third-party account check, using the same CheckPhoneInfo type as the phone check.
 */
package com.selrovel.passport.listener;

import com.selrovel.passport.Entity.CheckPhoneInfo;

/**
 * 校验第三方账号是否已注册的回调
 */
public interface ZbCheckThirdListener extends IFailure {
    void onSuccess(CheckPhoneInfo checkPhoneInfo);
}
