/*
 * Saves a chat message under the current account and the view model's neighbor ID, then records
 * that history exists.
 */
package cn.com.dorvabex.gpt.viewmodel

import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.daily.db.dao.GPTMessageDaoHelper

/**
 * 持久化消息。
 *
 * 使用当前 neighborId 和当前用户 accountId 调用 [GPTMessageDaoHelper.saveMessage]，
 * 保存成功后将 mHasHistory 置为 true。
 */
suspend fun saveMessage(
    viewModel: CommunityAIAssistantViewModel,
    message: String,
    messageId: Long? = null
) {
    try {
        val accountId = UserBiz.get().accountID
        val neighborId = viewModel.mNeighborId.toString()
        GPTMessageDaoHelper.getInstance().saveMessage(
            accountId,
            10002,
            neighborId,
            message,
            messageId
        )
        // Reached only when saveMessage does not throw, so a failed save leaves mHasHistory
        // unchanged.
        viewModel.mHasHistory = true
    } catch (e: Exception) {
        // Any exception, including one from the account lookup, is printed and swallowed, so
        // callers get no failure signal.
        e.printStackTrace()
    }
}
