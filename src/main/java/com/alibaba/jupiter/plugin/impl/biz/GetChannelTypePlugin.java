/*
 * Looks up the channel-switching service from the service bus and returns its current user
 * channel, an int, under the key channelType. A null lookup result fails with "no service", and
 * any exception thrown along the way fails with the exception's message, so neither case reaches
 * onSuccess.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.switchchannel.ISwitchChannelService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 获取渠道类型插件
 */
public class GetChannelTypePlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject jo, IJSCallback iJSCallback) {
        try {
            // The lookup is repeated on every call, keyed by the interface's class name, so a
            // service registered later is picked up by the next call.
            ISwitchChannelService iSwitchChannelService = (ISwitchChannelService) ServiceManager.getInstance().getService(ISwitchChannelService.class.getName());
            if (iSwitchChannelService != null){
                int channelType=iSwitchChannelService.getUserChannel();
                JSONObject result=new JSONObject();
                result.put("channelType",channelType);
                iJSCallback.onSuccess(result);
            }else {
                iJSCallback.onFailure("no service");
            }
        }catch (Exception e){
            e.printStackTrace();
            iJSCallback.onFailure(e.getMessage());
        }
    }
}
