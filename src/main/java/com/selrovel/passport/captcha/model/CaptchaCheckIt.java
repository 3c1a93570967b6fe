/*
 * Holds the reply to a captcha check: the captcha type, a token, and a result flag. result is a
 * primitive that defaults to false, so a reply that omits it reads as not passed.
 */
package com.selrovel.passport.captcha.model;

import java.io.Serializable;

/**
 * 行为验证码的校验结果
 */
public class CaptchaCheckIt implements Serializable {
    private String captchaType;
    /**
     * Null when the reply does not include it.
     */
    private String token;
    private boolean result;

    public String getCaptchaType() {
        return captchaType;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
