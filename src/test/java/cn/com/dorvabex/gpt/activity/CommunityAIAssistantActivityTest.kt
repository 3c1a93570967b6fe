package cn.com.dorvabex.gpt.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import cn.com.dorvabex.gpt.db.AIChatDBManager
import cn.com.jalvimex.biz.core.utils.AIWebPreloadManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.common.bridge.widget.CommonWebView
import com.selrovel.daily.db.dao.GPTMessageDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import java.time.Duration
import org.junit.After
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
 * The community AI assistant opened with a question, logged in: once its chat H5 is ready
 * (aiGptInit on the preloaded web view), the screen asks the question, the API server
 * replacement's neighbourhood stream answers from the articles, the page gets the answer, and the
 * answer is kept in the assistant's history database (AIChatDBManager).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityAIAssistantActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        val app = RuntimeEnvironment.getApplication()
        // Robolectric keeps static state between tests: drop the helpers and databases of earlier tests.
        AIChatDBManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DatabaseLoader.session = null
        GPTMessageDaoHelper.instanceRef = null
        DatabaseLoader.init(app)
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

    /** The stored messages of the assistant's history database that hold the text. */
    private fun storedWith(text: String): Int =
        AIChatDBManager.getInstance().readableDatabase
            .rawQuery("select count(*) from ${AIChatDBManager.TABLE} where message like ?", arrayOf("%$text%"))
            .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun questionIsAnsweredShownAndKept() {
        val app = RuntimeEnvironment.getApplication()
        // The host screen gives the preload manager its container; the chat web view is made there.
        val preloadRoot = FrameLayout(app)
        AIWebPreloadManager.instance.setFrameLayout(preloadRoot)
        val controller = Robolectric.buildActivity(
            CommunityAIAssistantActivity::class.java,
            Intent(app, CommunityAIAssistantActivity::class.java)
                .setData(Uri.parse("https://www.news.test/community/ai?id=3&question=冬季续航")),
        ).setup()
        val webView = (preloadRoot.getChildAt(0) as FrameLayout).getChildAt(0) as CommonWebView
        // The chat H5 has loaded and asks for its init data.
        webView.getJSBridge().aiGptInit(null, "h5Init")

        waitFor { storedWith("预热") > 0 }
        assertTrue(storedWith("冬季续航") > 0)
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("aiGptSendMessage(") && script.contains("预热"))
        controller.pause().stop().destroy()
        AIWebPreloadManager.instance.clearFrameLayout(preloadRoot)
    }
    @Test
    fun finishedAnswerIsNotReportedAsFailed() {
        val app = RuntimeEnvironment.getApplication()
        val preloadRoot = FrameLayout(app)
        AIWebPreloadManager.instance.setFrameLayout(preloadRoot)
        val controller = Robolectric.buildActivity(
            CommunityAIAssistantActivity::class.java,
            Intent(app, CommunityAIAssistantActivity::class.java)
                .setData(Uri.parse("https://www.news.test/community/ai?id=3&question=冬季续航")),
        ).setup()
        val webView = (preloadRoot.getChildAt(0) as FrameLayout).getChildAt(0) as CommonWebView
        webView.getJSBridge().aiGptInit(null, "h5Init")

        waitFor { storedWith("预热") > 0 }
        // The server closes the stream after the finished answer.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val toasts = shadowOf(app).shownToasts.flatMap { toast -> toast.view?.let { texts(it) }.orEmpty() }
        assertFalse(toasts.toString(), toasts.any { it.contains("提问失败") })
        controller.pause().stop().destroy()
        AIWebPreloadManager.instance.clearFrameLayout(preloadRoot)
    }
}
