/*
 * Holds the block captcha data parsed from the captcha/get reply, which CaptchaApi.getBlockCaptcha
 * returns and ZbGetBlockCaptchaListener.onSuccess receives. All four fields are plain strings that
 * stay null if the reply leaves them out.
 */
package com.selrovel.passport.captcha.model;

import java.io.Serializable;

/**
 * 滑动拼图验证码：底图和拼块（Base64 PNG）、本次验证码的 token 和加密坐标用的 secretKey
 */
public class CaptchaGetIt implements Serializable {
    /**
     * Base64 text, which has to be decoded into bytes before it can be shown as an image.
     */
    private String originalImageBase64;
    private String jigsawImageBase64;
    private String token;
    /**
     * Belongs to the same captcha as token, so the two must be used together.
     */
    private String secretKey;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public void setOriginalImageBase64(String originalImageBase64) {
        this.originalImageBase64 = originalImageBase64;
    }

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
    }

    public void setJigsawImageBase64(String jigsawImageBase64) {
        this.jigsawImageBase64 = jigsawImageBase64;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
