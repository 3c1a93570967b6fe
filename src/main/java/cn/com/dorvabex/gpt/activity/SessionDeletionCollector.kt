/*
 * Removes the session with this id from the AIChatActivity drawer when a deletion signal arrives,
 * and does nothing while the chat page cannot be used.
 */
package cn.com.dorvabex.gpt.activity

import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集已删除的会话 状态
 */
internal class SessionDeletionCollector(
    private val activity: AIChatActivity,
    private val sessionId: String,
) : FlowCollector<Boolean> {
    override suspend fun emit(deleted: Boolean) {
        if (!activity.canUseChatPage()) {
            return
        }
        // A session that is not current is removed only if a drawer item whose mSession has the
        // same id is found; items with a null mSession are skipped.
        if (activity.mCurrentSessionId != sessionId) {
            // 会话仍在侧边栏列表中时将其移除
            for (item in activity.mSessionList) {
                val session = item.mSession ?: continue
                if (session.id == sessionId) {
                    activity.removeSessionFromDrawer(sessionId)
                    break
                }
            }
        } else {
            // 从侧边栏移除当前会话
            activity.removeSessionFromDrawer(sessionId)
        }
    }
}
