/*
 * Interface through which callers install one global interceptor on the router.
 */
package com.alibaba.gov.android.api.router;

public interface IRouterInterceptorManager {
    void setGlobalInterceptor(IRouterInterceptor interceptor);
}
