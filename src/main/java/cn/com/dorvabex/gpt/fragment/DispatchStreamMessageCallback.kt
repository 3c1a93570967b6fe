/*
 * Lets a coroutine suspend until the web view delivers a value. Any value, including null, resumes
 * the continuation, and the value itself is ignored.
 */
package cn.com.dorvabex.gpt.fragment

import com.common.bridge.impl.CommonValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DispatchStreamMessageCallback(
    private val continuation: CancellableContinuation<Unit>
) : CommonValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        // Skip resuming once the continuation has been cancelled or already finished.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

}
