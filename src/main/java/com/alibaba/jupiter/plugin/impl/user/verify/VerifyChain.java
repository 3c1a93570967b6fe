/*
 * Ordered list of verification steps run one at a time. Each step continues the flow by calling
 * process or processLast on the chain it receives. process runs the step at currentIndex and moves
 * the index first. processLast jumps to the final step, which VerifyTypeManager always makes
 * JSCallbackInterceptor.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class VerifyChain {

    private List<VerifyInterceptor> interceptors;
    /**
     * Index of the next step process will run; clearInterceptors resets it to 0.
     */
    private int currentIndex = 0;

    public VerifyChain() {
        interceptors = new LinkedList<>();
    }

    public void addInterceptor(VerifyInterceptor interceptor) {
        // Entries equal to one already present are skipped, so each step appears at most once.
        if(!interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public void clearInterceptors() {
        interceptors.clear();
        currentIndex = 0;
    }

    public void process(JSONObject params, Map<String, String> result, IJSCallback callback) {
        // Example: with [Sms, Alipay, JSCallback], the first call runs Sms at index 0. Sms's
        // success runs Alipay at 1, whose success runs JSCallback at 2. Any call after that is a
        // no-op.
        if(currentIndex >= 0 && currentIndex < interceptors.size()) {
            VerifyInterceptor interceptor = interceptors.get(currentIndex);
            // Incremented before the call, so a step that calls process synchronously reaches the
            // following step rather than itself.
            currentIndex++;
            interceptor.interceptor(params, result, callback, this);
        }
    }

    public void processLast(JSONObject params, Map<String, String> result, IJSCallback callback) {
        int size = interceptors.size();
        if(size <= 0) {
            return;
        }
        // currentIndex is not changed, so the final step can be reached from any point.
        interceptors.get(size - 1).interceptor(params, result, callback, this);
    }
}
