/*
 * Turns callback-based network tasks into suspending calls and publishes their results as
 * StateFlows for the channel management screen. loadChannelData runs the navigation-channel and
 * column-category requests at the same time and puts either one Success pair or one Error into
 * channelDataState. saveChannelNav sends the selected and unselected id strings and, once the
 * server accepts them, publishes the caller's tab list in tabsState. Each request helper wraps its
 * task in suspendCancellableCoroutine and cancels the task when the coroutine is cancelled.
 * loadingState changes only through setLoading.
 */
package zjol.com.cn.news.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.DataHomeChannelList
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ChannelTask

import com.selrovel.core.model.CustomException
import com.selrovel.core.model.TabBean

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import zjol.com.cn.news.home.task.ColumnCategoryTask
import zjol.com.cn.news.home.bean.ColumnCategoryListBean
import zjol.com.cn.news.home.task.SaveChannelNavTask

/**
 * 频道管理页面 ViewModel
 * 基于 Kotlin Flow + Coroutines
 */
class ChannelManageViewModel : ViewModel() {

    /**
     * 加载状态
     */
    val loadingState = MutableStateFlow(false)

    /**
     * 频道数据状态
     */
    val channelDataState = MutableStateFlow<UiState<Pair<DataHomeChannelList, ColumnCategoryListBean>>>(UiState.Idle)

    /**
     * Tab 列表状态
     */
    val tabsState = MutableStateFlow<UiState<List<TabBean>>>(UiState.Idle)

    /**
     * 加载频道数据（导航 + 栏目）
     * 并行请求，等待两个都完成后更新 UI
     */
    fun loadChannelData(city: String?, userSelectCity: String?) {
        viewModelScope.launch {
            try {
                // coroutineScope ties both requests together: if either async fails, the other is
                // cancelled and the exception reaches the catch below, so the UI never gets half
                // of the pair.
                coroutineScope {
                    val channelDeferred = async {
                        requestChannelData(city, userSelectCity)
                    }
                    val columnDeferred = async {
                        requestColumnData()
                    }

                    // Both requests are already running, so awaiting them in order costs about as
                    // long as the slower one; the state is updated only after both have returned.
                    val channelData = channelDeferred.await()
                    val columnData = columnDeferred.await()

                    channelDataState.value = UiState.Success(channelData to columnData)
                }
            } catch (e: CancellationException) {
                // 协程取消时不更新状态
            } catch (e: Throwable) {
                // Any other throwable becomes a CustomException with code -1 and the original
                // message, so observers only ever see CustomException errors.
                channelDataState.value = UiState.Error(
                    e as? CustomException ?: CustomException(-1, e.message)
                )
            }
        }
    }

    /**
     * 请求频道数据
     */
    private suspend fun requestChannelData(city: String?, userSelectCity: String?): DataHomeChannelList {
        return suspendCancellableCoroutine { continuation ->
            val apiCall = ChannelTask(object : APIExpandCallback<DataHomeChannelList>() {
                override fun onSuccess(data: DataHomeChannelList?) {
                    // The isActive check stops a late callback (after cancellation) or a second
                    // callback from resuming the continuation again, which would throw.
                    if (continuation.isActive) {
                        // A null response and a response whose nav list is empty both count as a
                        // failure, so a Success from this request always has at least one nav
                        // entry.
                        if (data?.nav.isNullOrEmpty()) {
                            continuation.resumeWithException(CustomException(-1, "数据为空"))
                        } else {
                            continuation.resume(data)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    if (continuation.isActive) {
                        // The server code and message pass through unchanged, so the UI sees the
                        // real error code instead of -1.
                        continuation.resumeWithException(CustomException(code, msg))
                    }
                }
            }).cacheAge(Int.MAX_VALUE).exe(city, userSelectCity)

            // This is registered after exe has started the task, so cancelling the ViewModel scope
            // or the sibling request also cancels this network call.
            continuation.invokeOnCancellation {
                apiCall?.cancel()
            }
        }
    }

    /**
     * 请求栏目数据
     */
    private suspend fun requestColumnData(): ColumnCategoryListBean {
        return suspendCancellableCoroutine { continuation ->
            val apiCall = ColumnCategoryTask(object : APIExpandCallback<ColumnCategoryListBean>() {
                override fun onSuccess(data: ColumnCategoryListBean?) {
                    if (continuation.isActive) {
                        // Unlike the channel request, only a null body is an error here; an empty
                        // category list still counts as a success.
                        if (data == null) {
                            continuation.resumeWithException(CustomException(-1, "数据为空"))
                        } else {
                            continuation.resume(data)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    if (continuation.isActive) {
                        continuation.resumeWithException(CustomException(code, msg))
                    }
                }
            }).exe()

            continuation.invokeOnCancellation {
                apiCall?.cancel()
            }
        }
    }

    /**
     * 请求保存频道导航
     */
    private suspend fun requestSaveChannelNav(selectedNavIds: String?, unselectedNavIds: String?) {
        return suspendCancellableCoroutine { continuation ->
            val apiCall = SaveChannelNavTask(object : APIExpandCallback<Void>() {
                // The response has no body (Void), so a successful save resumes with Unit and
                // carries no data.
                override fun onSuccess(data: Void?) {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    if (continuation.isActive) {
                        continuation.resumeWithException(CustomException(code, msg))
                    }
                }
            }).exe(selectedNavIds, unselectedNavIds)

            continuation.invokeOnCancellation {
                apiCall?.cancel()
            }
        }
    }

    /**
     * 保存频道导航
     */
    fun saveChannelNav(selectedNavIds: String?, unselectedNavIds: String?, tabList: List<TabBean>) {
        viewModelScope.launch {
            try {
                // This suspends until the server replies; if it throws, the tab update is skipped
                // and the catch records the error instead. The published list is a copy made with
                // toList, so later changes to the caller's list do not change it.
                requestSaveChannelNav(selectedNavIds, unselectedNavIds)

                // 保存成功，更新 Tab 状态
                tabsState.value = UiState.Success(tabList.toList())
            } catch (e: CancellationException) {
                // 协程取消时不更新状态
            } catch (e: Throwable) {
                tabsState.value = UiState.Error(
                    e as? CustomException ?: CustomException(-1, e.message)
                )
            }
        }
    }

    /**
     * 设置加载状态
     */
    fun setLoading(loading: Boolean) {
        // Neither loadChannelData nor saveChannelNav touches this flag, so the caller must set it
        // before a request and clear it afterwards.
        loadingState.value = loading
    }
}
