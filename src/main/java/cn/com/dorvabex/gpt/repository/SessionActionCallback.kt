package cn.com.dorvabex.gpt.repository

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import com.selrovel.core.model.CustomException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Turns a request callback whose response body is irrelevant into a Unit-returning suspension. An
 * error resumes the caller with a CustomException carrying the code and message.
 */
internal class SessionActionCallback(
    private val continuation: CancellableContinuation<Unit>,
) : APIExpandCallback<Any>() {
    override fun onError(code: Int, msg: String?) {
        // Skipping inactive continuations stops a late callback from throwing on a second resume.
        if (continuation.isActive) continuation.resumeWithException(CustomException(code, msg))
    }

    override fun onSuccess(bean: Any?) {
        // The bean is ignored, so any success, including a null body, simply resumes with Unit.
        if (continuation.isActive) continuation.resume(Unit)
    }
}
