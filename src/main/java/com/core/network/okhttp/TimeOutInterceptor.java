/*
 * Lets a single request override its connect, read and write timeouts through a header that holds
 * whole seconds. A request without a valid positive value proceeds with the chain's existing
 * timeouts.
 */
package com.core.network.okhttp;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeOutInterceptor implements Interceptor {

    public static final String TIMEOUT_HEADER = "timeout_header";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // 0 means no override: a missing, empty or unparsable header leaves it at 0, and a
        // negative number also falls through to the plain proceed.
        int timeout = 0;
        String timeoutHeader = request.header(TIMEOUT_HEADER);
        if (!TextUtils.isEmpty(timeoutHeader)) {
            try {
                timeout = Integer.parseInt(timeoutHeader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (timeout > 0) {
            // For example, "timeout_header: 30" passes 30 seconds to the connect, read and write timeouts, for this call
            // only.
            return chain.withConnectTimeout(timeout, TimeUnit.SECONDS)
                    .withReadTimeout(timeout, TimeUnit.SECONDS)
                    .withWriteTimeout(timeout, TimeUnit.SECONDS).proceed(request);
        }
        return chain.proceed(request);
    }
}
