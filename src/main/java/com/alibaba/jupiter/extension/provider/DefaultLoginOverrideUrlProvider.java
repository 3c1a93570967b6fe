/*
 * Intercepts WebView URL loads that the SSO service claims and runs a single sign-on before the
 * page is shown. shouldOverrideUrlLoading returns true at once and finishes asynchronously. On SSO
 * success it posts a LoadUrlEvent with the redirect URL. On failure the error code chooses between
 * native login, account authorization, or loading the original URL. Results are reported through
 * EventBus, either as a LoadUrlEvent for the same Page or as JupiterEvent 10010.
 */
package com.alibaba.jupiter.extension.provider;

import android.util.Log;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.IAuthCallback;
import com.alibaba.jupiter.extension.sso.ISSOCallback;
import com.alibaba.jupiter.extension.sso.ISSOService;

import org.greenrobot.eventbus.EventBus;

public class DefaultLoginOverrideUrlProvider implements IJupiterOverrideUrlProvider {

    private static final String TAG = "DefaultLogin";

    /**
     * 开始登陆
     */
    private void startLogin(String url, Page page) {
        // If no login service is registered, nothing is posted and the intercepted URL gets
        // neither a load nor a close event.
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        if (null != loginService) {
            loginService.login(ApplicationAgent.getApplication(), new ILoginCallback(){

                @Override
                public void onSuccess(UserInfo userInfo) {
                    // After a successful login, the original URL is posted for the same Page, not
                    // a redirect.
                    EventBus.getDefault().post(new LoadUrlEvent(page, url));
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    // 通知关闭WebView
                    EventBus.getDefault().post(new JupiterEvent(10010, ""));
                }
            });
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url, Page page) {

        // The service is looked up on every call. When it is absent, or when shouldIntercept
        // rejects the URL, the method returns false and the load is not taken over here.
        ISSOService ssoService = (ISSOService) ServiceManager.getInstance().getService(ISSOService.class.getName());
        Log.e(TAG, "拦截前，url：" + url);
        if (ssoService != null && ssoService.shouldIntercept(url)) {
            Log.e(TAG, "命中拦截，url：" + url);
            // The token argument is null here, whereas MultiportAccountAuthProvider passes the
            // gsid obtained from accountAuth.
            ssoService.ssoLogin(url, null, new ISSOCallback() {
                @Override
                public void onSuccess(String redirectUrl) {
                    Log.e(TAG, "ssoLogin成功，url：" + url + "\n"
                            + " redirectUrl:" + redirectUrl);
                    // Loads the redirect URL returned by the SSO service rather than the original
                    // URL.
                    EventBus.getDefault().post(new LoadUrlEvent(page, redirectUrl));
                }

                @Override
                public void onFail(int errorcode, String errormsg) {
                    Log.e(TAG, "ssoLogin失败，url：" + url);
                    // Codes 1001 and 1003 fall through together to the native login flow. Code
                    // 1002 runs account authorization and then reloads the original URL. Any other
                    // code loads the original URL unchanged.
                    switch (errorcode) {
                        case 1001:
                        case 1003:
                            startLogin(url, page);
                            break;
                        case 1002:
                            // 需要授权
                            ssoService.accountAuth(null, null, new IAuthCallback() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    Log.e(TAG, "授权成功，加载url：" + url);
                                    EventBus.getDefault().post(new LoadUrlEvent(page, url));
                                }

                                @Override
                                public void onFail(int errorcode, String errormsg) {
                                    Log.e(TAG, "授权失败，关闭：");
                                    // Only an authorization failure with code 1002 posts the close
                                    // event; any other failure code posts nothing, so neither a
                                    // reload nor a close follows.
                                    if (errorcode == 1002) {
                                        // 通知关闭
                                        EventBus.getDefault().post(new JupiterEvent(10010, ""));
                                    }
                                }
                            });
                            break;
                        default:
                            GLog.e(TAG, "SSO登录失败，将会加载H5登录授权页。");
                            Log.e(TAG, "未知错误，加载 url：" + url);
                            EventBus.getDefault().post(new LoadUrlEvent(page, url));
                            break;
                    }
                }
            });
            // Returning true claims the URL before any callback has run, so the page loads later
            // only through a posted event.
            return true;
        }
        return false;
    }
}
