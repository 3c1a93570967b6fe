/*
 * Turns each call on a proxied interface into one gateway request. invoke resolves the API name
 * and HTTP method, preferring values set on the EGopApi over the method's RpcRequest annotation.
 * It serializes the first argument to JSON and passes it to HttpInvoker, together with the EGopApi
 * headers and the method's generic return type, and it returns the invoker's result.
 */
package com.alibaba.gov.rpc.proxy;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.android.api.rpc.annotation.RpcRequest;
import com.alibaba.gov.rpc.invoker.HttpInvoker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * RPC动态代理实现
 */
public class RpcProxyHandler<T> implements InvocationHandler {
    private static final String TAG = "TAG_RpcProxyHandler";
    private Class<T> mClass = null;
    private HttpInvoker mHttpInvoke;
    private EGopApi mEGopApi;

    // 创建代理类，代理类实现的方法由HttpInvoker实现
    public RpcProxyHandler(Class<T> inf, EGopApi egopApi, RpcConfig rpcConfig) {
        mClass = inf;
        mEGopApi = egopApi;
        mHttpInvoke = new HttpInvoker(rpcConfig);
    }

    @Override
    public Object invoke(Object object, final Method method, final Object[] params) throws Throwable {
        // 获取api
        RpcRequest rpcRequest = method.getAnnotation(RpcRequest.class);
        String api = getApi(rpcRequest);
        // Without a name from either source, the call fails before any request is made.
        if (TextUtils.isEmpty(api)) {
            throw new RuntimeException("rpc调用api名为空");
        }
        // 获取method
        int methodId = getMethod(rpcRequest);
        // Only id 2 means POST; any other id, including 1 for GET, sends a GET request.
        boolean isPost = methodId == 2;
        Type returnType = method.getGenericReturnType();
        Object param = null;
        try {
            // 取第一个参数作为实体类
            if (params != null && params.length > 0) {
                param = params[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        // With no arguments, param stays null and fastjson serializes it as the text null.
        return mHttpInvoke.invoker(JSON.toJSONString(param), api, isPost, mEGopApi.getHeader(), returnType).getResult();
    }

    // 获取api名
    private String getApi(RpcRequest rpcRequest) {
        if (!TextUtils.isEmpty(mEGopApi.getApi())) {
            return mEGopApi.getApi();
        }
        if (rpcRequest != null && !TextUtils.isEmpty(rpcRequest.value())) {
            return rpcRequest.value();
        }
        return "";
    }

    // 获取httpMethod类型
    private int getMethod(RpcRequest rpcRequest) {
        if (!TextUtils.isEmpty(mEGopApi.getMethod())) {
            return string2Int(mEGopApi.getMethod());
        }
        if (rpcRequest != null) {
            return rpcRequest.method();
        }
        // Defaults to 2, which is POST, when neither source names a method.
        return 2;
    }

    private int string2Int(String method) {
        if ("GET".equalsIgnoreCase(method)) {
            return 1;
        }
        if ("POST".equalsIgnoreCase(method)) {
            return 2;
        }
        // Unrecognized text such as "PUT" also maps to 2, so it is sent as POST.
        return 2;
    }
}
