/*
 * Has a single method, so a lambda can implement it.
 */
package com.selrovel.passport.captcha.listener;

/**
 * 行为验证码弹框校验通过：token 为发送短信验证码要带的验证结果
 */
public interface OnMotionResultSuccessListener {
    void onSuccess(String token);
}
