/*
 * Loads a news detail screen's data and exposes it through state flows: the article with its AI
 * summary, the comment list, and recommendations. initData runs the requests in parallel and
 * publishes them in a fixed order. requestComments, loadMoreComments and restoreCommentState drive
 * later comment paging through a sort-number cursor. Each request wraps a callback-based task in
 * suspendCancellableCoroutine, so cancelling a job cancels the underlying call. Every comment
 * result passes through onCommentResult before reaching commentFlow, which keeps the cursor,
 * hasMore and the expand bean in step.
 */
package com.selrovel.zjxw.detail.ui.normal.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.NewsAICommonBean
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask
import cn.com.jalvimex.biz.core.network.task.NewsAICommonTask
import cn.com.jalvimex.comment.model.CommentResponse
import cn.com.jalvimex.comment.task.CommentFloorListTask

import com.selrovel.core.model.CustomException
import com.selrovel.zjxw.detail.request.bean.ArticleRecommendBean
import com.selrovel.zjxw.detail.request.bean.NewsCommentExpandBean
import com.selrovel.zjxw.detail.request.task.ArticleRecommendTask

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class NewsDetailViewModel : ViewModel() {

    /**
     * Holds the article, the AI summary and an error, and stays null until the first load ends; a
     * failure sets only the third element.
     */
    val articleFlow = MutableStateFlow<Triple<ArticleBean?, NewsAICommonBean?, CustomException?>?>(null)
    val commentFlow = MutableStateFlow<UiState<CommentResponse?>>(UiState.Idle)
    val recommendFlow = MutableStateFlow<ArticleRecommendBean?>(null)

    // ---------- 评论展开状态 ----------
    val expandFlow = MutableStateFlow<NewsCommentExpandBean?>(null)
    /**
     * True only when the user has expanded the comments and no further page remains.
     */
    val isCommentExpanded: Boolean get() = expandFlow.value?.expanded == true && !hasMore

    var position: Int = 0

    /**
     * Paging cursor: the sort number of the last comment in the latest successful page, sent with
     * the next LoadMore request.
     */
    private var lastSortNumber: Long? = null
    var hasMore: Boolean = false
        private set
    /**
     * Set before a paging request and cleared in onCommentResult; loadMoreComments refuses to
     * start while it is true.
     */
    var commentLoading = false
        private set

    /**
     * Kept so that a new initData call or onCleared can cancel the running load.
     */
    private var initJob: Job? = null
    private var commentJob: Job? = null

    fun initData(
        articleId: String? = null,
        channelId: String? = null,
        topId: String? = null,
        channelInfo: String? = null,
        commentId: String? = null,
        isNormalNews: Boolean? = false
    ) {
        // Cancels any previous load, so only the newest initData call publishes results.
        initJob?.cancel()
        initJob = viewModelScope.launch {
            try {
                // 并发启动所有请求（结构化并发，统一管理生命周期）
                coroutineScope {
                    // 文章详情
                    val articleDeferred = async {
                        // An exception from this request cancels the other requests in the
                        // coroutineScope and reaches the catch block below.
                        requestArticleDetail(articleId, channelId, topId, channelInfo)
                    }

                    // AI 摘要 请求过滤
                    val aiDeferred = if (isNormalNews == true) async {
                        requestAICommon(articleId)
                    } else null

                    // 评论（首次加载）
                    val commentDeferred = async {
                        requestComment(
                            LoadType.Init, articleId, isNormalNews, commentId
                        )
                    }

                    // 推荐 请求过滤
                    val recommendDeferred = if (isNormalNews == true) async {
                        requestArticleRecommend(articleId)
                    } else null

                    // 等待所有请求完成 / 协程取消时自动取消所有子协程
                    val articleBean = articleDeferred.await()
                    // The article and its AI summary must both finish before articleFlow is set,
                    // so they are published together.
                    val aiCommonBean = aiDeferred?.await()
                    articleFlow.value = Triple(articleBean, aiCommonBean, null)

                    // Comments are published only after the article, even if they arrived first.
                    val commentState =
                        commentDeferred.await().also { onCommentResult(it, LoadType.Init, isNormalNews) }
                    commentFlow.value = commentState

                    // Recommendations are published last; they stay null for non-normal news
                    // because no request was started.
                    recommendFlow.value = recommendDeferred?.await()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a cancelled load leaves the flows untouched instead
                // of showing an error.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                // Failures that are not CustomException are reported with code -1.
                val code: Int = (e as? CustomException)?.errorCode ?: -1
                articleFlow.value = Triple(null, null, CustomException(code, e.message))
                // Comments and recommendations are reset because the sibling requests were
                // cancelled along with the failing one.
                commentFlow.value = UiState.Idle
                recommendFlow.value = null
            }
        }
    }

    fun requestComments(
        loadType: LoadType = LoadType.Init,
        articleId: String?,
        isNormalNews: Boolean? = false,
        commentId: String? = null
    ) {
        startLoadComments(
            loadType = loadType,
            articleId = articleId,
            isNormalNews = isNormalNews,
            commentId = commentId,
            sortNumber = null
        )
    }

    fun loadMoreComments(
        articleId: String?,
        showLoading: Boolean,
    ) {
        // Does nothing while a page is loading, or when the last page said no more comments
        // follow.
        if (commentLoading || !hasMore) return
        if (showLoading) {
            // Changes the held expand bean in place; no new value is assigned to the flow.
            expandFlow.value?.loading = true
        }

        startLoadComments(
            loadType = LoadType.LoadMore,
            articleId = articleId,
            isNormalNews = showLoading,
            sortNumber = lastSortNumber,
            commentId = null
        )
    }

    /**
     * Snapshot of the paging state, taken after each successful non-LoadMore load and read back by
     * restoreCommentState.
     */
    private var savedHasMore = false
    private var savedSortNumber: Long? = null

    /**
     * Rewinds paging to the state after the first page and collapses the expand bean without
     * touching commentFlow, so the next loadMoreComments fetches the second page again.
     */
    fun restoreCommentState() {
        lastSortNumber = savedSortNumber
        hasMore = savedHasMore
        expandFlow.value?.let {
            it.expanded = false
            it.has_more = savedHasMore
            it.loading = false
        }
    }

    private fun startLoadComments(
        loadType: LoadType,
        articleId: String?,
        isNormalNews: Boolean?,
        sortNumber: Long?,
        commentId: String?,
    ) {
        // Set before the old job is cancelled. A cancelled job never reaches onCommentResult, so
        // the new job is the one that clears the flag.
        commentLoading = true
        commentJob?.cancel()
        commentJob = viewModelScope.launch {
            val result =
                requestComment(loadType, articleId, isNormalNews, commentId, sortNumber)
            onCommentResult(result, loadType, isNormalNews)
            commentFlow.value = result
        }
    }

    /**
     * Runs for every comment result. The loading flags are always cleared, while the cursor,
     * hasMore and the expand bean change only on success. After an error the cursor stays put, so
     * a retried loadMoreComments asks for the same page.
     */
    private fun onCommentResult(state: UiState<CommentResponse?>, type: LoadType,isNormalNews: Boolean?) {
        commentLoading = false
        expandFlow.value?.loading = false

        if (state is UiState.Success) {
            // Example: a page whose last comment has sort number 1200 sets the cursor to 1200; an
            // empty or null list keeps the previous cursor.
            state.data?.comments?.lastOrNull()?.sort_number?.toLong()?.let {
                lastSortNumber = it// 更新 cursor
            }
            this.hasMore = state.data?.isHas_more == true
            when (type) {
                LoadType.LoadMore -> {
                    expandFlow.value?.expanded = true
                    expandFlow.value?.has_more = hasMore
                }

                else -> {
                    // A first load of normal news with more pages gets a collapsed bean (expanded
                    // false, has_more true); any other first load clears the bean.
                    expandFlow.value = if (isNormalNews == true && this.hasMore) {
                        NewsCommentExpandBean(expanded = false, has_more = true)
                    } else {
                        null
                    }

                    // The snapshot is refreshed only here, after a non-LoadMore success.
                    savedSortNumber = lastSortNumber
                    savedHasMore = hasMore
                }
            }
        }
    }

    // region: request
    private suspend fun requestAICommon(articleId: String?): NewsAICommonBean? =
        suspendCancellableCoroutine { cont ->
            val call = NewsAICommonTask(AICommonCallback(cont)).exe(articleId)
            // Cancelling the coroutine cancels the call returned by exe, if it returned one.
            cont.invokeOnCancellation { call?.cancel() }
        }

    private suspend fun requestArticleDetail(
        articleId: String? = null,
        channelId: String? = null,
        topId: String? = null,
        channelInfo: String? = null,
    ): ArticleBean = suspendCancellableCoroutine { cont ->
        val call = ArticleDetailTask(ArticleDetailCallback(cont)).exe(
            articleId,
            channelId,
            topId,
            null,
            null,
            null,
            channelInfo
        )
        // Failures resume with an exception, which comes out of await in initData.
        cont.invokeOnCancellation { call?.cancel() }
    }


    private suspend fun requestArticleRecommend(articleId: String?): ArticleRecommendBean? =
        suspendCancellableCoroutine { cont ->
            val call = ArticleRecommendTask(ArticleRecommendCallback(cont)).exe(articleId)
            cont.invokeOnCancellation { call?.cancel() }
        }


    private suspend fun requestComment(
        type: LoadType = LoadType.Init,
        articleId: String?,
        isNormalNews: Boolean? = false,
        commentId: String? = null,
        sortNumber: Long? = null,
    ): UiState<CommentResponse?> = suspendCancellableCoroutine { cont ->
        val call = CommentFloorListTask(CommentCallback(cont, type)).exe(
            articleId,
            sortNumber,
            commentId,
            if (isNormalNews == true && type != LoadType.LoadMore) {
                // Page size 3 is sent only for a non-LoadMore request for normal news; every other
                // request sends null. For example, Init with isNormalNews true sends 3, and
                // LoadMore sends null.
                PAGE_SIZE
            } else {
                null
            }
        )

        cont.invokeOnCancellation { call?.cancel() }
    }

    override fun onCleared() {
        // viewModelScope is cancelled on clear anyway; this also drops the job references.
        initJob?.cancel()
        initJob = null
        commentJob?.cancel()
        commentJob = null
        super.onCleared()
    }

    companion object {
        /**
         * Comment page size used for the first request of normal news.
         */
        const val PAGE_SIZE = 3
    }
}
