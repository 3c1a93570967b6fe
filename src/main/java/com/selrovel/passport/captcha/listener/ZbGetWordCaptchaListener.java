/*
 * Pairs a success callback, which gets the parsed word captcha with its word list, with the
 * inherited onFailure.
 */
package com.selrovel.passport.captcha.listener;

import com.selrovel.passport.captcha.model.WordCaptchaGetIt;

/**
 * 获取文字点选验证码的回调
 */
public interface ZbGetWordCaptchaListener extends IMotionFailure {
    void onSuccess(WordCaptchaGetIt wordCaptchaGetIt);
}
