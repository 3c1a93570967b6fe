/*
 * Intercepts URLs claimed by the SSO service and chains two asynchronous steps. First comes
 * account authorization, using credentials from the registered SSO account provider. Then comes an
 * SSO login with the "gsid" token that authorization returns. On success the user info is saved
 * through UserTools and the final URL is posted as a LoadUrlEvent for the same Page. Failures at
 * either step are only logged, so no event is posted and the intercepted URL is not loaded.
 */
package com.alibaba.jupiter.extension.provider;

import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.IAuthCallback;
import com.alibaba.jupiter.extension.sso.ISSOAccountProvider;
import com.alibaba.jupiter.extension.sso.ISSOCallback;
import com.alibaba.jupiter.extension.sso.ISSOService;
import com.alibaba.jupiter.extension.sso.SSOServiceManager;
import com.alibaba.jupiter.extension.tool.UserTools;

import org.greenrobot.eventbus.EventBus;

public class MultiportAccountAuthProvider implements IJupiterOverrideUrlProvider {

    private static final String TAG = "MultiportAccountAuthProvider";

    @Override
    public boolean shouldOverrideUrlLoading(String url, Page page) {
        GLog.e(TAG, "MultiportAccountAuthProvider shouldOverrideUrlLoading: " + url);

        ISSOService ssoService = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());

        // Without an SSO service the URL is not intercepted at all.
        if (null == ssoService) {
            GLog.e(TAG, "ssoService is null");
            return false;
        }

        ISSOAccountProvider ssoAccountProvider = SSOServiceManager.getInstance().getSsoAccountProvider();

        if (ssoService.shouldIntercept(url)) {
            GLog.w(TAG, "ssoService intercept: " + url);

            String userName = null;
            String idCard = null;
            String publicKey = null;

            // The name, ID card and public key stay null when no account provider is registered;
            // the check below then returns false before they are used.
            if (null != ssoAccountProvider) {
                userName = ssoAccountProvider.getUserName();
                idCard = ssoAccountProvider.getIdCard();
                publicKey = ssoAccountProvider.getPublicKey();
            }

            if (null == ssoAccountProvider) {
                GLog.e(TAG, "ssoAccountProvider is null");
                return false;
            }

            // Both the null-provider case and the non-intercepted case return false before this
            // call, so the callbacks can dereference ssoAccountProvider.
            ssoService.accountAuth(idCard, userName, ssoAccountProvider.getAccountType(), publicKey, new IAuthCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {

                    // If the response has no "gsid", fastjson's getString returns null and
                    // ssoLogin receives a null token.
                    String token = jsonObject.getString("gsid");

                    // save user info
                    UserTools.saveUserInfo(jsonObject, ssoAccountProvider.getAccountType());

                    GLog.e(TAG, "ssoLogin onSuccess");

                    // The token from authorization is handed to ssoLogin, tying the SSO step to
                    // the account just authorized.
                    ssoService.ssoLogin(url, token, new ISSOCallback() {
                        @Override
                        public void onSuccess(String s) {
                            GLog.e(TAG, "ssoLogin onSuccess, url = " + s);
                            EventBus.getDefault().post(new LoadUrlEvent(page, s));
                        }

                        @Override
                        public void onFail(int errorCode, String errormsg) {
                            GLog.e(TAG, "ssoLogin onFail, errorCode = " + errorCode + ", errorMsg = " + errormsg);
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    GLog.e(TAG, "accountAuth onFail, errorCode " + errorCode + ", errorMsg = " + errorMsg);
                }
            });

            // True is returned as soon as authorization starts; the page changes only when the
            // later LoadUrlEvent arrives.
            return true;
        }

        return false;
    }

}
