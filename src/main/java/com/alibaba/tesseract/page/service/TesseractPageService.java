/*
 * Hooks the tesseract page module into the service bus: loading registers the instance from
 * TesseractPageManager.getInstance() under the ITesseractPage class name, and unloading removes
 * that entry.
 */
package com.alibaba.tesseract.page.service;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractPage;
import com.alibaba.tesseract.page.manager.TesseractPageManager;

public class TesseractPageService implements IModuleService {
    @Override
    public void loadModule() {
        ServiceManager.getInstance().registerService(ITesseractPage.class.getName(), TesseractPageManager.getInstance());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        // The key must match the one used in loadModule, or the registration stays in place.
        ServiceManager.getInstance().unRegisterService(ITesseractPage.class.getName());
    }
}
