package cn.com.jalvimex.userhome.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.tap
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.userhome.R
import cn.com.jalvimex.userhome.fragment.UserHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The user home page, opened by its route with the account's id (or, on /user/page, the logged-in account's): it
 * shows the account's name and, in its works page, the account's articles, both from the API server replacement
 * (/api/user_video/list). Its follow and fans counts, tapped where they show, open the account's follow and fans lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserHomeActivityTest {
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

    @Test
    fun rotatedPageShowsOneUserHome() {
        val uri = Uri.parse("http://" + server.host() + "/native/user_page.html?id=2002")
        val controller = Robolectric.buildActivity(UserHomeActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup()
        controller.recreate()
        val fragments = controller.get().supportFragmentManager.fragments
        assertEquals(1, fragments.count { it.tag == UserHomeFragment::class.java.simpleName })
    }

    @Test
    fun followAndFansOpenTheirListsWhenTapped() {
        val uri = Uri.parse("http://" + server.host() + "/native/user_page.html?id=2002")
        val activity = Robolectric.buildActivity(UserHomeActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.tv_user_name).text.toString() == "西湖边的李老师" }
        for ((count, index) in listOf(R.id.tv_number_following to 0, R.id.tv_number_fans to 1)) { // the counts lie in their boxes
            tap(activity, activity.findViewById(count))
            val routed = shadowOf(activity).nextStartedActivity
            assertEquals(activity.getString(R.string.router_path_user_follow_fans), routed.data!!.path)
            assertEquals(index, routed.getIntExtra("index", -1))
            assertEquals("2002", routed.getStringExtra("account_id"))
        }
    }

    @Test
    fun ownPageRouteOfAJustPublishedPostShowsTheLoggedInAccount() {
        // the lists' author row of a post still only on this device routes /user/page with the account's id
        login("13800000003", "demo0000")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).setExtras(Bundle().apply { putString("id", UserBiz.get().accountID) }).toPath("/user/page")
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(UserHomeActivity::class.java.name, routed.component!!.className)
        val activity = Robolectric.buildActivity(UserHomeActivity::class.java, routed).setup().get()
        val name = activity.findViewById<TextView>(R.id.tv_user_name)
        waitFor { name.text.toString() == "科技观察员" }
    }
}
