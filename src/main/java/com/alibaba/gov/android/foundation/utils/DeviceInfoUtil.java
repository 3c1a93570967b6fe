package com.alibaba.gov.android.foundation.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alibaba.gov.android.foundation.ApplicationAgent;

public class DeviceInfoUtil {

    /**
     * The device id kept by SettingConfig (OAID, IMEI, else a generated UUID).
     */
    public static String getDeviceId() {
        return SettingConfig.getInstance().getDeviceID();
    }

    /**
     * The IMEI where the platform still gives it to apps; "" otherwise.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) ApplicationAgent.getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
