/*
 * Runs one server-sent-event answer stream per account and session, folds each incoming chunk into
 * a running answer snapshot, and hands snapshots to a background coroutine that syncs them through
 * AIChatSessionRepository. start builds the form POST and the OkHttp event source, and records
 * them in concurrent maps keyed by account and session. Listener callbacks, start, stop and
 * cleanup take mStreamLock and check that the source is still current before touching those maps.
 * enqueueMessage overwrites pending entries per message and signals a conflated channel, so the
 * sync loop sends only the newest state. stopSession finishes locally only once the stop is
 * accepted and onClosed has arrived, in either order.
 */
package cn.com.dorvabex.gpt.manager

import android.content.Context
import android.net.Uri

import cn.com.dorvabex.gpt.model.AIChatExpertBean
import cn.com.dorvabex.gpt.model.AIChatKnowledgeBean
import cn.com.dorvabex.gpt.model.AIChatMessageBean
import cn.com.dorvabex.gpt.model.AIChatMessageContentBean
import cn.com.dorvabex.gpt.model.AIChatOriginalDataBean
import cn.com.dorvabex.gpt.model.AIChatOriginalResponseBean
import cn.com.dorvabex.gpt.model.AIChatType
import cn.com.dorvabex.gpt.model.AIPlanBean
import cn.com.dorvabex.gpt.repository.AIChatSessionRepository
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.network.DailyHeaderInterceptor
import cn.com.jalvimex.biz.core.network.LoginRequestScope
import cn.com.jalvimex.biz.core.network.SessionInvalidationHandler
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.core.glide.SSLSocketManager
import com.selrovel.core.utils.JsonUtils

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * AI 对话流式任务管理器。
 *
 * 维护 SSE 连接、合并输出块并调用 [AIChatSessionRepository] 同步最新消息。
 */
object AIChatStreamManager {

    /**
     * Holds the running state of one answer message. Chunks are merged into it in mergeAnswer
     * under the assembler's own monitor, and finishStoppedStream reads it when the user stops.
     */
    class AnswerAssembler {
        /** 当前正在生成的消息阶段。 */
        var mStage: String? = null
        /** 规划节点列表（含插件调用节点）。 */
        val mPlanningMutableList = mutableListOf<AIPlanBean>()
        /** 规划执行状态。 */
        var mPlanStatus: String? = null
        /** 累积的思考内容。 */
        val mReasoningBuilder = StringBuilder()
        /** 累积的回答正文。 */
        val mContentBuilder = StringBuilder()
        /** 结束原因。 */
        var mFinishReason: String? = null
        /** 错误信息。 */
        var mErrorMessage: String? = null
        /** 流是否已结束。 */
        var mIsEnd = false
        /** 流是否异常结束。 */
        var mIsError = false
        /** 消息服务端创建时间。 */
        var mCreatedAt: Long? = null

        /** 累积总结阶段的思考内容与正文。 */
        private fun appendSummary(data: AIChatOriginalDataBean) {
            // Both parts may arrive in the same chunk, and a null part is skipped. Summary text
            // only grows and is never reset within one assembler.
            data.reasoningContent?.let(mReasoningBuilder::append)
            data.content?.let(mContentBuilder::append)
        }

        /** 合并规划块，按 planId 更新已有规划项。 */
        private fun mergePlanning(data: AIChatOriginalDataBean) {
            // Only text plan entries match, because entries created for plugin invocations are
            // skipped. Example: chunks "A text", "A plugin", "A text" give two entries, and the
            // first one holds both texts. A null planId matches an entry whose id is also null.
            val plan = mPlanningMutableList.firstOrNull {
                it.id == data.planId && it.pluginInvocations == null
            }
            // The first chunk for a plan id starts a new entry with whatever parts it carries,
            // even if both parts are null.
            if (plan == null) {
                mPlanningMutableList += AIPlanBean(
                    id = data.planId,
                    reasoningContent = data.reasoningContent,
                    content = data.content
                )
                return
            }

            // A null chunk part leaves the stored text unchanged. When the stored text is null,
            // the safe call yields null and the elvis stores the chunk text alone.
            data.reasoningContent?.let { current ->
                plan.reasoningContent = plan.reasoningContent?.plus(current) ?: current
            }
            data.content?.let { current ->
                plan.content = plan.content?.plus(current) ?: current
            }
        }

