package com.obribex.adapter;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.core.network.callback.ApiCallback;

/**
 * Result callback of the network library in the form the app's callbacks implement: the error
 * comes as (message, code), and a cancelled request reports onCancel. It is an ApiCallback, so the
 * tasks of com.core.network deliver to it; their onError(code, message) is passed on as
 * onError(message, code).
 */
public interface Callback<T> extends ApiCallback<T> {

    @MainThread
    void onError(@Nullable String errMsg, int errCode);

    @MainThread
    void onCancel();

    @Override
    default void onError(int code, @Nullable String errorMsg) {
        onError(errorMsg, code);
    }
}
