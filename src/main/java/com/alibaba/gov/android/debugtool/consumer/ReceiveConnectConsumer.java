/*
 * Sets DebugToolManager's receiveConnected field when the peer sends exactly
 * minimum-version:connected. Nothing is sent back, and nothing here clears the field again.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.debugtool.DebugToolManager;
import com.alibaba.gov.android.debugtool.IDebugToolContext;

/**
 * 连接确认消费者，收到连接确认后标记为已连接
 */
public class ReceiveConnectConsumer implements IDebugToolConsumer {

    @Override
    public void consume(IDebugToolContext context, String message, ConsumeCallback callback) {
        DebugToolManager.getInstance().receiveConnected = true;
    }

    @Override
    public boolean isConsumer(String message) {
        return TextUtils.equals(message, "minimum-version:connected");
    }
}
