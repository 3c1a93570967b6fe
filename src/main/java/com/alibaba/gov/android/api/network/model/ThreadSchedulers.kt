package com.alibaba.gov.android.api.network.model

/**
 * 请求调度的线程
 */
enum class ThreadSchedulers {
    /**
     * 主线程
     */
    MainThread,
    /**
     * IO线程
     */
    IOThread
}
