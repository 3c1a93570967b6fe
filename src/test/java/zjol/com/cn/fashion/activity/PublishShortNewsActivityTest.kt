package zjol.com.cn.fashion.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import apiserver.ApiServer
import apiserver.Store
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ZBLoginBean
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.LoginValidateTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.OkHttpClientManager
import com.google.gson.JsonObject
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
import zjol.com.cn.fashion.R

/**
 * The short-news publish screen (/native/publish/short/news): a post typed and sent there goes through the
 * app's publisher to the API replacement, which keeps it as the account's article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublishShortNewsActivityTest {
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
            override fun onSuccess(authInfo: AuthInfo) = code.set(authInfo.code)
            override fun onFailure(errorCode: Int, msg: String?) = code.set("")
        })
        waitFor { code.get() != null }
        val login = AtomicReference<ZBLoginBean>()
        LoginValidateTask(object : APIExpandCallBack<ZBLoginBean>() {
            override fun onSuccess(data: ZBLoginBean?) = login.set(data)
        }).exe(phone, phone, "user_pwd", code.get())
        waitFor { login.get() != null }
        UserBiz.get().setZBLoginBean(RuntimeEnvironment.getApplication(), login.get())
    }

    @Suppress("UNCHECKED_CAST")
    private fun published(): List<JsonObject> {
        val field = Store::class.java.getDeclaredField("published")
        field.isAccessible = true
        return synchronized(server.store()) { ArrayList(field.get(server.store()) as List<JsonObject>) }
    }

    @Test
    fun aTypedPostIsSentAndKept() {
        login("13800000003", "demo0000")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/publish/short/news"))
            .setClass(RuntimeEnvironment.getApplication(), PublishShortNewsActivity::class.java)
        val activity = Robolectric.buildActivity(PublishShortNewsActivity::class.java, intent).setup().visible().get()
        // The screen asks the server first whether this account may publish; it stays open when it may.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(!activity.isFinishing)
        activity.findViewById<EditText>(R.id.et_content).setText("西湖边的银杏叶黄了，周末去走走")
        activity.findViewById<View>(R.id.tv_publish).performClick()
        waitFor { published().isNotEmpty() }
        val post = published()[0]
        assertEquals("西湖边的银杏叶黄了，周末去走走", post.get("content").asString)
        assertEquals(12, post.get("doc_type").asInt)
        assertTrue(activity.isFinishing)
    }
}
