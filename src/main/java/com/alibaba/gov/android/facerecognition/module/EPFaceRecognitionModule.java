/*
 * Plugs the face recognition module into the service bus. Loading registers the recognition
 * factory and an SMS verification service under their interface names, and unloading removes both
 * entries by the same keys. Lazy loading adds nothing.
 */
package com.alibaba.gov.android.facerecognition.module;

import com.alibaba.gov.android.api.face.recognition.sms.ISmsVerifyService;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.facerecognition.service.factory.EPFaceRecognitionFactoryService;
import com.alibaba.gov.android.facerecognition.service.sms.SmsVerifyService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class EPFaceRecognitionModule implements IModuleService {

    @Override
    public void loadModule() {
        // The factory is registered as its shared singleton, while the SMS service gets a fresh
        // instance on each load.
        ServiceManager.getInstance().registerService(IEPFaceRecognitionFactoryService.class.getName(), EPFaceRecognitionFactoryService.getInstance());
        ServiceManager.getInstance().registerService(ISmsVerifyService.class.getName(), new SmsVerifyService());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {
        ServiceManager.getInstance().unRegisterService(IEPFaceRecognitionFactoryService.class.getName());
        ServiceManager.getInstance().unRegisterService(ISmsVerifyService.class.getName());
    }

}
