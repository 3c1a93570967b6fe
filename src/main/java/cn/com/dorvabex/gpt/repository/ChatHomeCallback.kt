/*
 * Turns a cache-aware network callback into the outcome of a suspended coroutine. A failure
 * resumes the caller with a CustomException built from the error code and message. A success
 * resumes it with the response paired with its cache flag.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.dorvabex.gpt.model.AIChatHomeResponse
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ChatHomeCallback(
    private val continuation: CancellableContinuation<Pair<AIChatHomeResponse, Boolean>?>,
) : ApiCacheResultCallback<AIChatHomeResponse>() {
    override fun onError(code: Int, msg: String?) {
        // Checking isActive skips the resume once the coroutine has been cancelled or already
        // resumed, because resuming it a second time would throw.
        if (continuation.isActive) continuation.resumeWithException(CustomException(code, msg))
    }

    override fun onSuccess(bean: AIChatHomeResponse?, isCache: Boolean) {
        // A null bean resumes with null, so the flag is lost; a cached response arrives as
        // (response, true).
        if (continuation.isActive) continuation.resume(bean?.let { it to isCache })
    }
}
