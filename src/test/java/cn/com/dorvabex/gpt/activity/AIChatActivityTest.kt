package cn.com.dorvabex.gpt.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import apiserver.ApiServer
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.AIWebPreloadManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.common.bridge.widget.CommonWebView
import com.core.network.OkHttpClientManager
import com.selrovel.core.utils.UIUtils
import com.selrovel.passport.Entity.AuthInfo
import com.selrovel.passport.ZbPassport
import com.selrovel.passport.listener.ZbAuthListener
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.atomic.AtomicReference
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
        val data = Files.createTempDirectory("api-data")
        Files.list(Paths.get("stubs/api-data")).use { files ->
            files.forEach { Files.copy(it, data.resolve(it.fileName)) }
        }
        server = ApiServer(data)
        server.start(0)
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        SettingManager.getInstance().setApiHost(app, server.host())
        SettingManager.getInstance().setPassport(app, server.host())
        // Robolectric keeps static state between tests: drop the clients that an earlier test's config built.
        for (name in arrayOf("progressClient", "foreverCacheClient", "normalCacheClient")) {
            val field = OkHttpClientManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(OkHttpClientManager, null)
        }
        DailyNetworkManager.init(app)
        ZbPassport.init(app)
        waitFor { ZbPassport.getConfig().signatureKey != null }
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

    /** The password login of the login screen: the passport's code, then LoginValidateTask, then UserBiz. */
    private fun login(phone: String, password: String) {
        val app = RuntimeEnvironment.getApplication()
        val code = AtomicReference<String>()
        ZbPassport.credentialAuth(phone, password, "", object : ZbAuthListener {
            override fun onSuccess(authInfo: AuthInfo) {
                code.set(authInfo.code)
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                code.set("")
            }
        })
        waitFor { code.get() != null }
        val login = AtomicReference<ZBLoginBean>()
        LoginValidateTask(object : APIExpandCallBack<ZBLoginBean>() {
            override fun onSuccess(data: ZBLoginBean?) {
                login.set(data)
            }
        }).exe(phone, phone, "user_pwd", code.get())
        waitFor { login.get() != null }
        UserBiz.get().setZBLoginBean(app, login.get())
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
