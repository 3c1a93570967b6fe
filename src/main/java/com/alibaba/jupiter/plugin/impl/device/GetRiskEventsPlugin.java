/*
 * Plugin that forwards whatever the risk info service returns straight to the JS caller, or fails
 * if the service is not registered.
 */
package com.alibaba.jupiter.plugin.impl.device;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.risk.IRiskInfoService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 获取风险信息
 */
public class GetRiskEventsPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject data, IJSCallback callback) {
        try {
            IRiskInfoService riskInfoService = (IRiskInfoService) ServiceManager.getInstance().getService(IRiskInfoService.class.getName());
            if (riskInfoService != null) {
                // The service's result is passed to onSuccess unchanged; any exception it throws
                // is caught below and reported with its message.
                callback.onSuccess(riskInfoService.getRiskInfo());
            } else {
                callback.onFailure("Service has not init");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