        /** 将 SSE 输出块归并为当前最新消息快照。 */
        fun merge(originalData: AIChatOriginalDataBean) {
            // Created time, stage, finish reason and error message keep their last non-null value,
            // so a later chunk that omits them does not erase them. An unparseable created value
            // and an empty stage are also ignored.
            originalData.created?.toLongOrNull()?.let { mCreatedAt = it }
            originalData.stage?.takeIf(String::isNotEmpty)?.let { mStage = it }
            // Unlike the fields around it, plan status is overwritten on every chunk, including
            // with null.
            mPlanStatus = originalData.planStatus

            originalData.finishReason?.let { mFinishReason = it }
            originalData.errorMessage?.let { mErrorMessage = it }
            // mIsError and mIsEnd latch, so once true they stay true for this assembler. An end
            // flag, an error flag or any non-empty finish reason ends the answer; for example, a
            // finish reason with isEnd null still sets mIsEnd.
            if (originalData.isError == true) mIsError = true
            mIsEnd = mIsEnd
                    || originalData.isEnd == true
                    || originalData.isError == true
                    || !mFinishReason.isNullOrEmpty()

            // A chunk carrying plugin invocations always appends its own entry, whatever the
            // stage, and its text parts are not merged anywhere. Other chunks are routed by the
            // sticky stage, and stages other than planning and summary add no text.
            if (originalData.pluginInvocations != null) {
                mPlanningMutableList += AIPlanBean(
                    id = originalData.planId,
                    pluginInvocations = originalData.pluginInvocations
                )
            } else when (mStage) {
                "planning" -> mergePlanning(originalData)
                "summary" -> appendSummary(originalData)
            }
        }
    }

    /**
     * Per-stream record kept in mStreamRequestMap. Besides the start parameters it holds the stop
     * handshake state, and its three mutable fields are only read or written under mStreamLock in
     * this object. Callers compare records with !== because the data-class equality would ignore
     * those fields.
     */
    data class StreamRequest(
        val questionMessageId: String,
        val contentMessageId: String,
        val prompt: String?,
        val expert: AIChatExpertBean?,
        val knowledge: AIChatKnowledgeBean?,
        val extendType: Int?,
        val extendId: String?,
        val loginScope: LoginRequestScope
    ) {
        /** SSE 已确认关闭。 */
        var hasClosed = false

        /** 后端已接受停止请求，等待 onClosed 后收尾。 */
        var isStopAccepted = false

        /** 用户主动停止时共享的请求任务。 */
        var stopJob: Deferred<Unit>? = null
    }

    /**
     * SupervisorJob keeps a failing child, such as a stop job, from cancelling the sync loop or
     * the other jobs. All work runs on the IO dispatcher.
     */
    private val mStreamScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The maps are concurrent on their own, but this lock makes check-then-act sequences atomic
     * across start, callbacks, stop and cleanup. One such sequence is isCurrentSource followed by
     * finishStream.
     */
    private val mStreamLock = Any()
    /**
     * Keyed by streamKey(accountId, sessionId), so there is at most one stored event source per
     * account and session.
     */
    private val mEventSourceMap = ConcurrentHashMap<String, EventSource>()
    /**
     * Keyed by account, session and answer message id joined by NUL characters, which is one level
     * finer than streamKey.
     */
    private val mAnswerAssemblerMap = ConcurrentHashMap<String, AnswerAssembler>()
    /**
     * Uses the same streamKey as mEventSourceMap. A record can exist before its source is stored,
     * while start is still running.
     */
    private val mStreamRequestMap = ConcurrentHashMap<String, StreamRequest>()

    /** 最新待同步消息，按会话和消息维度覆盖中间态。 */
    private val mPendingMessageMap =
        ConcurrentHashMap<String, Pair<Long, Triple<String, String, AIChatMessageBean>>>()
    /**
     * CONFLATED keeps at most one pending signal, so many trySend calls between loop passes wake
     * the loop only once.
     */
    private val mMessageSyncChannel = Channel<Unit>(Channel.CONFLATED)

