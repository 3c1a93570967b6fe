/*
 * Holds the word captcha data parsed from the captcha/get reply, which CaptchaApi.getWordCaptcha
 * returns and ZbGetWordCaptchaListener.onSuccess receives. Every field is null when the reply
 * leaves it out.
 */
package com.selrovel.passport.captcha.model;

import java.io.Serializable;
import java.util.List;

/**
 * 文字点选验证码：底图（Base64 PNG）、要依次点选的文字、token 和加密坐标用的 secretKey
 */
public class WordCaptchaGetIt implements Serializable {
    private String originalImageBase64;
    /**
     * The getter returns this list itself, not a copy. Its order is the order the words must be
     * picked in.
     */
    private List<String> wordList;
    private String token;
    private String secretKey;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public void setOriginalImageBase64(String originalImageBase64) {
        this.originalImageBase64 = originalImageBase64;
    }

    public List<String> getWordList() {
        return wordList;
    }

    public void setWordList(List<String> wordList) {
        this.wordList = wordList;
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
