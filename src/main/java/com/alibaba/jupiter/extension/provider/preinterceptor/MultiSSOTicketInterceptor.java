/*
 * Prepares a start URL for single sign-on before it is opened. When no user is logged in,
 * intercept authenticates with the account from the SSO account provider, saves the returned user
 * info and restarts the same URL from the success callback, returning true meanwhile. When a user
 * is logged in and the URL is on the expected host with an app id in its path, it fetches a ticket
 * synchronously for that app id. It then writes the ticket into the bundle's url as the ticketId
 * query parameter. The static helpers parse the app id and rebuild the query string for that
 * rewrite.
 */
package com.alibaba.jupiter.extension.provider.preinterceptor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterStartUrlInterceptor;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.IAuthCallback;
import com.alibaba.jupiter.extension.sso.ISSOAccountProvider;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.alibaba.jupiter.extension.sso.api.SSOTicketApi;
import com.alibaba.jupiter.extension.tool.UserTools;

import java.util.Set;

public class MultiSSOTicketInterceptor implements IJupiterStartUrlInterceptor {

    private static final String TAG = "MultiSSOTicketInterceptor";

    /**
     * 是否可以使用新的登录方式
     *
     * @param url 新的登录地址
     * @return false 不能使用，true 可以使用
     */
    public static boolean canUseNewSSOLogin(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Only URLs on one fixed host qualify, and the host is compared case-insensitively.
        String host = Uri.parse(url).getHost();
        if (!"mapi.zjzwfw.gov.cn".equalsIgnoreCase(host)) {
            return false;
        }

        // The URL also needs a non-empty fifth path segment, as extracted by getAppIdFromUrl.
        String appId = getAppIdFromUrl(url);
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        return true;
    }

    private static String getAppIdFromUrl(String url) {
        try {
            String str = url.replaceFirst("://", "");
            String[] array = str.split("/");
            if (array.length < 6) {
                return "";
            }

            return array[5];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private static String setOrReplaceTicketId(String url, String ticketId) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        Uri uri = Uri.parse(url);
        String existTicket = uri.getQueryParameter("ticketId");

        // An existing but empty ticketId counts as absent, so the new value is added in front
        // instead of replacing it.
        if (!TextUtils.isEmpty(existTicket)) {
            return setOrReplaceUriParameter(url, "ticketId", ticketId, true);
        }

        return setOrReplaceUriParameter(url, "ticketId", ticketId, false);
    }

    private static String setOrReplaceUriParameter(String url, String key, String value, boolean replace) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        Uri uri = Uri.parse(url);

        Set<String> names = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon();
        // The query is rebuilt from scratch. getQueryParameterNames yields each name once in
        // first-seen order and getQueryParameter returns its first value, so a repeated name keeps
        // only that value and parameters with empty names are dropped.
        builder.clearQuery();

        // With replace true, a?x=1&ticketId=old becomes a?x=1&ticketId=T, keeping the original
        // position. With replace false, a?x=1&y=2 becomes a?ticketId=T&x=1&y=2.
        if (replace) {
            for (String name : names) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                // 替换现有的 parameter 值
                if (name.equals(key)) {
                    builder.appendQueryParameter(name, value);
                } else {
                    String oldValue = uri.getQueryParameter(name);
                    builder.appendQueryParameter(name, oldValue);
                }
            }
        } else {
            // 添加到第一个参数的位置
            builder.appendQueryParameter(key, value);
            for (String name : names) {
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                String oldValue = uri.getQueryParameter(name);
                builder.appendQueryParameter(name, oldValue);
            }
        }

        return builder.build().toString();
    }


    @Override
    public boolean intercept(Bundle bundle) {
        final String url = bundle.getString("url");
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // 判断是否登录
        boolean login = UserTools.isLogin();
        if (!login) {
            // When not logged in, the code logs in with the SSO account first and reopens the URL
            // only after authentication succeeds.
            final ISSOService ssoService = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
            if (ssoService == null) {
                GLog.e(TAG, "ssoService is null");
                return false;
            }
            String idCard = null;
            String name = null;
            String publicKey = null;
            // 获取SSO 信息
            final ISSOAccountProvider ssoAccountProvider = SSOServiceManager.getInstance().getSsoAccountProvider();
            if (ssoAccountProvider == null) {
                GLog.e(TAG, "ssoAccountProvider is null");
                return false;
            }
            if (ssoAccountProvider != null) {
                name = ssoAccountProvider.getUserName();
                idCard = ssoAccountProvider.getIdCard();
                publicKey = ssoAccountProvider.getPublicKey();
            }
            // accountAuth reports back through the callback while this method returns true right
            // away. Failures are only logged, so the URL is not reopened when authentication
            // fails.
            ssoService.accountAuth(idCard, name, ssoAccountProvider.getAccountType(), publicKey, new IAuthCallback() {
                @Override
                public void onFail(int i, String s) {
                    GLog.e(TAG, "accountAuth onFail, errorCode " + i + ", errorMsg = " + s);
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // 用户登陆成功后保存用户信息
                    UserTools.saveUserInfo(jsonObject, ssoAccountProvider.getAccountType());
                    GLog.e(TAG, "ssoLogin onSuccess");
                    IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
                    // Reopens the same URL, now with a saved user, using the SSO service's
                    // context.
                    jupiterService.startUrl(ssoService.getContext(), url, null);
                }
            });
            return true;
        } else {
            if (canUseNewSSOLogin(url)) {
                final String appId = getAppIdFromUrl(url);
                IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
                // The ticket request blocks the calling thread until the response arrives.
                ZWResponse rsp = httpService.executeSync(new SSOTicketApi(appId));

                try {
                    // A null response, a missing success flag or data object, or unparsable JSON
                    // ends in the catch, leaving the bundle's url unchanged.
                    JSONObject jsonObject = JSON.parseObject((String) rsp.getResult());
                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                        String ticketId = jsonObject.getJSONObject("data").getString("ticketId");
                        String newUrl = setOrReplaceTicketId(url, ticketId);
                        bundle.putString("url", newUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // Returning false in the logged-in path lets the start continue, with the rewritten url
        // when a ticket was obtained.
        return false;
    }
}
