/*
 * Answers a phone-registration check with CheckPhoneInfo, or with an IFailure code and message.
 */
package com.selrovel.passport.listener;

import com.selrovel.passport.Entity.CheckPhoneInfo;

/**
 * 校验手机号是否已注册的回调
 */
public interface ZbCheckPhoneListener extends IFailure {
    void onSuccess(CheckPhoneInfo checkPhoneInfo);
}
