/*
 * Sends the current device details and a new WM device ID to the server, then runs an optional
 * callback if the response succeeds. Any failure, including a non-success code or an exception
 * thrown by the callback, stores this runnable in a static field where other code can pick it up.
 * Each new run first clears that field, so after a run the field holds only the runnable that
 * failed last.
 */
package com.calbedor.ta.proguard.runnables;

import android.os.Build;

import com.calbedor.ta.TAController;
import com.calbedor.ta.proguard.TAComponents;
import com.calbedor.ta.proguard.DeviceInfoManager;
import com.calbedor.ta.proguard.TAApiClient;
import com.calbedor.ta.proguard.http.Response;
import com.calbedor.ta.proguard.utils.AndroidSDKVersionMap;
import com.calbedor.ta.proguard.utils.Logger;
import com.calbedor.ta.proguard.utils.Utils;

/**
 * 更新WM设备ID
 */
public class SendWMDeviceIdRunnable implements Runnable {

    private String mNewWMDeviceId;
    private TAController.Action action;
    /**
     * Volatile so that a value written on a worker thread is visible to threads that read it
     * later.
     */
    public static volatile SendWMDeviceIdRunnable sCachedFailedSendDeviceIdRunnable;

    public SendWMDeviceIdRunnable(String newWMDeviceId, TAController.Action action) {
        this.mNewWMDeviceId = newWMDeviceId;
        this.action = action;
    }

    private void printfLog(String message) {
        Logger.iForDeveloper(Utils.formatString("SendDeviceId:%s", message));
    }

    private void printfLog(long mpId, String newWMDeviceId, String wmDeviceId, String androidPackageName, String sdkVersion) {
        Logger.iForDeveloper(Utils.formatString("updateWMDeviceId:{mpId: %d, newWMDeviceID:%s, wmDeviceId:%s, uuid:%s, os:%s, sv:%s}",
                mpId, newWMDeviceId, wmDeviceId, wmDeviceId, androidPackageName, sdkVersion));
    }

    @Override
    public void run() {

        try {
            // 清除缓存的发送失败任务
            sCachedFailedSendDeviceIdRunnable = null;
            TAApiClient apiClient = TAComponents.getApiClient();
            DeviceInfoManager deviceInfoManager = DeviceInfoManager.getInstance();
            long mpId = deviceInfoManager.getMpId();
            // 获取系统版本名
            String androidPackageName = AndroidSDKVersionMap.getInstance().get(Build.VERSION.SDK_INT);
            String wmDeviceId = deviceInfoManager.getWMDeviceId();

            printfLog(mpId, mNewWMDeviceId, wmDeviceId, androidPackageName, "2.0.6");

            // Also sends the value held in SendDeviceIdRunnable's static mDeviceId at this moment.
            Response execute = apiClient.updateWMDeviceId(mpId, wmDeviceId, androidPackageName, "2.0.6",
                    SendDeviceIdRunnable.mDeviceId,
                    mNewWMDeviceId, "imei---imei");
            printfLog(execute.toString());
            if (execute.isSuccessful()) {
                if (action != null) {
                    action.call();
                }
            } else {
                // 非成功响应按异常统一处理
                throw new Exception("response code:" + execute.code());
            }
        } catch (Exception e) {
            // 缓存发送失败的任务
            sCachedFailedSendDeviceIdRunnable = this;
            Logger.w("catch exception when send device id.", e);
        }
    }
}
