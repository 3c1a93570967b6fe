/*
 * Reads the most recent stored chat messages for the current account and this activity's neighbor
 * ID from the local database. The query runs on the IO dispatcher, so the suspending caller's
 * thread is never blocked.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.jalvimex.biz.core.utils.UserBiz

import com.selrovel.daily.db.bean.GPTMessageBean
import com.selrovel.daily.db.dao.GPTMessageDaoHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载本地聊天消息列表
 */
suspend fun CommunityAIAssistantActivity.loadMessageList(): MutableList<GPTMessageBean?>? {
    return withContext(Dispatchers.IO) {
        // The account ID is force-unwrapped, so a null account throws here. The returned list and
        // its items may both be null, as the return type declares.
        GPTMessageDaoHelper.getInstance().listRecentMessages(
            UserBiz.get().getAccountID()!!,
            10002,
            this@loadMessageList.mViewModel.mNeighborId.toString(),
            7
        )
    }
}
