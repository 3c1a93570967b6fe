/*
 * Fetches the current account's cached messages for the session ID held by a LatestSession entry,
 * parsing each into a chat message bean.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatMessageBean
import cn.com.dorvabex.gpt.model.AIChatSessionEntry
import com.selrovel.daily.db.utils.DatabaseResult
import cn.com.jalvimex.biz.core.utils.UserBiz

private suspend fun AIChatFragment.loadSessionCachedMessages(
    sessionEntry: AIChatSessionEntry.LatestSession,
): List<AIChatMessageBean> {
    val result = mSessionRepository.loadLatestCachedMessages(
        UserBiz.get().accountID,
        sessionEntry.sessionId,
    )
    // Neither a failed load nor an unparseable entry is reported: the caller just gets an empty or
    // shorter list.
    return if (result is DatabaseResult.Success) {
        result.value.mapNotNull { parseMessageJson(it) }
    } else {
        emptyList()
    }
}
