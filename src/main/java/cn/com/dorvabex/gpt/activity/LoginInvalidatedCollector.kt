/*
 * Runs the activity's login-invalidated handling for any emitted value, ignoring the value itself.
 */
package cn.com.dorvabex.gpt.activity

import kotlinx.coroutines.flow.FlowCollector

internal class LoginInvalidatedCollector(private val activity: AIChatActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.handleLoginInvalidated()
    }
}
