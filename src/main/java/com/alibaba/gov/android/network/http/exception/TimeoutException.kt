package com.alibaba.gov.android.network.http.exception

/**
 * 请求超时
 */
class TimeoutException(msg: String, e: Throwable?) : HttpException(msg, e)
