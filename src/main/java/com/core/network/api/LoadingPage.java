package com.core.network.api;

import androidx.annotation.Nullable;

/**
 * A view that shows the state of a request: loading when it starts, then its content, a failure
 * (with retry through the task) or nothing after a cancel.
 */
public interface LoadingPage {

    void onStart();

    void onSuccess(@Nullable Object data);

    void onError(@Nullable String message, int code);

    void onCancel();

    void setApiTask(@Nullable ApiTask task);
}
