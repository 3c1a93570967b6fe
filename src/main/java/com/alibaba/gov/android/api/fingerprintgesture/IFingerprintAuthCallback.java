/*
 * Receives fingerprint authentication outcomes; error and help events carry a message string.
 */
package com.alibaba.gov.android.api.fingerprintgesture;

public interface IFingerprintAuthCallback {
    void onSucceed();

    void onFailed();

    void onError(String message);

    void onHelp(String message);

    void onCancel();
}
