package com.alibaba.gov.android.api.rpc;

import com.alibaba.gov.android.api.rpc.exception.RpcException;

/**
 * Makes proxies of RPC interfaces whose calls go to the gateway.
 */
public abstract class ZWRpcService {
    public abstract <T> T getRpcProxy(Class<T> svc, EGopApi gopApi);

    public abstract <T> T getRpcProxy(Class<T> svc) throws RpcException;
}
