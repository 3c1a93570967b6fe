/*
 * Final chain step: it turns the accumulated result map into one call on the page's IJSCallback,
 * then posts VERIFY_FINISH_EVENT on the default EventBus. A result whose success entry equals
 * "success", ignoring case, yields an object with pass=true and bizNo. Every other result yields
 * onFailure with the parsed resultCode.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.event.CommonEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JSCallbackInterceptor implements VerifyInterceptor {

    @Override
    public void interceptor(JSONObject params, Map<String, String> result, IJSCallback callback, VerifyChain chain) {
        if(result != null) {
            // A missing or blank success entry counts as failure.
            if("success".equalsIgnoreCase(result.get("success"))) {
                JSONObject returnResult = new JSONObject();
                returnResult.put("pass", true);
                returnResult.put("bizNo", result.get("bizNo"));
                callback.onSuccess(returnResult);
            } else {
                String resultCode = result.get("resultCode");
                // Example: resultCode "5" with failMessage "not init" gives onFailure(5, "not
                // init"). A null or non-numeric resultCode throws, and the catch reports code 1
                // with a fixed message.
                try {
                    callback.onFailure(Integer.parseInt(resultCode), result.get("failMessage"));
                } catch (Throwable throwable) {
                    callback.onFailure(1, "未知错误");
                }
            }
        } else {
            callback.onFailure(1, "未知错误");
        }
        // Posted after both outcomes, so listeners hear of the end of every verification that
        // reaches this step.
        EventBus.getDefault().post(new CommonEvent(VerifyTypeManager.VERIFY_FINISH_EVENT, null));
    }
}
