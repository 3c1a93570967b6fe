/*
 * Holds the signature key and captcha type as plain strings. Each stays null when the data leaves
 * it out, so callers should check for null before using them.
 */
package com.selrovel.passport.Entity;

import java.io.Serializable;

/**
 * /web/init 的返回：本次启动的签名密钥和服务端选定的图形验证码类型
 */
public class ClientInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored as received and not checked here.
     */
    private String signature_key;
    private String captcha_type;

    public String getSignature_key() {
        return signature_key;
    }

    public void setSignature_key(String signature_key) {
        this.signature_key = signature_key;
    }

    public String getCaptcha_type() {
        return captcha_type;
    }

    public void setCaptcha_type(String captcha_type) {
        this.captcha_type = captcha_type;
    }
}
