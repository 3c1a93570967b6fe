package com.alibaba.gov.android.api.facerecognation.callback;

import java.util.Map;

/**
 * The result of a face capture (a picture of the face without verification).
 */
public interface IEPFaceCaptureCallback {

    void onCancel(Map<String, Object> result);

    void onFail(Map<String, Object> result);

    void onSuccess(Map<String, Object> result);
}
