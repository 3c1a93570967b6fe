/*
 * Refreshes the chat page's session list when a new version number arrives and skips repeated
 * versions.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.jalvimex.biz.core.model.type.LoadType
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集会话列表 Version
 */
internal class SessionListVersionCollector(
    private val activity: AIChatActivity,
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (value == activity.mSessionListVersion) return
        // The version is saved before the page check, so that value never triggers a refresh
        // later.
        activity.mSessionListVersion = value
        if (!activity.canUseChatPage()) {
            return
        }
        activity.initData(LoadType.Refresh)
    }
}
