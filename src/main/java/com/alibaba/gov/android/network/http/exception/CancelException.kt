package com.alibaba.gov.android.network.http.exception

/**
 * 请求被取消
 */
class CancelException(msg: String, e: Throwable?) : HttpException(msg, e)
