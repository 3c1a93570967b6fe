/*
 * Receives the outcome of one request: the parsed bean on success, or a BaseException on failure.
 */
package com.nornezo.cbn.network.base.callback;

import com.nornezo.cbn.network.base.exception.BaseException;

public interface RequestCallback<T> {
    void onSuccess(T bean);
    void onFail(BaseException e);
}
