/*
 * Connects the knowledge-list request callback to a suspended coroutine. Errors resume the caller
 * with a CustomException holding the code and message. Success resumes it with the list response,
 * possibly null.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.dorvabex.gpt.model.AIChatKnowledgeListResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.model.CustomException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class KnowledgeListCallback(
    private val continuation: CancellableContinuation<AIChatKnowledgeListResponse?>,
) : APIExpandCallback<AIChatKnowledgeListResponse>() {
    override fun onError(code: Int, msg: String?) {
        // The guard makes any callback after cancellation or after the first resume a no-op
        // instead of an exception.
        if (continuation.isActive) continuation.resumeWithException(CustomException(code, msg))
    }

    override fun onSuccess(bean: AIChatKnowledgeListResponse?) {
        // The response is returned as is; null means the request succeeded without a body.
        if (continuation.isActive) continuation.resume(bean)
    }
}
