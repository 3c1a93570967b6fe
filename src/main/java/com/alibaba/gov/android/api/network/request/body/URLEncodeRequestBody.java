/*
 * Wraps a string-to-string map as a body tagged with the URL-encoded media constant; a null map is
 * replaced by an empty one.
 */
package com.alibaba.gov.android.api.network.request.body;

import java.util.HashMap;

/**
 * <p>
 * url编码的请求体（键值对版本）
 * </p>
 */
public class URLEncodeRequestBody extends ZWRequestBody {
    public HashMap<String, String> mBody;

    public URLEncodeRequestBody(HashMap<String, String> body) {
        mBody = body == null ? new HashMap<String, String>() : body;
    }

    @Override
    public Object body() {
        return mBody;
    }

    @Override
    public String getBodyString() {
        // mBody is public and may be set to null after construction, hence this check; an empty
        // map also logs as the text null.
        if (mBody != null && mBody.size() > 0) {
            return mBody.toString();
        } else {
            return "null";
        }
    }

    @Override
    public String mediaType() {
        return REQUEST_BODY_URL_ENCODED;
    }
}
