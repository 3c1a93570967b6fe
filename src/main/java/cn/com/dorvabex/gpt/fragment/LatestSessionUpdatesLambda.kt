/*
 * Starts collecting one session's state flow and sets up the state that the collector keeps
 * between emissions. Each call makes fresh references, so two collections never share a skip flag
 * or a baseline.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatSessionState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.StateFlow

internal class LatestSessionUpdatesLambda(
    private val shouldSkipCurrentState: Boolean,
    private val stateFlow: StateFlow<AIChatSessionState>,
    private val fragment: AIChatFragment,
    private val sessionId: String,
    private val hasMore: Boolean,
) {
    suspend operator fun invoke() {
        val shouldSkip = Ref.BooleanRef().apply {
            element = shouldSkipCurrentState
        }
        // Because the map starts empty, when no skip is asked for, each message in the first
        // emission counts as changed and is streamed one by one.
        val lastMessageJsonMap = Ref.ObjectRef<Map<String, String>>().apply {
            element = emptyMap()
        }
        stateFlow.collect(
            collector = LatestSessionUpdateCollector(
                fragment = fragment,
                sessionId = sessionId,
                shouldSkip = shouldSkip,
                lastMessageJsonMap = lastMessageJsonMap,
                hasMore = hasMore,
            ),
        )
    }
}
