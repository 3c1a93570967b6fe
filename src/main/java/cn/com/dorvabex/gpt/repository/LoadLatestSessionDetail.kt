/*
 * Passes the account, session and cached message list to the DAO helper's replace call for that
 * session's messages. It returns that call's result unchanged.
 */
package cn.com.dorvabex.gpt.repository

import com.selrovel.daily.db.bean.AIChatMessageCacheBean
import com.selrovel.daily.db.dao.AIChatMessageDaoHelper

internal suspend fun loadLatestSessionDetail(
    accountId: String?,
    sessionId: String?,
    cacheMessageList: List<AIChatMessageCacheBean>,
) = AIChatMessageDaoHelper
    .replaceSessionMessages(accountId, sessionId, cacheMessageList)
