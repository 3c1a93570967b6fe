package com.alibaba.gov.android.network.http.exception

import com.alibaba.gov.android.api.network.model.BaseResponseModel

/**
 * 请求返回自定义错误码
 */
class ResultException(msg: String, e: Throwable?, private var data: BaseResponseModel<*>) : HttpException(msg, e)
