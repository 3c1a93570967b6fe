/*
 * Queries the DAO helper for a session's latest cached messages, always passing the fixed argument
 * 5.
 */
package cn.com.dorvabex.gpt.repository

import com.selrovel.daily.db.dao.AIChatMessageDaoHelper

internal suspend fun loadLatestCachedMessagesResult(accountId: String?, sessionId: String?) =
    AIChatMessageDaoHelper.queryLatestSessionMessages(accountId, sessionId, 5)
