package com.alibaba.gov.android.network.http.exception

/**
 * 网络连接异常
 */
class NetworkException(msg: String, e: Throwable?) : HttpException(msg, e)
