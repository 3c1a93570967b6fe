package com.nornezo.cbn.network.base.entity

/**
 * 成功的响应
 */
data class ApiSuccessResponse<T> constructor(val body: T) : ApiResponse<T>()
