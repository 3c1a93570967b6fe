/*
 * Resumes a waiting coroutine from the outcome of a feedback report. A failure becomes a
 * CustomException that carries the server code and message, and any success resumes with Unit
 * whatever body arrived.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.model.CustomException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ReportFeedbackCallback(
    private val continuation: CancellableContinuation<Unit>
) : APIExpandCallback<Any>() {

    override fun onError(code: Int, message: String?) {
        // Checking isActive avoids resuming a continuation that has already been cancelled or
        // completed.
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
