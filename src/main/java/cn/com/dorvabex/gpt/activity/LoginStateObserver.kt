/*
 * Returns the activity to the main screen whenever the finished flag is true.
 */
package cn.com.dorvabex.gpt.activity

import kotlinx.coroutines.flow.StateFlow

internal class LoginStateObserver(
    private val finishedFlow: StateFlow<Boolean>,
    private val activity: AIChatActivity
) {
    /**
     * Suspends until cancelled, since a StateFlow never completes.
     */
    suspend operator fun invoke() {
        LoginFilteredFlow(finishedFlow)
            .collect(LoginReturnCollector(activity))
    }
}
