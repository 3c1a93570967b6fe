/*
 * Turns a network callback into the result of a suspended coroutine. An error resumes it with a
 * CustomException holding the code and message, and a success resumes it with Unit and drops the
 * payload.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.model.CustomException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ReportAnswerSelectStateCallback(
    private val continuation: CancellableContinuation<Unit>
) : APIExpandCallback<Any>() {

    override fun onError(code: Int, message: String?) {
        // Once the coroutine has been cancelled or resumed, isActive is false, so no second resume
        // happens.
        if (continuation.isActive) {
            continuation.resumeWithException(CustomException(code, message))
        }
    }

    override fun onSuccess(result: Any?) {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
