/*
 * Sets a like status on a stored assistant message. It loads the message, parses its JSON, updates
 * the selected answer or the message itself, and saves the result. It returns the question text,
 * prefixed by any quote, together with the updated answer's JSON. A failure or an empty message
 * gives a pair of nulls.
 */
package cn.com.dorvabex.gpt.viewmodel

import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.core.utils.JsonUtils
import com.selrovel.daily.db.bean.GPTMessageBean
import com.selrovel.daily.db.dao.GPTMessageDaoHelper

private suspend fun CommunityAIAssistantViewModel.feedbackResult(
    messageId: Long,
    likeStatus: Int
) : Pair<String?, String?> {
    var messageBean: GPTMessageBean? = null
    try {
        messageBean = GPTMessageDaoHelper.getInstance().loadMessage(
            UserBiz.get().accountID!!,
            10002, // assistant type
            mNeighborId.toString(),
            messageId
        )
    } catch (e: Exception) {
        e.printStackTrace()
        return null to null
    }
    try {
        if (messageBean?.message.isNullOrEmpty()) return null to null
        val parentMessageBean = JsonUtils.parseObject(messageBean!!.message, NewsAIMessageBean::class.java) ?: return null to null
        // Uses the first answer flagged as selected; if there is none, the parent message takes
        // the status.
        val messageBean2 = parentMessageBean.tide_answers?.firstOrNull { it.tide_index_selected == true } ?: parentMessageBean
        messageBean2.message_like = likeStatus
        // Saves the whole parent, so an edit to an entry inside tide_answers is stored too.
        saveMessage(JsonUtils.toJson(parentMessageBean), messageId)
        return (if (!messageBean2.tide_quote.isNullOrEmpty()) messageBean2.tide_quote + messageBean2.tide_question else messageBean2.tide_question) to JsonUtils.toJson(messageBean2)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return null to null
}
