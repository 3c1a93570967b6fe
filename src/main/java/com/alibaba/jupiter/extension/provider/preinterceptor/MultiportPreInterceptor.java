/*
 * Drops a stale login before a URL is opened. If the logged-in user's type differs from the SSO
 * provider's account type, or the token expires within 24 hours, it clears all WebView cookies and
 * the stored user info. It never blocks the start, because every path of intercept returns false.
 * It does nothing when a needed service, the user info or the provider is missing.
 */
package com.alibaba.jupiter.extension.provider.preinterceptor;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.ISSOAccountProvider;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;

public class MultiportPreInterceptor implements IJupiterStartUrlInterceptor {

    private static final String TAG = "MultiportPreInterceptor";

    @Override
    public boolean intercept(Bundle bundle) {
        // 是否登陆
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (loginService == null) {
            return false;
        }
        boolean login = loginService.isLogin();
        if (!login) {
            return false;
        }

        // 获取用户信息
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService == null) {
            return false;
        }
        UserInfo userInfo = userManagerService.getUserInfo();
        if (userInfo == null) {
            return false;
        }

        // 获取SSO 信息
        ISSOAccountProvider ssoAccountProvider = SSOServiceManager.getInstance().getSsoAccountProvider();
        if (ssoAccountProvider == null) {
            // ssoAccountProvider is null, do nothing.
            return false;
        }

        // 身份类型比对
        if (userInfo.getUserType() != ssoAccountProvider.getAccountType()) {
            // 清理认证信息和Cookie
            removeCookies();
            clearUserInfo();
            return false;
        }

        // 判断 tokenInfo 是否过期
        JSONObject tokenInfo = userInfo.getExtInfo();
        if (tokenInfo != null) {
            // token 过期时间
            long expireTime = tokenInfo.getLongValue("expireTime");
            // For example, expireTime 1,000,000 gives a threshold of 1,000,000 − 86,400 = 913,600,
            // so any now above 913,600 clears the login a day early.
            long now = System.currentTimeMillis() / 1000;
            // 过期前24小时
            if (now > (expireTime - 24 * 60 * 60)) {
                // 清理认证信息和Cookie
                removeCookies();
                clearUserInfo();
            }
        }

        return false;
    }

    private void clearUserInfo() {
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userManagerService == null) {
            return;
        }

        userManagerService.clearUserInfo();
    }

    private void removeCookies() {
        try {
            // CookieSyncManager must be created before getInstance is called below. Any error here
            // is logged and swallowed, so intercept still returns normally.
            CookieSyncManager.createInstance(ApplicationAgent.getApplication());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();// 移除
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            GLog.e(TAG, e.getMessage(), e);
        }
    }
}
