/*
 * Starts results1, results2 and results3 concurrently in the given scope and returns their values
 * in that order once all complete.
 */
package zjol.com.cn.fashion.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.loadResults(fragment: MessageCenterFragment): List<Any?> = awaitAll(
    async { results1(fragment) },
    async { results2(fragment) },
    async { results3(fragment) }
)
