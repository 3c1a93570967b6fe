/*
 * Asks the message DAO helper to delete one session's messages, scoped to the account id read from
 * the login snapshot at call time.
 */
package cn.com.dorvabex.gpt.repository

import com.selrovel.daily.db.dao.AIChatMessageDaoHelper
import com.selrovel.daily.db.utils.DatabaseResult

/**
 * 删除会话数据
 */
internal suspend fun AIChatSessionRepository.deleteSessionData(sessionId: String): DatabaseResult<Unit> {
    val accountId = mLoginScope.mSnapshot.mAccountId
    return AIChatMessageDaoHelper.deleteSessionMessages(accountId, sessionId)
}
