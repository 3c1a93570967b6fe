/*
 * Describes one HTTP request as a URL, a method code, a header map and a body object. Instances
 * come only from the nested Builder, because the constructor is private. Builder collects values
 * and build() copies them into a new request. The public setters let later code change a built
 * request in place.
 */
package com.alibaba.gov.android.api.network.request;

import com.alibaba.gov.android.api.network.request.body.ZWRequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求抽象体
 */
public class ZWRequest {

    /**
     * 请求方法：GET
     */
    public static final int GET = 1;

    /**
     * 请求方法：POST
     */
    public static final int POST = 2;
    /**
     * 请求对应的URL
     */
    private String url;
    /**
     * 请求的类型：GET 或 POST
     */
    private int requestType = POST;
    /**
     * 请求头参数
     */
    private Map<String, String> headers;
    /**
     * 请求体内容
     */
    private ZWRequestBody requestBody;

    /**
     * Private, so callers must use Builder; until build() assigns them, fields keep their declared
     * defaults, with requestType starting as POST.
     */
    private ZWRequest() {

    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public ZWRequestBody getRequestBody() {
        return requestBody;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getUrl() {
        return url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    /**
     * 设置请求的body参数
     *
     * @param requestBody
     */
    public void setRequestBody(ZWRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * 设置请求的类型
     *
     * @param requestType
     */
    public void setRequestType(int requestType) {
        // Accepts any int; only GET (1) and POST (2) are named in this class.
        this.requestType = requestType;
    }

    /**
     * 设置请求的URL
     *
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public static class Builder {
        /**
         * Defaults to POST, so a builder on which neither get() nor post() is called yields a POST
         * request.
         */
        private int requestType = POST;
        private ZWRequestBody zwRequestBody;
        private HashMap<String, String> headers;
        private String url;

        public Builder(String url) {
            this.url = url;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests. The header map and body are shared by reference, so later
         * changes to them show through every request built from them.
         */
        public ZWRequest build() {
            ZWRequest request = new ZWRequest();
            request.url = url;
            request.headers = headers;
            request.requestType = requestType;
            request.requestBody = zwRequestBody;
            return request;
        }

        public Builder get() {
            this.requestType = GET;
            return this;
        }

        /**
         * Replaces any earlier map rather than merging; passing null leaves the built request with
         * null headers.
         */
        public Builder header(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder post() {
            this.requestType = POST;
            return this;
        }

        public Builder requestBody(ZWRequestBody zwRequestBody) {
            this.zwRequestBody = zwRequestBody;
            return this;
        }

        /**
         * Overrides the URL given to the constructor; the last call before build() wins.
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }
}
