/*
 * Keeps the drawer's status for one session in step with that session's state flow.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.AIChatSessionState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class DrawerSessionStatusObserver(
    private val stateFlow: StateFlow<AIChatSessionState>,
    private val activity: AIChatActivity,
    private val sessionId: String
) {
    /**
     * Suspends until cancelled, because a StateFlow never completes.
     */
    suspend operator fun invoke() {
        DrawerSessionStateFlow(stateFlow)
            .distinctUntilChanged()
            .collect(DrawerSessionStatusCollector(activity, sessionId))
    }
}
