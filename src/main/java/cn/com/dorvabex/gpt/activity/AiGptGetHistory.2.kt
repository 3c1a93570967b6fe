package cn.com.dorvabex.gpt.activity

import cn.com.jalvimex.biz.core.utils.UserBiz
import com.common.bridge.bean.ZBJTAIGptHistoryMessageBean
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun NewsAIAssistantActivity.aiGptGetHistory(
    callback: String,
    bean: ZBJTAIGptHistoryMessageBean
) {
    val jsonObject = withContext(Dispatchers.IO) {
        // One more row than requested is fetched to detect has_more: size 10 fetches 11, and 11
        // rows back means more history exists.
        var pageSize = 11
        if (bean.size > 0) {
            pageSize = bean.size + 1
        }

        // A non-positive last means no cursor, so the most recent page is read.
        val messageID = if (bean.last > 0) bean.last else null
        val list = GPTMessageDaoHelper.getInstance()
            .listRecentArticleMessagesBefore(
                UserBiz.get().accountID,
                10001,
                getViewModel().mArticleBean?.id,
                pageSize,
                messageID
            )
        val hasMore = (list?.size ?: 0) >= pageSize
        val jsonArray = JSONArray()

        // Keeps pageSize - 1 rows, dropping the extra row fetched only to set has_more.
        list?.takeLast(pageSize - 1)?.forEach {
            it?.message?.let { message ->
                val json = try {
                    JSONObject(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                jsonArray.put(json)
            }
        }

        JSONObject().apply {
            put("code", "1")
            put("data", JSONObject().apply {
                put("message_list", jsonArray)
                put("has_more", hasMore)
            })
        }
    }
    aibotWebView?.callJs(callback, jsonObject)
}
