/*
 * Singleton entry point that hands out dynamic proxies for RPC interfaces. The one instance is
 * created when the class loads. Its constructor first builds an RpcConfig from GatewayUtil, then
 * registers a LoginStatusInterceptor if an interceptor manager is registered. Every proxy shares
 * that config, while each proxy gets its own RpcProxyHandler.
 */
package com.alibaba.gov.rpc.service;

import com.alibaba.gov.android.api.network.intercept.INetworkInterceptorManager;
import com.alibaba.gov.android.api.rpc.EGopApi;
import com.alibaba.gov.android.api.rpc.RpcConfig;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.api.rpc.exception.RpcException;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.rpc.interceptor.LoginStatusInterceptor;
import com.alibaba.gov.rpc.proxy.RpcProxyHandler;
import com.alibaba.gov.rpc.util.GatewayUtil;

import java.lang.reflect.Proxy;

public class ZWRpcServiceImpl extends ZWRpcService {
    private static ZWRpcServiceImpl mRpcService = new ZWRpcServiceImpl();
    private volatile RpcConfig mRpcConfig;

    @Override
    public <T> T getRpcProxy(Class<T> svc, EGopApi gopApi) {
        // Each call creates a new handler and proxy; the proxy implements only svc and is defined
        // in svc's class loader.
        RpcProxyHandler<T> proxyHandler = new RpcProxyHandler<>(svc, gopApi, mRpcConfig);
        return (T) Proxy.newProxyInstance(svc.getClassLoader(), new Class[]{svc}, proxyHandler);
    }

    @Override
    public <T> T getRpcProxy(Class<T> svc) throws RpcException {
        // A fresh EGopApi is passed, so any name or method it does not supply comes from the
        // RpcRequest annotation on each interface method.
        EGopApi gopApi = new EGopApi();
        RpcProxyHandler<T> proxyHandler = new RpcProxyHandler<>(svc, gopApi, mRpcConfig);
        return (T) Proxy.newProxyInstance(svc.getClassLoader(), new Class[]{svc}, proxyHandler);
    }

    private ZWRpcServiceImpl() {
        // The config is built before the interceptor is added, so it is ready before any proxy can
        // be requested.
        initRpcConfig();
        addInterceptor();
    }

    /*
     * 添加拦截器
     */
    private void addInterceptor() {
        INetworkInterceptorManager interceptorManager = (INetworkInterceptorManager) ServiceManager.getInstance().getService(INetworkInterceptorManager.class.getName());
        if (interceptorManager != null) {
            interceptorManager.addInterceptor(new LoginStatusInterceptor());
        }
    }

    public static ZWRpcServiceImpl getInstance() {
        return mRpcService;
    }

    // 初始化
    private void initRpcConfig() {
        mRpcConfig = new RpcConfig();
        mRpcConfig.setAppId(GatewayUtil.getAppId());
        mRpcConfig.setGatewayUrl(GatewayUtil.getGatewayUrl());
        mRpcConfig.setTtid(GatewayUtil.getTTID());
    }
}
