/*
 * Callback that receives the data of a successful network request.
 */
package com.nornezo.cshd.net.listener;

/**
 * @Desc: 网络请求成功
 */
public interface OnSuccessListener<T> {
    void onSuccess(T data);
}
