/*
 * An OkHttp interceptor that short-circuits a request with a locally built JSON reply when the
 * network state reads 0, or when the flow intercept service looked up from ServiceManager asks to
 * intercept the request path. Otherwise it forwards the request and passes the X-Flow-Order and
 * X-Flow-Config response headers to that same service, which feeds its later intercept decisions.
 * The EPNetworkInterceptor request and response hooks do nothing.
 */
package com.alibaba.gov.android.network.http.interceptor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.flow.IFlowInterceptService;
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 流量拦截
 */
public class ZLBXFlowInterceptor implements EPNetworkInterceptor {

    @Override
    public void onRequest(ZWRequest request) {

    }

    @Override
    public void onResponse(ZWResponse response) {

    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Only the path, without host or query, is passed to the flow check.
        String uri = chain.request().url().uri().getPath();
        //  检测网络
        if (NetworkInfoUtil.getNetworkState() == 0) {
            Result result = new Result();
            result.success = false;
            result.resultCode = String.valueOf(-1);
            result.errorCode = String.valueOf(-1);
            result.errorMsg = "网络或服务异常，请稍后再试";

            // The local reply carries HTTP 200, so failure shows only in the JSON body, here
            // success false with both codes -1.
            return new Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .request(chain.request())
                    .code(HttpURLConnection.HTTP_OK)
                    .message("请求成功")
                    .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), JSON.toJSONString(result)))
                    .build();
        }

        IFlowInterceptService flowInterceptService = (IFlowInterceptService) ServiceManager.getInstance().getService(IFlowInterceptService.class.getName());
        // A null service lets every request through; a hit returns a reply built like the one
        // above but with codes 429.
        if (flowInterceptService != null && flowInterceptService.interceptByFlow(3, uri)) {
            Result result = new Result();
            result.success = false;
            result.resultCode = String.valueOf(429);
            result.errorCode = String.valueOf(429);
            result.errorMsg = "当前服务访问人数较多，请稍后再试";
            return new Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .request(chain.request())
                    .code(HttpURLConnection.HTTP_OK)
                    .message("请求成功")
                    .body(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), JSON.toJSONString(result)))
                    .build();
        }


        // newBuilder().build() forwards a copy of the original request.
        Response response = chain.proceed(chain.request().newBuilder().build());
        parseResponseHeaders(response.headers());
        return response;
    }

    private void parseResponseHeaders(Headers headers) {
        // Both headers must be present and non-empty; if either is missing, nothing is parsed.
        if (headers == null || headers.size() == 0) {
            return;
        }
        String flowOrder = headers.get("X-Flow-Order");
        if (TextUtils.isEmpty(flowOrder)) {
            return;
        }
        String flowConfig = headers.get("X-Flow-Config");
        if (TextUtils.isEmpty(flowConfig)) {
            return;
        }
        IFlowInterceptService flowInterceptService = (IFlowInterceptService) ServiceManager.getInstance().getService(IFlowInterceptService.class.getName());
        if (flowInterceptService != null) {
            flowInterceptService.parse(flowOrder, flowConfig);
        }
    }

    /**
     * Shape of the local JSON body; fastjson serializes its public fields.
     */
    public class Result {
        public boolean success;
        public String resultCode;
        public String errorCode;
        public String errorMsg;
    }

}
