/*
 * Receives calls from the chat page's JavaScript and forwards each one to the owning
 * AIChatFragment. The fragment does the work and answers through the callback names passed in.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatSessionEntry
import cn.com.jalvimex.biz.core.web.TMJSBridge
import com.common.bridge.bean.AIAskQuestionBean
import com.common.bridge.widget.CommonWebView

internal class AIChatJsBridge(
    private val webView: CommonWebView,
    private val fragment: AIChatFragment
) : TMJSBridge(webView) {

    override fun aiGptInit(callback: String) {
        // Ignore init once the fragment's view is gone or the fragment has moved to a different
        // web view, so an old page cannot drive the current screen.
        if (fragment.view == null || fragment.mChatWebView !== webView) {
            return
        }
        // A new session loads the home page; any other entry restores the existing session.
        when (fragment.mSessionEntry) {
            is AIChatSessionEntry.NewSession -> {
                fragment.loadNewSessionHome(callback, fromBridgeRefresh = false)
            }
            else -> fragment.initializeExistingSession(callback)
        }
    }

    override fun aiGptGetLatestHistory(callback: String) {
        fragment.requestLatestServerHistory(callback)
    }

    override fun aiGptSendMessage(questionBean: AIAskQuestionBean) {
        val content = questionBean.getContent()
        // Null or blank messages are dropped without reaching the fragment.
        if (content.isNullOrBlank()) return
        fragment.sendMessage(questionBean.getContent())
    }

    override fun aiGptSwitchShareStatus(status: Int) {
        // Only status 1 turns share mode on; any other value turns it off.
        fragment.updateShareMode(status == 1)
    }

    override fun aiGptFeedback(messageId: String, type: Int) {
        fragment.feedback(messageId, type)
    }

    override fun aiGptChangeMessageIndex(
        aiQMessageId: String?,
        answerMessageId: String,
        accountId: Int,
        callback: String
    ) {
        fragment.changeMessageIndex(aiQMessageId, answerMessageId, callback)
    }

    override fun aiGptRegen(answerMessageId: String) {
        fragment.regenerateAnswer(answerMessageId)
    }
}
