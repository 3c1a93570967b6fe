/*
 * Chain step for SMS verification. It obtains ISmsVerifyService from ServiceManager and starts it
 * with the page params. Its callback either continues the chain with a fresh result holding the
 * bizNo, or reports code 2 to the chain's last step.
 */
package com.alibaba.jupiter.plugin.impl.user.verify;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyCallback;
import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyService;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class SmsVerifyInterceptor implements VerifyInterceptor {

    private Context context;
    /**
     * When true, a failed SMS check leaves the chain idle instead of reporting to the last step.
     */
    private boolean userSelect;

    public SmsVerifyInterceptor(Context context, boolean userSelect) {
        this.context = context;
        this.userSelect = userSelect;
    }

    @Override
    public void interceptor(JSONObject params, Map<String, String> result, IJSCallback callback, VerifyChain chain) {
        ISmsVerifyService verifyService = (ISmsVerifyService) ServiceManager.getInstance().getService(ISmsVerifyService.class.getName());
        // Without a registered service the method returns without touching the chain or the
        // callback.
        if (verifyService != null) {
            verifyService.start(context, params, new ISmsVerifyCallback() {
                @Override
                public void onVerify(boolean success, String bizNo) {
                    // The incoming result is ignored; each outcome starts from a new map.
                    Map<String, String> result = new HashMap<>();
                    if (success) {
                        result.put("success", "success");
                        result.put("bizNo", bizNo);
                        chain.process(params, result, callback);
                    } else {
                        if(!userSelect) {
                            // The callback's second argument is reused as the failure message.
                            // Example: onVerify(false, "timeout") reports code 2 with "timeout".
                            result.put("resultCode", String.valueOf(2));
                            result.put("failMessage", bizNo);
                            chain.processLast(params, result, callback);
                        }
                    }
                }
            });
        }
    }

}
