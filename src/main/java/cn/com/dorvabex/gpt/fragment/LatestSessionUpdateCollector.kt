/*
 * Keeps the page in step with one session's state flow by handling each emitted state. It shares
 * two references with its caller, a one-shot skip flag and the last message map it saw, so each
 * emission is compared with the one before. Emissions are ignored when the current entry is not
 * the latest session with this id, or when the state is deleted. Otherwise the answering state and
 * title are refreshed, and the message map decides between a full resend and streaming single
 * messages.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatSessionEntry
import cn.com.dorvabex.gpt.model.AIChatSessionState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

internal class LatestSessionUpdateCollector(
    private val fragment: AIChatFragment,
    private val sessionId: String,
    private val shouldSkip: Ref.BooleanRef,
    private val lastMessageJsonMap: Ref.ObjectRef<Map<String, String>>,
    private val hasMore: Boolean,
) : FlowCollector<AIChatSessionState> {
    override suspend fun emit(state: AIChatSessionState) {
        val session = fragment.mSessionEntry as? AIChatSessionEntry.LatestSession ?: return
        if (session.sessionId != sessionId || state.mIsDeleted) return

        fragment.renderAnsweringState(state.mIsGenerating)
        state.mSessionTitle?.let { fragment.updateSessionTitle(sessionId, it) }
        // The first emission can be taken only as a baseline: its map is recorded, nothing is
        // sent, and the flag is cleared so later emissions are compared.
        if (shouldSkip.element) {
            shouldSkip.element = false
            lastMessageJsonMap.element = state.mMessageJsonMap
            return
        }
        if (lastMessageJsonMap.element == state.mMessageJsonMap) return
        val oldMessageJsonMap = lastMessageJsonMap.element
        lastMessageJsonMap.element = state.mMessageJsonMap

        // A removed message requires resending the whole session; otherwise only changed messages are streamed.
        val removedAny = oldMessageJsonMap.keys.any { it !in state.mMessageJsonMap }
        if (removedAny) {
            val messages = state.mMessageJsonMap.values.mapNotNull { messageJson ->
                fragment.parseMessageJson(messageJson)
            }
            fragment.dispatchSessionToH5(sessionId, messages, hasMore, false)
        } else {
            // Example: old {a: x, b: y} and new {a: x, b: z, c: w}. Nothing was removed, so only b
            // and c are streamed.
            state.mMessageJsonMap.forEach { (assistantMessageId, messageJson) ->
                if (oldMessageJsonMap[assistantMessageId] != messageJson) {
                    fragment.dispatchStreamMessageToH5(messageJson)
                }
            }
        }

    }
}
