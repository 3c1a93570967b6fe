/*
 * Fetches the latest session's detail from the session repository, or null. The account ID comes
 * from UserBiz and the session ID from the entry.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatSessionDetailResponse
import cn.com.dorvabex.gpt.model.AIChatSessionEntry
import cn.com.jalvimex.biz.core.utils.UserBiz

internal suspend fun AIChatFragment.loadLatestSessionDetail(
    latestEntry: AIChatSessionEntry.LatestSession
): AIChatSessionDetailResponse? {
    // The function returns the repository result unchanged, so a null from the repository reaches
    // the caller as-is.
    return mSessionRepository.loadLatestSessionDetail(
        UserBiz.get().accountID,
        latestEntry.sessionId
    )
}
