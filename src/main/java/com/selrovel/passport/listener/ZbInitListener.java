/*
 * Receives the ClientInfo that InitProcessor builds, or a failure code and message.
 */
package com.selrovel.passport.listener;

import com.selrovel.passport.Entity.ClientInfo;

/**
 * 初始化回调：成功时返回客户端信息（签名密钥、验证码类型）
 */
public interface ZbInitListener extends IFailure {
    void onSuccess(ClientInfo info);
}
