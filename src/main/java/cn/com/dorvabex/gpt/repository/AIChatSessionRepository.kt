/*
 * Turns callback-based chat network tasks into suspend calls tied to a login scope, and keeps the
 * local message cache and the shared session manager in step with what the server returns. Each
 * request goes through awaitLoginRequest, then withLoginOperation, then a suspended continuation.
 * The task callback resumes the continuation, and cancelling the coroutine cancels the task's
 * call. Most loaders turn an error into null, while the session actions in executeSessionAction
 * throw instead. Sync and cache methods convert message beans with toCacheMessage, then publish
 * pairs of message id and JSON to AIChatSessionManager, and write the cache through package-level
 * helpers inside withLoginOperation.
 */
package cn.com.dorvabex.gpt.repository

import cn.com.dorvabex.gpt.manager.AIChatLoginManager
import cn.com.dorvabex.gpt.manager.AIChatSessionManager
import cn.com.dorvabex.gpt.model.AIChatExpertDetailResponse
import cn.com.dorvabex.gpt.model.AIChatExpertListResponse
import cn.com.dorvabex.gpt.model.AIChatHomeResponse
import cn.com.dorvabex.gpt.model.AIChatKnowledgeDetailResponse
import cn.com.dorvabex.gpt.model.AIChatKnowledgeListResponse
import cn.com.dorvabex.gpt.model.AIChatMessageBean
import cn.com.dorvabex.gpt.model.AIChatMessageCreateResponse
import cn.com.dorvabex.gpt.model.AIChatSessionDetailResponse
import cn.com.dorvabex.gpt.model.AIChatSessionListResponse
import cn.com.dorvabex.gpt.task.AIChatExpertDetailTask
import cn.com.dorvabex.gpt.task.AIChatExpertListTask
import cn.com.dorvabex.gpt.task.AIChatHomeTask
import cn.com.dorvabex.gpt.task.AIChatKnowledgeDetailTask
import cn.com.dorvabex.gpt.task.AIChatKnowledgeListTask
import cn.com.dorvabex.gpt.task.AIChatMessageCreateTask
import cn.com.dorvabex.gpt.task.AIChatMessageReplySelectTask
import cn.com.dorvabex.gpt.task.AIChatSessionDetailTask
import cn.com.dorvabex.gpt.task.AIChatSessionListTask
import cn.com.dorvabex.gpt.task.AIChatSessionRemoveTask
import cn.com.dorvabex.gpt.task.AIChatSessionRenameTask
import cn.com.dorvabex.gpt.task.AIChatSessionStopTask
import cn.com.dorvabex.gpt.task.AIChatSessionTopTask
import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.network.LoginRequestScope
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.AICreateConfigTask
import cn.com.jalvimex.biz.core.network.task.AIFeedbackTask

import com.core.network.api.ApiCall
import com.selrovel.core.utils.JsonUtils
import com.selrovel.daily.db.bean.AIChatMessageCacheBean
import com.selrovel.daily.db.utils.DatabaseResult

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Every request and cache operation is bound to mLoginScope. By default this is the scope current
 * when the repository is built, so a repository made before a login change keeps the old scope.
 */
