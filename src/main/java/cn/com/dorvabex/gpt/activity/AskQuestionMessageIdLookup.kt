/*
 * Returns the first value from the helper's list, or null when empty.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.daily.db.dao.GPTMessageDaoHelper

/**取询问问题的messageID*/
suspend fun CommunityAIAssistantActivity.askQuestionMessageId(): Long? {
    val contentList = GPTMessageDaoHelper.J(2)
    return contentList.firstOrNull()
}
