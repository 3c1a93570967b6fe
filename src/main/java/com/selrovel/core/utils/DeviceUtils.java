package com.selrovel.core.utils;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * The device's unique id (AppUtils.getUniqueDeviceId of the application), kept across launches.
     */
    public static String getUUID() {
        return AppUtils.getUniqueDeviceId(UIUtils.getApplication());
    }
}
