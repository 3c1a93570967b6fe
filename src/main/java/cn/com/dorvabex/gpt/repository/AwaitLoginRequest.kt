/*
 * Suspends the caller until the given block resumes or fails the cancellable continuation it is
 * handed.
 */
package cn.com.dorvabex.gpt.repository

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun <T> awaitLoginRequest(
    block: (CancellableContinuation<T>) -> Unit,
): T = suspendCancellableCoroutine { block(it) }
