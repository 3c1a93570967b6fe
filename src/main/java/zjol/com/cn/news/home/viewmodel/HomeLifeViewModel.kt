/*
 * Loads two feeds into state flows, keeping one job per kind of load so that each new request
 * cancels the one it replaces. Discover loads write their result or error straight to
 * discoverState. Home loads go through requestHomeLife, which wraps repository calls in a Result
 * and rethrows cancellation. The initial home load races a cache read against a network read
 * within MIN_DISPLAY_MS, and setErrorState keeps content already shown when a load that isn't a
 * refresh fails.
 */
package zjol.com.cn.news.home.viewmodel

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import com.selrovel.core.model.CustomException
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import zjol.com.cn.news.home.model.DiscoverLifeListBean
import zjol.com.cn.news.home.model.HomeLifeBean
import zjol.com.cn.news.home.repository.HomeLifeRepository

class HomeLifeViewModel : ViewModel() {
    private val repository = HomeLifeRepository()
    private var homeJob: Job? = null
    private var refreshJob: Job? = null
    private var loadMoreJob: Job? = null

    val homeState = MutableStateFlow<UiState<HomeLifeBean?>>(UiState.Idle)

    val discoverState = MutableStateFlow<UiState<Pair<DiscoverLifeListBean?, Boolean>>>(UiState.Idle)

    /**
     * Each flag is false when its job is null, finished or cancelled.
     */
    val isRefreshing: Boolean get() = refreshJob?.isActive == true
    val isHomeLoading: Boolean get() = homeJob?.isActive == true
    val isLoadingMore: Boolean get() = loadMoreJob?.isActive == true

    fun cancelLoadMore() {
        // Only the job is cancelled; discoverState keeps whatever it last held.
        if (loadMoreJob?.isActive == true) loadMoreJob?.cancel()
        loadMoreJob = null
    }

    fun loadDiscoverLife(loadType: LoadType = LoadType.Init, id: Long? = null, sortNumber: Long? = null) {
        // Both kinds of job are cancelled because refresh and load-more requests share one state
        // flow and must not overlap.
        refreshJob?.cancel()
        loadMoreJob?.cancel()
        val job = viewModelScope.launch {
            try {
                discoverState.value = UiState.Success(repository.fetchDiscoverLife(loadType, id, sortNumber), loadType)
            } catch (e: CancellationException) {
                // Rethrown so that a cancellation from a newer request is not reported as an error
                // state.
                throw e
            } catch (e: Exception) {
                // Exceptions that are not a CustomException are wrapped with code -1 and their
                // message.
                discoverState.value = UiState.Error(e as? CustomException ?: CustomException(-1, e.message), loadType)
            }
        }

        // Earlier jobs are cancelled first. Only the latest job is tracked, and its load type
        // decides whether isLoadingMore or isRefreshing reports it.
        if (loadType == LoadType.LoadMore) {
            loadMoreJob = job
            refreshJob = null
            return
        }

        refreshJob = job
        loadMoreJob = null
    }

    fun loadHomeLife(loadType: LoadType = LoadType.Init) {
        homeJob?.cancel()

        homeJob = viewModelScope.launch {
            // Only Init uses the cache and network race; every other load type asks the network
            // directly.
            if (loadType == LoadType.Init) {
                loadInitialHomeLife()
                return@launch
            }

            requestHomeLife("force_network").fold(
                onSuccess = { data -> homeState.value = UiState.Success(data, loadType) },
                onFailure = { e -> setErrorState(e, loadType) }
            )
        }
    }

    // Network data arriving within MIN_DISPLAY_MS is shown directly; otherwise recent
    // cached data is shown first and replaced once the network result is available.
    private suspend fun loadInitialHomeLife() = coroutineScope {
        val startedAt = SystemClock.elapsedRealtime()
        val cacheResult = async(Dispatchers.IO) {
            requestHomeLife("cache_first") to SystemClock.elapsedRealtime()
        }
        val networkResult = async(Dispatchers.IO) {
            requestHomeLife("force_network")
        }
        // If the network answers successfully within 500 ms, say at 300 ms, its data is shown and
        // the cache read is cancelled. A network failure at 200 ms leaves a non-null failed Result
        // here, while a timeout leaves null.
        val firstFreshContent = withTimeoutOrNull(MIN_DISPLAY_MS.milliseconds) { networkResult.await() }
        if (firstFreshContent?.isSuccess == true) {
            cacheResult.cancel()
            homeState.value = UiState.Success(firstFreshContent.getOrThrow(), LoadType.Init)
            return@coroutineScope
        }

        // A cache result is kept only if it succeeded and finished within 500 ms of the start, so
        // one finishing at 650 ms is dropped. If the network failed early, for example at 200 ms,
        // the code waits up to the remaining 300 ms for the cache. After a network timeout, it
        // does not wait.
        var contentData = if (cacheResult.isCompleted) {
            cacheResult.await()
        } else {
            val remainingDuration = (MIN_DISPLAY_MS - (SystemClock.elapsedRealtime() - startedAt))
                .coerceAtLeast(0L)
                .takeIf { firstFreshContent != null && it > 0L }
            remainingDuration?.let { withTimeoutOrNull(it.milliseconds) { cacheResult.await() } }
        }?.takeIf { it.second - startedAt <= MIN_DISPLAY_MS }?.first?.getOrNull()

        // Cached data is shown while the network result is still pending.
        if (contentData != null) {
            homeState.value = UiState.Success(contentData, LoadType.Init)
        }

        cacheResult.cancel()

        // After a timeout, this waits for the network with no further limit.
        val finalResult = firstFreshContent ?: networkResult.await()
        finalResult.fold(
            onSuccess = { homeState.value = UiState.Success(it, LoadType.Init) },
            onFailure = { error ->
                if (contentData == null) {
                    setErrorState(error, LoadType.Init)
                }
            }
        )
    }

    private fun setErrorState(e: Throwable, type: LoadType) {
        val current = homeState.value
        // Init and LoadMore failures re-emit the existing data with the new type, while Refresh
        // failures always show the error.
        if (type != LoadType.Refresh && current is UiState.Success) {
            homeState.value = UiState.Success(current.data, type)
        } else {
            homeState.value = UiState.Error(e as? CustomException ?: CustomException(-1, e.message), type)
        }
    }

    private suspend fun requestHomeLife(cacheMode: String): Result<HomeLifeBean?> =
        try {
            Result.success(withContext(Dispatchers.IO) {
                repository.fetchHomeLife(cacheMode)
            })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }

    companion object {
        const val MIN_DISPLAY_MS = 500L
    }

}
