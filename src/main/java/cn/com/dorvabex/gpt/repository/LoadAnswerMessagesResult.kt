/*
 * Forwards the account, session and question message ids unchanged to the DAO helper's
 * answer-message query and returns its result.
 */
package cn.com.dorvabex.gpt.repository

import com.selrovel.daily.db.dao.AIChatMessageDaoHelper

internal suspend fun loadAnswerMessagesResult(
    accountId: String?,
    sessionId: String?,
    questionMessageId: String?,
) = AIChatMessageDaoHelper.queryAnswerMessages(accountId, sessionId, questionMessageId)
