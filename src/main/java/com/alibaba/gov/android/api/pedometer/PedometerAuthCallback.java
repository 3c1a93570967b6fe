package com.alibaba.gov.android.api.pedometer;

/**
 * Outcome of requestAuth or cancelAuth: granted, or cancelled with a restart flag.
 */
public interface PedometerAuthCallback {
    /**
     * 表示用户授权成功
     * @param isNeedRecredit 表示是否需要用户手动从设备选择器页面再授权一次
     */
    void onAuthGrant(boolean isNeedRecredit);

    /**
     * 用户取消授权 在设备选择器页面用户选择
     */
    void onAuthCancel(boolean restart);
}
