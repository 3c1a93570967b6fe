package zjol.com.cn.fashion.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import apiserver.ApiServer
import apiserver.Store
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.google.gson.JsonObject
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
        server = startApiServer()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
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
