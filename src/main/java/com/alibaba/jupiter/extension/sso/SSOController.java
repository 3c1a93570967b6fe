/*
 * Runs the two SSO network calls through the http service found in ServiceManager and turns each
 * reply into callback results. ssoLogin posts an SsoLoginApi request and maps the JSON reply to
 * either a redirect URL or a numeric failure code. fetchSsoConfig loads the config and passes back
 * the whole JSON when success is true. Both subscribe on the io scheduler and apply no observeOn,
 * so this code does not move callbacks to the main thread.
 */
package com.alibaba.jupiter.extension.sso;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.extension.sso.api.SsoConfigApi;
import com.alibaba.jupiter.extension.sso.api.SsoLoginApi;
import com.alibaba.jupiter.extension.sso.bean.ConfigItem;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SSOController {
    public void ssoLogin(String url, String authKey, final ConfigItem item, final ISSOCallback callback){
        IZWHttpService apiService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());

        // Without the http service nothing is sent, and 1102 is reported synchronously on the
        // caller's thread.
        if (apiService == null) {
            callback.onFail(1102, "获取网络服务异常!");
            return;
        }
        SsoLoginApi api = new SsoLoginApi(url, item, authKey);
        apiService.execute(api).subscribeOn(Schedulers.io()).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> response) throws Exception {
                try {
                    // The result is expected to be a JSON string; a non-string result fails the
                    // cast and lands in the catch.
                    JSONObject responseObject = JSON.parseObject((String) response.getResult());
                    // Success needs success true and a data object; then authFlag chooses between
                    // the redirect URL and code 1002.
                    if (responseObject != null && responseObject.getBoolean("success") && responseObject.getJSONObject("data") != null){
                        if (responseObject.getJSONObject("data").getBoolean("authFlag")){
                            String redirectUrl = responseObject.getJSONObject("data").getString("redirectUrl");
                            callback.onSuccess(redirectUrl);
                        } else {
                            callback.onFail(1002, "账号校验失败，将走到授权验证逻辑。");
                        }
                    } else {
                        // On failure the server's resultCode picks the code: 3 becomes 1003 with
                        // errorDetail as the message, and anything else becomes 1101.
                        int resultCode = responseObject.getInteger("resultCode");
                        String message = responseObject.getString("errorDetail");
                        if (resultCode == 3){
                            callback.onFail(1003, message);
                        } else {
                            callback.onFail(1101, message);
                        }
                    }
                } catch (Exception e){
                    callback.onFail(1101, "网络错误！");
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Transport errors from the request also map to 1101, the same code as unreadable
                // replies.
                callback.onFail(1101, "网络错误！");
                GLog.e("SSO", throwable.getMessage(), throwable);
            }
        });
    }

    public void fetchSsoConfig(final ISSOConfigCallback callback) throws CloneNotSupportedException {
        IZWHttpService apiService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());

        if (apiService == null) {
            callback.onFailure(new RuntimeException("获取网络服务异常！"));
            return;
        }

        apiService.execute(new SsoConfigApi()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ZWResponse<?>>() {
            @Override
            public void accept(ZWResponse<?> response) throws Exception {
                try {
                    JSONObject result = JSON.parseObject((String) response.getResult());
                    // Only success equal to true passes the JSON on; the data array is read by the
                    // caller, not here.
                    if (result != null && result.getBoolean("success")){
                        callback.onSuccess(result);
                    } else {
                        callback.onFailure(new RuntimeException("网络请求错误！"));
                    }
                } catch (Exception e){
                    // Parse errors and exceptions thrown by onSuccess itself both reach onFailure
                    // with the original exception.
                    callback.onFailure(e);
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFailure(throwable);
                GLog.e("SSO", throwable.getMessage(), throwable);
            }
        });
    }
}
