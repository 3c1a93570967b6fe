package com.core.network.callback;

/**
 * Result callback of the compatible request layer: success with the parsed data, an error with
 * its message and code, or the request was cancelled.
 *
 * @param <T> type of the parsed data
 */
public interface Callback<T> {

    void onSuccess(T data);

    void onError(String errMsg, int errCode);

    void onCancel();
}
