package com.alibaba.gov.android.api.face.recognition.ctid;

/**
 * Callback handed to ICtidRecognitionService.verifyDirectly. No implementation of that deprecated
 * service calls it, so it declares no methods.
 */
public interface ICtidRecognitionCallback {
}
