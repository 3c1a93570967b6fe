package com.nornezo.cbn.network.base.entity

/**
 * The state of a request that a ResultStatus carries.
 */
enum class RequestStatus {
    LOADING,
    SUCCESS,
    FAILED
}
