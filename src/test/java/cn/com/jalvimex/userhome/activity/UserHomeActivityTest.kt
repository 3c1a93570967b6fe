package cn.com.jalvimex.userhome.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.userhome.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The user home page, opened by its route with the account's id: it shows the account's name and, in its
 * works page, the account's articles, both from the API server replacement (/api/user_video/list).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserHomeActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
        UserBiz.get().logout()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun showsTheUsersArticles() {
        val uri = Uri.parse("http://" + server.host() + "/native/user_page.html?id=2002")
        val activity = Robolectric.buildActivity(UserHomeActivity::class.java, Intent(Intent.ACTION_VIEW, uri))
            .setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_user_name)
        waitFor { name.text.toString() == "西湖边的李老师" }
        val works = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor {
            works.measure(0, 0)
            works.layout(0, 0, 1080, 6000)
            texts(works).any { it.contains("冬季能源保供有序开展") }
        }
        // Another account's article is not among them.
        assertTrue(texts(works).none { it.contains("潮友小张") })
    }
}
