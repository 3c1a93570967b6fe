/*
 * Deletes the current account's stored assistant messages for mNeighborId, then records that no
 * message history remains.
 */
package cn.com.dorvabex.gpt.viewmodel

import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.daily.db.dao.GPTMessageDaoHelper

private suspend fun CommunityAIAssistantViewModel.clearMessageHistory() {
    GPTMessageDaoHelper.getInstance().deleteMessages(
        UserBiz.get().accountID,
        10002, // assistant type
        mNeighborId.toString()
    )
    mHasHistory = false
}
