package com.alibaba.jupiter.plugin.impl.user.verify;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import java.util.Map;

/**
 * One step of a verification chain; it calls the chain on to go to the next step.
 */
public interface VerifyInterceptor {
    void interceptor(JSONObject params, Map<String, String> result, IJSCallback callback, VerifyChain chain);
}
