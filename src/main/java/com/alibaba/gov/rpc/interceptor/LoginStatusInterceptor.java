/*
 * Watches gateway responses for a not-logged-in signal and, when it finds one, asks the login
 * service from ServiceManager to log in with the application context. intercept sees raw OkHttp
 * responses and checks the rs header. onResponse sees ZWResponse objects, checks rs in the header
 * map, and otherwise checks an errorCode field in the JSON result. The response is never altered
 * or retried here, and the login outcome is only logged.
 */
package com.alibaba.gov.rpc.interceptor;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.login.ILoginCallback;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/*
 * 网关拦截器，目前只处理登录状态。
 */
public class LoginStatusInterceptor implements EPNetworkInterceptor {

    /**
     * Either of these rs values counts as not logged in.
     */
    private static final String CODE_NO_GSID = "2401";
    private static final String CODE_NOT_LOGIN = "2000";
    private static final String TAG = LoginStatusInterceptor.class.getName();

    @NonNull
    @Override
    /*
     * RPC拦截器
     * 在请求前和请求后进行拦截
     */
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        // 请求前
        Request request = chain.request();
        // The check runs only after proceed returns, so the outgoing request is passed on
        // untouched.
        Response response = chain.proceed(request);
        // 请求后
        String rs = response.header("rs");
        // Compares from the constant side, so a response with no rs header simply falls through.
        if (CODE_NOT_LOGIN.equals(rs) || CODE_NO_GSID.equals(rs)) {
            GLog.i(TAG, "not login");
            // If no login service is registered, the login step is skipped and the response is
            // still returned.
            ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
            if (loginService != null) {
                // The callbacks only log the outcome; the value returned below is the response
                // already received.
                loginService.login(ApplicationAgent.getApplication().getApplicationContext(), new ILoginCallback() {
                    @Override
                    public void onError(String tips, String errorCode) {
                        GLog.e(TAG, "login error");
                    }

                    @Override
                    public void onSuccess(UserInfo accountModel) {
                        GLog.i(TAG, "login success");
                    }
                });
            }
        }
        return response;
    }

    @Override
    public void onRequest(ZWRequest zwRequest) {
        // Only logs; the request is not changed.
        GLog.i(TAG, "onRequest");
    }

    @Override
    public void onResponse(ZWResponse zwResponse) {
        if (zwResponse == null) {
            return;
        }
        Map<String, String> headers = zwResponse.getHeaders();
        if (CODE_NOT_LOGIN.equals(headers.get("rs")) || CODE_NO_GSID.equals(headers.get("rs"))) {
            GLog.i(TAG, "not login");
            ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
            if (loginService != null) {
                loginService.login(ApplicationAgent.getApplication().getApplicationContext(), new ILoginCallback() {
                    @Override
                    public void onError(String tips, String errorCode) {
                        GLog.e(TAG, "login error");
                    }

                    @Override
                    public void onSuccess(UserInfo accountModel) {
                        GLog.i(TAG, "login success");
                    }
                });
            }
        } else {
            // Runs only when rs is not a login code. The result text is parsed as JSON, and an
            // errorCode of "401" also starts a login.
            try {
                String string = zwResponse.getResult().toString();
                JSONObject jsonObject = JSON.parseObject(string);
                String errorCode = jsonObject.getString("errorCode");
                String code = "401";
                if (code.equals(errorCode)) {
                    GLog.i(TAG, "not login1");
                    ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
                    if (loginService != null) {
                        loginService.login(ApplicationAgent.getApplication().getApplicationContext(), new ILoginCallback() {
                            @Override
                            public void onError(String tips, String errorCode) {
                                GLog.e(TAG, "login error");
                            }

                            @Override
                            public void onSuccess(UserInfo accountModel) {
                                GLog.i(TAG, "login success");
                            }
                        });
                    }
                }
            } catch (Throwable ex) {
                // Any failure while reading or parsing the result, such as a null result or text
                // that is not JSON, ends the method quietly without a login attempt.
                return;
            }
        }
    }
}
