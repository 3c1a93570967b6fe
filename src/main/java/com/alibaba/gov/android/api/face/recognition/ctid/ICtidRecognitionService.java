/*
 * Deprecated face recognition service variant adding verifyDirectly, which starts recognition at
 * once and reports to an ICtidRecognitionCallback.
 */
package com.alibaba.gov.android.api.face.recognition.ctid;

import android.app.Activity;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;

@Deprecated
public interface ICtidRecognitionService extends IFaceRecognitionService {

    /**
     * ctid 调用，这里直接开始人脸识别。
     */
    void verifyDirectly(Activity activity, ICtidRecognitionCallback callback);
}
