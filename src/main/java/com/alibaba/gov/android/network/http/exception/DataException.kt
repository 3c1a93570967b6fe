package com.alibaba.gov.android.network.http.exception

/**
 * 数据格式异常
 */
class DataException(msg: String, e: Throwable?) : HttpException(msg, e)
