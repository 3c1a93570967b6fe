/*
 * Forwards an RPC call described by the page (api name, HTTP method, header and body) to the
 * backend through ZWRpcService, and returns the JSON response to the JS callback. execute runs the
 * blocking call on a new thread. It builds an EGopApi from the param, adds session and account
 * headers via appendHeader, and calls getEGopResponseSync on the RPC proxy.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.UserTools;
import com.alibaba.jupiter.plugin.type.IEGopRpcApi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

public class EGopPlugin extends EGApiPlugin {

    /**
     * A null header from the page becomes an empty object. The platform, account and token fields
     * then overwrite any the page sent under the same keys.
     */
    private JSONObject appendHeader(JSONObject jsHeader) {
        if (jsHeader == null) {
            jsHeader = new JSONObject();
        }
        jsHeader.put("guc-platform", "app");
        jsHeader.put("guc-endpoint", "C");
        jsHeader.put("guc-accountSource", "inner");
        jsHeader.put("guc-accountType", UserTools.getUserType());
        // The same user token is sent under both sid and sessionId.
        jsHeader.put("sid", UserTools.getToken());
        jsHeader.put("sessionId", UserTools.getToken());

        //从configCenter里获取配置
        Object objectConfig = AppConfig.getConfig("Jupiter");
        // guc-accountSource stays "inner" unless the Jupiter config supplies a non-empty
        // accountSource. The cast expects a fastjson JSONObject, and a ClassCastException here is
        // caught in execute.
        if (objectConfig != null) {
            JSONObject configJSON = (JSONObject) objectConfig;
            String accountSource = configJSON.getString("accountSource");
            if (!TextUtils.isEmpty(accountSource)) {
                jsHeader.put("guc-accountSource", accountSource);
            }
        }
        return jsHeader;
    }

    private void setAnnotationValue(String annotationAttributeName, Object eGopApiInfo, final IJSCallback callback) {
        try {
            Class[] paramTypes = new Class[]{org.json.JSONObject.class};

            Method method = IEGopRpcApi.class.getMethod("getEGopResponseSync", paramTypes);
            Annotation annotation = method.getAnnotation(RpcRequest.class);

            GLog.e("tracer, beforeValue:" + ((RpcRequest) annotation).value());

            InvocationHandler invocationHandler = Proxy.getInvocationHandler(annotation);
            Field field = invocationHandler.getClass().getDeclaredField("memberValues");
            field.setAccessible(true);

            Map memberValues = (Map) field.get(invocationHandler);
            memberValues.put(annotationAttributeName, eGopApiInfo);

            GLog.e("tracer, afterValue:" + ((RpcRequest) annotation).value());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    private int string2Int(String method) {
        int requestMethod;
        if ("GET".equals(method)) {
            requestMethod = 1;
        } else if ("POST".equals(method)) {
            requestMethod = 2;
        } else {
            requestMethod = 2;
        }
        return requestMethod;
    }

    @Override
    public void execute(final JSONObject param, final IJSCallback callback) {
        // getEGopResponseSync blocks, so the call runs on a new thread, and the callback is
        // invoked from that background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    //调用后台服务部分
                    ZWRpcService zwRpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                    EGopApi eGopApi = new EGopApi();
                    // A missing api or method key is passed on as null, because getString returns
                    // null for absent keys.
                    eGopApi.setApi(param.getString("api"));
                    eGopApi.setMethod(param.getString("method"));
                    eGopApi.setHeader(appendHeader(param.getJSONObject("header")));
                    IEGopRpcApi eGopRpcApi = zwRpcService.getRpcProxy(IEGopRpcApi.class, eGopApi);
                    // The "param" object is sent as the request body. A null response is reported
                    // as a network error, and any exception, including one from a null param, is
                    // reported as a generic error.
                    JSONObject resObject = eGopRpcApi.getEGopResponseSync(param.getJSONObject("param"));

                    // 将结果传递给JS调用方
                    if (resObject != null) {
                        callback.onSuccess(resObject);
                    } else {
                        callback.onFailure("网络错误！");
                    }

                } catch (Exception e) {
                    if(callback != null) {
                        callback.onFailure("出现异常！");
                    }
                }
            }
        }).start();
    }
}
