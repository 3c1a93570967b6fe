/*
 * Plugin that asks the pedometer service to revoke its authorization and reports the outcome to
 * the JS caller. The reply comes from the service's onAuthCancel callback, so execute sends
 * nothing itself when the service is present.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.pedometer.IPedometerService;
import com.alibaba.gov.android.api.pedometer.PedometerAuthCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 *取消计步器授权
 */

public class PedometerAuthCancelPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject data, IJSCallback call) {
        try {
            IPedometerService pedometerService = (IPedometerService) ServiceManager.getInstance().getService(IPedometerService.class.getName());
            if (pedometerService != null) {
                // Requires mContext to be an Activity; otherwise the cast throws and the catch
                // reports the message.
                pedometerService.cancelAuth((Activity) mContext, new PedometerAuthCallback() {
                    @Override
                    public void onAuthCancel(boolean success) {
                        if (success) {
                            JSONObject json = new JSONObject();
                            // Only reached with success true, so the reply is always {"result":
                            // true}.
                            json.put("result", success);
                            call.onSuccess(json);
                        } else {
                            call.onFailure(-1, "取消授权失败");
                        }
                    }

                    // Grant events are not answered by this plugin.
                    @Override
                    public void onAuthGrant(boolean success) {

                    }
                });
            } else {
                // A missing service is reported with the same code -1 and message as a failed
                // cancel, so the caller cannot tell them apart.
                call.onFailure(-1, "取消授权失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
            call.onFailure(e.getMessage());
        }
    }
}
