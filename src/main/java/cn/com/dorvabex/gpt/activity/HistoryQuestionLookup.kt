/*
 * Builds a JSON list of earlier question and answer pairs for the current account, category,
 * session and message id. At most five pairs are kept. Each pair is inserted at the front, so the
 * result runs in the reverse of the order the store returned them. Returns null when no usable
 * pair is found.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.HistoryQuestionBean
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.core.model.ChatMessageBean
import com.selrovel.core.utils.JsonUtils
import com.selrovel.daily.db.dao.GPTMessageDaoHelper

internal fun ChatGPTActivity.loadHistoryQuestion(): String? {
    val messageList = GPTMessageDaoHelper.getInstance().listMessages(
        UserBiz.get().accountID,
        chatViewModel.category,
        chatViewModel.sessionId,
        chatViewModel.messageId
    )
    val list = ArrayList<HistoryQuestionBean>()
    if (!messageList.isNullOrEmpty()) {
        for (i in 0 until messageList.size) {
            if (list.size == 5) {
                break
            }
            val message = messageList[i]
            val chatMessage = try {
                JsonUtils.parseObject(message.message, ChatMessageBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Entries whose JSON fails to parse are skipped and do not count toward the five.
            if (chatMessage == null) continue
            val askQuestion = chatMessage.ask_question
            // For messages flagged is_ths, the answer comes from ths_text_answer instead of
            // content.
            val answer = if (chatMessage.is_ths == true) {
                chatMessage.ths_text_answer
            } else {
                chatMessage.content
            }
            if (askQuestion.isNullOrEmpty() || answer.isNullOrEmpty()) continue
            list.add(0, HistoryQuestionBean(askQuestion, answer))
        }
    }
    return if (list.isNotEmpty()) {
        JsonUtils.toJson(list)
    } else {
        null
    }
}
