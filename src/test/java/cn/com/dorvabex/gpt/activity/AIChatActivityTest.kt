package cn.com.dorvabex.gpt.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.utils.AIWebPreloadManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.common.bridge.widget.CommonWebView
import org.junit.After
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
 * AIChatActivity opened from its route (/ai/chat?question=...) while logged in: once the chat H5
 * reports it is ready (aiGptInit on the preloaded web view), the routed question is sent to the
 * API server replacement and the answer streamed back is handed to the H5 page message by message
 * (aiGptSendMessage), up to the finished answer. The test plays the H5 side: it acknowledges each
 * message as the page does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIChatActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    /** Runs the main looper until [done] holds or 15 s pass. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("not in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun routedQuestionShowsTheStreamedAnswer() {
        login("13800000001", "demo1234")
        val app = RuntimeEnvironment.getApplication()
        // The host screen gives the preload manager its container; the chat web view is made there.
        val preloadRoot = FrameLayout(app)
        AIWebPreloadManager.instance.setFrameLayout(preloadRoot)
        val route = Uri.parse("https://www.news.test/ai/chat").buildUpon()
            .appendQueryParameter("question", "无人机配送")
            .build()
        val controller = Robolectric.buildActivity(
            AIChatActivity::class.java,
            Intent(Intent.ACTION_VIEW, route).setClass(app, AIChatActivity::class.java),
        ).setup()
        val webView = findWebView(preloadRoot) ?: findWebView(controller.get().window.decorView as FrameLayout)
        requireNotNull(webView) { "no chat web view" }
        // The chat H5 has loaded and asks for its init data.
        webView.getJSBridge().aiGptInit(null, "h5Init")

        val shadowWeb = shadowOf(webView)
        var acknowledged: Any? = null
        waitFor {
            val callback = shadowWeb.lastEvaluatedJavascriptCallback
            // Every message handed to H5 waits for the page's answer before the next one goes.
            if (callback != null && callback !== acknowledged) {
                acknowledged = callback
                callback.onReceiveValue("\"ok\"")
            }
            val script = shadowWeb.lastEvaluatedJavascript.orEmpty()
            script.startsWith("aiGptSendMessage(") && script.contains("\"isEnd\":true")
        }
        val script = shadowWeb.lastEvaluatedJavascript
        assertTrue(script, script.contains("低空经济试点启动"))
        controller.pause().stop().destroy()
        AIWebPreloadManager.instance.clearFrameLayout(preloadRoot)
    }

    private fun findWebView(group: android.view.ViewGroup): CommonWebView? {
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is CommonWebView -> return child
                is android.view.ViewGroup -> findWebView(child)?.let { return it }
            }
        }
        return null
    }
}
