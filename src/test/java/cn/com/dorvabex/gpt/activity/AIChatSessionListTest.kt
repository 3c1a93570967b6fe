/*
 * Logs in, creates two sessions through AIChatMessageCreateTask and opens AIChatActivity with a
 * preload container in place. It then polls the drawer adapter's rows until some titles appear,
 * and checks that they are exactly the two questions, each once.
 */
package cn.com.dorvabex.gpt.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.adapter.AIChatSessionAdapter
import cn.com.dorvabex.gpt.model.AIChatMessageCreateResponse
import cn.com.dorvabex.gpt.task.AIChatMessageCreateTask
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.utils.AIWebPreloadManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The AI chat's session drawer: the sessions the reader's earlier questions opened on the API server
 * replacement (/api/ai/chat_msg_create) are listed by their titles (/api/ai/chat_session_list).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIChatSessionListTest {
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

    /**
     * Works like apiserver.waitFor but with 15 s, and adds what() to the failure message so that a
     * timeout shows the last state seen.
     */
    private fun waitFor(what: () -> String = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("not in time ${what()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A question asked in a new session, as the chat page asks it. */
    private fun ask(question: String) {
        // Only onSuccess is overridden, so a failed request leaves the reference null and the wait
        // fails after 15 s.
        val created = AtomicReference<AIChatMessageCreateResponse>()
        AIChatMessageCreateTask(object : APIExpandCallBack<AIChatMessageCreateResponse>() {
            override fun onSuccess(data: AIChatMessageCreateResponse?) {
                created.set(data)
            }
        }).exe(question)
        waitFor { created.get() != null }
    }

    @Test
    fun drawerListsTheReadersSessions() {
        login("13800000001", "demo1234")
        ask("无人机配送")
        ask("冬季用电高峰")

        val app = RuntimeEnvironment.getApplication()
        val preloadRoot = FrameLayout(app)
        // The preload manager gets its container before the activity is built; the container is
        // cleared at the end so that it does not carry into later tests.
        AIWebPreloadManager.instance.setFrameLayout(preloadRoot)
        val route = Uri.parse("https://www.news.test/ai/chat")
        val controller = Robolectric.buildActivity(
            AIChatActivity::class.java,
            Intent(Intent.ACTION_VIEW, route).setClass(app, AIChatActivity::class.java),
        ).setup()
        // The drawer's list (its rows are drawn only when the drawer opens): the sessions' titles.
        val sessions = controller.get().findViewById<RecyclerView>(R.id.module_gpt_rv_ai_chat_session)
        // Titles are reassigned inside the wait so that both the timeout message and the
        // assertions see the last read.
        var titles = emptyList<String?>()
        waitFor({ titles.toString() }) {
            // Rows without an mSession are dropped before their titles are taken.
            titles = (sessions.adapter as AIChatSessionAdapter).data.mapNotNull { it.mSession }.map { it.title }
            // The wait stops at the first non-empty list, so if only one session has arrived by
            // then, the assertions below fail instead of waiting longer.
            titles.isNotEmpty()
        }
        // The set comparison ignores the order of the rows; the size check then rules out a
        // duplicated or extra row.
        assertEquals(titles.toString(), setOf("冬季用电高峰", "无人机配送"), titles.toSet())
        assertEquals(titles.toString(), 2, titles.size)
        // Tears the activity down so that it does not stay alive into the next test.
        controller.pause().stop().destroy()
        AIWebPreloadManager.instance.clearFrameLayout(preloadRoot)
    }
}
