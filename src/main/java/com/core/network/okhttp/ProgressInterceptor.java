/*
 * Interceptor step that wraps both the outgoing and the incoming body when a request's tag is an
 * ApiRequestTag holding an ApiProgressCallback, so that callback receives upload and download
 * progress. Every other request passes through unchanged.
 */
package com.core.network.okhttp;

import androidx.annotation.NonNull;

import com.core.network.api.ApiRequestTag;
import com.core.network.callback.ApiProgressCallback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProgressInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Object tag = request.tag();
        Request newRequest = request;
        Response response;
        // Both checks are needed, because tag() may hold any object and only an
        // ApiProgressCallback inside the ApiRequestTag turns progress on.
        if (tag instanceof ApiRequestTag && ((ApiRequestTag) tag).getTag() instanceof ApiProgressCallback) {
            ApiProgressCallback<?> callback = (ApiProgressCallback<?>) ((ApiRequestTag) tag).getTag();
            RequestBody body = request.body();
            if (body != null) {
                // post() rebuilds the request as a POST that carries the wrapped body; a request
                // without a body keeps its original form.
                newRequest = request.newBuilder().post(new ProgressRequestBody(body, callback)).build();
            }
            response = chain.proceed(newRequest);
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                response = response.newBuilder()
                        .body(new ProgressResponseBody(response.body(), callback))
                        .build();
            }
        } else {
            response = chain.proceed(request);
        }
        return response;
    }
}
