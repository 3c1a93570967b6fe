/*
 * Bridges the expert-list request callback to a suspended caller. An error is raised in the caller
 * as a CustomException with the code and message, while a success delivers the list response or
 * null.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.dorvabex.gpt.model.AIChatExpertListResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.model.CustomException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ExpertListCallback(
    private val continuation: CancellableContinuation<AIChatExpertListResponse?>,
) : APIExpandCallback<AIChatExpertListResponse>() {
    override fun onError(code: Int, msg: String?) {
        // The isActive check keeps a late or repeated callback from resuming a finished or
        // cancelled coroutine, which would throw.
        if (continuation.isActive) continuation.resumeWithException(CustomException(code, msg))
    }

    override fun onSuccess(bean: AIChatExpertListResponse?) {
        // A null bean passes through unchanged, so an empty list response and a missing body can
        // differ.
        if (continuation.isActive) continuation.resume(bean)
    }
}
