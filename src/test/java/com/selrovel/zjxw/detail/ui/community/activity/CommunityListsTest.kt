/*
 * Opens each neighbourhood list page through Nav with id=1, after logging in against a local API
 * server. Each test then waits until given texts appear anywhere in the laid-out view tree. The
 * helper open does the routing, checks the target class and polls; each test only names the route
 * resource, the expected activity and the texts. The server is started and the login done before
 * each test, and the server is stopped after it.
 */
package com.selrovel.zjxw.detail.ui.community.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.zjxw.detail.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The neighbourhood's lists (pages for a logged-in user), opened through their routes with the neighbourhood's id: its residents' posts
 * (/neighbor/news, /api/neighbor/ugc/list), its talents (/neighbor/capable/person/list, the talent list) and the user's
 * neighbourhood messages (/neighbor/message, the mine tab's "more messages").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityListsTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000003", "demo0000")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * route is a string resource whose text is the path; "?id=1" is appended to pick the
     * neighbourhood. An expected string counts as shown when any collected text contains it.
     */
    private fun open(route: Int, page: Class<out Activity>, vararg expected: String) {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(route) + "?id=1")
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(page.name, routed.component!!.className)
        val activity = Robolectric.buildActivity(page, routed).setup().get()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        // The loop ends once every expected string is a substring of some collected text. With no
        // expected strings it ends at once, because any() on an empty array is false.
        while (expected.any { e -> shown.none { it.contains(e) } }) {
            assertTrue("not shown in time: $shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // Measuring and laying out the decor view at 1080x4000 on each pass places rows bound
            // since the last idle before texts reads them. The tall height leaves room for several
            // rows.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            shown = texts(root, true)
            // The real sleep lets work on other threads, such as the server's replies, progress
            // between idles.
            Thread.sleep(20)
        }
    }

    @Test
    fun newsShowsTheNeighbourhoodsPosts() {
        open(R.string.router_path_neighbor_news, CommunityNewsActivity::class.java,
            "小区东门新装了充电桩", "邻居老王", "社区食堂新增了早餐窗口")
    }

    @Test
    fun talentsShowTheNeighbourhoodsTalents() {
        open(R.string.router_path_neighbor_capable_person_list, CommunityCapablePersonListActivity::class.java,
            "张师傅", "陈老师")
    }

    @Test
    fun messagesShowTheUsersMessages() {
        open(R.string.router_path_neighbor_message, CommunityMessageActivity::class.java,
            "上门服务已预约", "达人将于周六上午上门，请保持电话畅通。") // the newest; each row is as tall as the list
    }
}
