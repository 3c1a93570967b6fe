/*
 * Builds the placeholder answer for a regeneration. On the IO dispatcher it loads the stored
 * answer message for the current account and community, parses its JSON and copies the question
 * fields from the selected answer into a new, unfinished, selected answer bean; any exception
 * yields null.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.AIMessageType
import cn.com.dorvabex.gpt.model.NewsAIAnswerType
import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.core.utils.JsonUtils
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommunityAIAssistantActivity.lookUpRegenAnswer(answerMessageId: String): NewsAIMessageBean? {
    return withContext(Dispatchers.IO) {
        try {
            val askMessage = GPTMessageDaoHelper.getInstance().loadMessage(
                UserBiz.get().accountID!!,
                10002,
                mViewModel.mNeighborId.toString(),
                answerMessageId.toLongOrNull() ?: 0L
            )
            val message = askMessage?.message
            // Missing or empty stored text returns null.
            if (message.isNullOrEmpty()) return@withContext null
            val answerBean =
                JsonUtils.parseObject(message, NewsAIMessageBean::class.java) ?: return@withContext null
            // Only the answer flagged as selected supplies the question fields; if none is
            // flagged, they stay null.
            val originAnswer = answerBean.tide_answers?.firstOrNull { item -> item.tide_index_selected == true }
            val regenAnswerBean = NewsAIMessageBean()
            regenAnswerBean.message_type = AIMessageType.ANSWER.type
            regenAnswerBean.tide_type = NewsAIAnswerType.NORMAL.code
            regenAnswerBean.planStatus = "tide_start"
            regenAnswerBean.tide_question_id = originAnswer?.tide_question_id
            regenAnswerBean.tide_question = originAnswer?.tide_question
            regenAnswerBean.tide_quote = originAnswer?.tide_quote
            regenAnswerBean.message_id = answerMessageId.toLongOrNull() ?: 0L
            regenAnswerBean.is_end = false
            // The new answer is appended after the existing ones: with 3 stored answers it gets
            // index 3 and the count becomes 4.
            regenAnswerBean.tide_index = answerBean.tide_answers?.size ?: 0
            regenAnswerBean.tide_answers_count = (answerBean.tide_answers?.size ?: 0) + 1
            regenAnswerBean.tide_index_selected = true
            return@withContext regenAnswerBean
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }
    }
}
