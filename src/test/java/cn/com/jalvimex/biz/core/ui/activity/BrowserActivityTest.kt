/*
 * Tests a link that maps to no route of the app: Nav.to on a bare activity must start
 * BrowserActivity, which loads the routed intent's data URL in its web view. The second test
 * recreates the activity and checks that exactly one BaseBrowserFragment exists afterwards.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.fragment.BaseBrowserFragment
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
 * The web page: a link that is no route of the app (here the service hall's service page) goes through Nav to
 * BrowserActivity, whose page loads the link in its web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowserActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun webLinkOpensTheWebPage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to("/service/activity.html")
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the link resolves to no page", routed)
        assertEquals(BrowserActivity::class.java.name, routed.component!!.className)
        val controller = Robolectric.buildActivity(BrowserActivity::class.java, routed).setup()
        // The web view may not exist right after setup, so the test polls for it before reading
        // it.
        waitFor { controller.get().findViewById<WebView>(R.id.web_view) != null }
        val web = controller.get().findViewById<WebView>(R.id.web_view)
        // Robolectric's shadow records the last URL given to loadUrl, which must equal the routed
        // intent's data as a string.
        assertEquals(routed.data.toString(), shadowOf(web).lastLoadedUrl)
        controller.pause().stop().destroy()
    }

    @Test
    fun aRecreatedPageHoldsOneWebPage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to("/service/activity.html")
        val routed = shadowOf(from).nextStartedActivity
        val controller = Robolectric.buildActivity(BrowserActivity::class.java, routed).setup()
        waitFor { controller.get().findViewById<WebView>(R.id.web_view) != null }
        controller.recreate() // a configuration change: the page's fragment comes back by itself
        waitFor { controller.get().findViewById<WebView>(R.id.web_view) != null }
        // Counting fragments of this type catches a recreate that adds a new page fragment while
        // the restored one also comes back, which would give two.
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<BaseBrowserFragment>().size)
        controller.pause().stop().destroy()
    }
}
