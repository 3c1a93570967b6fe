/*
 * Loads a page of saved chat messages for the current account from the local message DAO on the IO
 * dispatcher. It builds a reply of the form code plus data with message_list and has_more, then
 * hands it to the web page through callJs. Both functions ask for one row more than the page size,
 * and that extra row is used only to tell whether more pages exist.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.jalvimex.biz.core.utils.UserBiz
import com.common.bridge.bean.ZBJTAIGptHistoryMessageBean
import com.selrovel.core.utils.FileUtils
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * 获取历史消息
 * - 读取本地历史消息（限定 category / aiCode）
 * - 返回给 JS：{ code, data: { message_list: [...], has_more } }
 * - message_list：本地图片路径经转换后替换 local_image_urls
 */
suspend fun ChatGPTActivity.aiGptGetHistory(callbackId: String, bean: ZBJTAIGptHistoryMessageBean) {
    val info = withContext(Dispatchers.IO) {
        //page_size：多查一条用于判断是否还有更多
        val jsonArray = java.util.ArrayList<String?>()
        // Example: a bean.size of 20 asks for 21 rows, while a size of zero or less falls back to
        // 11, which is a page of 10 plus the extra row.
        val number = if (bean.size > 0) {
            bean.size + 1
        } else {
            11
        }
        //分页查询的起点
        val lastId = if (bean.last > 0) {
            bean.last
        } else {
            null
        }
        GPTMessageDaoHelper.getInstance().listRecentArticleMessagesBefore(
            UserBiz.get().accountID,
            chatParams.category,
            chatParams.aiCode,
            number,
            lastId
        )?.forEach { gptMessageEntity ->
            gptMessageEntity?.message?.let {
                // Null entities and null messages are skipped, so jsonArray can hold fewer strings
                // than the query returned.
                jsonArray.add(it)
            }
        }
        //生成返回数据
        return@withContext JSONObject().apply {
            //生成消息列表
            if (jsonArray.isNotEmpty()) {
                // When nothing was found, data stays an empty object with neither message_list nor
                // has_more.
                put("message_list", JSONArray().apply {
                    // Keeps the first number - 1 strings and drops the extra row at the end; with
                    // 21 strings and number 21, 20 are sent.
                    jsonArray.take(number - 1).forEach { message ->
                        var jsonObject: JSONObject? = null

                        // 解析 JSON 并处理图片
                        val localImageUrls = try {
                            // jsonObject is assigned inside the try, so when parsing fails both it
                            // and localImageUrls stay null.
                            jsonObject = JSONObject(message)
                            jsonObject.optJSONArray("local_image_urls")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        if (localImageUrls != null && localImageUrls.length() > 0) {
                            JSONArray().apply {
                                for (i in 0 until localImageUrls.length()) {
                                    val path = localImageUrls.getString(i)
                                    // Empty paths and files that no longer exist are left out, so
                                    // the rewritten array can be shorter than the original, or
                                    // empty.
                                    if (!path.isNullOrEmpty() && File(path).exists()) {
                                        // 编码为 Data URI
                                        val dataUri = FileUtils.encodeFileToDataUri(File(path))
                                        // The page gets the file content as a data URI in place of
                                        // the device path.
                                        put(dataUri)
                                    }
                                }
                            }.also { newArray ->
                                jsonObject?.put("local_image_urls", newArray)
                            }
                        }

                        put(jsonObject)
                    }
                })

                // Example: 21 strings against number 21 give true, and 20 give false.
                put("has_more", jsonArray.size >= number)
            }
        }
    }.let { data ->
        JSONObject().apply {
            put("code", "1")
            put("data", data)
        }
    }


    // 1) 返回给 JS
    webView?.callJs(callbackId, info)
    // 2) 通知界面历史消息已加载
    onHistoryLoaded()
}

/**
 * Uses the same paging for the news assistant, but always with category 10001 and the current
 * article id. It does no image conversion and always includes message_list and has_more, even when
 * the list is empty.
 */
internal suspend fun NewsAIAssistantActivity.aiGptGetHistory(
    callback: String,
    bean: ZBJTAIGptHistoryMessageBean
) {
    val jsonObject = withContext(Dispatchers.IO) {
        var pageSize = 11
        if (bean.size > 0) {
            pageSize = bean.size + 1
        }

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

        // Unlike the version above, takeLast leaves out the first row returned rather than the
        // last one.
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
