/*
 * An OkHttp interceptor that adds a tenantId header to every outgoing request before passing it
 * down the chain.
 */
package com.nornezo.cbn.network.base;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // addHeader appends rather than replaces, so a request that already has a tenantId header
        // ends up carrying two.
        Request request = chain
                .request()
                .newBuilder()
                .addHeader("tenantId", "YOUR_TENANT_ID")
                .build();
        return chain.proceed(request);
    }
}
