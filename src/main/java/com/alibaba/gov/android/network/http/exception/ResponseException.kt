package com.alibaba.gov.android.network.http.exception

import okhttp3.Response

/**
 * 请求返回状态码错误
 */
class ResponseException(msg: String, e: Throwable?, var response: Response) : HttpException(msg, e)
