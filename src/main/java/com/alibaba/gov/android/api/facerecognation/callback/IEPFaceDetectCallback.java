/*
 * Receives face detection outcomes, each delivered with a result map.
 */
package com.alibaba.gov.android.api.facerecognation.callback;

import java.util.Map;

public interface IEPFaceDetectCallback {

    void onCancel(Map<String, Object> result);

    void onFail(Map<String, Object> result);

    void onSuccess(Map<String, Object> result);
}
