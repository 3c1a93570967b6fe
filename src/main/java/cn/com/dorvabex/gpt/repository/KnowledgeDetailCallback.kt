/*
 * Resumes a waiting coroutine from the knowledge-detail request callback. On error the caller
 * receives a CustomException built from the code and message. On success it receives the detail
 * response, which can be null.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.dorvabex.gpt.model.AIChatKnowledgeDetailResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.model.CustomException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class KnowledgeDetailCallback(
    private val continuation: CancellableContinuation<AIChatKnowledgeDetailResponse?>,
) : APIExpandCallback<AIChatKnowledgeDetailResponse>() {
    override fun onError(code: Int, msg: String?) {
        // When the continuation is no longer active, the callback does nothing, because a second
        // resume or a resume after cancellation would throw.
        if (continuation.isActive) continuation.resumeWithException(CustomException(code, msg))
    }

    override fun onSuccess(bean: AIChatKnowledgeDetailResponse?) {
        // The bean is handed over without mapping, so a null body arrives at the caller as null.
        if (continuation.isActive) continuation.resume(bean)
    }
}
