/*
 * Sealed wrapper for network results, whose factory methods choose the subtype from a body or an
 * error.
 */
package com.nornezo.cbn.network.base.entity

/**
 * 网络请求响应包装
 */
sealed class ApiResponse<T> {

    companion object {

        /**
         * 成功的响应
         */
        fun <T> create(body: T?): ApiResponse<T> {
            // A null body yields an empty response rather than a success.
            return if (body == null) {
                ApiEmptyResponse()
            } else {
                ApiSuccessResponse(body = body)
            }
        }

        /**
         * 错误的响应
         */

        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(throwable = error)
        }
    }
}
