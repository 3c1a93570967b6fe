/*
 * Shows a voice input dialog with a hint, and the listener gets the result.
 */
package com.alibaba.gov.android.api.dialog;

import android.content.Context;

public interface IVoiceRecognitionDialogService {
    void showVoiceDialog(Context context, String hint, OnVoiceResultListener listener);
}
