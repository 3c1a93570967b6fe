/*
 * Business exception with a nullable error code (default 0) and message; the message is also
 * passed to Exception as its message.
 */
package com.selrovel.core.model

/**
 * 类描述：业务异常类
 */
class CustomException constructor(var errorCode: Int? = 0,
                                  var errorMsg: String? = null) : Exception(errorMsg) {
    companion object {
        private const val serialVersionUID = -6891636101407086686L
    }
}
