/*
 * Holds a finished call's outcome: status code, content length, header map, the result converted
 * to type T and the request that produced it. Every field starts at its Java default, 0 or null,
 * until a setter runs, so callers should not assume headers or result are present.
 */
package com.alibaba.gov.android.api.network.response;

import com.alibaba.gov.android.api.network.request.ZWRequest;

import java.util.HashMap;

public class ZWResponse<T> {
    /**
     * 正常数据的内容长度
     */
    private long contentLength;
    /**
     * 返回的Headers
     */
    private HashMap<String, String> headers;
    /**
     * 请求回来的结果
     */
    private T result;
    /**
     * 请求返回的CODE
     */
    private int responseCode;
    /**
     * Back-reference to the originating request, so a response handler can see which URL and body
     * it answers.
     */
    private ZWRequest mZWRequest;


    public long getContentLength() {
        return contentLength;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public T getResult() {
        return result;
    }

    public ZWRequest getmZWRequest() {
        return mZWRequest;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setmZWRequest(ZWRequest request) {
        this.mZWRequest = request;
    }
}
