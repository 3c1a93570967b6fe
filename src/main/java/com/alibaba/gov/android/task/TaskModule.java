/*
 * Makes a single TaskDispatcher available as the ITaskDispatchService on module load and removes
 * it on unload. Both calls use the interface's class name as the key, and lazy loading does
 * nothing.
 */
package com.alibaba.gov.android.task;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.task.ITaskDispatchService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class TaskModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(
                ITaskDispatchService.class.getName(),
                new TaskDispatcher()
        );
    }

    @Override
    public void loadModuleLazy() {
    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(ITaskDispatchService.class.getName());
    }
}
