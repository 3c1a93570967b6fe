/*
 * Wraps an OkHttp Call with its own canceled flag, so cancel() is recorded even when the call is
 * null, and isCanceled() reports either source.
 */
package com.core.network.api;

import okhttp3.Call;

public class ApiCall {
    public Call call;
    public boolean canceled;

    public ApiCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        canceled = true;
    }

    public boolean isCanceled() {
        if (canceled) {
            return true;
        }
        if (call != null && call.isCanceled()) {
            return true;
        }
        return false;
    }

    public boolean isExecuted() {
        return call != null && call.isExecuted();
    }
}
