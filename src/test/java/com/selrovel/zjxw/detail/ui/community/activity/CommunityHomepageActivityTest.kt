package com.selrovel.zjxw.detail.ui.community.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.core.db.SPHelper
import com.selrovel.zjxw.detail.ui.community.dialog.CommunityDesktopShortcutDialogFragment
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import com.selrovel.zjxw.detail.R
import com.selrovel.core.R as CoreR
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
 * After a minute it offers its desktop shortcut.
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
        SPHelper.getInstance().remove("community_desktop_shortcut") // offered once; the preferences helper outlives the test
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

    /**
     * A minute on the home offers its desktop shortcut; confirming pins it, and the pin request's callback
     * (NormalCreateBroadcastReceiver, which ShortcutUtils names) shows the tip.
     */
    @Test
    fun desktopShortcutOfferPinsTheHome() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_neighbor_homepage) + "?id=1")
        val activity = Robolectric.buildActivity(CommunityHomepageActivity::class.java, shadowOf(from).nextStartedActivity)
            .setup().get()
        waitShown(activity, "幸福里社区")
        // each answer of the home starts the minute again, so a late one is waited for in real time
        var offer: androidx.fragment.app.Fragment? = null
        val end = System.currentTimeMillis() + 10_000
        while (offer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            offer = activity.supportFragmentManager.findFragmentByTag(CommunityDesktopShortcutDialogFragment::class.simpleName)
            if (offer == null) Thread.sleep(100)
        }
        assertNotNull("no shortcut offer after a minute", offer)
        offer!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val pinned = ShortcutManagerCompat.getShortcuts(activity, ShortcutManagerCompat.FLAG_MATCH_PINNED)
        assertEquals(listOf("community_shortcut"), pinned.map { it.id })
        val toast = ShadowToast.getLatestToast()
        assertNotNull("the pin callback showed no tip", toast)
        assertEquals("已为邻邻通创建快捷方式", toast.view!!.findViewById<TextView>(CoreR.id.tv_toast).text.toString())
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
