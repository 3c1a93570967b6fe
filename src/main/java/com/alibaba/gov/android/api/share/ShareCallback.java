package com.alibaba.gov.android.api.share;

/**
 * The result of one share.
 */
public interface ShareCallback {
    void onStart();

    void onSuccess();

    void onCancel();

    default void onError(String errorMsg) {
    }
}
