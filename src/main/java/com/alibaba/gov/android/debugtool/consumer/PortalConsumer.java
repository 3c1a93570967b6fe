/*
 * Switches the portal environment through EnvUtil when a message such as changeEnv:2 arrives. The
 * number after the prefix picks one of four environment keys. No reply is sent.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.debugtool.IDebugToolContext;
import com.alibaba.gov.android.foundation.env.EnvUtil;

/**
 * 门户环境变更消费者，用于处理环境切换请求
 */
public class PortalConsumer implements IDebugToolConsumer {
    private boolean isTestUrl = false;

    @Override
    public void consume(IDebugToolContext context, String message, ConsumeCallback callback) {
        int index = 0;
        try {
            // The prefix is cut off by its length. For changeEnv:3, the text 3 is parsed and the
            // daily key is chosen. A non-numeric suffix throws, is only printed, and leaves the
            // environment unchanged.
            index = Integer.parseInt(message.substring("changeEnv:".length()));
            // Numbers outside 0 to 3 match no case and change nothing.
            switch (index) {
                case 0:
                    EnvUtil.setEnv("key_alibaba_gov_env_release");
                    break;
                case 1:
                    EnvUtil.setEnv("key_alibaba_gov_env_pre");
                    break;
                case 2:
                    EnvUtil.setEnv("key_alibaba_gov_env_test");
                    break;
                case 3:
                    EnvUtil.setEnv("key_alibaba_gov_env_daily");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isConsumer(String message) {
        // contains is case-sensitive, so receiptChangeEnv: and gatewayChangeEnv:, with a capital
        // C, do not match here.
        return !TextUtils.isEmpty(message) && message.contains("changeEnv");
    }

    public boolean isWirelessGatewayTestUrl() {
        return isTestUrl;
    }
}