    // 流式块到达得很密集，统一合并后批量同步，避免每个 chunk 都触发一次同步。
    init {
        // CONFLATED 会合并通知；每轮先吞掉当前积压信号，再 drain 最新 pending 消息。
        mStreamScope.launch {
            // Each received signal triggers one drain pass. The 50 ms pause lets further chunks
            // overwrite pending entries before they are sent.
            for (ignored in mMessageSyncChannel) {
                delay(50.milliseconds)
                // Keys are copied first. Entries added during the pass stay in the map, and their
                // enqueue signalled the channel again, so the next pass sends them.
                val messageKeys = mPendingMessageMap.keys.toList()
                for (messageKey in messageKeys) {
                    // remove returns null if another path, such as clearAllSessions, emptied the
                    // map after the keys were copied.
                    val pendingMessage = mPendingMessageMap.remove(messageKey) ?: continue
                    val generation = pendingMessage.first
                    val data = pendingMessage.second
                    // Snapshots queued under a different generation than the current one are
                    // dropped, not synced.
                    if (generation != AIChatSessionManager.instance.currentGeneration()) continue

                    // With no current login scope the snapshot is discarded and not retried.
                    val scope = AIChatLoginManager.currentScopeOrNull() ?: continue
                    try {
                        AIChatSessionRepository(scope).syncMessage(
                            data.first,
                            data.second,
                            data.third,
                            generation
                        )
                    } catch (error: CancellationException) {
                        // A cancellation that did not come from this loop's own job is swallowed
                        // like any other failure, so one failed sync does not stop the loop. Only
                        // cancellation of the loop itself propagates.
                        if (!coroutineContext.isActive) throw error
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    /** 根据归并器当前状态生成消息快照，createdAt 取服务端返回的创建时间。 */
    private fun createAnswer(
        assembler: AnswerAssembler,
        sessionId: String?,
        questionMessageId: String?,
        contentMessageId: String?,
        prompt: String?,
        expert: AIChatExpertBean?,
        knowledge: AIChatKnowledgeBean?,
        extendType: Int,
        extendId: String?
    ): AIChatMessageBean {
        // Status is 2 when errored, else 1 when ended, else 0. Error wins, and merge always sets
        // mIsEnd whenever it sets mIsError.
        val status = if (assembler.mIsError) 2 else if (assembler.mIsEnd) 1 else 0
        // The planning list is rebuilt as a new list of deepCopy results and the builders are
        // turned into strings. The queued snapshot therefore does not share the assembler's list
        // or builders, which later merges keep changing.
        return AIChatMessageBean(
            id = contentMessageId,
            type = 1,
            status = status,
            session_id = sessionId,
            reply_from_msg_id = questionMessageId,
            prompt = prompt,
            created_at = assembler.mCreatedAt,
            msg_content = AIChatMessageContentBean(
                planStatus = assembler.mPlanStatus,
                stage = assembler.mStage,
                planning = assembler.mPlanningMutableList.map(AIPlanBean::deepCopy).toMutableList(),
                reasoningContent = assembler.mReasoningBuilder.toString(),
                content = assembler.mContentBuilder.toString(),
                finishReason = assembler.mFinishReason,
                errorMessage = assembler.mErrorMessage,
                isEnd = assembler.mIsEnd,
                isError = assembler.mIsError
            ),
            expert_info = expert,
            lib_info = knowledge,
            extend_type = extendType,
            extend_id = extendId
        )
    }

    /** 创建 SSE 监听，回调中以创建时的登录作用域为准。 */
    private fun createEventSourceListener(
        accountId: String,
        sessionId: String,
        questionMessageId: String,
        contentMessageId: String,
        prompt: String?,
        expert: AIChatExpertBean?,
        knowledge: AIChatKnowledgeBean?,
        scope: LoginRequestScope
    ): EventSourceListener {
        // Every callback runs under mStreamLock and first drops events from a source that is no
        // longer the one stored for this session. This keeps a replaced stream from modifying its
        // successor. scope is the login scope captured at start, not the one current when the
        // callback runs.
        return object : EventSourceListener() {
            override fun onClosed(eventSource: EventSource) {
                synchronized(mStreamLock) {
                    if (!isCurrentSource(accountId, sessionId, eventSource)) return
                    // If the captured scope is no longer usable, the stream is torn down without
                    // queuing any message.
                    if (!scope.isUsable()) {
                        scope.invalidate()
                        finishStream(accountId, sessionId, contentMessageId)
                        return
                    }
                    val request = mStreamRequestMap[streamKey(accountId, sessionId)]
                    // While a stop is pending, a close only records the fact. The stream finishes
                    // here only if the server already accepted the stop; otherwise the stop job
                    // finishes it after its request returns.
                    if (request?.stopJob != null) {
                        request.hasClosed = true
                        if (request.isStopAccepted) {
                            finishStoppedStream(accountId, sessionId, request)
                        }
                        return
                    }
                    // A normal end already removed the source in handleEvent, so reaching here
                    // means the server closed before an end or error chunk. The conditional remove
                    // lets only one path produce the failure message.
                    if (removeCurrentSource(accountId, sessionId, eventSource)) {
                        finishFailedStream(accountId, sessionId)
                    }
                }
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                synchronized(mStreamLock) {
                    // handleEvent runs inside the lock, so merging, enqueueing and finishing are
                    // serialized across all streams.
                    if (!isCurrentSource(accountId, sessionId, eventSource)) return
                    if (!scope.isUsable()) {
                        scope.invalidate()
                        finishStream(accountId, sessionId, contentMessageId)
                        return
                    }
                    handleEvent(
                        accountId,
                        sessionId,
                        questionMessageId,
                        contentMessageId,
                        prompt,
                        expert,
                        knowledge,
                        data
                    )
                }
            }

            override fun onFailure(
                eventSource: EventSource,
                throwable: Throwable?,
                response: Response?
            ) {
                synchronized(mStreamLock) {
                    if (!isCurrentSource(accountId, sessionId, eventSource)) return
                    // HTTP 401 goes to SessionInvalidationHandler with the captured scope's
                    // snapshot instead of invalidating the scope directly. Both branches end the
                    // stream without queuing a failure message.
                    if (!scope.isUsable() || response?.code == 401) {
                        if (response?.code == 401) {
                            SessionInvalidationHandler.handle(
                                scope.mSnapshot,
                                null,
                                50500,
                                null
                            )
                        } else {
                            scope.invalidate()
                        }
                        finishStream(accountId, sessionId, contentMessageId)
                        return
                    }
                    // Other failures, including network errors and non-401 HTTP codes, become a
                    // failed message only while this listener's source is still stored.
                    if (removeCurrentSource(accountId, sessionId, eventSource)) {
                        finishFailedStream(accountId, sessionId)
                    }
                }
            }
        }
    }

    /** 每个流式请求单独创建 client。 */
    private fun createHttpClient(context: Context): OkHttpClient {
        // The long read and write timeouts allow up to 10 minutes without data on the stream. A
        // new client is built on every start call.
        return OkHttpClient.Builder()
            .addInterceptor(DailyHeaderInterceptor(context))
            .retryOnConnectionFailure(true)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.MINUTES)
            .writeTimeout(10, TimeUnit.MINUTES)
            .sslSocketFactory(SSLSocketManager.createSocketFactory(), SSLSocketManager.createTrustManager())
            .hostnameVerifier(SSLSocketManager.createHostnameVerifier())
            .build()
    }

    /** 构建开始问答或重新生成的 SSE 请求，并把当前登录作用域挂给失败处理使用。 */
    private fun createRequest(
        context: Context,
        sessionId: String,
        questionMessageId: String,
        contentMessageId: String,
        questionType: Int,
        enableThinking: Int?,
        libId: String?,
        extendType: Int?,
        extendId: String?,
        scope: LoginRequestScope
    ): Request {
        // The ids and question type are always sent. enable_thinking is sent only when non-null,
        // and ai_lib_id only when non-empty.
        val builder = FormBody.Builder()
            .add("id", sessionId)
            .add("msg_id", questionMessageId)
            .add("content_msg_id", contentMessageId)
            .add("question_type", "$questionType")
        enableThinking?.let { builder.add("enable_thinking", "$it") }
        libId?.takeIf(String::isNotEmpty)
            ?.let { builder.add("ai_lib_id", it) }
        // Extend fields are sent only for the expert type with a non-empty id. Any other extend
        // type is kept in StreamRequest for local messages but not sent.
        extendId
            ?.takeIf { extendId.isNotEmpty() && extendType == AIChatType.EXPERT.type }
            ?.let {
                builder.add("extend_type", AIChatType.EXPERT.type.toString())
                builder.add("extend_id", extendId)
            }
        val body = builder.build()

        // Scheme and host come from the app's API settings, while the path is fixed.
        val url = Uri.Builder()
            .scheme(APIManager.scheme(context))
            .encodedAuthority(SettingManager.getInstance().getApiHost(context))
            .path("/api/ai/chat_agent_work")
            .build()
            .toString()
        // The scope is attached as a typed tag, readable with
        // request.tag(LoginRequestScope::class.java). The Accept header asks for an event stream.
        return Request.Builder()
            .tag(LoginRequestScope::class.java, scope)
            .url(url)
            .post(body)
            .addHeader("Accept", "text/event-stream")
            .build()
    }

    /** 根据会话流生成 key，保证停止、事件和收尾使用同一 key。 */
    private fun streamKey(accountId: String, sessionId: String) = "$accountId\u0000$sessionId"

    /** 从会话流恢复归并器所需的专家扩展信息。 */
    private fun currentExtendId(accountId: String, sessionId: String) =
        mStreamRequestMap[streamKey(accountId, sessionId)]?.extendId

    /** 读取当前流请求的扩展类型，缺省为 TIDE。 */
    private fun currentExtendType(accountId: String, sessionId: String): Int {
        // A null extend type, including when no request is recorded for the session, falls back to
        // the TIDE type.
        return mStreamRequestMap[streamKey(accountId, sessionId)]?.extendType
            ?: AIChatType.TIDE.type
    }

    /** 按 generation、会话和消息 id 覆盖待同步消息，并通知同步协程。 */
    private fun enqueueMessage(pendingMessage: Pair<Long, Triple<String, String, AIChatMessageBean>>) {
        // The key combines generation, account, session and message id. A newer snapshot of the
        // same message replaces the older unsent one, while another generation gets its own entry.
        // A message without an id is dropped.
        val generation = pendingMessage.first
        val data = pendingMessage.second
        val messageId = data.third.id ?: return
        mPendingMessageMap["$generation\u0000${data.first}\u0000${data.second}\u0000$messageId"] =
            pendingMessage
        // Only wakes the sync loop. trySend never suspends the caller, which may be holding
        // mStreamLock.
        mMessageSyncChannel.trySend(Unit)
    }

    /** 流失败时生成错误结束消息，并标记会话流失败。 */
    internal fun finishFailedStream(accountId: String, sessionId: String) {
        // Only a recorded request produces a failure message, but markStreamFailed below runs
        // either way. The assembler is dropped, so the queued message carries no streamed text.
        // The event source is not removed here; callers remove it first or never stored it.
        mStreamRequestMap.remove(streamKey(accountId, sessionId))?.let { request ->
            mAnswerAssemblerMap.remove("$accountId\u0000$sessionId\u0000${request.contentMessageId}")
            val failedMessage = AIChatMessageBean(
                id = request.contentMessageId,
                type = 1,
                status = 2,
                session_id = sessionId,
                reply_from_msg_id = request.questionMessageId,
                prompt = request.prompt,
                    expert_info = request.expert,
                lib_info = request.knowledge,
                extend_type = request.extendType ?: AIChatType.TIDE.type,
                extend_id = request.extendId,
                msg_content = AIChatMessageContentBean(isEnd = true, isError = true)
            )
            // Status 2 with isEnd and isError set matches what createAnswer produces for an
            // errored assembler.
            enqueueMessage(
                AIChatSessionManager.instance.currentGeneration() to
                        Triple(accountId, sessionId, failedMessage)
            )
        }
        AIChatSessionManager.instance.markStreamFailed(accountId, sessionId)
    }

    /** 用户停止后生成结束消息：优先使用归并器快照，否则基于会话中已有消息补发。 */
    internal fun finishStoppedStream(
        accountId: String,
        sessionId: String,
        request: StreamRequest
    ) {
        // Uses the same key format as mergeAnswer, so a stream that already received chunks keeps
        // its partial text and is only marked ended.
        val aggregateKey =
            "$accountId\u0000$sessionId\u0000${request.contentMessageId}"
        val stoppedMessage = mAnswerAssemblerMap[aggregateKey]?.run {
            // Forcing mIsEnd gives status 1 in createAnswer, unless an error was already latched,
            // in which case status stays 2.
            mIsEnd = true
            createAnswer(
                assembler = this,
                sessionId = sessionId,
                questionMessageId = request.questionMessageId,
                contentMessageId = request.contentMessageId,
                prompt = request.prompt,
                expert = request.expert,
                knowledge = request.knowledge,
                extendType = request.extendType ?: AIChatType.TIDE.type,
                extendId = request.extendId
            )
        } ?: run {
            // No assembler exists for this message, so the stored JSON of the message in the
            // observed session is reused when present and parseable. Otherwise a bare message is
            // built from the request.
            val messageJson = AIChatSessionManager.instance.observeSession(accountId, sessionId)
                ?.value
                ?.mMessageJsonMap
                ?.get(request.contentMessageId)
            var serverMessage: AIChatMessageBean? = null
            if (messageJson != null) {
                try {
                    serverMessage = JsonUtils.parseObject(messageJson, AIChatMessageBean::class.java)
                } catch (e: Exception) {
                }
            }
            (serverMessage ?: AIChatMessageBean(
                id = request.contentMessageId,
                type = 1,
                session_id = sessionId,
                reply_from_msg_id = request.questionMessageId,
                prompt = request.prompt,
                expert_info = request.expert,
                lib_info = request.knowledge,
                extend_type = request.extendType ?: AIChatType.TIDE.type,
                extend_id = request.extendId
            )).apply {
                // The fallback is marked status 1, ended and not errored, and keeps any other
                // content fields of the stored copy.
                status = 1
                msg_content = (msg_content ?: AIChatMessageContentBean())
                    .copy(isEnd = true, isError = false)
            }
        }
        enqueueMessage(
            AIChatSessionManager.instance.currentGeneration() to
                    Triple(accountId, sessionId, stoppedMessage)
        )
        // The stopped message is queued before finishStream cancels the source and releases the
        // stream.
        finishStream(accountId, sessionId, request.contentMessageId)
    }

    /** 结束流：取消 EventSource，清理请求与归并器，并释放会话流。 */
    internal fun finishStream(accountId: String, sessionId: String, contentMessageId: String) {
        // Removal is by key only. Callers that must not touch a newer stream first check
        // isCurrentSource, or compare request identity, under mStreamLock.
        val currentKey = streamKey(accountId, sessionId)
        mEventSourceMap.remove(currentKey)?.cancel()
        mStreamRequestMap.remove(currentKey)
        mAnswerAssemblerMap.remove("$accountId\u0000$sessionId\u0000$contentMessageId")
        AIChatSessionManager.instance.releaseStream(accountId, sessionId)
    }

    /** 解析单条 SSE 数据：处理登录失效，或归并输出并在结束时收尾。 */
    internal fun handleEvent(
        accountId: String,
        sessionId: String,
        questionMessageId: String,
        contentMessageId: String,
        prompt: String?,
        expert: AIChatExpertBean?,
        knowledge: AIChatKnowledgeBean?,
        data: String
    ) {
        // Unparseable data is ignored and the stream stays open.
        var response: AIChatOriginalResponseBean? = null
        try {
            response = JsonUtils.parseObject(data, AIChatOriginalResponseBean::class.java)
        } catch (e: Exception) {
        }
        response?.run {
            // A null or non-zero code never merges the chunk. Only codes that
            // SessionInvalidationHandler reports as invalid end the stream, and other error codes
            // are skipped. The scope is read before finishStream because finishStream removes the
            // request record.
            if (code == null || code != 0) {
                if (SessionInvalidationHandler.isInvalidCode(code ?: 0)) {
                    val scope = mStreamRequestMap[streamKey(accountId, sessionId)]?.loginScope
                    finishStream(accountId, sessionId, contentMessageId)
                    SessionInvalidationHandler.handle(scope?.mSnapshot, null, code ?: 0, null)
                }
                return
            }

            // A response without data is ignored. The title is updated from every data chunk with
            // whatever title value the chunk carries.
            val originalData = this.data ?: return
            AIChatSessionManager.instance.updateSessionTitle(accountId, sessionId, originalData.cxw_extend?.title)

            val mergedMessage = mergeAnswer(
                accountId,
                sessionId,
                questionMessageId,
                contentMessageId,
                prompt,
                expert,
                knowledge,
                originalData
            )
            enqueueMessage(
                AIChatSessionManager.instance.currentGeneration() to
                        Triple(accountId, sessionId, mergedMessage)
            )
            // Enqueuing happens before finishing, so the final ended or errored snapshot is queued
            // before the assembler and request are removed.
            if (mergedMessage.msg_content?.isEnd == true ||
                mergedMessage.msg_content?.isError == true
            ) {
                finishStream(accountId, sessionId, contentMessageId)
            }
        }
    }

    /** 判断 EventSource 是否仍是该会话当前的流。 */
    internal fun isCurrentSource(
        accountId: String,
        sessionId: String,
        source: EventSource
    ): Boolean {
        // Identity comparison: a new EventSource for the same session is a different object, so
        // the old source's callbacks fail this check.
        return mEventSourceMap[streamKey(accountId, sessionId)] === source
    }

    /** 将输出块合并进对应消息的归并器，并生成最新消息快照。 */
    private fun mergeAnswer(
        accountId: String,
        sessionId: String,
        questionMessageId: String,
        contentMessageId: String,
        prompt: String?,
        expert: AIChatExpertBean?,
        knowledge: AIChatKnowledgeBean?,
        data: AIChatOriginalDataBean
    ): AIChatMessageBean {
        val aggregateKey =
            "$accountId\u0000$sessionId\u0000$contentMessageId"
        // The first chunk for a message creates the assembler. start removes any earlier one for
        // the same message id, so a regeneration begins empty.
        val assembler = mAnswerAssemblerMap.getOrPut(aggregateKey, ::AnswerAssembler)
        // 增量块可能多协程同时到达，同一消息的归并记录需要做访问同步
        return synchronized(assembler) {
            assembler.merge(data)
            // Extend type and id are read from the current stream request for every chunk, not
            // captured when the listener was created.
            createAnswer(
                assembler = assembler,
                sessionId = sessionId,
                questionMessageId = questionMessageId,
                contentMessageId = contentMessageId,
                prompt = prompt,
                expert = expert,
                knowledge = knowledge,
                extendType = currentExtendType(accountId, sessionId),
                extendId = currentExtendId(accountId, sessionId)
            )
        }
    }

    /** 从当前 EventSource 映射中移除，避免旧 listener 关闭仍在运行的新请求。 */
    internal fun removeCurrentSource(
        accountId: String,
        sessionId: String,
        source: EventSource
    ): Boolean {
        // The two-argument remove deletes only if the stored value is this source and reports
        // whether it did. Of several callers for the same source, only the first gets true.
        return mEventSourceMap.remove(streamKey(accountId, sessionId), source)
    }

    /** 删除会话时取消该会话的本地流任务。 */
    fun cancelDeletedSession(sessionId: String?) {
        // Only the current account's stream for this session is cancelled.
        val accountId = UserBiz.get().accountID
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty()) return
        synchronized(mStreamLock) {
            val key = streamKey(accountId, sessionId)
            // The source is removed before cancelling, so any callback it still delivers fails
            // isCurrentSource and is ignored.
            mEventSourceMap.remove(key)?.cancel()
            // A pending stop job is cancelled. No stopped or failed message is queued for a
            // deleted session, and markSessionDeleted is used instead of releaseStream.
            mStreamRequestMap.remove(key)?.let { request ->
                request.stopJob?.cancel()
                mAnswerAssemblerMap.remove(
                    "$accountId\u0000$sessionId\u0000${request.contentMessageId}"
                )
            }
            AIChatSessionManager.instance.markSessionDeleted(accountId, sessionId)
        }
    }

    /** 清空所有流、待同步消息和会话状态。 */
    fun clearAllSessions() {
        synchronized(mStreamLock) {
            // Sources are copied before the map is cleared and cancelled last, so any callback
            // they trigger finds no current source.
            val sources = mEventSourceMap.values.toList()
            mEventSourceMap.clear()
            mStreamRequestMap.values.forEach { it.stopJob?.cancel() }
            mStreamRequestMap.clear()
            mAnswerAssemblerMap.clear()
            // Pending snapshots are dropped too, so nothing still waiting in the map is synced
            // after the clear.
            mPendingMessageMap.clear()
            AIChatSessionManager.instance.clearSessions()
            sources.forEach(EventSource::cancel)
        }
    }

    /** 恢复生成中消息：存在未结束消息且当前内存没有流时重新接入服务端流。 */
    fun resumeIfNeeded(
        context: Context,
        sessionId: String?,
        aiMessageData: AIChatMessageBean?
    ): Boolean {
        // Resumes only a message with status 0, which createAnswer gives an answer that is neither
        // ended nor errored, and only when no source is stored for the session. start performs the
        // remaining checks with question type 2.
        val accountId = UserBiz.get().accountID
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty() || aiMessageData == null) {
            return false
        }
        if (aiMessageData.status != 0 ||
            mEventSourceMap.containsKey(streamKey(accountId, sessionId))
        ) {
            return false
        }
        return start(
            context,
            sessionId,
            aiMessageData.reply_from_msg_id,
            aiMessageData.id,
            aiMessageData.prompt,
            2,
            null,
            aiMessageData.expert_info,
            aiMessageData.lib_info,
            aiMessageData.extend_type,
            aiMessageData.extend_id
        )
    }

    /** 开始或重新生成回答：创建 SSE，重置旧流状态，并把会话标记为生成中。 */
    fun start(
        context: Context,
        sessionId: String?,
        questionMessageId: String?,
        contentMessageId: String?,
        prompt: String?,
        questionType: Int = 0,
        enableThinking: Int? = null,
        expert: AIChatExpertBean? = null,
        knowledge: AIChatKnowledgeBean? = null,
        extendType: Int? = null,
        extendId: String? = null
    ): Boolean {
        // All setup runs under mStreamLock, so callbacks from the new source wait until its
        // request and source are both recorded.
        return synchronized(mStreamLock) {
            // An unusable scope is invalidated and nothing starts.
            val scope = AIChatLoginManager.currentScope()
            if (!scope.isUsable()) {
                scope.invalidate()
                return@synchronized false
            }
            val accountId = UserBiz.get().accountID
            if (accountId.isNullOrEmpty() ||
                sessionId.isNullOrEmpty() ||
                questionMessageId.isNullOrEmpty() ||
                contentMessageId.isNullOrEmpty()
            ) {
                return@synchronized false
            }
            // If the session manager refuses the stream, start returns false without changing any
            // map.
            if (!AIChatSessionManager.instance.tryAcquireStream(accountId, sessionId)) return@synchronized false

            val currentKey = streamKey(accountId, sessionId)

            // Clears any assembler for this answer id so that a regeneration does not append to
            // earlier text.
            mAnswerAssemblerMap.remove("$accountId\u0000$sessionId\u0000$contentMessageId")

            val appContext = context.applicationContext
            val request = createRequest(
                appContext,
                sessionId,
                questionMessageId,
                contentMessageId,
                questionType,
                enableThinking,
                knowledge?.id,
                extendType,
                extendId,
                scope
            )
            val listener = createEventSourceListener(
                accountId,
                sessionId,
                questionMessageId,
                contentMessageId,
                prompt,
                expert,
                knowledge,
                scope
            )
            // The request is recorded before the source exists, so finishFailedStream below can
            // build a failure message from it. stopSession still refuses until the source is
            // stored.
            mStreamRequestMap[currentKey] = StreamRequest(
                questionMessageId = questionMessageId,
                contentMessageId = contentMessageId,
                prompt = prompt,
                expert = expert,
                knowledge = knowledge,
                extendType = extendType,
                extendId = extendId,
                loginScope = scope
            )

            // If creating the source throws, the recorded request becomes a failed message and
            // start returns false.
            val source = try {
                EventSources.createFactory(
                    createHttpClient(context.applicationContext)
                ).newEventSource(request, listener)
            } catch (e: Exception) {
                finishFailedStream(accountId, sessionId)
                return@synchronized false
            }

            // Any previous source under this key is replaced, so its callbacks fail
            // isCurrentSource from here on.
            mEventSourceMap[currentKey] = source
            AIChatSessionManager.instance.updateGenerating(accountId, sessionId, true)
            true
        }
    }

    /** 用户主动停止：请求服务端停止，同一流的重复停止共享同一任务。 */
    suspend fun stopSession(sessionId: String?) {
        val accountId = UserBiz.get().accountID
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty()) {
            return
        }
        val currentKey = streamKey(accountId, sessionId)
        val stopJob = synchronized(mStreamLock) {
            // Without a request record there is nothing to stop, and the call returns without
            // waiting.
            val request = mStreamRequestMap[currentKey] ?: return
            // 请求还没有 EventSource 时不发送停止。
            if (!mEventSourceMap.containsKey(currentKey)) {
                return
            }
            val questionMessageId = request.questionMessageId
            val contentMessageId = request.contentMessageId

            // Repeat calls reuse the stored lazy job, so one server stop request serves all
            // callers and each awaits the same result. LAZY means the request runs only after
            // start() below, outside the lock.
            request.stopJob ?: mStreamScope.async(start = CoroutineStart.LAZY) {
                // The failure is kept as a value instead of being thrown, so the code below can
                // clean up under the lock before rethrowing.
                val requestFailure = try {
                    AIChatSessionRepository(request.loginScope)
                        .stopSession(sessionId, questionMessageId, contentMessageId)
                    null
                } catch (error: Exception) {
                    error
                }
                // Success only marks the stop accepted. The stopped message is written here only
                // if onClosed already arrived; otherwise onClosed writes it.
                if (requestFailure == null) {
                    synchronized(mStreamLock) {
                        // 流已被新会话替换或已结束时，不能对新流追加本地停止消息。
                        if (mStreamRequestMap[currentKey] !== request) return@async
                        request.isStopAccepted = true
                        if (request.hasClosed) {
                            finishStoppedStream(accountId, sessionId, request)
                        }
                    }
                    return@async
                }

                // After a failed stop request for the same stream, clearing stopJob lets a later
                // stop call send a new request.
                val shouldFailLocalStream = synchronized(mStreamLock) {
                    if (mStreamRequestMap[currentKey] !== request) return@synchronized false
                    // 允许用户再次点击停止；onClosed 只缓存关闭事实，不清理共享停止任务。
                    request.stopJob = null
                    // With an unusable scope the stream ends without a message. If the connection
                    // closed while the stop was pending, the stream finishes as failed; otherwise
                    // it keeps running.
                    if (!request.loginScope.isUsable()) {
                        finishStream(accountId, sessionId, request.contentMessageId)
                    } else if (request.hasClosed) {
                        // The source is removed explicitly here because finishFailedStream does
                        // not remove it.
                        mEventSourceMap.remove(currentKey)
                        finishFailedStream(accountId, sessionId)
                    }
                    true
                }
                // The error reaches every awaiting caller when the request still belonged to this
                // stream, or when it was a cancellation. A non-cancellation failure for a replaced
                // stream is swallowed.
                if (shouldFailLocalStream || requestFailure is CancellationException) throw requestFailure
            }.also { request.stopJob = it }
        }
        // The job is started and awaited outside mStreamLock, because its body takes the lock
        // itself.
        stopJob.start()
        stopJob.await()
    }
}
