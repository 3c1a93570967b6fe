package com.alibaba.gov.android.debugtool.consumer;

import com.alibaba.gov.android.debugtool.IDebugToolContext;

/**
 * Handles the debug tool's messages that it recognises.
 */
public interface IDebugToolConsumer {
    void consume(IDebugToolContext context, String message, ConsumeCallback callback);

    boolean isConsumer(String message);

    interface ConsumeCallback {
        void callback(String message);
    }
}
