package com.alibaba.gov.android.api.rpc;

import com.alibaba.fastjson.JSONObject;

/**
 * A gateway API named at run time (api name, "GET"/"POST", extra headers); an empty api or method
 * leaves the method's RpcRequest annotation to decide.
 */
public class EGopApi {
    private String api;
    private String method;
    private JSONObject header;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public JSONObject getHeader() {
        return header;
    }

    public void setHeader(JSONObject header) {
        this.header = header;
    }
}
