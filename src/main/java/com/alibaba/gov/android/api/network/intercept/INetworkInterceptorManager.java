package com.alibaba.gov.android.api.network.intercept;

/**
 * Service (registered under this interface's class name) that collects the interceptors the
 * network clients apply.
 */
public interface INetworkInterceptorManager {
    void addInterceptor(EPNetworkInterceptor interceptor);
}
