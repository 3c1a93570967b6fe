package cn.com.jalvimex.me.activity.score

import android.app.Application
import android.os.Looper
import apiserver.ApiServer
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.adapter.score.MedalAdapter
import androidx.recyclerview.widget.RecyclerView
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
 * The medal page against the API replacement: after login it shows the medals that the account has
 * earned; choosing one saves it on the server, marks it worn and gives its name back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreMedalActivityTest {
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
    fun showsEarnedMedalsAndSavesTheChosenOne() {
        val controller = Robolectric.buildActivity(ScoreMedalActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(cn.com.jalvimex.me.R.id.recycler)
        waitFor { (list.adapter as? MedalAdapter)?.dataSize == 2 }
        val adapter = list.adapter as MedalAdapter
        assertEquals(listOf("阅读达人", "评论新星"), (0 until 2).map { adapter.getData(it).name })
        assertEquals(listOf(false, false), (0 until 2).map { adapter.getData(it).isSelected })

        activity.onMedalSelected(adapter.getData(1))
        waitFor { adapter.getData(1).isSelected }
        assertEquals("评论新星", shadowOf(activity).resultIntent.getStringExtra("save_medal_result"))
    }
}
