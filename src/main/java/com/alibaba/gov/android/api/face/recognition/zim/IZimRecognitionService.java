/*
 * Adds a direct entry to the generic verify. It takes a URL and a certifyId and reports through
 * the same callback type as the other channels.
 */
package com.alibaba.gov.android.api.face.recognition.zim;

import android.app.Activity;

import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionService;

/**
 * Face recognition through the ZIM (Alipay) verifier.
 */
public interface IZimRecognitionService extends IFaceRecognitionService {
    void verifyDirectly(Activity activity, String url, String certifyId, IFaceRecognitionCallback faceRecognitionCallback);
}
