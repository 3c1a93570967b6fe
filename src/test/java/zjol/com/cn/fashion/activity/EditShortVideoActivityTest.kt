package zjol.com.cn.fashion.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import apiserver.ApiServer
import apiserver.Store
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.api.CallManager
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
        server = startApiServer()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    /** Whether the calls that [page] started have answered: the network layer keeps each under its page until then. */
    private fun answered(page: Any): Boolean {
        val calls = CallManager::class.java.getDeclaredField("calls").apply { isAccessible = true }.get(CallManager.get()) as Map<*, *>
        return synchronized(CallManager.get()) { !calls.containsKey(page) }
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
        // The account's short video 10203 of articles.json, as a list hands it to the screen.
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
        // The screen asks the server first whether this account may publish; it stays open when it may.
        waitFor { answered(activity) }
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
