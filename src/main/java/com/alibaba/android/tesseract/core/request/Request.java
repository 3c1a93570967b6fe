/*
 * Sends a RequestBuilder through the IZWHttpService looked up from ServiceManager and reports the
 * outcome to an IRequestCallback. A body that parses to JSON with success true goes to onSuccess;
 * a false success, an unparsable body, a null result, a missing service or a failure given to the
 * second consumer goes to onError with a code and message. A null builder or callback returns
 * without any callback.
 */
package com.alibaba.android.tesseract.core.request;

import android.text.TextUtils;

import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 在该处进行网络服务的处理.
 */

public class Request {

    private static final String TAG = "Request";

    /**
     * 使用构造的 RequestBuilder 进行实际的网络请求
     *
     * @param requestBuilder
     * @param requestCallback
     */
    public void execute(RequestBuilder requestBuilder, final IRequestCallback requestCallback) {

        if (requestBuilder == null || requestCallback == null) {
            return;
        }

        IZWHttpService zwHttpService =  (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        // Without a registered service the caller still gets onError, with code -1.
        if (zwHttpService == null) {
            errorCallback(requestCallback, -1, "zwHttpService is null");
            LogUtils.d(TAG, "zwHttpService is null");
            return;
        }

        zwHttpService.execute(requestBuilder)
                     .D5((ZWResponse zwResponse) -> {
                         if (zwResponse != null && zwResponse.getResult() != null) {
                             try {
                                 String response = (String) zwResponse.getResult();
                                 // 根据错误码状态来判断是否是正确数据返回
                                 JSONObject json = JSON.parseObject(response);
                                 // getBooleanValue gives false for a missing success field, so
                                 // such a body is reported as an error.
                                 if (json.getBooleanValue("success")) { // 接口返回是否成功
                                     // Caught here, or the catch below or the error consumer would call onError too.
                                     try {
                                         requestCallback.onSuccess(json, null);
                                     } catch (Exception e) {
                                         LogUtils.e(TAG, e.getMessage());
                                     }
                                 } else{
                                     // Prefers the body's errorCode:
                                     // {"success":false,"errorCode":1001,"errorMsg":"x"} yields
                                     // onError(1001, "x"), while a body lacking errorCode falls
                                     // back to the response's own code.
                                     Integer errorCode = json.getInteger("errorCode");
                                     errorCallback(requestCallback, errorCode != null ? errorCode : zwResponse.getResponseCode(), json.getString("errorMsg"));
                                 }
                             } catch (Exception e) {
                                 // A non-String result or malformed JSON lands here and is
                                 // reported with the response code and the exception message.
                                 errorCallback(requestCallback, zwResponse.getResponseCode(), e.getMessage());
                             }
                         } else {
                             errorCallback(requestCallback, zwResponse.getResponseCode(), "服务器数据返回异常，请稍后再试");
                         }
                     }, throwable -> {
                         errorCallback(requestCallback, -1, throwable.getMessage());
                     });
    }


    /**
     * 使用默认的 GET 请求
     *
     * @param url
     * @param iRequestCallback
     */
    public void execute(String url, final IRequestCallback iRequestCallback) {
        // Drops an empty url or null callback silently; otherwise builds a GET request and sends
        // it through the overload above.
        if (TextUtils.isEmpty(url) || iRequestCallback == null) {
            return;
        }
        execute(new RequestBuilder(url).requestGet(), iRequestCallback);
    }

    /**
     * Calls onError with null as the third argument, then logs the message; a null callback is
     * ignored.
     */
    private void errorCallback(final IRequestCallback requestCallback, int respCode, String respMessage) {
        if (requestCallback == null) {
            return;
        }
        requestCallback.onError(respCode, respMessage, null);
        LogUtils.e(TAG, respMessage);
    }
}
