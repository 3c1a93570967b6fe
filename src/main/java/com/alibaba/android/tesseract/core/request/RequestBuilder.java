/*
 * Adapts a ZWRequest to the ZWBaseApi form that Request passes to the HTTP service: the
 * constructor builds a GET request for the url, and the chainable methods switch its type, attach
 * a body or set headers on that one request, which request() returns.
 */
package com.alibaba.android.tesseract.core.request;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.api.network.request.body.ZWRequestBody;

import java.util.Map;

/**
 * 基于 ZWRequest 构建网络请求
 */

public class RequestBuilder extends ZWBaseApi {

    private ZWRequest request;

    public RequestBuilder(String url) {
        request = new ZWRequest.Builder(url).get().build();
    }

    @Override
    public ZWRequest request() {
        return request;
    }

    public RequestBuilder requestGet() {
        if (request != null) {
            // 1: GET
            request.setRequestType(1);
        }
        return this;
    }


    public RequestBuilder requestPost() {
        if (request != null) {
            // 2: POST
            request.setRequestType(2);
        }
        return this;
    }


    /**
     * A null body is ignored, keeping any body set earlier.
     */
    public RequestBuilder setBody(ZWRequestBody requestBody) {
        if (request != null && requestBody != null) {
            request.setRequestBody(requestBody);
        }
        return this;
    }


    /**
     * Unlike setBody, this passes the map through without a null check.
     */
    public RequestBuilder setHeaders(Map<String, String> headers) {

        if (request != null) {
            request.setHeaders(headers);
        }
        return this;
    }

}
