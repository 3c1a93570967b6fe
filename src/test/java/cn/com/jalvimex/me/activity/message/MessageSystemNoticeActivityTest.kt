package cn.com.jalvimex.me.activity.message

import android.app.Application
import android.os.Looper
import apiserver.ApiServer
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.adapter.message.UserMsgNoticeAdapter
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
 * The system notice page of the message centre against the API replacement: after login it lists the
 * notices for the account (its own and those for everyone), newest first, and none of another account's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageSystemNoticeActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        val data = Files.createTempDirectory("api-data")
        Files.list(Paths.get("stubs/api-data")).use { files ->
            files.forEach { if (Files.isRegularFile(it)) Files.copy(it, data.resolve(it.fileName)) }
        }
        server = ApiServer(data)
        server.start(0)
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        SettingManager.getInstance().setApiHost(app, server.host())
        SettingManager.getInstance().setPassport(app, server.host())
        for (name in arrayOf("progressClient", "foreverCacheClient", "normalCacheClient")) {
            val field = OkHttpClientManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(OkHttpClientManager, null)
        }
        DailyNetworkManager.init(app)
        ZbPassport.init(app)
        waitFor { ZbPassport.getConfig().signatureKey != null }
        UserBiz.get().logout()
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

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
        assertTrue(UserBiz.get().isLoginUser)
    }

    @Test
    fun listsTheAccountsNotices() {
        val activity = Robolectric.buildActivity(MessageSystemNoticeActivity::class.java).setup().get()
        waitFor { (activity.binding.noticeListView.adapter as? UserMsgNoticeAdapter)?.dataSize == 3 }
        val adapter = activity.binding.noticeListView.adapter as UserMsgNoticeAdapter
        assertEquals(listOf("评论被举报", "版本更新", "积分到账"), (0 until 3).map { adapter.getData(it).notice_title })
        assertEquals(3000, adapter.getData(0).type)
    }
}
