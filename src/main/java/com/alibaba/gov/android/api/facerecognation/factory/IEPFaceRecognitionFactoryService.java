package com.alibaba.gov.android.api.facerecognation.factory;

import android.app.Activity;

import com.alibaba.gov.android.api.facerecognation.callback.OnItemSelectListener;
import com.alibaba.gov.android.api.facerecognation.service.base.IEPFaceRecognitionService;

/**
 * Gives the face recognition service of a channel and shows the channel picker.
 */
public interface IEPFaceRecognitionFactoryService {
    IEPFaceRecognitionService getRecognitionService(String channel);

    void show(Activity activity, OnItemSelectListener listener);
}
