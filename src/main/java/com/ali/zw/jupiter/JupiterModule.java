package com.ali.zw.jupiter;

import com.alibaba.gov.android.api.jupiter.IJupiterService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * The Jupiter container's module: GovLauncher loads it from the manifest's meta-data (value
 * "alibaba_gov_internal_module_service") like the other gov modules; it sets the container up on the
 * injected application and registers it as IJupiterService, which the portal's callers look up.
 */
public class JupiterModule implements IModuleService {

    @Override
    public void loadModule() {
        Jupiter jupiter = new Jupiter();
        jupiter.init(ApplicationAgent.getApplication());
        ServiceManager.getInstance().registerService(IJupiterService.class.getName(), jupiter);
    }

    @Override
    public void loadModuleLazy() {
    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IJupiterService.class.getName());
    }
}
