/*
 * Base type for request bodies. Each subclass supplies the payload object, a printable form of it
 * and a media type string, and toString combines the last two into a map for logging.
 */
package com.alibaba.gov.android.api.network.request.body;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * 网络请求体
 *
 */
public abstract class ZWRequestBody {
    public static final String REQUEST_BODY_URL_ENCODED = "";
    public static final String REQUEST_BODY_MULTIPART = "multipart/form-data";
    public static final String REQUEST_BODY_APPLICATION_JSON = "application/json; charset=utf-8";
    private String mediaType;
    private Object body;

    public abstract Object body();

    /**
     * 用于打印解析后的请求参数
     *
     * @return
     */
    public abstract String getBodyString();

    public abstract String mediaType();

    @NonNull
    @Override
    public String toString() {
        // Calls the abstract methods, so subclasses must keep mediaType() and getBodyString()
        // callable at any time; output looks like {mediaType=..., content=...} in HashMap order.
        HashMap<String, String> fields = new HashMap<>(2);
        fields.put("mediaType", mediaType());
        fields.put("content", getBodyString());
        return fields.toString();
    }
}
