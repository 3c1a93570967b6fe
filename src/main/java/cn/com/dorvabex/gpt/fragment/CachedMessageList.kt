/*
 * Reads the cached messages of the current account's latest session and parses each stored entry.
 * Entries that parse to null are dropped. A failed database read gives an empty list.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatMessageBean
import cn.com.dorvabex.gpt.model.AIChatSessionEntry
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.daily.db.utils.DatabaseResult

internal suspend fun AIChatFragment.loadCachedMessageList(latestEntry: AIChatSessionEntry.LatestSession): List<AIChatMessageBean> {
    val currentListAccountId = UserBiz.get().accountID
    return when (val cachedResult =
        mSessionRepository.loadLatestCachedMessages(currentListAccountId, latestEntry.sessionId)) {
        is DatabaseResult.Success -> cachedResult.value.mapNotNull(::parseMessageJson)
        else -> emptyList()
    }
}
