/*
 * Declares the HTTP service contract: get, post, encryptPost and download requests tied to a
 * LifecycleOwner, plus running a ZWBaseApi either synchronously or as an RxJava Observable.
 */
package com.alibaba.gov.android.api.network

import androidx.lifecycle.LifecycleOwner

import com.alibaba.gov.android.api.network.interfaces.IDownloadRequest
import com.alibaba.gov.android.api.network.interfaces.IHttpRequest
import com.alibaba.gov.android.api.network.response.ZWResponse

import io.reactivex.Observable

/**
 * 网络请求服务的外部接口
 */
interface IZWHttpService {


    fun clearCookie()

    /**
     * Both cancel overloads default to doing nothing, so implementations need not override them.
     */
    fun cancel(tag: String) {

    }

    fun cancel() {

    }

    fun <R> download(lifecycleOwner: LifecycleOwner): IDownloadRequest<R>

    fun <R> get(lifecycleOwner: LifecycleOwner): IHttpRequest<R>

    fun <R> post(lifecycleOwner: LifecycleOwner): IHttpRequest<R>

    fun <R> encryptPost(lifecycleOwner: LifecycleOwner): IHttpRequest<R>

    /**
     * 同步方式执行请求
     *
     * @param api  请求的参数
     * @return 请求的响应
     */
    fun <R> executeSync(api: ZWBaseApi<R>): ZWResponse<R>

    /**
     * 异步方式执行请求
     */
    fun <R> execute(api: ZWBaseApi<R>): Observable<ZWResponse<R>>
}
