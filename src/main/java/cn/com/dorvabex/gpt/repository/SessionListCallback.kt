/*
 * Adapts a cache-aware session-list callback to a suspended coroutine. Errors surface in the
 * caller as a CustomException with the code and message. Success yields the list paired with a
 * flag telling whether it came from cache.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.dorvabex.gpt.model.AIChatSessionListResponse
import com.core.network.callback.ApiCacheResultCallback
import com.selrovel.core.model.CustomException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class SessionListCallback(
    private val continuation: CancellableContinuation<Pair<AIChatSessionListResponse, Boolean>?>,
) : ApiCacheResultCallback<AIChatSessionListResponse>() {
    override fun onError(code: Int, msg: String?) {
        // Resuming only while active keeps a callback after cancellation or after an earlier
        // resume from throwing.
        if (continuation.isActive) continuation.resumeWithException(CustomException(code, msg))
    }

    override fun onSuccess(bean: AIChatSessionListResponse?, isCache: Boolean) {
        // A null bean gives null instead of a pair; a fresh network list arrives as (list, false).
        if (continuation.isActive) continuation.resume(bean?.let { it to isCache })
    }
}
