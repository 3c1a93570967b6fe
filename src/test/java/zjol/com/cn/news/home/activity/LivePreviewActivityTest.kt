/*
 * Checks the live forecast page in two ways. First, navigating by its router path from a bare
 * activity must start LivePreviewActivity. That page, laid out at 1080 by 3000 and polled, must
 * then show an upcoming live's title and never the title of a live that is on now. Second, the
 * page is recreated without a server round trip, and the fragments left in its container are
 * counted.
 */
package zjol.com.cn.news.home.activity

import android.app.Activity
import android.app.Application
import android.view.View
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.news.R

/**
 * The live forecast page that the feed's forecast card opens (/news/LivePreviewActivity): it lists the lives to come
 * from /api/article/forecast_live_list through the news list's adapter, and no live that is on now.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivePreviewActivityTest {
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
    fun forecastRouteListsTheLivesToCome() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The path comes from the string resources, so the test follows whatever route the app
        // itself declares. The started intent is read back from the shadow.
        Nav.with(from).to(from.getString(R.string.router_path_news_live_preview_activity))
        val routed = shadowOf(from).nextStartedActivity
        // This runs before the component check, so a missing route fails with this message rather
        // than with a null pointer at the !! below.
        assertNotNull("the route resolves to no page", routed)
        assertEquals(LivePreviewActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(LivePreviewActivity::class.java, routed).setup().get()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        // Each poll measures and lays out the whole window again, so rows bound since the last
        // pass show up in the texts.
        waitFor {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 3000)
            shown = texts(root, true)
            shown.any { it.contains("良渚遗址考古开放日") }
        }
        // The check runs on the texts from the poll that found the upcoming live, so the list has
        // already loaded. The message prints everything shown.
        assertFalse(shown.toString(), shown.any { it.contains("钱塘江观潮") })
    }

    /** Recreated (e.g. on rotation), the page keeps the one list fragment that the fragment manager restores. */
    @Test
    fun recreatedPageHoldsOneListFragment() {
        val controller = Robolectric.buildActivity(LivePreviewActivity::class.java).setup()
        // Recreate destroys the activity and builds a new one from saved state. A page that adds
        // its list fragment again on top of the restored one would hold two.
        controller.recreate()
        // Filtering by the container id counts only fragments placed in R.id.container, not any
        // others the page may host.
        val fragments = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.container }
        assertEquals(fragments.toString(), 1, fragments.size)
    }
}
