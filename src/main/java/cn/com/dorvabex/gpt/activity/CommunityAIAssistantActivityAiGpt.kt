/*
 * Two suspend extensions serve JS calls from the assistant web view using GPT messages stored
 * locally for the current account, the 10002 type and the view model's neighbor id.
 * aiGptGetHistory reads one page of stored messages on Dispatchers.IO and reduces each
 * multi-answer message to its selected answer. It then passes the page to the JS callback.
 * aiGptChangeMessageIndex moves the selected flag to another answer, saves the whole message again
 * and returns the new selection to the callback.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.NewsAIHistoryBean
import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.dorvabex.gpt.model.NewsAIMessageChangeIndexBean
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.common.bridge.bean.ZBJTAIGptHistoryMessageBean
import com.common.bridge.bean.ZBJTReturnBean
import com.selrovel.core.utils.JsonUtils
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommunityAIAssistantActivity.aiGptGetHistory(
    callback: String,
    aiGptHistoryMessageBean: ZBJTAIGptHistoryMessageBean
){
    val data = withContext(Dispatchers.IO) {
        // One row more than requested is read so that has_more can be decided. The default asks
        // for 10; a size of 20 gives a pageSize of 21.
        var pageSize = 11
        if(aiGptHistoryMessageBean.size > 0){
            pageSize = aiGptHistoryMessageBean.size + 1
        }
        // A last value of zero or below passes no cursor to the query.
        var lastId:Long? = null
        if(aiGptHistoryMessageBean.last > 0){
            lastId = aiGptHistoryMessageBean.last
        }
        //查询历史记录
        val listHistory = GPTMessageDaoHelper.getInstance().listRecentMessagesBefore(
            UserBiz.get().getAccountID()!!, 10002, "${mViewModel.mNeighborId}", pageSize, lastId
        )
        val returnData = ZBJTReturnBean<NewsAIHistoryBean>()
        returnData.code = "1"
        returnData.data = NewsAIHistoryBean().apply {
            //检查是否还有更多
            has_more = (listHistory?.size?:0) >= pageSize
            message_list = mutableListOf()
            //多查询的一条只用于判断是否还有更多，这里只取请求的条数
            listHistory?.take(pageSize - 1)?.forEach {
                it?.message?.let { message ->
                    try {
                        val parseMessageBean = JsonUtils.parseObject(
                            message, NewsAIMessageBean::class.java
                        )
                        // A message that parses to null is skipped, and the catch below skips one
                        // that fails to parse.
                        parseMessageBean?:return@forEach
                        // If an answer is marked selected, that answer object is added in place of
                        // the message. With answers [a, b*, c], b is added with tide_index 1 and
                        // tide_answers_count 3.
                        parseMessageBean.tide_answers?.firstOrNull { answer ->
                            //查找已经选中的回答，其他过滤掉
                            answer.tide_index_selected == true
                        }?.apply {
                            tide_index = parseMessageBean.tide_answers?.indexOfFirst{answer->
                                answer.tide_index_selected == true
                            }
                            tide_answers_count = (parseMessageBean.tide_answers?.size?: 0)
                            (message_list as MutableList<NewsAIMessageBean>?)?.add(this)
                            deep_questions = null
                        }?:let{
                            parseMessageBean.deep_questions = null
                            (message_list as MutableList<NewsAIMessageBean>?)?.add(parseMessageBean)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return@withContext returnData
    }
    //塞回回调
    mGtpWebView?.callJs(callback, data)
}

suspend fun CommunityAIAssistantActivity.aiGptChangeMessageIndex(
    answerMessageId:String,
    tide_index:Int,
    callback: String
){
    try {
        withContext(Dispatchers.IO) {
            var oldMessageBean = GPTMessageDaoHelper.getInstance().loadMessage(
                UserBiz.get().accountID!!,
                10002,
                "${mViewModel.mNeighborId}",
                answerMessageId.toLongOrNull() ?:0
            )
            oldMessageBean?.message?.apply {
                if (this.isEmpty()) {
                    return@withContext
                }
                var parseMessageBean: NewsAIMessageBean? = null
                try {
                    parseMessageBean = JsonUtils.parseObject(this, NewsAIMessageBean::class.java)
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
                parseMessageBean?:return@withContext
                // The old selection is cleared first, so only the new answer stays selected.
                parseMessageBean.tide_answers?.firstOrNull {answer->
                    answer.tide_index_selected == true
                }?.tide_index_selected = false
                // If tide_index is out of range, nothing is saved and the callback is not called.
                var  selectMessage = parseMessageBean.tide_answers?.getOrNull(tide_index)
                selectMessage?.apply selected@{
                    tide_index_selected = true
                    this.tide_index = tide_index
                    tide_answers_count = (parseMessageBean.tide_answers?.size?: 0)
                    //保存消息
                    mViewModel?.saveMessage(
                        JsonUtils.toJson(parseMessageBean),
                        answerMessageId.toLongOrNull() ?:0
                    )
                    // Here the callback runs inside the IO context, unlike in aiGptGetHistory.
                    mGtpWebView?.callJs(callback,ZBJTReturnBean<NewsAIMessageChangeIndexBean>().apply {
                        code = "1"
                        data = NewsAIMessageChangeIndexBean(this@selected)
                    })
                }

            }
        }
    }catch (e:Exception){
        e.printStackTrace()
    }
}
