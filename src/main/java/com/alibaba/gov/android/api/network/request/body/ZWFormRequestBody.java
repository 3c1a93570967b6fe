/*
 * Key-value form body that, unlike the URL-encoded variant, keeps a null map as given; it reports
 * the same media constant.
 */
package com.alibaba.gov.android.api.network.request.body;

import java.util.Map;

public class ZWFormRequestBody extends ZWRequestBody {
    private Map<String, String> mData;

    public ZWFormRequestBody(Map<String, String> data) {
        mData = data;
    }

    @Override
    public Map<String, String> body() {
        return mData;
    }

    @Override
    public String getBodyString() {
        // Null and empty data both log as the text null; a HashMap with one pair logs as {a=1}.
        if (body() != null && body().size() > 0) {
            return body().toString();
        } else {
            return "null";
        }
    }

    @Override
    public String mediaType() {
        return REQUEST_BODY_URL_ENCODED;
    }


}
