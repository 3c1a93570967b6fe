/*
 * Opens the URL sent in a web: debug message by passing it to the Jupiter service together with
 * the application context.
 */
package com.alibaba.gov.android.debugtool.consumer;

import android.text.TextUtils;

import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.debugtool.IDebugToolContext;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * Web命令消费者，用于打开指定的网页
 */
public class WebCommandConsumer implements IDebugToolConsumer {

    @Override
    public void consume(IDebugToolContext context, String message, ConsumeCallback callback) {
        // Everything after the first colon becomes the URL, so web:page.html yields page.html. If
        // the message has no colon, index is -1 and the whole message is used.
        int index = message.indexOf(":");
        String url = message.substring(index + 1);
        IJupiterService jupiterService = (IJupiterService) ServiceManager.getInstance().getService(IJupiterService.class.getName());
        // Without a registered Jupiter service the request is ignored. No reply is sent in either
        // case.
        if (jupiterService != null) {
            jupiterService.startUrl(ApplicationAgent.getApplication(),url, null);
        }
    }

    @Override
    public boolean isConsumer(String message) {
        return !TextUtils.isEmpty(message) && message.contains("web:");
    }
}
