/*
 * Static helpers that parse a response body as JSON, compare its "code" field to SUCCESS_CODE, and
 * route the outcome to caller-supplied callbacks. The handleResult variants only signal success or
 * failure, while the handleData variants pass the "data" object to a JsonProcessor. Interceptor
 * variants run an extra hook on the success path first. Failures carry the server's code and
 * message, 10001 for a JSONException, or 10002 for a missing data object.
 */
package com.selrovel.passport.processor;

import androidx.annotation.NonNull;

import com.selrovel.passport.listener.IFailure;
import com.selrovel.passport.listener.IResult;
import com.selrovel.passport.listener.ZbGraphicListener;
import com.selrovel.passport.net.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseProcessor {

    /**
     * 接口返回成功的code值
     */
    public static final int SUCCESS_CODE = 0;

    /**
     * 只有错误码
     */
    public static void handleResult(Response response, IResult result) {
        String body = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optInt returns 0 when "code" is absent, so a body like {"message":"x"} counts as
            // success.
            int errorCode = jsonObject.optInt("code");
            if (errorCode == SUCCESS_CODE) {
                result.onSuccess();
            } else {
                result.onFailure(errorCode, jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            // This covers bodies that are not a JSON object, including the empty string that
            // string() returns when decoding fails.
            result.onFailure(10001, e.getMessage());
        }
    }

    /**
     * 只有错误码，成功时先执行拦截器
     */
    public static void handleResultWithInterceptor(Response response, IResult result, Interceptor interceptor) {
        String body = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(body);
            int errorCode = jsonObject.optInt("code");
            if (errorCode == SUCCESS_CODE) {
                // The interceptor runs only on success and before onSuccess; if it throws,
                // onSuccess is never called.
                interceptor.intercept();
                result.onSuccess();
            } else {
                result.onFailure(errorCode, jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            result.onFailure(10001, e.getMessage());
        }
    }


    /**
     * 解析data对象
     */
    public static void handleData(Response response, @NonNull JsonProcessor processor, IFailure failure) {
        String body = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(body);
            int errorCode = jsonObject.optInt("code");
            if (errorCode == SUCCESS_CODE) {
                //取data对象
                JSONObject dataObj = jsonObject.optJSONObject("data");
                if (dataObj != null) {
                    // A JSONException thrown inside processor.process is caught below and also
                    // reported as 10001.
                    processor.process(dataObj);
                } else {
                    failure.onFailure(10002, "错误的接口返回");
                }

            } else {
                failure.onFailure(errorCode, jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            failure.onFailure(10001, e.getMessage());
        }
    }

    /**
     * 解析data对象，解析前先执行拦截器
     */
    public static void handleDataWithInterceptor(Response response, @NonNull JsonProcessor processor, IFailure failure, Interceptor interceptor) {
        String body = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(body);
            int errorCode = jsonObject.optInt("code");
            if (errorCode == SUCCESS_CODE) {
                //取data对象
                JSONObject dataObj = jsonObject.optJSONObject("data");
                if (dataObj != null) {
                    //在这里做一次拦截
                    interceptor.intercept();
                    processor.process(dataObj);
                } else {
                    failure.onFailure(10002, "错误的接口返回");
                }

            } else {
                failure.onFailure(errorCode, jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            failure.onFailure(10001, e.getMessage());
        }
    }

    /**
     * 图形验证码
     */
    public static void handleBytes(Response response, ZbGraphicListener listener) {
        byte[] bytes = response.body().bytes();
        // Both branches call onSuccess, so a null byte array is delivered as a success with null
        // rather than through a failure callback.
        if (bytes != null) {
            listener.onSuccess(bytes);
        } else {
            listener.onSuccess(null);
        }
    }


    /**
     * 拦截器
     */
    public interface Interceptor {

        void intercept();
    }
}
