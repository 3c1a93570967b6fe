/*
 * Passes the whole JavaScript parameter object, serialized as a JSON string, to the RTC service's
 * joinMeet together with the plugin's context. It reports success once that call returns, and
 * failure when the lookup returns null or anything throws.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.rtc.IRtcService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 打开rtc插件
 */
public class OpenRtcPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject paramsIn, IJSCallback iCallBack) {
        try {
            IRtcService iRtcService= (IRtcService) ServiceManager.getInstance().getService(IRtcService.class.getName());
            if (iRtcService!=null){
                iRtcService.joinMeet(this.mContext,paramsIn.toString());
                // Success only means joinMeet returned without throwing.
                iCallBack.onSuccess();
            }else {
                // A null service lookup fails with an empty message, so the caller can't tell it
                // apart from other failures by its text.
                iCallBack.onFailure("");
            }
        }catch (Exception e){
            e.printStackTrace();
            iCallBack.onFailure(e.getMessage());
        }
    }
}
