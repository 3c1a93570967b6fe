package com.common.bridge.impl;

/**
 * Single-method callback that hands one value of type T to its caller.
 */
public interface CommonValueCallback<T> {

    /**
     * Invoked when a value is available.
     *
     * @param value The value.
     */
    void onReceiveValue(T value);
}
