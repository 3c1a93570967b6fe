/*
 * Lets page script close its own page by posting an event tagged with the hosting context's hash
 * code, then reporting success immediately.
 */
package com.alibaba.jupiter.plugin.impl.navigation;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 关闭页面
 */
public class ClosePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject data, IJSCallback IJSCallback) {
        // Receivers use the context hash code to pick the target page; the payload is empty.
        EventBus.getDefault().post(new JupiterEvent(10010,mContext.hashCode(),""));
        IJSCallback.onSuccess();
    }
}
