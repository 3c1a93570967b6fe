/*
 * Keeps one shared MutableStateFlow of chat state per account and session pair, created lazily the
 * first time any method touches that pair, so every page observing the same pair sees the same
 * messages and stream status. Each write emits a new state through update with a freshly copied
 * message map that keeps insertion order. A separate key set works as a per-session stream claim:
 * tryAcquireStream takes it, and releaseStream, markStreamFailed and markSessionDeleted give it
 * back. A generation counter, raised by clearSessions, lets publishStreamMessage drop writes from
 * streams that began before a clear.
 */
package cn.com.dorvabex.gpt.manager

import cn.com.dorvabex.gpt.model.AIChatSessionState
import cn.com.dorvabex.gpt.model.AIChatStreamState
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * AI对话会话缓存与活动会话注册表
 *
 * 1. 统一保存会话消息的 JSON；
 * 2. 通过 StateFlow 向同一 account+session 的多个页面广播消息与生成状态；
 * 3. 维护每个会话活动生成的占位状态。
 */
class AIChatSessionManager private constructor() {

    /**
     * Lazily created singleton; SYNCHRONIZED mode means concurrent first callers get the same
     * instance.
     */
    companion object {
        @JvmStatic
        val instance: AIChatSessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AIChatSessionManager()
        }
    }

    /**
     * Keyed by sessionStorageKey; entries are only removed by clearSessions, so a deleted session
     * keeps its flow with a deleted flag.
     */
    private val mStateFlowMap = ConcurrentHashMap<String, MutableStateFlow<AIChatSessionState>>()
    /**
     * A key being present means a stream currently holds that session.
     */
    private val mStreamSessionKeySet = ConcurrentHashMap.newKeySet<String>()
    private val mSessionListVersionFlow = MutableStateFlow(0L)
    private var mGeneration = 0L

    private fun getSessionStateFlow(accountId: String?, sessionId: String?): MutableStateFlow<AIChatSessionState>? {
        // Null or empty ids give null, which makes every public caller silently do nothing.
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty()) return null
        val key = sessionStorageKey(accountId, sessionId)
        // If two callers race, getOrPut on a ConcurrentMap still returns the same stored flow to
        // both.
        return mStateFlowMap.getOrPut(key) {
            MutableStateFlow(AIChatSessionState(sessionId))
        }
    }

    private fun mergeMessageMap(
        base: Map<String, String>,
        overlay: Map<String, String>
    ): Map<String, String> {
        // Overlay wins on duplicate keys: base keys keep their positions and new overlay keys are
        // appended.
        val result = LinkedHashMap(base)
        result.putAll(overlay)
        return result
    }

    /**
     * The NUL separator keeps pairs distinct, so "a"+"bc" and "ab"+"c" give different keys.
     */
    private fun sessionStorageKey(accountId: String, sessionId: String): String =
        "${accountId}\u0000${sessionId}"

    private fun toMessageJsonMap(messageJsonList: List<Pair<String, String>>): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        for ((key, value) in messageJsonList) {
            // Empty keys or values are dropped; a repeated key keeps its first position but takes
            // the last value.
            if (key.isNotEmpty() && value.isNotEmpty()) {
                result[key] = value
            }
        }
        return result
    }

    @Synchronized
    fun clearSessions() {
        // Bumped before clearing so any stream still holding the old value is rejected by
        // publishStreamMessage.
        mGeneration++
        mStateFlowMap.clear()
        mStreamSessionKeySet.clear()
    }

    @Synchronized
    fun currentGeneration(): Long = mGeneration

    fun markSessionDeleted(accountId: String?, sessionId: String?) {
        val flow = getSessionStateFlow(accountId, sessionId) ?: return
        if (accountId != null && sessionId != null) {
            mStreamSessionKeySet.remove(sessionStorageKey(accountId, sessionId))
        }
        // The flow stays registered with mIsDeleted set; replaceLatestMessages clears the flag
        // again.
        flow.update {
            it.copy(
                mIsGenerating = false,
                mStreamState = AIChatStreamState.IDLE,
                mIsDeleted = true
            )
        }
    }

    fun markStreamFailed(accountId: String?, sessionId: String?) {
        val flow = getSessionStateFlow(accountId, sessionId) ?: return
        if (!accountId.isNullOrEmpty() && !sessionId.isNullOrEmpty()) {
            mStreamSessionKeySet.remove(sessionStorageKey(accountId, sessionId))
        }
        flow.update {
            it.copy(
                mIsGenerating = false,
                mHasStreamState = true,
                mStreamState = AIChatStreamState.FAILED
            )
        }
    }

    /**
     * Leaves the stream claim in place, so the session stays held while reconnecting.
     */
    fun markStreamReconnecting(accountId: String?, sessionId: String?) {
        val flow = getSessionStateFlow(accountId, sessionId) ?: return
        flow.update {
            it.copy(
                mIsGenerating = true,
                mHasStreamState = true,
                mStreamState = AIChatStreamState.RECONNECTING
            )
        }
    }

    fun notifySessionListChanged() {
        // StateFlow does not emit equal values, so a changing counter is what wakes collectors.
        mSessionListVersionFlow.value = mSessionListVersionFlow.value + 1L
    }

    fun observeSession(accountId: String?, sessionId: String?): StateFlow<AIChatSessionState>? {
        return getSessionStateFlow(accountId, sessionId)
    }

    fun observeSessionListVersion(): StateFlow<Long> = mSessionListVersionFlow.asStateFlow()

    fun publishMessage(accountId: String?, sessionId: String?, msgId: String?, messageJson: String?) {
        // Checked before getSessionStateFlow so an unusable message does not create a flow.
        if (msgId.isNullOrEmpty() || messageJson.isNullOrEmpty()) return
        val flow = getSessionStateFlow(accountId, sessionId) ?: return
        // update may run this lambda more than once under contention, so the copy is made inside
        // it; a repeated msgId keeps its position with the new JSON.
        flow.update { state ->
            val nextMap = LinkedHashMap(state.mMessageJsonMap)
            nextMap[msgId] = messageJson
            state.copy(mMessageJsonMap = nextMap)
        }
    }

    fun publishMessages(accountId: String?, sessionId: String?, messageJsonList: List<Pair<String, String>>) {
        if (messageJsonList.isEmpty()) return
        val flow = getSessionStateFlow(accountId, sessionId) ?: return
        flow.update { state ->
            val nextMap = LinkedHashMap(state.mMessageJsonMap)
            for ((key, value) in messageJsonList) {
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    nextMap[key] = value
                }
            }
            state.copy(mMessageJsonMap = nextMap)
        }
    }

    /** 仅当 generation 与当前代次一致时才发布，避免 clearSessions 后旧流写入。 */
    @Synchronized
    fun publishStreamMessage(
        generation: Long,
        accountId: String,
        sessionId: String,
        messageId: String,
        messageJson: String
    ) {
        // Example: a stream started at generation 3 keeps writing after clearSessions moves it to
        // 4; those writes are ignored.
        if (generation != mGeneration) return
        publishMessage(accountId, sessionId, messageId, messageJson)
    }

    fun releaseStream(accountId: String?, sessionId: String?) {
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty()) return
        // The claim is dropped before the idle state is emitted.
        mStreamSessionKeySet.remove(sessionStorageKey(accountId, sessionId))
        updateGenerating(accountId, sessionId, false)
    }

    fun replaceLatestMessages(
        accountId: String?,
        sessionId: String?,
        messageJsonList: List<Pair<String, String>>
    ) {
        val flow = getSessionStateFlow(accountId, sessionId) ?: return
        val incomingMap = toMessageJsonMap(messageJsonList)
        flow.update { state ->
            val nextMap = if (state.mIsGenerating) {
                mergeMessageMap(incomingMap, state.mMessageJsonMap)
            } else {
                incomingMap
            }
            state.copy(
                mMessageJsonMap = nextMap,
                mIsDeleted = false
            )
        }
    }

    fun restoreCachedMessages(
        accountId: String?,
        sessionId: String?,
        messageJsonList: List<Pair<String, String>>
    ) {
        val flow = getSessionStateFlow(accountId, sessionId) ?: return
        flow.update { state ->
            if (state.mMessageJsonMap.isNotEmpty()) state
            else state.copy(mMessageJsonMap = toMessageJsonMap(messageJsonList))
        }
    }

    fun tryAcquireStream(accountId: String?, sessionId: String?): Boolean {
        if (accountId.isNullOrEmpty() || sessionId.isNullOrEmpty()) return false
        // Set.add returns false when the key is already there, so only the first caller gets true.
        return mStreamSessionKeySet.add(sessionStorageKey(accountId, sessionId))
    }

    fun updateGenerating(accountId: String?, sessionId: String?, generating: Boolean) {
        val flow = getSessionStateFlow(accountId, sessionId) ?: return
        flow.update {
            it.copy(
                mIsGenerating = generating,
                mHasStreamState = true,
                mStreamState = if (generating) AIChatStreamState.GENERATING else AIChatStreamState.IDLE
            )
        }
    }

    fun updateSessionTitle(accountId: String?, sessionId: String?, title: String?) {
        // A null, empty or whitespace-only title leaves the state unchanged.
        val finalTitle = title?.trim()?.takeIf { it.isNotEmpty() } ?: return
        val flow = getSessionStateFlow(accountId, sessionId) ?: return
        flow.update { it.copy(mSessionTitle = finalTitle) }
    }
}
