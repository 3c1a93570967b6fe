package com.alibaba.gov.android.network.http.exception

/**
 * 服务器不可用
 */
class ServerException(msg: String, e: Throwable?) : HttpException(msg, e)
