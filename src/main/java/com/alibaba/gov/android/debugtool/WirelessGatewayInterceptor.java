/*
 * Marks outgoing requests with an isTestUrl header while the debug tool's wireless-gateway test
 * flag is on. It handles both raw OkHttp requests and ZWRequest objects. Both paths read the flag
 * from DebugToolManager on every call, so a toggle takes effect on the next request. Responses
 * pass through untouched.
 */
package com.alibaba.gov.android.debugtool;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网关拦截器，用于添加调试头部信息
 */
public class WirelessGatewayInterceptor implements EPNetworkInterceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        boolean isTest = DebugToolManager.getInstance().isWirelessGatewayTestUrl();
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (isTest) {
            Headers headers = request.headers();
            if (headers == null) {
                builder.a("isTestUrl", "true");
            } else {
                // An existing non-empty isTestUrl value is kept, so a value set earlier in the
                // request is not replaced.
                if (TextUtils.isEmpty(headers.get("isTestUrl"))) {
                    builder.a("isTestUrl", "true");
                }
            }
        }
        // When the flag is off, the rebuilt request has the same headers as the original.
        return chain.proceed(builder.build());
    }

    @Override
    public void onRequest(ZWRequest request) {
        boolean isTest = DebugToolManager.getInstance().isWirelessGatewayTestUrl();
        if (isTest) {
            Map<String, String> headers = request.getHeaders();
            if (headers == null) {
                headers = new HashMap<>();
            }
            // Unlike intercept, this path overwrites any existing isTestUrl value. A null header
            // map is replaced by a new map, which is then set back onto the request.
            headers.put("isTestUrl", "true");
            request.setHeaders(headers);
        }
    }

    @Override
    public void onResponse(ZWResponse response) {

    }
}
