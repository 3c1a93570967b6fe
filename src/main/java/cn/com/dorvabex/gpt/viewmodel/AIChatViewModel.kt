/*
 * Holds the UI state for an AI chat screen: the session list, session edits (remove, rename, top
 * flag), a route expert, and the expert and knowledge pick lists. Each public call starts a
 * coroutine in viewModelScope. That coroutine asks the shared, lazily created session repository
 * for data and writes the outcome to its own flow as Success or Error. Any exception that is not a
 * CustomException is wrapped as CustomException with code -1. One Job field per kind of request
 * lets a new request cancel the previous one of the same kind, so an older reply cannot overwrite
 * a newer one.
 */
package cn.com.dorvabex.gpt.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.dorvabex.gpt.model.AIChatExpertBean
import cn.com.dorvabex.gpt.model.AIChatKnowledgeBean
import cn.com.dorvabex.gpt.model.AIChatSessionListResponse
import cn.com.dorvabex.gpt.model.AIChatSessionOperation
import cn.com.dorvabex.gpt.repository.AIChatSessionRepository
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType

import com.selrovel.core.model.CustomException

import java.util.concurrent.CancellationException

import kotlin.Pair

import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AIChatViewModel : ViewModel() {
    /**
     * Success and Error both carry the LoadType of the request, so the observer can tell a refresh
     * from an appended page.
     */
    val mSessionStateFlow = MutableStateFlow<UiState<Pair<AIChatSessionListResponse, Boolean>>>(UiState.Idle)
    /**
     * Session edits are sent as events, not kept as state: this flow has no replay, so an emit
     * made while nothing collects is not delivered later.
     */
    val mSessionActionFlow = MutableSharedFlow<Pair<AIChatSessionOperation, UiState<Unit>>>()
    val mRouteExpertStateFlow = MutableStateFlow<UiState<AIChatExpertBean?>>(UiState.Idle)
    val mExpertSelectStateFlow = MutableStateFlow<UiState<List<AIChatExpertBean>>>(UiState.Idle)
    val mKnowledgeSelectStateFlow = MutableStateFlow<UiState<List<AIChatKnowledgeBean>>>(UiState.Idle)
    /**
     * Refresh and load-more are tracked apart, so a load-more can be refused while a refresh runs
     * and a refresh can cancel both.
     */
    private var mSessionJob: Job? = null
    private var mLoadMoreSessionJob: Job? = null
    private var mSessionActionJob: Job? = null
    private var mRouteExpertJob: Job? = null
    private var mExpertSelectJob: Job? = null
    private var mKnowledgeSelectJob: Job? = null
    private val mSessionRepository by lazy { AIChatSessionRepository() }

    /**
     * A LoadMore is dropped, not queued, while a refresh or another load-more is still active. Any
     * other LoadType cancels both jobs first, so the newest refresh wins. sortNumber is passed to
     * the repository unchanged.
     */
    fun loadSessionList(loadType: LoadType, sortNumber: Long? = null) {
        if (loadType == LoadType.LoadMore) {
            if (mSessionJob?.isActive == true) return
            if (mLoadMoreSessionJob?.isActive == true) return
        } else {
            mSessionJob?.cancel()
            mLoadMoreSessionJob?.cancel()
            mLoadMoreSessionJob = null
        }
        val targetJob = viewModelScope.launch {
            try {
                val data = mSessionRepository.loadSessionList(loadType, sortNumber)
                // Stops here if this request was cancelled while the repository call ran, so a
                // replaced request posts no result.
                ensureActive()
                // A null response becomes CustomException(-1, null), which the generic catch below
                // posts as Error.
                mSessionStateFlow.value = UiState.Success(data ?: throw CustomException(-1, null), loadType)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Throws cancellation if the job was cancelled meanwhile, so a replaced request
                // does not post its failure over the newer one.
                ensureActive()
                val exception = if (e is CustomException) {
                    e
                } else {
                    CustomException(-1, e.message)
                }
                mSessionStateFlow.value = UiState.Error(exception, loadType)
            }
        }
        // The job is stored by kind so the guards at the top see it on the next call.
        if (loadType == LoadType.LoadMore) {
            mLoadMoreSessionJob = targetJob
        } else {
            mSessionJob = targetJob
        }
    }

    fun removeSession(sessionId: String) {
        launchSessionAction(AIChatSessionOperation.Remove(sessionId)) {
            mSessionRepository.removeSession(sessionId)
        }
    }

    fun renameSession(sessionId: String, title: String) {
        launchSessionAction(AIChatSessionOperation.Rename(sessionId, title)) {
            mSessionRepository.renameSession(sessionId, title)
        }
    }

    fun updateSessionTop(sessionId: String, top: Boolean) {
        launchSessionAction(AIChatSessionOperation.Top(sessionId, top)) {
            mSessionRepository.updateSessionTop(sessionId, top)
        }
    }

    /**
     * For a null or empty id, returns null and leaves the state untouched. Otherwise it resets the
     * state to Idle, and since failures are swallowed, a failed lookup leaves Idle. A Success may
     * hold a null bean when the detail has no expert. The returned Job lets the caller wait for or
     * cancel the lookup.
     */
    fun loadRouteExpert(expertId: String?): Job? {
        if (expertId.isNullOrEmpty()) {
            return null
        }
        mRouteExpertJob?.cancel()
        mRouteExpertStateFlow.value = UiState.Idle
        mRouteExpertJob = viewModelScope.launch {
            try {
                val bean = mSessionRepository.loadExpertDetail(expertId)?.expert
                mRouteExpertStateFlow.value = UiState.Success(bean)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures are ignored; the state stays Idle.
            }
        }
        return mRouteExpertJob
    }

    fun loadSelectExpertList() {
        mExpertSelectJob?.cancel()
        mExpertSelectStateFlow.value = UiState.Idle
        mExpertSelectJob = viewModelScope.launch {
            try {
                // A null response yields an empty list, posted as Success rather than Error.
                val list = mSessionRepository.loadExpertList()?.list.orEmpty()
                mExpertSelectStateFlow.value = UiState.Success(list)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val exception = if (e is CustomException) {
                    e
                } else {
                    CustomException(-1, e.message)
                }
                mExpertSelectStateFlow.value = UiState.Error(exception)
            }
        }
    }

    fun loadKnowledgeList() {
        mKnowledgeSelectJob?.cancel()
        mKnowledgeSelectStateFlow.value = UiState.Idle
        mKnowledgeSelectJob = viewModelScope.launch {
            try {
                val list = mSessionRepository.loadKnowledgeList(2)?.list.orEmpty()
                mKnowledgeSelectStateFlow.value = UiState.Success(list)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val exception = if (e is CustomException) {
                    e
                } else {
                    CustomException(-1, e.message)
                }
                mKnowledgeSelectStateFlow.value = UiState.Error(exception)
            }
        }
    }

    /**
     * Reports only the refresh or first-load job, not a running load-more.
     */
    fun isSessionLoading(): Boolean = mSessionJob?.isActive == true

    /**
     * All three session edits share one job, so starting an edit cancels any edit still in flight,
     * and that edit emits no result. The operation is paired with its outcome so the observer
     * knows which edit the result refers to.
     */
    private fun launchSessionAction(operation: AIChatSessionOperation, block: suspend () -> Unit) {
        mSessionActionJob?.cancel()
        mSessionActionJob = viewModelScope.launch {
            try {
                block()
                mSessionActionFlow.emit(operation to UiState.Success(Unit))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val exception = if (e is CustomException) {
                    e
                } else {
                    CustomException(-1, e.message)
                }
                mSessionActionFlow.emit(operation to UiState.Error(exception))
            }
        }
    }
}
