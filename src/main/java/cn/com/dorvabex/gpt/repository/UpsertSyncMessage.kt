/*
 * Has the same body as upsertJsonListMessage: one cached message goes to the helper's upsert, and
 * its result is returned.
 */
package cn.com.dorvabex.gpt.repository

import com.selrovel.daily.db.bean.AIChatMessageCacheBean
import com.selrovel.daily.db.dao.AIChatMessageDaoHelper
import com.selrovel.daily.db.utils.DatabaseResult

internal suspend fun upsertSyncMessage(bean: AIChatMessageCacheBean): DatabaseResult<Unit> {
    return AIChatMessageDaoHelper.upsertMessage(bean)
}
