package com.alibaba.gov.android.api.dialog;

import android.content.Context;

/**
 * The app's common dialogs.
 */
public interface IDialogService {
    void showAuthenticationDialog(Context context, OnAuthenticationListener listener);

    /**
     * A bottom dialog with a title, a text and two buttons; either action may be null.
     */
    void showBottomNormalDialog(Context context, String title, String content, String cancelText,
                                String confirmText, Runnable onCancel, Runnable onConfirm);

    void showLoadingDialog(Context context, String title, String message);
}
