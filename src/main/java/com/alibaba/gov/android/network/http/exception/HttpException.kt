package com.alibaba.gov.android.network.http.exception

/**
 * HTTP 请求异常
 */
open class HttpException(override var message: String, override var cause: Throwable?) : Exception(message, cause)
