/*
 * Suspends a caller until the shared deferred completes, for example when a location callback
 * arrives.
 */
package zjol.com.cn.news.home.fragment

import kotlinx.coroutines.CompletableDeferred

class LocationAwaiter(
    private val locationDeferred: CompletableDeferred<Unit>
) {
    suspend fun awaitLocation() {
        locationDeferred.await()
    }
}
