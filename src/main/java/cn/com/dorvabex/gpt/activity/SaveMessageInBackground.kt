package cn.com.dorvabex.gpt.activity

import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 将聊天消息保存到数据库的协程方法
 *
 * @param category 分类ID
 * @param aiCode AI编码
 * @param json 消息原始JSON字符串
 * @param messageId 消息ID
 */
suspend fun saveMessageInBackground(category: Int, aiCode: String?, json: String?, messageId: Long?) {
    // The account ID is read when the save runs, so the message is stored under the account
    // current at that moment.
    withContext(Dispatchers.IO) {
        // Failures are only printed and never rethrown, so the caller carries on and the message
        // stays unsaved.
        try {
            GPTMessageDaoHelper.getInstance().saveMessage(UserBiz.get().accountID, category, aiCode, json, messageId);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
