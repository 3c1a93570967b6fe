/*
 * Loads a reporter-help detail and its comment floor list through callback-based tasks, bridges
 * them into coroutines, and publishes the results in two state flows. initData runs both requests
 * in parallel under one job, and refreshComment reruns only the comment request under its own job.
 * Each new call cancels the previous job of the same kind, and that cancellation reaches the
 * underlying task. Detail failures are thrown and reset both states, while comment failures travel
 * inside the Triple.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.comment.model.CommentResponse
import cn.com.jalvimex.comment.task.CommentFloorListTask

import com.selrovel.core.model.CustomException
import com.selrovel.zjxw.detail.request.task.ReporterHelpDetailTask
import com.selrovel.zjxw.detail.ui.reporterhelp.bean.ReporterHelpDetailWrapperBean

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ReportHelpViewModel : ViewModel() {

    private var initJob: Job? = null
    private var commentJob: Job? = null

    /**
     * Null until the first load; on success it holds (detail, null), on failure (null, error).
     */
    val detailState = MutableStateFlow<Pair<ReporterHelpDetailBean?, CustomException?>?>(null)
    /**
     * Holds the response, the error and the isInit flag passed to the request, so observers can
     * tell an initial load from a refresh.
     */
    val commentState = MutableStateFlow<Triple<CommentResponse?, CustomException?, Boolean>?>(null)

    fun initData(reportId: String?, lockHotId: String?) {
        initJob?.cancel()
        initJob = viewModelScope.launch {
            try {
                coroutineScope {
                    val detailDeferred = async { requestDetail(reportId) }
                    val commentDeferred = async { requestComment(reportId, lockHotId, true) }

                    // The detail is awaited first, so the comment state is set only after the
                    // detail succeeds; if the detail throws, coroutineScope also cancels the
                    // comment request.
                    detailState.value = detailDeferred.await() to null
                    commentState.value = commentDeferred.await()
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling initJob ends the coroutine instead of being reported
                // as a load error.
                throw e
            } catch (e: Exception) {
                // Exceptions that are not CustomException are wrapped with code -1 and their
                // message.
                detailState.value = null to (e as? CustomException ?: CustomException(-1, e.message))
                commentState.value = null
            }
        }
    }

    fun refreshComment(reportId: String?, lockHotId: String?, isInit: Boolean = false) {
        commentJob?.cancel()
        commentJob = viewModelScope.launch {
            commentState.value = requestComment(reportId, lockHotId, isInit)
        }
    }

    private suspend fun requestDetail(reportId: String?): ReporterHelpDetailBean =
        suspendCancellableCoroutine { cont ->
            val call = ReporterHelpDetailTask(object : APIExpandCallback<ReporterHelpDetailWrapperBean>() {
                override fun onError(code: Int, message: String?) {
                    if (cont.isActive) cont.resumeWithException(CustomException(code, message))
                }

                override fun onSuccess(bean: ReporterHelpDetailWrapperBean?) {
                    // Skips a callback that arrives after the coroutine was cancelled.
                    if (!cont.isActive) return
                    val detail = bean?.detail
                    if (detail != null) {
                        cont.resume(detail)
                    } else {
                        // A success that carries no detail is treated as an error with code -1.
                        cont.resumeWithException(CustomException(-1, "网络不给力"))
                    }
                }
            }).exe(reportId)
            cont.invokeOnCancellation { call?.cancel() }
        }

    private suspend fun requestComment(
        reportId: String?,
        lockHotId: String?,
        isInit: Boolean
    ): Triple<CommentResponse?, CustomException?, Boolean> =
        suspendCancellableCoroutine { cont ->
            val call = CommentFloorListTask(object : APIExpandCallback<CommentResponse>() {
                override fun onError(code: Int, message: String?) {
                    // Unlike the detail request, this resumes normally with the error, so a
                    // comment failure never reaches initData's catch.
                    if (cont.isActive) cont.resume(Triple(null, CustomException(code, message), isInit))
                }

                override fun onSuccess(response: CommentResponse?) {
                    if (!cont.isActive) return
                    // Flags each hot comment before the response is published.
                    response?.hot_comments?.forEach { it?.setHot_comment(true) }
                    cont.resume(Triple(response, null, isInit))
                }
            }).exe("report_$reportId", null, lockHotId)
            // Cancelling the coroutine also cancels the task's call.
            cont.invokeOnCancellation { call?.cancel() }
        }

    /**
     * Cancels both jobs before the scope is torn down.
     */
    override fun onCleared() {
        initJob?.cancel()
        commentJob?.cancel()
        super.onCleared()
    }
}
