/*
 * One face recognition channel, where verify runs a check with the init parameters and reports its
 * result to the callback.
 */
package com.alibaba.gov.android.api.face.recognition;

import android.app.Activity;

/**
 * One face recognition channel.
 */
public interface IFaceRecognitionService {
    void verify(Activity activity, FaceRecognitionInitParam initParam, IFaceRecognitionCallback callback);

    void stop();
}
