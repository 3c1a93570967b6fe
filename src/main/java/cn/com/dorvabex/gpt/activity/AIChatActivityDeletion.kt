package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.AIChatSessionState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * INPUT: a session id and its [StateFlow] of [AIChatSessionState].
 * OUTPUT: hands every "deleted" signal of that session to [SessionDeletionCollector].
 * HOW: maps states to deleted booleans, keeps only true values, and collects them with [SessionDeletionCollector].
 */
internal suspend fun AIChatActivity.collectCurrentSessionDeletion(
    sessionStateFlow: StateFlow<AIChatSessionState>,
    currentSessionId: String,
) {
    // StateFlow collection never completes, so this suspends until the calling scope is cancelled;
    // only true deletion values reach the collector.
    sessionStateFlow.map { it.mIsDeleted }
        .filter { it }
        .collect(SessionDeletionCollector(this, currentSessionId))
}
