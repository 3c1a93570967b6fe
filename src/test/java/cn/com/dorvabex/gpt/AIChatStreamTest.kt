package cn.com.dorvabex.gpt

import android.app.Application
import android.os.Looper
import apiserver.ApiServer
import cn.com.dorvabex.gpt.manager.AIChatSessionManager
import cn.com.dorvabex.gpt.manager.AIChatStreamManager
import cn.com.dorvabex.gpt.model.AIChatMessageBean
import cn.com.dorvabex.gpt.repository.AIChatSessionRepository
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.OkHttpClientManager
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.passport.Entity.AuthInfo
import com.selrovel.passport.ZbPassport
import com.selrovel.passport.listener.ZbAuthListener
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A question of the AI chat, sent the way the chat screen sends it (AIChatSessionRepository.createMessage,
 * then AIChatStreamManager.start on the ids the server gave), gets its answer streamed from the API server
 * replacement into the session state that the screen observes (AIChatSessionManager).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIChatStreamTest {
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
        AIChatStreamManager.clearAllSessions()
        server.stop()
    }

    /** Runs the main looper (where the tasks answer) until [done] holds or 10 s pass. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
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
        assertTrue(UserBiz.get().isLoginUser)
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun questionGetsTheStreamedAnswer() {
        login("13800000001", "demo1234")
        val app = RuntimeEnvironment.getApplication()
        val accountId = UserBiz.get().accountID
        val question = "无人机配送"

        val create = GlobalScope.async(Dispatchers.IO) {
            AIChatSessionRepository().createMessage(accountId, null, question)
        }
        waitFor { create.isCompleted }
        val created = create.getCompleted()
        assertNotNull(created)
        val sessionId = created!!.id
        val answerId = created.content_msg_id!!
        assertTrue(AIChatStreamManager.start(app, sessionId, created.question_msg_id, answerId, question))

        val session = AIChatSessionManager.instance.observeSession(accountId, sessionId)!!
        fun answer(): AIChatMessageBean? = session.value.mMessageJsonMap[answerId]
            ?.let { JsonUtils.parseObject(it, AIChatMessageBean::class.java) }
        waitFor { answer()?.msg_content?.isEnd == true }

        val content = answer()!!.msg_content!!
        assertEquals(false, content.isError)
        assertTrue(content.content, content.content!!.contains("低空经济试点启动"))
        // The session is free for the next question once the stream has ended.
        waitFor { !session.value.mIsGenerating }
    }
}
