/*
 * Converts the expert-detail request callback into a resumed coroutine. Failures become a
 * CustomException holding the code and message, and success returns the response object, which may
 * be null.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.dorvabex.gpt.model.AIChatExpertDetailResponse
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.model.CustomException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ExpertDetailCallback(
    private val continuation: CancellableContinuation<AIChatExpertDetailResponse?>,
) : APIExpandCallback<AIChatExpertDetailResponse>() {
    override fun onError(code: Int, msg: String?) {
        // Resuming is skipped when the continuation is inactive, which avoids an exception on a
        // second resume or a resume after cancellation.
        if (continuation.isActive) continuation.resumeWithException(CustomException(code, msg))
    }

    override fun onSuccess(bean: AIChatExpertDetailResponse?) {
        // The bean is forwarded untouched, so a success with no body reaches the caller as null.
        if (continuation.isActive) continuation.resume(bean)
    }
}
