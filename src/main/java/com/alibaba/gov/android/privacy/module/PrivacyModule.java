/*
 * Connects the privacy module to the app's service and task buses. loadModule registers a new
 * PermissionServiceImpl and the PrivacyServiceImpl singleton, each keyed by its interface's class
 * name. It also adds the launch privacy tip task to TaskManager. unloadModule unregisters the two
 * services under the same keys. loadModuleLazy does nothing.
 */
package com.alibaba.gov.android.privacy.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.privacy.IPrivacyService;
import com.alibaba.gov.android.privacy.service.permission.PermissionServiceImpl;
import com.alibaba.gov.android.privacy.service.tip.service.PrivacyServiceImpl;
import com.alibaba.gov.android.privacy.service.tip.task.LaunchPrivacyTipTask;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.taskbus.TaskManager;

/**
 * 隐私模块
 */
public class PrivacyModule implements IModuleService {
    private static final String LAUNCH_PRIVACY_TIP_TASK = "LaunchPrivacyPageTask";

    @Override
    public void loadModule() {
        // Keys are the fully qualified interface names, so callers must look the services up by
        // the IPermissionService or IPrivacyService class name.
        ServiceManager.getInstance().registerService(IPermissionService.class.getName(),
                new PermissionServiceImpl());
        ServiceManager.getInstance().registerService(IPrivacyService.class.getName(),
                PrivacyServiceImpl.getInstance());

        TaskManager.getInstance().addTask(LAUNCH_PRIVACY_TIP_TASK, new LaunchPrivacyTipTask());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IPrivacyService.class.getName());
        ServiceManager.getInstance().unRegisterService(IPermissionService.class.getName());
    }

}
