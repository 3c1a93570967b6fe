/*
 * Turns ApiCallback into a base whose subclasses must implement a two-argument onSuccess that
 * carries a local-cache flag; the one-argument onSuccess is deprecated and does nothing.
 */
package com.core.network.callback;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

public abstract class ApiCacheResultCallback<T> implements ApiCallback<T> {

    /**
     * {@see #onSuccess(T, boolean)}
     */
    @Deprecated
    @Override
    public void onSuccess(@Nullable T data) {
    }

    /**
     * 请求成功回调的接口
     *
     * @param data           返回的数据类
     * @param localCacheData 是否是本地缓存数据
     */
    @MainThread
    public abstract void onSuccess(@Nullable T data, boolean localCacheData);

    /**
     * Does nothing unless a subclass overrides it.
     */
    @Override
    public void onError(int code, @Nullable String errorMsg) {
    }
}
