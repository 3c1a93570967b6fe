package com.alibaba.gov.android.api.face.recognition;

import android.app.Activity;

/**
 * Gives the face recognition service of a type and shows the type picker.
 */
public interface IFaceRecognitionFactoryService {
    IFaceRecognitionService getRecognitionService(String type);

    void show(Activity activity, OnFaceRecognitionItemSelectListener listener);
}
