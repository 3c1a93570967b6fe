/*
 * Holds the wireless-gateway test flag, which gatewayChangeEnv:N messages set and
 * isWirelessGatewayTestUrl reads.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.debugtool.IDebugToolContext;

/**
 * 无线网关环境变更消费者，用于处理无线网关环境切换请求
 */
public class WirelessGatewayConsumer implements IDebugToolConsumer {
    private boolean isTestUrl = false;

    @Override
    public void consume(IDebugToolContext context, String message, ConsumeCallback callback) {
        try {
            int type = Integer.parseInt(message.substring("gatewayChangeEnv:".length()));
            // gatewayChangeEnv:1 turns test mode on, and any other number turns it off. A
            // malformed suffix is printed and leaves the flag unchanged.
            isTestUrl = type == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isConsumer(String message) {
        return !TextUtils.isEmpty(message) && message.contains("gatewayChangeEnv:");
    }

    public boolean isWirelessGatewayTestUrl() {
        return isTestUrl;
    }
}
