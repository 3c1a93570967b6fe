/*
 * Carries a prebuilt JSON string with a UTF-8 JSON media type; null input is stored as an empty
 * string, so getBodyString never returns null.
 */
package com.alibaba.gov.android.api.network.request.body;

public class ZWJSONObjectRequestBody extends ZWRequestBody {
    private String mBody;

    public ZWJSONObjectRequestBody(String body) {
        mBody = body == null ? "" : body;
    }

    @Override
    public Object body() {
        return mBody;
    }

    @Override
    public String getBodyString() {
        return mBody;
    }

    @Override
    public String mediaType() {
        return "application/json; charset=utf-8";
    }
}
