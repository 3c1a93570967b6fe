/*
 * Contract for a single sign-on service used around a web view. init must supply the context,
 * shouldIntercept decides whether a URL needs SSO, and ssoLogin then reports the URL to load
 * through its callback. The accountAuth overloads start account verification and report back
 * through IAuthCallback, while registerAccountProvider lets the app supply account data.
 */
package com.alibaba.jupiter.extension.sso;

import android.content.Context;

public interface ISSOService {
    /**
     * 初始化方法
     */
    void init(Context context) throws CloneNotSupportedException;

    /**
     * 判断是否需要单点登录，返回true表示需要做单点登录逻辑，false表示不需要；可以在shouldOverrideUrlLoading中使用。
     *
     * @param url 需要判断的url
     */
    boolean shouldIntercept(String url);

    /**
     * 单点登录方法，该方法执行完成后，会通过onSuccess方法返回需要加载的URL
     * @param url 需要做单点登录的url
     * @param authorizacionLoginKey 授权登录key，用户已登录时可以传空
     * @param callback 结果回调
     */
    void ssoLogin(String url, String authorizacionLoginKey, ISSOCallback callback);

    /**
     * 返回初始化时传入的Context
     */
    Context getContext();

    /**
     * 账号校验接口
     */
    void accountAuth(String openId, String params, int accountType, String txzAppId, IAuthCallback iAuthCallback);
    void accountAuth(String openId, String params, String txzAppId, IAuthCallback iAuthCallback);
    void accountAuth(String openId, String params, IAuthCallback iAuthCallback);

    /**
     * 注册账号提供者，需要app调用
     */
    void registerAccountProvider(ISSOAccountProvider accountProvider);
}