class AIChatSessionRepository(
    internal val mLoginScope: LoginRequestScope = cn.com.dorvabex.gpt.manager.AIChatLoginManager.currentScope(),
) {
    companion object {
        private const val LATEST_CACHE_GROUP_COUNT = 5
    }

    /**
     * The block must start the task and arrange for the continuation to be resumed once. Because
     * the suspension runs inside withLoginOperation, closing the login scope cancels the wait, and
     * with it the task.
     */
    private suspend fun <T> awaitLoginRequest(block: (CancellableContinuation<T>) -> Unit): T {
        return withLoginOperation { suspendCancellableCoroutine { continuation -> block(continuation) } }
    }

    /**
     * Unlike the loaders, a server error here becomes an IllegalStateException carrying errMsg,
     * which is thrown to the caller. Callers such as removeSession therefore skip their follow-up
     * steps on failure. Any success data is thrown away.
     */
    private suspend fun executeSessionAction(request: (APIExpandCallback<Any>) -> ApiCall?) {
        awaitLoginRequest<Any?> { continuation ->
            val call = request(object : APIExpandCallback<Any>() {
                override fun onSuccess(data: Any?) {
                    // The isActive guard skips resuming once the continuation has been cancelled
                    // or already resumed.
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resumeWithException(IllegalStateException(errMsg))
                }
            })
            // The call may be null, so cancelling goes through a safe call. This hook is how a
            // closing login scope stops the request in flight.
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    /**
     * Runs [block] while the login scope is usable; closing the scope cancels the running operation.
     */
    private suspend fun <T> withLoginOperation(block: suspend () -> T): T = coroutineScope {
        // Captured so that the close callback cancels this operation's own coroutineScope.
        val operationScope = this
        // The listener is registered before the usability check, so a scope that closes between
        // the check and the end of block still cancels the operation.
        val loginScopeHandle = mLoginScope.onClose {
            operationScope.cancel("AI 聊天登录身份已结束")
        }
        try {
            // An already-closed scope fails right away with a CancellationException, which callers
            // see as ordinary coroutine cancellation.
            if (!mLoginScope.isUsable()) {
                throw CancellationException("AI 聊天登录身份已结束")
            }
            block()
        } finally {
            // Disposed in finally on success, failure and cancellation alike, so the close
            // listener never outlives the operation.
            loginScopeHandle.dispose()
        }
    }

    suspend fun createMessage(
        account_id: String?,
        session_id: String?,
        prompt: String? = null,
        type: Int? = null,
        extend_id: String? = null,
    ): AIChatMessageCreateResponse? {
        // A null or empty account id returns null without sending any request.
        val safeAccountId = account_id
            ?.takeIf { it.isNotEmpty() }
            ?: return null
        // Server errors resume with null rather than throwing, so a null result means either a
        // failure or no data.
        val response = awaitLoginRequest<AIChatMessageCreateResponse?> { continuation ->
            val call = AIChatMessageCreateTask(object : APIExpandCallback<AIChatMessageCreateResponse>() {
                override fun onSuccess(data: AIChatMessageCreateResponse?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
                .setLoginRequestScope(mLoginScope)
                .exe(prompt, type, extend_id, session_id)
            continuation.invokeOnCancellation { call?.cancel() }
        }
        // If the message was sent without a session id and the response carries an id, the session
        // list is told it changed.
        if (session_id.isNullOrEmpty() && !response?.id.isNullOrEmpty()) {
            AIChatSessionManager.instance.notifySessionListChanged()
        }
        return response
    }

    suspend fun loadAnswerMessages(
        account_id: String?,
        session_id: String?,
        reply_from_msg_id: String?,
    ): List<AIChatMessageBean>? {
        // Reads cached answers whose reply source is reply_from_msg_id. This happens under the
        // login scope, so a closing scope cancels the read.
        val result = withLoginOperation {
            loadAnswerMessagesResult(
                accountId = account_id,
                sessionId = session_id,
                questionMessageId = reply_from_msg_id
            )
        }
        // NotInitialized and Failure both become an empty list, never null. On Success, rows with
        // a null message, or whose JSON parses to null, are dropped.
        return when (result) {
            is DatabaseResult.Success -> result.value.mapNotNull { item ->
                item.message
                    ?.let { content -> JsonUtils.parseObject(content, AIChatMessageBean::class.java) }
            }

            else -> emptyList()
        }
    }

    /**
     * Init reads the cache first, and any other load type forces the network. Since cacheAge is
     * Int.MAX_VALUE, a cached copy is never rejected for its age. On success the Boolean is true,
     * and on error the whole result is null.
     */
    suspend fun loadChatHome(type: LoadType): Pair<AIChatHomeResponse, Boolean>? {
        return awaitLoginRequest<Pair<AIChatHomeResponse, Boolean>?> { continuation ->
            val call = AIChatHomeTask(object : APIExpandCallback<AIChatHomeResponse>() {
                override fun onSuccess(data: AIChatHomeResponse?) {
                    if (continuation.isActive) continuation.resume(data?.let { it to true })
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
                .setLoginRequestScope(mLoginScope)
                .cacheMode(if (type == LoadType.Init) "cache_first" else "force_network")
                .cacheAge(Int.MAX_VALUE)
                .exe()
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    suspend fun loadDislikeReasons(): List<String>? {
        return awaitLoginRequest<List<String>?> { continuation ->
            val call = AICreateConfigTask(object : APIExpandCallback<AICreateConfigBean>() {
                override fun onSuccess(data: AICreateConfigBean?) {
                    // Only the feedback_reasons5 list of the config is returned, and an error
                    // gives null.
                    if (continuation.isActive) continuation.resume(data?.feedback_reasons5)
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
                .setLoginRequestScope(mLoginScope)
                .exe()
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    suspend fun loadExpertDetail(uuid: String?): AIChatExpertDetailResponse? {
        // A null or empty uuid returns null without a request.
        val safeUuid = uuid
            ?.takeIf { it.isNotEmpty() }
            ?: return null
        return awaitLoginRequest<AIChatExpertDetailResponse?> { continuation ->
            val call = AIChatExpertDetailTask(object : APIExpandCallback<AIChatExpertDetailResponse>() {
                override fun onSuccess(data: AIChatExpertDetailResponse?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
                .setLoginRequestScope(mLoginScope)
                .exe(safeUuid)
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    suspend fun loadExpertList(): AIChatExpertListResponse? {
        return awaitLoginRequest<AIChatExpertListResponse?> { continuation ->
            val call = AIChatExpertListTask(object : APIExpandCallback<AIChatExpertListResponse>() {
                override fun onSuccess(data: AIChatExpertListResponse?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
                .setLoginRequestScope(mLoginScope)
                .exe()
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    suspend fun loadKnowledgeDetail(uuid: String?): AIChatKnowledgeDetailResponse? {
        // A null or empty uuid returns null without a request.
        val safeUuid =uuid
            ?.takeIf { it.isNotEmpty() }
            ?: return null
        return awaitLoginRequest<AIChatKnowledgeDetailResponse?> { continuation ->
            val call = AIChatKnowledgeDetailTask(object : APIExpandCallback<AIChatKnowledgeDetailResponse>() {
                override fun onSuccess(data: AIChatKnowledgeDetailResponse?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
                .setLoginRequestScope(mLoginScope)
                .exe(safeUuid)
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    suspend fun loadKnowledgeList(page: Int): AIChatKnowledgeListResponse? {
        // page is passed to the task unchanged, and an error gives null.
        return awaitLoginRequest<AIChatKnowledgeListResponse?> { continuation ->
            val call = AIChatKnowledgeListTask(object : APIExpandCallback<AIChatKnowledgeListResponse>() {
                override fun onSuccess(data: AIChatKnowledgeListResponse?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
                .setLoginRequestScope(mLoginScope)
                .exe(page)
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    suspend fun loadLatestCachedMessages(
        account_id: String?,
        session_id: String?
    ): DatabaseResult<List<String>> {
        val result = withLoginOperation {
            loadLatestCachedMessagesResult(
                accountId = account_id,
                sessionId = session_id,
            )
        }
        return when (result) {
            is DatabaseResult.Success -> {
                // contents drops only rows whose message is null, so an empty string still counts
                // here.
                val contents = result.value.mapNotNull { it.message }
                // The restored pairs drop any row missing either id or content. For example, rows
                // (a,"x"), (null,"y") and (b,null) return contents ["x","y"], but only (a,"x") is
                // restored to the manager.
                AIChatSessionManager.instance.restoreCachedMessages(
                    account_id,
                    session_id,
                    result.value
                        .mapNotNull { item ->
                            val messageId = item.message_id
                            val content = item.message
                            if (messageId.isNullOrEmpty() || content.isNullOrEmpty()) {
                                null
                            } else {
                                messageId to content
                            }
                        }
                )
                DatabaseResult.Success(contents)
            }

            // Non-success states pass through unchanged, and the manager is not touched.
            DatabaseResult.NotInitialized -> DatabaseResult.NotInitialized
            DatabaseResult.Failure -> DatabaseResult.Failure
        }
    }

    suspend fun loadLatestSessionDetail(
        account_id: String?,
        session_id: String?,
        count: Int? = null,
    ): AIChatSessionDetailResponse? {
        // A null or empty account or session id returns null before any request.
        if (account_id.isNullOrEmpty() || session_id.isNullOrEmpty()) return null
        // A null message id asks for the latest page. A failed request gives an empty list here,
        // which still flows into the steps below.
        val response = requestSessionDetail(session_id, null, count)
        val cacheMessages = response?.msg_list
            .orEmpty()
            .mapNotNull { item ->
                toCacheMessage(
                    bean = item,
                    account_id = account_id,
                    session_id = session_id,
                )
            }
        withLoginOperation {
            // This is qualified with its package so that it reaches the package-level function of
            // the same name rather than this method.
            cn.com.dorvabex.gpt.repository.loadLatestSessionDetail(account_id, session_id, cacheMessages)
        }
        // The server order is reversed before handing the list to the manager. For example, a
        // msg_list of m3, m2, m1 is published as m1, m2, m3. Rows lacking an id or content are
        // skipped.
        AIChatSessionManager.instance.replaceLatestMessages(
            account_id,
            session_id,
            cacheMessages
                .reversed()
                .mapNotNull { item ->
                    val messageId = item.message_id
                    val content = item.message
                    if (messageId.isNullOrEmpty() || content.isNullOrEmpty()) {
                        null
                    } else {
                        messageId to content
                    }
                }
        )
        return response
    }

    /**
     * Init uses the cache first, and Refresh or LoadMore force the network. LoadMore also sets
     * cacheAge to 0, while other types accept any cached age. last_sequence_number is passed
     * through as the paging cursor.
     */
    suspend fun loadSessionList(type: LoadType, last_sequence_number: Long? = null): Pair<AIChatSessionListResponse, Boolean>? {
        return awaitLoginRequest<Pair<AIChatSessionListResponse, Boolean>?> { continuation ->
            val call = AIChatSessionListTask(object : APIExpandCallback<AIChatSessionListResponse>() {
                override fun onSuccess(data: AIChatSessionListResponse?) {
                    if (continuation.isActive) continuation.resume(data?.let { it to true })
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
                .setLoginRequestScope(mLoginScope)
                .cacheMode(if (type == LoadType.Init) "cache_first" else "force_network")
                .cacheAge(if (type == LoadType.LoadMore) 0 else Int.MAX_VALUE)
                .exe(last_sequence_number)
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    /**
     * The server removal must succeed first, because a failure throws and skips both the
     * notification and the local delete. Local session data is then deleted on the IO dispatcher
     * under the login scope.
     */
    suspend fun removeSession(chat_id: String) {
        executeSessionAction {
            AIChatSessionRemoveTask(it).setLoginRequestScope(mLoginScope).exe(chat_id)
        }
        AIChatSessionManager.instance.notifySessionListChanged()
        withContext(Dispatchers.IO) {
            withLoginOperation {
                deleteSessionData(
                    sessionId = chat_id,
                )
            }
        }
    }

    /**
     * The session list is notified only after the server accepts the rename, because a failure
     * throws before that line.
     */
    suspend fun renameSession(chat_id: String, new_title: String) {
        executeSessionAction {
            AIChatSessionRenameTask(it).setLoginRequestScope(mLoginScope).exe(chat_id, new_title)
        }
        AIChatSessionManager.instance.notifySessionListChanged()
    }

    /**
     * A null or empty id returns at once. Both success and error resume with Unit, so callers
     * cannot tell whether the report reached the server.
     */
    suspend fun reportAnswerSelectState(answer_id: String?) {
        if (answer_id.isNullOrEmpty()) return
        awaitLoginRequest<Unit> { continuation ->
            val call = AIChatMessageReplySelectTask(object : APIExpandCallback<Any>() {
                override fun onSuccess(data: Any?) {
                    if (continuation.isActive) continuation.resume(Unit)
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(Unit)
                }
            })
                .setLoginRequestScope(mLoginScope)
                .exe(answer_id)
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    suspend fun reportFeedback(
        bean: AIChatMessageBean?,
        type: Int,
        comment: String? = null,
    ) {
        // A null bean returns without a request. Errors are swallowed like in
        // reportAnswerSelectState.
        val answer = bean ?: return
        awaitLoginRequest<Unit> { continuation ->
            val task = AIFeedbackTask(object : APIExpandCallback<Any>() {
                override fun onSuccess(data: Any?) {
                    if (continuation.isActive) continuation.resume(Unit)
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(Unit)
                }
            })
                .setLoginRequestScope(mLoginScope)
            // Maps the caller's type onto the task's value. For example, 1 gives 1, 2 gives 0, and
            // anything else, such as 3, gives -1.
            val feedbackType = when (type) {
                1 -> 1
                2 -> 0
                else -> -1
            }
            // The whole answer bean is serialized to JSON and sent along with its prompt, id,
            // extend fields and expert title. The arguments are positional, so their order must
            // match what the task expects.
            val call = task.exe(
                107,
                answer.prompt,
                JsonUtils.toJson(answer),
                comment,
                feedbackType,
                answer.id,
                null,
                answer.extend_type,
                answer.extend_id,
                answer.expert_info?.title
            )
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    suspend fun requestSessionDetail(
        chat_id: String,
        message_id: String?,
        count: Int?
    ): AIChatSessionDetailResponse? {
        // With message_id null, loadLatestSessionDetail fetches the newest page. Errors resume
        // with null.
        return awaitLoginRequest<AIChatSessionDetailResponse?> { continuation ->
            val call = AIChatSessionDetailTask(object : APIExpandCallback<AIChatSessionDetailResponse>() {
                override fun onSuccess(data: AIChatSessionDetailResponse?) {
                    if (continuation.isActive) continuation.resume(data)
                }

                override fun onError(errMsg: String?, errCode: Int) {
                    if (continuation.isActive) continuation.resume(null)
                }
            })
                .setLoginRequestScope(mLoginScope)
                .exe(chat_id, message_id, count)
            continuation.invokeOnCancellation { call?.cancel() }
        }
    }

    /**
     * Answers that are still streaming (not finished, not failed) are not written to the cache.
     */
    private fun shouldPersistMessage(bean: AIChatMessageBean): Boolean {
        // For example, a type 1 bean with status 0 and isEnd false is not persisted. The same bean
        // with isEnd true is persisted, and any bean whose type is not 1 is always persisted.
        return !(bean.type == 1
                && bean.status != 1
                && bean.status != 2
                && bean.msg_content?.isEnd != true
                && bean.msg_content?.isError != true
                )
    }

    suspend fun stopSession(account_id: String, chat_id: String?, msg_id: String?) {
        // Throws on a server error, and no session-list notification follows.
        executeSessionAction {
            AIChatSessionStopTask(it).setLoginRequestScope(mLoginScope).exe(account_id, chat_id, msg_id)
        }
    }

    suspend fun syncMessage(
        account_id: String?,
        session_id: String?,
        bean: AIChatMessageBean?,
        generation: Long? = null,
    ): String? {
        // A closed login scope makes this a no-op that returns null before anything is published
        // or written.
        if (!mLoginScope.isUsable()) return null
        if (account_id.isNullOrEmpty() || session_id.isNullOrEmpty() || bean == null) return null
        // A bean without an id, or one whose serialized fields are null, returns null and is
        // neither published nor cached.
        val cache = toCacheMessage(bean, account_id, session_id) ?: return null
        val messageId = cache.message_id ?: return null
        val content = cache.message ?: return null
        // Stream updates carry a generation. If it no longer matches the manager's current one,
        // the update is dropped without publishing or caching.
        if (generation != null && generation != AIChatSessionManager.instance.currentGeneration()) {
            return null
        }
        // A null generation publishes a finished message, and a non-null one publishes it as a
        // stream update under that generation.
        if (generation == null) {
            AIChatSessionManager.instance.publishMessage(
                account_id,
                session_id,
                messageId,
                content,
            )
        } else {
            AIChatSessionManager.instance.publishStreamMessage(
                generation,
                account_id,
                session_id,
                messageId,
                content,
            )
        }
        // Publishing happens before this check, so unfinished streaming answers still reach the
        // manager but are not written to the cache.
        if (shouldPersistMessage(bean)) {
            withLoginOperation {
                upsertSyncMessage(cache)
            }
        }
        // Returns the serialized JSON that was published.
        return content
    }

    suspend fun syncMessages(
        account_id: String?,
        session_id: String?,
        messages: List<AIChatMessageBean>,
    ): Int {
        if (!mLoginScope.isUsable()) return 0
        if (account_id.isNullOrEmpty() || session_id.isNullOrEmpty() || messages.isEmpty()) return 0
        // Each cache write runs in its own withLoginOperation, one after another in list order.
        // Messages skipped by shouldPersistMessage are still published below.
        val cacheList = messages
            .mapNotNull { item ->
                val cache = toCacheMessage(item, account_id, session_id) ?: return@mapNotNull null
                val messageId = cache.message_id ?: return@mapNotNull null
                val content = cache.message ?: return@mapNotNull null
                if (shouldPersistMessage(item)) {
                    withLoginOperation {
                        upsertJsonListMessage(cache)
                    }
                }
                messageId to content
            }
        // All surviving pairs go to the manager in one call, after every write has finished.
        AIChatSessionManager.instance.publishMessages(
            account_id,
            session_id,
            cacheList,
        )
        // This counts only messages that had an id. For example, three messages with one lacking
        // an id return 2.
        return cacheList.size
    }

    suspend fun updateSessionTop(chat_id: String, top: Boolean) {
        executeSessionAction {
            AIChatSessionTopTask(it).setLoginRequestScope(mLoginScope).exe(chat_id, top)
        }
        AIChatSessionManager.instance.notifySessionListChanged()
    }

    private fun toCacheMessage(
        bean: AIChatMessageBean,
        account_id: String?,
        session_id: String?,
    ): AIChatMessageCacheBean? {
        // A null or empty bean id gives null, and callers treat that as "skip this message".
        val messageId = bean.id?.takeIf { it.isNotEmpty() } ?: return null
        return AIChatMessageCacheBean().apply {
            this.account_id = account_id
            this.session_id = session_id
            this.message_id = messageId
            this.message_type = bean.type
            this.reply_from_msg_id = bean.reply_from_msg_id
            // The full bean is stored as JSON. The loaders parse it back with JsonUtils and
            // publish it as the message content.
            this.message = JsonUtils.toJson(bean)
        }
    }
}
