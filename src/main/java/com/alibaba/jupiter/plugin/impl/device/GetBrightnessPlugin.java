/*
 * Plugin that returns the current window's screenBrightness to the JS caller under "brightness".
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 *获取屏幕亮度
 */
public class GetBrightnessPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject data, IJSCallback call) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Reports the window override, not the system setting, so it is -1
            // (BRIGHTNESS_OVERRIDE_NONE) when no override is set; a non-Activity context fails
            // through onFailure.
            jsonObject.put("brightness",((Activity)mContext).getWindow().getAttributes().screenBrightness);
            call.onSuccess(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            call.onFailure(e.getMessage());
        }
    }
}
