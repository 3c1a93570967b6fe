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
 * The neighbourhood home (/neighbor/homepage?id=1, for a logged-in user), with no neighbourhood chosen before: the page finds the linked
 * one in /api/neighbor/tenant/list, chooses it and shows its home from /api/neighbor/home (name, the assistant's
 * hints and recommended questions, the talents); its "mine" tab shows the user from the account's my_detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityHomepageActivityTest {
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

    @Test
    fun linkedNeighbourhoodShowsItsHome() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_neighbor_homepage) + "?id=1")
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(CommunityHomepageActivity::class.java.name, routed.component!!.className)
        val activity = Robolectric.buildActivity(CommunityHomepageActivity::class.java, routed).setup().get()
        waitShown(activity, "幸福里社区", "附近有什么好吃的？", "小区停车位怎么申请？", "张师傅")
        activity.findViewById<View>(R.id.tab_mine).performClick()
        waitShown(activity, "科技观察员")
    }

    private fun waitShown(activity: Activity, vararg expected: String) {
        val root = activity.window.decorView
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (expected.any { e -> shown.none { it.contains(e) } }) {
            assertTrue("not shown in time: $shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            shown = texts(root, true)
            Thread.sleep(20)
        }
    }
}
