/*
 * Pairs an OkHttp Request with any tag object; ProgressInterceptor finds this pair as a request's
 * tag and checks whether the inner tag is a progress callback.
 */
package com.core.network.api;

import okhttp3.Request;

public final class ApiRequestTag {
    public Object tag;
    public Request request;

    public ApiRequestTag(Request request, Object tag) {
        this.request = request;
        this.tag = tag;
    }

    public Request getRequest() {
        return request;
    }

    public Object getTag() {
        return tag;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
