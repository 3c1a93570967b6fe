/*
 * Handles the stream for image-caption requests by merging its emissions into one ChatMessageBean,
 * held by the activity as its current message. AICreateBean updates carry the partial result. Each
 * one is serialized again and sent whole to the web view, and when isEnd is true the request is
 * cancelled and the message saved. An AIErrorBean produces a fallback offline message only if no
 * content has arrived yet. A null value refreshes the messages and clears the current message.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.jalvimex.biz.core.model.AICreateBean
import cn.com.jalvimex.biz.core.model.AIErrorBean
import com.selrovel.core.model.ChatMessageBean
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.flow.FlowCollector

internal class InitDataResponseCollector(private val activity: ChatGPTActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity.resetState()
        when (value) {
            null -> {
                activity.refreshMessages()
                activity.setLoading(false)
                activity.setCurrentMessage(null)
            }

            else -> {
                // Creating the bean only when none is held lets successive chunks of one reply
                // build up in the same object; it is cleared again when the reply ends.
                if (activity.getCurrentMessage() == null) {
                    activity.setCurrentMessage(ChatMessageBean())
                }
                when (value) {
                    is AICreateBean -> {
                        val aiCreateBean: AICreateBean = value
                        activity.getCurrentMessage()?.message_id = aiCreateBean.messageId
                        activity.getCurrentMessage()?.message_type = aiCreateBean.messageType
                        activity.getCurrentMessage()?.is_end = aiCreateBean.isEnd
                        activity.getCurrentMessage()?.content = aiCreateBean.result
                        // The question text is rebuilt from the view model's stored style and
                        // count, the same caption prompt that sendQuestion shows, so the saved
                        // record carries what was asked.
                        activity.getCurrentMessage()?.ask_question = "帮我为以下图片写配文，文字风格${activity.aiImageViewModel.getMTextStyle()}，字数${activity.aiImageViewModel.getMTextCount()}"
                        val jsonString: String? = JsonUtils.toJson(activity.getCurrentMessage())
                        activity.webView?.callJs("aiGptSendMessage", jsonString)
                        if (aiCreateBean.isEnd == true) {
                            activity.aiImageViewModel.cancelRequest()
                            activity.setLoading(false)
                            activity.chatViewModel.saveMessage(
                                jsonString,
                                activity.getCurrentMessage()?.message_id
                            )
                            activity.setCurrentMessage(null)
                        } else {
                            activity.setLoading(true)
                        }
                    }

                    is AIErrorBean -> {
                        // If content has already streamed in, the error is ignored and the partial
                        // reply is left as it is.
                        if (activity.getCurrentMessage()?.content.isNullOrEmpty()) {
                            activity.getCurrentMessage()?.message_id = value.messageId
                            activity.getCurrentMessage()?.message_type = 1
                            activity.getCurrentMessage()?.is_end = true
                            // Content is null when the config or its short name is missing, so the
                            // error message may carry no text.
                            activity.getCurrentMessage()?.content = activity.chatInitH5Bean?.config?.tip?.gpt_people_short_name?.let { "${it}掉线了，请稍后重试" }
                            val jsonString: String? = JsonUtils.toJson(activity.getCurrentMessage())
                            activity.webView?.callJs("aiGptSendMessage", jsonString)
                            activity.aiImageViewModel.cancelRequest()
                            activity.setLoading(false)
                            activity.chatViewModel.saveMessage(
                                jsonString,
                                activity.getCurrentMessage()?.message_id
                            )
                            activity.setCurrentMessage(null)
                            if (!value.getErrorMessage().isNullOrEmpty()) {
                                ZBToast.showShortTextToast(
                                    activity,
                                    value.getErrorMessage()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
