/*
 * Hooks the scan feature into the module lifecycle: loading registers the ZWScanCode singleton
 * under the IScanCodeService class name, and lazy loading preloads its bundled allowlist.
 */
package com.alibaba.gov.android.scan.module;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.scan.service.ZWScanCode;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ScanModule implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(IScanCodeService.class.getName(), ZWScanCode.getInstance());
    }

    @Override
    public void loadModuleLazy() {
        //预加载本地配置
        ZWScanCode.getInstance().loadLocalWhiteUrls();
    }

    /**
     * Nothing is unregistered or released here.
     */
    @Override
    public void unloadModule() {

    }


}
