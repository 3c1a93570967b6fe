/*
 * Covers two neighbourhood pages reached through Nav for a logged-in user against a local API
 * server. route resolves a route resource to its intent and checks the target activity. waitShown
 * pumps the main looper and lays out the decor view until every expected text is contained in some
 * shown text, failing after ten seconds. The chooser test only waits for district and street
 * names. The contact test types a phone and address, confirms, and waits for the page to finish.
 * It then opens the same intent again and expects both values back.
 */
package com.selrovel.zjxw.detail.ui.community.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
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
 * The neighbourhood's other pages, for a logged-in user, opened through their routes: the neighbourhood chooser
 * (/select/neighbor: the district and its streets from /api/neighbor/tenant/list) and the visit contact
 * (/neighbor/address: saved through visit_info/save, shown again from visit_info when the page opens next).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommunityPagesTest {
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
     * Unlike the list tests it appends no id. It returns the captured intent so a test can build
     * the page more than once, as savedContactIsShownNextTime does.
     */
    private fun route(route: Int, page: Class<out Activity>): Intent {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(route))
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(page.name, routed.component!!.className)
        return routed
    }

    /**
     * Each pass idles, lays out at 1080x4000 so newly bound views are placed, and collects texts.
     * The loop ends when every expected string is contained in one of them.
     */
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
            // Collected again on each pass, so the failure message shows the latest texts.
            shown = texts(root, true)
            Thread.sleep(20)
        }
    }

    @Test
    fun chooserShowsTheDistrictsStreets() {
        val intent = route(R.string.router_path_select_neighbor, SelectCommunityActivity::class.java)
        val activity = Robolectric.buildActivity(SelectCommunityActivity::class.java, intent).setup().get()
        waitShown(activity, "西湖区", "文新街道", "翠苑街道")
    }

    @Test
    fun savedContactIsShownNextTime() {
        val intent = route(R.string.router_path_neighbor_address, CommunityAddressActivity::class.java)
        val first = Robolectric.buildActivity(CommunityAddressActivity::class.java, intent).setup().get()
        // Idles first, so the page's start-up work has run before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle()
        first.findViewById<TextView>(R.id.et_phone).text = "13912345678"
        first.findViewById<TextView>(R.id.et_address).text = "幸福里3幢2单元"
        // Confirming sends the save through visit_info/save.
        first.findViewById<View>(R.id.tv_confirm).performClick()
        val end = System.currentTimeMillis() + 10_000
        // Finishing the page is taken as the sign that the save completed; the loop polls it with
        // a ten-second limit.
        while (!first.isFinishing) {
            assertTrue("the contact is not saved in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Built from the same intent as a new instance, so the values it shows come from what it
        // loads at start, not from the first page's fields.
        val next = Robolectric.buildActivity(CommunityAddressActivity::class.java, intent).setup().get()
        waitShown(next, "13912345678", "幸福里3幢2单元")
    }
}
