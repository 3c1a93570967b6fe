/*
 * Routes an online AR scan link with ar_id=101 and checks that it resolves to ArDispatchActivity.
 * It then builds that page from the captured intent and waits for the page to start the next one.
 * That started intent must carry the real-scan path, "101" as the id extra and a DataARInfo whose
 * status is 1. The dispatch page must finish afterwards.
 */
package cn.torvavel.ar

import android.app.Activity
import android.app.Application
import android.content.Intent
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.ar.bean.DataARInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An AR link (/native/ar/scan?ar_id=...), as the Me tab's entries open it: the dispatch page asks
 * /api/info_detail/{ar_id} for the item and hands a live one on to the AR scan route with its info.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArDispatchActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun handsALiveItemToTheScanPage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to("https://" + from.getString(R.string.data_host_online)
                + from.getString(R.string.router_path_native_ar_scan) + "?ar_id=101&message=scan")
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(ArDispatchActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(ArDispatchActivity::class.java, routed).setup().get()
        // Holds the intent once it appears. Robolectric's nextStartedActivity removes the intent
        // it returns, so a later poll would give null.
        var next: Intent? = null
        waitFor {
            next = next ?: shadowOf(activity).nextStartedActivity
            next != null
        }
        assertEquals(activity.getString(R.string.router_path_native_ar_scan_real), next!!.data!!.path)
        assertEquals("101", next!!.getStringExtra(ArDispatchActivity.KEY_AR_ID))
        assertEquals(1, (next!!.getSerializableExtra(ArDispatchActivity.KEY_AR_DATA) as DataARInfo).status)
        // Finishing is waited for rather than asserted at once, since it may come after the start
        // has been recorded.
        waitFor { activity.isFinishing }
    }
}
