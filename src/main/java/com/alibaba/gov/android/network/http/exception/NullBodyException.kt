package com.alibaba.gov.android.network.http.exception

/**
 * 请求返回空
 */
class NullBodyException(msg: String, e: Throwable?) : HttpException(msg, e)
