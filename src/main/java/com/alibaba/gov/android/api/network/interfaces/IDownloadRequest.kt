package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.listener.OnDownloadCallback
import com.alibaba.gov.android.api.network.model.HttpMethod
import java.io.File

/**
 * Download request builder: every setter returns IDownloadRequest, so calls can be chained before
 * start(). The target accepts either a File or a path string, and md5 allows the downloaded file
 * to be checked.
 */
interface IDownloadRequest<R> {
    /**
     * 设置文件，也可以设置 文件路径
     *
     * @param file
     * 文件
     */
    fun file(file: File): IDownloadRequest<R>

    /**
     * 文件路径
     *
     * @param filePath
     * 文件路径
     */
    fun file(filePath: String): IDownloadRequest<R>

    /**
     * 设置下载回调
     *
     * @param listener
     * 下载回调
     */
    fun listener(listener: OnDownloadCallback?): IDownloadRequest<R>

    /**
     * 设置md5，下载后可对下载的文件进行md5校验
     *
     * @param md5
     * md5
     */
    fun md5(md5: String?): IDownloadRequest<R>

    /**
     * 设置请求方式
     *
     * @param method
     * HttpMethod
     */
    fun method(method: HttpMethod): IDownloadRequest<R>

    /**
     * 开始执行下载操作
     */
    fun start(): IDownloadRequest<R>

    /**
     * 停止下载
     */
    fun stop(): IDownloadRequest<R>

    /**
     * 设置下载的远程文件地址
     *
     * @param url
     * 下载文件url
     */
    fun url(url: String): IDownloadRequest<R>
}
