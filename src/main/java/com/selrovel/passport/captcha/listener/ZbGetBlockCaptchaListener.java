/*
 * Pairs a success callback, which gets the parsed block captcha, with the inherited onFailure.
 */
package com.selrovel.passport.captcha.listener;

import com.selrovel.passport.captcha.model.CaptchaGetIt;

/**
 * 获取滑动拼图验证码的回调
 */
public interface ZbGetBlockCaptchaListener extends IMotionFailure {
    void onSuccess(CaptchaGetIt captchaGetIt);
}
