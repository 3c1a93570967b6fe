/*
 * Registers this module's tesseract service: on load it gets the TesseractManager for the
 * application context and registers it with ServiceManager under ITesseract's class name, on
 * unload it removes that key, and lazy loading does nothing.
 */
package com.alibaba.android.tesseract.core;

import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.TesseractManager;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class TesseractService implements IModuleService {

    @Override
    public void loadModule() {
        TesseractManager tesseractManager = TesseractManager.getInstance(ApplicationAgent.getApplication().getApplicationContext());
        ServiceManager.getInstance()
                .registerService(ITesseract.class.getName(), tesseractManager);
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        // The key must equal the one used in loadModule for this call to remove the manager's
        // registration.
        ServiceManager.getInstance().unRegisterService(ITesseract.class.getName());
    }

}
