/*
 * Adds the success callback to the inherited onFailure, so one listener covers both outcomes.
 */
package com.selrovel.passport.captcha.listener;

/**
 * 校验行为验证码的回调：成功时返回发送短信验证码要带的验证结果
 */
public interface ZbCheckCaptchaListener extends IMotionFailure {
    void onSuccess(String captchaVerification);
}
