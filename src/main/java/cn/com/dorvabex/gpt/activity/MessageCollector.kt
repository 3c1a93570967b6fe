/*
 * Drives the assistant activity from a stream of answer chunks: each non-null chunk becomes the
 * current message and is pushed to the web view as JSON, while a null resets the answering state.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import com.selrovel.core.utils.JsonUtils
import kotlinx.coroutines.flow.FlowCollector

private class MessageCollector(private val activity: NewsAIAssistantActivity) :
    FlowCollector<NewsAIMessageBean?> {
    override suspend fun emit(value: NewsAIMessageBean?) {
        // A null value ends answering without saving anything.
        if (value == null) {
            activity.isAnswering = false
            activity.currentMessage = null
        } else {
            activity.currentMessage = value
            activity.aibotWebView?.callJs("aiGptSendMessage", JsonUtils.toJson(value))
            // The last chunk of an answer: stop the request and store the finished message
            if (value.is_end == true) {
                activity.getViewModel().cancelRequest()
                activity.isAnswering = false
                try {
                    // Follow-up questions are dropped so the stored JSON leaves them out; the web
                    // view has already received them.
                    value.deep_questions = null
                    activity.getViewModel().saveMessage(JsonUtils.toJson(value), value.message_id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.currentMessage = null
            }
        }
    }
}
