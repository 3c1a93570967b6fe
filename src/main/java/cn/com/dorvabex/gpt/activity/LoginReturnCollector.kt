/*
 * Sends the activity back to the main screen on any emission, whatever its value.
 */
package cn.com.dorvabex.gpt.activity

import kotlinx.coroutines.flow.FlowCollector

internal class LoginReturnCollector(private val activity: AIChatActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.returnToMain()
    }
}
