package com.selrovel.core.load;

/**
 * Outcome of one page load (a request made for a list's "load more" or a single call): exactly
 * one of the three methods is called.
 */
public interface LoadCallback<T> {

    void onSuccess(T data);

    void onError(String reason, int errorCode);

    /**
     * The request was cancelled before it finished.
     */
    void onCancel();
}
