/*
 * Fetches the current account's cached messages for a session ID and parses them into chat message
 * beans.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatMessageBean
import com.selrovel.daily.db.utils.DatabaseResult
import cn.com.jalvimex.biz.core.utils.UserBiz

private suspend fun AIChatFragment.loadLatestSessionCachedMessages(
    sessionId: String,
): List<AIChatMessageBean> {
    val result = mSessionRepository.loadLatestCachedMessages(
        UserBiz.get().accountID,
        sessionId,
    )
    // Non-success results become an empty list, and entries parsed to null are dropped.
    return if (result is DatabaseResult.Success) {
        result.value.mapNotNull { parseMessageJson(it) }
    } else {
        emptyList()
    }
}
