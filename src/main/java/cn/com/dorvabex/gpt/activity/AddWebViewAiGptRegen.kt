/*
 * Regenerates an answer inside one lifecycle coroutine: builds a placeholder answer from the
 * stored message, pushes it to the web page, asks the view model to stream a new answer for the
 * same question, shows the stop control and logs an analytics event.
 */
package cn.com.dorvabex.gpt.activity

import androidx.lifecycle.lifecycleScope
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.selrovel.core.utils.JsonUtils
import kotlinx.coroutines.launch

/**
 * 重新生成答案
 */
fun CommunityAIAssistantActivity.aiGptRegen(answerMessageId: String) {
    lifecycleScope.launch {
        mCurrentAnswerMessage = lookUpRegenAnswer(answerMessageId)
        // Null means no stored message or a failed parse; then nothing is sent, shown or logged.
        if (mCurrentAnswerMessage == null) return@launch
        //通知js有新消息来了
        mGtpWebView?.callJs("aiGptSendMessage", JsonUtils.toJson(mCurrentAnswerMessage))
        //请求发送问题
        mViewModel.askQuestion(
            context = this@aiGptRegen,
            question = mCurrentAnswerMessage?.tide_question,
            questionMessageId = mCurrentAnswerMessage?.tide_question_id,
            answerMessageId = answerMessageId.toLongOrNull() ?: 0L,
            answerCount = mCurrentAnswerMessage?.tide_answers_count,
            answerIndex = mCurrentAnswerMessage?.tide_index
        )
        showStopAnswer(true)

        // 埋点：点击重新生成答案 861011
        GsAnalytics.event("861011")
            .pageType("社区AI对话页")
            .eventName("点击重新生成答案")
            .ext(AnalyticsExtBean().communityId(mViewModel.mNeighborId))
            .onEvent()
    }
}
