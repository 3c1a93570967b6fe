package cn.com.dorvabex.gpt.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.adapter.AIChatSessionAdapter
import apiserver.ApiServer
import cn.com.dorvabex.gpt.model.AIChatMessageCreateResponse
import cn.com.dorvabex.gpt.task.AIChatMessageCreateTask
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.AIWebPreloadManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.OkHttpClientManager
import com.selrovel.core.utils.UIUtils
import com.selrovel.passport.Entity.AuthInfo
import com.selrovel.passport.ZbPassport
import com.selrovel.passport.listener.ZbAuthListener
import java.nio.file.Files
import java.nio.file.Paths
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

    private fun waitFor(what: () -> String = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("not in time ${what()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The password login of the login screen: the passport's code, then LoginValidateTask, then UserBiz. */
    private fun login(phone: String, password: String) {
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
        UserBiz.get().setZBLoginBean(RuntimeEnvironment.getApplication(), login.get())
    }

    /** A question asked in a new session, as the chat page asks it. */
    private fun ask(question: String) {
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
        AIWebPreloadManager.instance.setFrameLayout(preloadRoot)
        val route = Uri.parse("https://www.news.test/ai/chat")
        val controller = Robolectric.buildActivity(
            AIChatActivity::class.java,
            Intent(Intent.ACTION_VIEW, route).setClass(app, AIChatActivity::class.java),
        ).setup()
        // The drawer's list (its rows are drawn only when the drawer opens): the sessions' titles.
        val sessions = controller.get().findViewById<RecyclerView>(R.id.module_gpt_rv_ai_chat_session)
        var titles = emptyList<String?>()
        waitFor({ titles.toString() }) {
            titles = (sessions.adapter as AIChatSessionAdapter).data.mapNotNull { it.mSession }.map { it.title }
            titles.isNotEmpty()
        }
        assertEquals(titles.toString(), setOf("冬季用电高峰", "无人机配送"), titles.toSet())
        assertEquals(titles.toString(), 2, titles.size)
        controller.pause().stop().destroy()
        AIWebPreloadManager.instance.clearFrameLayout(preloadRoot)
    }
}
