/*
 * Collects streamed answer chunks. Each chunk becomes the current answer; unfinished ones go to
 * the web page, while the final one cancels the request, hides the stop control and goes to
 * onAnswerFinish on the IO dispatcher. A null chunk or a finished answer clears the current
 * answer.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import com.selrovel.core.utils.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class InitDataAnswerCollector(private val activity: CommunityAIAssistantActivity) : FlowCollector<NewsAIMessageBean?> {
    override suspend fun emit(value: NewsAIMessageBean?) {
        if (value == null) {
            //答案为空
            activity.showStopAnswer(false)
            //接收完成后，请将mCurrentAnswerMessage置空，为下一次接收数据准备
            activity.mCurrentAnswerMessage = null
        } else {
            //接收答案中……
            activity.mCurrentAnswerMessage = value
            if (value.is_end != true) {
                //通知js有新消息来了
                activity.mGtpWebView?.callJs("aiGptSendMessage", JsonUtils.toJson(value))
            } else {
                //接收答案完成
                //取消请求
                activity.mViewModel.cancelRequest()
                activity.showStopAnswer(false)
                //接收完成后，在IO线程交给onAnswerFinish处理
                withContext(Dispatchers.IO) {
                    activity.onAnswerFinish(value)
                }
                //接收完成后，请将mCurrentAnswerMessage置空，为下一次接收数据准备
                activity.mCurrentAnswerMessage = null
            }

        }
    }
}
