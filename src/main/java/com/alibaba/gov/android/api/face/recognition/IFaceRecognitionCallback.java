package com.alibaba.gov.android.api.face.recognition;

import java.util.Map;

public interface IFaceRecognitionCallback {
    /**
     * @param result resultCode, message, failCode, failMessage and the channel's fields
     */
    void onRecognitionResult(Map<String, String> result);
}
