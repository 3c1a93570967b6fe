/*
 * Replies pong to the exact text ping, which serves as a liveness check for the debug connection.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.debugtool.IDebugToolContext;

/**
 * 心跳探测消费者，用于响应ping请求
 */
public class PingConsumer implements IDebugToolConsumer {

    @Override
    public void consume(IDebugToolContext context, String message, ConsumeCallback callback) {
        callback.callback("pong");
    }

    @Override
    public boolean isConsumer(String message) {
        // Only an exact, case-sensitive match counts, and TextUtils.equals also accepts null.
        return TextUtils.equals(message, "ping");
    }
}
