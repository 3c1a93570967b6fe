/*
 * Turns streamed chat results into UI updates on the activity, resetting state on every emission.
 * A null value ends the stream and refreshes the message list. A ChatMessageBean is pushed to the
 * web view and held as the current message until it is marked ended. A Throwable is shown as a
 * toast.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.core.model.ChatMessageBean
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.flow.FlowCollector

internal class InitDataCollector(private val activity: ChatGPTActivity) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity.resetState()
        when (value) {
            null -> {
                activity.refreshMessages()
                activity.setLoading(false)
                activity.setCurrentMessage(null)
            }

            is ChatMessageBean -> {
                val chatMessage: ChatMessageBean = value
                activity.setCurrentMessage(chatMessage)
                if (!chatMessage.getJsonData().isNullOrEmpty()) {
                    activity.webView?.callJs("aiGptSendMessage", chatMessage.getJsonData())
                }

                if (chatMessage.is_end == true) {
                    activity.chatViewModel.cancelRequest()
                    activity.setLoading(false)
                    // Only ended, non-ths messages that have JSON are saved under their
                    // message_id; ths messages reach the page but are not saved here.
                    if (chatMessage.is_ths != true && !chatMessage.getJsonData().isNullOrEmpty()) {
                        activity.chatViewModel.saveMessage(chatMessage.getJsonData(), chatMessage.message_id)
                    }
                    activity.setCurrentMessage(null)
                } else {
                    activity.setLoading(true)
                }
            }

            is Throwable -> {
                ZBToast.showShortTextToast(activity, value.message)
            }
        }
    }

}
