package com.nornezo.cbn.network.base.entity

/**
 * 错误的响应
 */
data class ApiErrorResponse<T> constructor(val throwable: Throwable) : ApiResponse<T>()
