/*
 * Module lifecycle hook. On load it publishes the shared TesseractExpandManager on ServiceManager
 * under the ITesseractExpand interface name, and on unload it removes that registration; lazy
 * loading does nothing.
 */
package com.alibaba.tesseract.page.manager;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractExpand;

/**
 * 注册和反注册Service
 */
public class TesseractExpandService implements IModuleService {

    @Override
    public void loadModule() {
        ServiceManager sm = ServiceManager.getInstance();
        sm.registerService(ITesseractExpand.class.getName(), TesseractExpandManager.getInstance());
    }

    @Override
    public void loadModuleLazy() {
    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(ITesseractExpand.class.getName());
    }
}
