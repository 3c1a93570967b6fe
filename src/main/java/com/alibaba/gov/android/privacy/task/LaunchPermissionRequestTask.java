/*
 * Launch-sequence task that requests the permissions listed by PermissionManager and then moves
 * the sequence on. With no permissions it advances at once. Otherwise the permission service is
 * asked to request them for the current Activity. Each callback outcome (granted, rejected,
 * rationale needed) logs and starts the next task, so a denial does not stop the launch.
 */
package com.alibaba.gov.android.privacy.task;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.task.ITask;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.foundation.manager.PermissionManager;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 启动-权限申请
 */
public class LaunchPermissionRequestTask implements ITask {
    private static final String TAG = "LaunchPermissionRequestTask";

    /**
     * 跳转下个页（任务）：
     */
    private void goToNextPage() {
        // The dispatcher is looked up fresh on each call; when it is absent, nothing is started.
        ITaskDispatchService taskDispatchService = (ITaskDispatchService) ServiceManager
                .getInstance().getService(ITaskDispatchService.class.getName());
        if (taskDispatchService != null) {
            taskDispatchService.startNextTask();
        }
    }


    @Override
    public String taskName() {
        return "启动权限申请";
    }

    @Override
    public void start() {

        final String[] permissions = PermissionManager.getInstance().getPermissions();

        // A null array and an empty array are treated the same way.
        if (null == permissions || permissions.length == 0) {
            //如果没有权限申请的话，直接跳到下一个
            goToNextPage();
            return;
        }

        // In this branch the next task is started only from the callbacks below, so nothing
        // advances when the service is missing.
        final IPermissionService permissionService = (IPermissionService) ServiceManager
                .getInstance()
                .getService(IPermissionService.class.getName());
        if (permissionService != null) {
            //直接执行权限申请任务
            permissionService.requestPermissions(ActivityManager.getInstance().getCurrentActivity(), permissions, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    //授权成功
                    GLog.i(TAG, "permission granted");
                    goToNextPage();
                }

                @Override
                public void onPermissionReject(String permission) {
                    //拒绝授权
                    GLog.i(TAG, "permission reject");
                    goToNextPage();
                }

                @Override
                public void shouldShowRational(String permission) {
                    GLog.i(TAG, permission + "permission should show rational");
                    goToNextPage();
                }

            });
        }
    }

}
