/*
 * Forwards a page title from script to the page. A missing or empty title fails with code 2;
 * otherwise the title is posted on the EventBus and success is reported at once.
 */
package com.alibaba.jupiter.plugin.impl.navigation;

import android.text.TextUtils;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面标题
 */
public class SetTitlePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject param, IJSCallback IJSCallback) {

        String title = param.getString("title");
        if (TextUtils.isEmpty(title)) {
            IJSCallback.onFailure(2,"参数错误");
        } else {
            // The payload carries the title and marks JSAPI as its source, while event code 10011
            // and the context hash code address the owning page.
            JSONObject data = new JSONObject();
            data.put("title",title);
            data.put("type","JSAPI");
            EventBus.getDefault().post(new JupiterEvent(10011,mContext.hashCode(),data));
            IJSCallback.onSuccess();
        }
    }
}
