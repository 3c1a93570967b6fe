/*
 * Base callback for a failure; errorType is text describing what went wrong.
 */
package com.selrovel.passport.captcha.listener;

/**
 * 行为验证码请求失败的回调
 */
public interface IMotionFailure {
    void onFailure(String errorType);
}
