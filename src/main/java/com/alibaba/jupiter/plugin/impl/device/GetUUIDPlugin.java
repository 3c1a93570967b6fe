/*
 * Returns the device id that DeviceUuidFactory gives for the plugin's context under the key uuid.
 * Any exception becomes onFailure with its message, and no stack trace is printed.
 */
package com.alibaba.jupiter.plugin.impl.device;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.utils.DeviceUuidFactory;

/**
 * 获取设备唯一码插件
 */
public class GetUUIDPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject paramsIn, IJSCallback iCallBack) {
        try{
            JSONObject result=new JSONObject();
            result.put("uuid",DeviceUuidFactory.getUuid(this.mContext));
            iCallBack.onSuccess(result);
        }catch (Exception e){
            iCallBack.onFailure(e.getMessage());
        }
    }
}
