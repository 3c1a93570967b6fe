/*
 * Handles a finished HTTP response for a BaseTask: status 200 reads the body and converts it to
 * the type the task's ApiCallback expects, and any other status goes to call.onError with that
 * code. The target type comes from the callback class's generic parameter for ApiCallback, or
 * failing that from an ApiGenericCarrier's entity and data classes. An IOException while reading
 * goes through the exception transform of the shared ApiConfig.
 */
package com.core.network.option.impl;

import androidx.annotation.NonNull;

import com.core.network.OkHttpClientManager;
import com.core.network.BaseTask;
import com.core.network.api.ApiGenericCarrier;
import com.core.network.callback.ApiCallback;
import com.core.network.option.ParseResponse;
import com.core.network.utils.Generics;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Map;

import okhttp3.Response;

/**
 * 描述: (网络请求数据解析的过程).
 */

public class ParseResponseImpl implements ParseResponse {

    @Override
    public void onParseResponse(Map<String, Object> params, @NonNull Response response, BaseTask call) {
        //成功返回
        if (HttpURLConnection.HTTP_OK == response.code()) {
            try {
                parseAndDeliver(response, call);
            } catch (IOException e) {
                // Reading the body can fail midway; the error is handed to the configured
                // transform instead of to call.onError.
                OkHttpClientManager.getApiConfig().getExceptionTransform().onExceptionTransform(e, call);
            }
        } else {
            call.onError(response.code(), "HTTP status code != 200");
        }
    }

    /**
     * 解析数据并回调
     *
     * @param response 返回信息
     */
    private <T> void parseAndDeliver(@NonNull final Response response, BaseTask call) throws IOException {
        Object responseBody = null;
        // The body is read in full before the callback check, so it is consumed even when the task
        // has no callback.
        String responseString = response.body().string();
        ApiCallback callback = call.getCallback();
        if (callback != null) {
            //得到泛型 如果没有则尝试寻找接口上的
            Type type = Generics.findGenericTypeInHierarchy(callback.getClass(), ApiCallback.class);
            if (type == null && callback instanceof ApiGenericCarrier) {
                ApiGenericCarrier carrierApiCallback = (ApiGenericCarrier) callback;
                type = Generics.findGenericTypeInHierarchy(carrierApiCallback.getEntityClass(), carrierApiCallback.getDataClass());
            }
            // No type or Void gives null, String gives the raw text unchanged (e.g. {"a":1} stays
            // a string), and any other type is parsed by Gson from the same text.
            if (type == null || type == Void.class) {
                //为void时,不解析
                responseBody = null;
            } else if (type == String.class) {
                //字符串直接回调
                responseBody = responseString;
            } else {
                //解析为对应类型
                responseBody = new Gson().fromJson(responseString, type);
            }
        }

        // onSuccess runs synchronously on the thread that called onParseResponse; with no callback
        // the response is read but nothing is delivered.
        if (callback != null) {
            callback.onSuccess(responseBody);
        }
    }

}
