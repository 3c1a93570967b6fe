package com.core.network.callback;

import androidx.annotation.MainThread;

import com.obribex.adapter.Callback;

/**
 * A Callback that also hears when its request starts (onBefore, when the task is executed) and
 * when it has ended (onAfter, after the success, error or cancel callback).
 */
public interface ExpandCallback<T> extends Callback<T> {

    @MainThread
    void onBefore();

    @MainThread
    void onAfter();
}
