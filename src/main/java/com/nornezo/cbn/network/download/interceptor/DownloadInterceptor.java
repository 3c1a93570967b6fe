/*
 * Interceptor that lets the request proceed unchanged and then replaces the response body with a
 * DownloadResponseBody holding this interceptor's callback and URL, so progress is reported while
 * the caller reads the body. newBuilder() keeps the status, headers and other response fields from
 * the original.
 */
package com.nornezo.cbn.network.download.interceptor;

import com.nornezo.cbn.network.download.callback.DownFileCallback;
import com.nornezo.cbn.network.download.entity.DownloadResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class DownloadInterceptor implements Interceptor {
    final DownFileCallback mDownFileCallback;
    final String mDownUrl;

    public DownloadInterceptor(DownFileCallback downFileCallback, String downUrl) {
        mDownFileCallback = downFileCallback;
        mDownUrl = downUrl;
    }

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        //拦截
        Response originalResponse = chain.proceed(chain.request());
        //将ResponseBody转换成我们需要的ResponseBody
        return originalResponse.newBuilder().body(new DownloadResponseBody(originalResponse.body(), mDownFileCallback, mDownUrl)).build();
    }
}
