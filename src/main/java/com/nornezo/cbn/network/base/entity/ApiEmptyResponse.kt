package com.nornezo.cbn.network.base.entity

/**
 * 空的响应
 */
class ApiEmptyResponse<T> : ApiResponse<T>()
