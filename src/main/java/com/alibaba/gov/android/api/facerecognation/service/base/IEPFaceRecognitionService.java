/*
 * Service contract for three face operations, recognition, detection and capture, each taking a
 * Context, a parameter map and its own callback type, plus stop to end recognition. Results arrive
 * through the callbacks rather than return values, as every method returns void.
 */
package com.alibaba.gov.android.api.facerecognation.service.base;

import android.content.Context;

import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceDetectCallback;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceRecognitionCallback;

import java.util.Map;

public interface IEPFaceRecognitionService {

    /**
     * 人脸识别
     */
    void faceRecognition(Context context, Map<String, Object> param,
                         IEPFaceRecognitionCallback callback);

    /**
     * 人脸检测
     */
    void faceDetect(Context context, Map<String, Object> param,
                    IEPFaceDetectCallback callback);

    /**
     * 人脸采集
     */
    void faceCapture(Context context, Map<String, Object> param,
                     IEPFaceCaptureCallback callback);

    /**
     * 停止人脸识别
     */
    void stop();
}
