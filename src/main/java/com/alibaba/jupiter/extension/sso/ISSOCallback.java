package com.alibaba.jupiter.extension.sso;

/**
 * Result of ssoLogin: the url to load, or an error code (1001 not logged in, 1002 needs
 * authorization, 1003 login expired, 1101/1102 network).
 */
public interface ISSOCallback {
    void onSuccess(String redirectUrl);

    void onFail(int errorCode, String errorMsg);
}
