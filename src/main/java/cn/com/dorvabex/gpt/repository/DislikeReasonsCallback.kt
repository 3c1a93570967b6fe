/*
 * Resumes a suspended coroutine with the feedback reasons taken from a config response. An error
 * resumes the caller with a CustomException carrying the code and message.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.model.CustomException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class DislikeReasonsCallback(
    private val continuation: CancellableContinuation<List<String>?>,
) : APIExpandCallback<AICreateConfigBean>() {
    override fun onError(code: Int, msg: String?) {
        // The guard ignores late callbacks once the continuation is no longer active, for example
        // after the caller was cancelled.
        if (continuation.isActive) continuation.resumeWithException(CustomException(code, msg))
    }

    override fun onSuccess(bean: AICreateConfigBean?) {
        // Only feedback_reasons5 is kept from the bean and the rest is dropped; a null bean or a
        // null field both yield null.
        if (continuation.isActive) continuation.resume(bean?.feedback_reasons5)
    }
}
