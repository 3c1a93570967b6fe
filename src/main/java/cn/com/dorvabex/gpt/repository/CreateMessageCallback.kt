/*
 * Connects the message-creation request callback to a waiting coroutine. An error resumes the
 * caller with a CustomException holding the code and message. A success hands the possibly null
 * response back as is.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.dorvabex.gpt.model.AIChatMessageCreateResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.model.CustomException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class CreateMessageCallback(
    private val continuation: CancellableContinuation<AIChatMessageCreateResponse?>,
) : APIExpandCallback<AIChatMessageCreateResponse>() {
    override fun onError(code: Int, msg: String?) {
        // Without the isActive guard, a callback arriving after cancellation or after an earlier
        // resume would attempt a second resume and throw.
        if (continuation.isActive) continuation.resumeWithException(CustomException(code, msg))
    }

    override fun onSuccess(bean: AIChatMessageCreateResponse?) {
        // A null bean is passed through as null, so callers must handle an empty success
        // themselves.
        if (continuation.isActive) continuation.resume(bean)
    }
}
