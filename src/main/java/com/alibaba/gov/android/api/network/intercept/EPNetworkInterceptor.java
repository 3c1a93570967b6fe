/*
 * Extends OkHttp's Interceptor with hooks that receive this library's own request and response
 * wrappers, alongside the raw OkHttp chain.
 */
package com.alibaba.gov.android.api.network.intercept;

import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;

import okhttp3.Interceptor;

public interface EPNetworkInterceptor extends Interceptor {
    void onRequest(ZWRequest request);

    void onResponse(ZWResponse response);
}
