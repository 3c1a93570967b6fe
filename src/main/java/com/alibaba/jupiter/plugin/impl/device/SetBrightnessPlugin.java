/*
 * Plugin that sets the current window's brightness from the caller's "brightness" value; execute
 * parses it and LightPlugin applies it.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.app.Activity;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 *设置屏幕亮度
 */
public class SetBrightnessPlugin extends EGApiPlugin {
    public void LightPlugin(Activity activity, float value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Zero or negative values clear the override so the window follows the system brightness;
        // "0" resets, "0.5" sets half brightness.
        if (value <= 0.0f) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = value;
        }
        activity.getWindow().setAttributes(lp);
    }
    @Override
    public void execute(JSONObject data, IJSCallback call) {
        try {
            String brightness=data.getString("brightness");
            // A missing or non-numeric value throws here and is reported through onFailure.
            float num=Float.parseFloat(brightness);
            Activity activity=(Activity)mContext;
            LightPlugin(activity,num);
            call.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            call.onFailure(e.getMessage());
        }
    }
}
