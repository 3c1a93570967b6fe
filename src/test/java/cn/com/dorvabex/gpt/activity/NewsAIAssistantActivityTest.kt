package cn.com.dorvabex.gpt.activity

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.utils.GptWebPreloadManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.common.bridge.widget.CommonWebView
import com.selrovel.core.utils.JsonUtils
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The news AI assistant opened on an article with a question, logged in: once the chat H5 is ready
 * (aiGptInit on the preloaded web view), the screen asks the question, the API server
 * replacement's article stream answers, the page gets the answer, and the chat (question and
 * finished answer) is kept in the app's database under the article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsAIAssistantActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        DatabaseLoader.session = null
        GPTMessageDaoHelper.instanceRef = null
        DatabaseLoader.init(RuntimeEnvironment.getApplication())
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
        DatabaseLoader.session = null
        GPTMessageDaoHelper.instanceRef = null
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("not in time", System.currentTimeMillis() < end)
            // The screen waits (delay) before it asks: the looper's clock moves on with the test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun storedChat(): List<NewsAIMessageBean> =
        GPTMessageDaoHelper.getInstance()
            .listRecentArticleMessages(UserBiz.get().accountID, 10001, "10009", 7)
            .orEmpty()
            .mapNotNull { JsonUtils.parseObject(it.message, NewsAIMessageBean::class.java) }

    @Test
    fun questionOnArticleIsAnsweredAndKept() {
        val app = RuntimeEnvironment.getApplication()
        // The host screen gives the preload manager its container; the chat web view is made there.
        val preloadRoot = FrameLayout(app)
        GptWebPreloadManager.get().setFrameLayout(preloadRoot)
        val extras = Bundle().apply {
            putBinder("data", BigDataWrapper(ArticleBean().apply { id = "10009" }))
            putString("question", "冬季续航")
        }
        val controller = Robolectric.buildActivity(
            NewsAIAssistantActivity::class.java,
            Intent(app, NewsAIAssistantActivity::class.java).putExtras(extras),
        ).setup()
        val webView = preloadRoot.getChildAt(0) as CommonWebView
        // The chat H5 has loaded and asks for its init data.
        webView.getJSBridge().aiGptInit(null, "h5Init")

        waitFor { storedChat().any { it.message_type == 1 && it.is_end == true } }
        val chat = storedChat()
        assertEquals("冬季续航", chat.first { it.message_type == 0 }.content)
        val answer = chat.first { it.message_type == 1 }
        assertTrue(answer.content, answer.content.orEmpty().contains("预热"))
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("aiGptSendMessage(") && script.contains("预热"))
        controller.pause().stop().destroy()
    }
    @Test
    fun sixStoredMessagesOfferNoMoreHistory() {
        val app = RuntimeEnvironment.getApplication()
        // An earlier chat on the article: three questions and their answers, six messages.
        for (i in 1..6) {
            val message = NewsAIMessageBean().apply {
                message_type = (i + 1) % 2
                message_id = 1000L + i
                content = "第${i}条"
                is_end = true
            }
            GPTMessageDaoHelper.getInstance().saveArticleMessage(
                UserBiz.get().accountID, 10001, "10009", JsonUtils.toJson(message), message.message_id,
            )
        }
        val preloadRoot = FrameLayout(app)
        GptWebPreloadManager.get().setFrameLayout(preloadRoot)
        val extras = Bundle().apply {
            putBinder("data", BigDataWrapper(ArticleBean().apply { id = "10009" }))
        }
        val controller = Robolectric.buildActivity(
            NewsAIAssistantActivity::class.java,
            Intent(app, NewsAIAssistantActivity::class.java).putExtras(extras),
        ).setup()
        val webView = preloadRoot.getChildAt(0) as CommonWebView
        webView.getJSBridge().aiGptInit(null, "h5Init")

        waitFor { shadowOf(webView).lastEvaluatedJavascript?.startsWith("h5Init(") == true }
        val script = shadowOf(webView).lastEvaluatedJavascript
        // All six are sent, so the page has no earlier history to offer.
        assertTrue(script, script.contains("第6条"))
        assertFalse(script, script.contains("\"has_more\":true"))
        controller.pause().stop().destroy()
    }
}
