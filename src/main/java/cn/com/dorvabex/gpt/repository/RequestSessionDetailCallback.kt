/*
 * Hands a session-detail response from the network callback to a suspended coroutine. Errors are
 * rethrown there as a CustomException with the code and message, and a success passes the parsed
 * response through unchanged.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.dorvabex.gpt.model.AIChatSessionDetailResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.model.CustomException
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RequestSessionDetailCallback(
    private val continuation: CancellableContinuation<AIChatSessionDetailResponse?>
) : APIExpandCallback<AIChatSessionDetailResponse>() {

    override fun onError(code: Int, message: String?) {
        if (continuation.isActive) {
            continuation.resumeWithException(CustomException(code, message))
        }
    }

    /**
     * A null result is not treated as an error, so the caller receives null and must handle it.
     */
    override fun onSuccess(result: AIChatSessionDetailResponse?) {
        if (continuation.isActive) {
            // Resuming only while active keeps late callbacks from touching a cancelled or
            // finished continuation.
            continuation.resume(result)
        }
    }
}
