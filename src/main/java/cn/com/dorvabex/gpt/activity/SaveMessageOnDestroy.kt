/*
 * Writes a message straight to the database under the current account and the view model's article
 * id, keyed by the message's own id.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.core.utils.JsonUtils
import com.selrovel.daily.db.dao.GPTMessageDaoHelper

private fun NewsAIAssistantActivity.saveMessageOnDestroy(message: NewsAIMessageBean) {
    try {
        GPTMessageDaoHelper.getInstance().saveArticleMessage(
            UserBiz.get().accountID,
            10001,
            viewModel.mArticleBean?.id,
            JsonUtils.toJson(message),
            message.message_id
        )
    } catch (e: Exception) {
        // Save errors are only printed, so the caller carries on.
        e.printStackTrace()
    }
}
