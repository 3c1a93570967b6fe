/*
 * Plugin that returns the step count for a time range in two stages: it requests pedometer
 * authorization, and only when onAuthGrant reports success does it read steps and reply with
 * stepCount. onActivityResult forwards activity results delivered to this plugin on to the same
 * service.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.pedometer.IPedometerService;
import com.alibaba.gov.android.api.pedometer.PedometerAuthCallback;
import com.alibaba.gov.android.api.pedometer.PedometerCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 获取计步器信息
 */

public class PedometerPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject data, IJSCallback call) {
        try {
            // startDate and endDate are taken as seconds and scaled to milliseconds; the long
            // literal makes the product long, so 3000000 becomes 3000000000 without int overflow.
            // A missing field reads as 0.
            long start = data.getIntValue("startDate") * 1000L;
            long end = data.getIntValue("endDate") * 1000L;
            IPedometerService pedometerService = (IPedometerService) ServiceManager.getInstance().getService(IPedometerService.class.getName());
            if (pedometerService != null) {
                //1.请求取得授权
                pedometerService.requestAuth((Activity) mContext, null, new PedometerAuthCallback() {
                    @Override
                    public void onAuthCancel(boolean success) {

                    }

                    @Override
                    public void onAuthGrant(boolean success) {
                        if (!success) {
                            call.onFailure("pedometer authorization denied");
                            return;
                        }
                        //2.读取计步器数据
                        pedometerService.readStep(start, end, new PedometerCallback() {
                            @Override
                            public void onSteps(int stepCount) {
                                JSONObject json = new JSONObject();
                                json.put("stepCount", stepCount);
                                call.onSuccess(json);
                            }
                        });
                    }
                });
            } else {
                call.onFailure("pedometer service unavailable");
            }
        } catch (Exception e) {
            e.printStackTrace();
            call.onFailure(e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPedometerService pedometerService = (IPedometerService) ServiceManager.getInstance().getService(IPedometerService.class.getName());
        if(pedometerService!=null){
            pedometerService.onActivityResult(requestCode, resultCode, data);
        }
    }
}
