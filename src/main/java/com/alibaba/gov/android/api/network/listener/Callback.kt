package com.alibaba.gov.android.api.network.listener

import com.alibaba.gov.android.api.network.convert.Converter
import okhttp3.Call

interface Callback<T> :Converter<T> {
    /**
     * 请求成功回调
     *
     * @param result 请求结果数据
     */
    fun onSuccess(result: T?)

    /**
     * 请求失败回调
     *
     * @param e 异常信息
     */
    fun onFail(e: Exception?)

    /**
     * 请求开始回调
     *
     * @param call call
     */
    fun onStart(call: Call?) {}

    /**
     * Called when the request ends; empty by default, so implementers may skip it.
     */
    fun onEnd(call: Call?){

    }
}
