/*
 * Keeps an in-memory receipt-environment flag, set by messages of the form receiptChangeEnv:N and
 * read through isTestReceiptEnv. No reply is sent.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.debugtool.IDebugToolContext;

/**
 * 用于切换回执环境。
 */
public class ReceiptEnvChangeConsumer implements IDebugToolConsumer {
    private boolean isTest = false;

    @Override
    public void consume(IDebugToolContext context, String message, ConsumeCallback callback) {
        try {
            int type = Integer.parseInt(message.substring("receiptChangeEnv:".length()));
            // Only 1 turns the flag on, and any other number turns it off. A parse failure keeps
            // the previous value.
            isTest = type == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isConsumer(String message) {
        return !TextUtils.isEmpty(message) && message.contains("receiptChangeEnv:");
    }

    public boolean isTestReceiptEnv() {
        return isTest;
    }
}
