package com.core.network.callback;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

/**
 * Result callbacks. Both methods are marked to run on the main thread.
 */
public interface ApiCallback<T> {

    /**
     * 请求成功回调的接口
     *
     * @param data 请求回调的数据类型, 由泛型传入
     */
    @MainThread
    void onSuccess(@Nullable T data);

    /**
     * 请求失败回调的接口
     *
     * @param code     请求失败的错误码
     * @param errorMsg 请求失败的错误信息
     */
    @MainThread
    void onError(int code, @Nullable String errorMsg);
}
