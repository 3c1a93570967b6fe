package com.alibaba.gov.android.api.dialog;

public interface OnVoiceResultListener {
    /**
     * @param result the recognised text
     * @param code 0 recognised, -2 cancelled
     */
    void onVoiceResult(String result, int code);
}
