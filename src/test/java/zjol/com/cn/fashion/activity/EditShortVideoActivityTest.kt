package zjol.com.cn.fashion.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import apiserver.ApiServer
import apiserver.Store
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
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
 * The short-video edit screen (/edit/short/video): the author's new description, confirmed there, reaches the
 * API replacement as an edit of that post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditShortVideoActivityTest {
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
    private fun edits(): Map<String, JsonObject> {
        val field = Store::class.java.getDeclaredField("articleEdits")
        field.isAccessible = true
        return synchronized(server.store()) { HashMap(field.get(server.store()) as Map<String, JsonObject>) }
    }

    @Test
    fun theNewDescriptionIsSentAsAnEdit() {
        login("13800000001", "demo1234")
        // The author's short video 10203 in articles.json, as the list hands it over.
        val article = ArticleBean().apply {
            id = "10203"
            uuid = "10203"
            doc_type = 10
            list_title = "西湖夜游线路实测：断桥到雷峰塔一路灯光很美，建议穿厚一点。"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/edit/short/video"))
            .setClass(RuntimeEnvironment.getApplication(), EditShortVideoActivity::class.java)
            .putExtras(Bundle().apply { putBinder("data", BigDataWrapper(article)) })
        val activity = Robolectric.buildActivity(EditShortVideoActivity::class.java, intent).setup().visible().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(!activity.isFinishing)
        val content = activity.findViewById<EditText>(R.id.module_fashion_et_content)
        assertEquals(article.list_title, content.text.toString())
        content.setText("西湖夜游：断桥到雷峰塔，灯光很美")
        activity.findViewById<View>(R.id.module_fashion_tv_confirm).performClick()
        waitFor { edits().containsKey("10203") }
        assertEquals("西湖夜游：断桥到雷峰塔，灯光很美", edits()["10203"]!!.get("list_title").asString)
        waitFor { activity.isFinishing }
    }
}
