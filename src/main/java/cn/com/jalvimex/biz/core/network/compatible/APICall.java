/*
 * Wraps an OkHttp Call by passing it straight to the ApiCall superclass.
 */
package cn.com.jalvimex.biz.core.network.compatible;

import com.core.network.api.ApiCall;

import okhttp3.Call;

public class APICall extends ApiCall {
    public APICall(Call call) {
        super(call);
    }
}
