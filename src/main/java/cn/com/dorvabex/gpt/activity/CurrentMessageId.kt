/*
 * Yields the next message id, the stored latest id plus one, read on the IO dispatcher.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun currentMessageId() =
    withContext(Dispatchers.IO) {
        GPTMessageDaoHelper.getInstance().latestMessageId + 1
    }
