package com.alibaba.gov.android.api.facerecognation.callback;

import java.util.Map;

/**
 * The result of a face recognition (verification) flow.
 */
public interface IEPFaceRecognitionCallback {

    void onCancel(Map<String, String> result);

    void onFail(Map<String, String> result);

    void onSuccess(Map<String, String> result);
}
