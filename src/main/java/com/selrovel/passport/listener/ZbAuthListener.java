/*
 * Login callback: AuthInfo on success, or the inherited failure code and message.
 */
package com.selrovel.passport.listener;

import com.selrovel.passport.Entity.AuthInfo;

/**
 * 登录回调：成功时返回授权码信息
 */
public interface ZbAuthListener extends IFailure {
    void onSuccess(AuthInfo authInfo);
}
