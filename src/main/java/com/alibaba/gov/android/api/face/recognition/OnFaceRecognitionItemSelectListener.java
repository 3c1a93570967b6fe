/*
 * Receives the recognition type picked in the factory service's picker.
 */
package com.alibaba.gov.android.api.face.recognition;

public interface OnFaceRecognitionItemSelectListener {
    void onItemSelected(String type);
}
