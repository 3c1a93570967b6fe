/*
 * Wraps the outcome of a network request as a status plus an optional value and ApiException,
 * built through companion factories for the loading, success and failure states.
 */
package com.nornezo.cbn.network.base.entity

import com.nornezo.cbn.network.base.ApiException

import java.io.Serializable

/**
 * 网络请求结果
 */
class ResultStatus<T>(
    val requestStatus: RequestStatus,
    val value: T?,
    val error: ApiException? = null
) : Serializable {


    companion object {
        /**
         * The value is always null here, and the error may itself be null, so a FAILED status does
         * not guarantee an exception is attached.
         */
        fun <T> failure(error: ApiException?): ResultStatus<T> {
            return ResultStatus(
                RequestStatus.FAILED,
                null,
                error
            )
        }

        fun <T> start(): ResultStatus<T> {
            return ResultStatus(RequestStatus.LOADING, null, null)
        }

        fun <T> success(value: T): ResultStatus<T> {
            return ResultStatus(RequestStatus.SUCCESS, value, null)
        }
    }
}
