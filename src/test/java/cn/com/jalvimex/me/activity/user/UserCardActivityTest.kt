/*
 * Opens the personal card screen through a URL route built with APIManager.uriBuilder and an id
 * query of 2002. It checks that the router picked UserCardActivity, then waits until the card
 * WebView has been given HTML through loadDataWithBaseURL that contains the expected name. No one
 * logs in, so the card is requested by the id in the route alone.
 */
package cn.com.jalvimex.me.activity.user

import android.app.Activity
import android.app.Application
import android.webkit.WebView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.me.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The personal card (/personal/card.html?id=): the card template of /api/share_card/user_page_v2, filled for the account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserCardActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false) // the data copy holds files/ (the page's file)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun loadsTheCardTemplateOfTheAccount() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The route is a full URI with a query string, not a bare path, so Nav has to match the
        // card path with the id parameter attached.
        Nav.with(from).to(
            APIManager.uriBuilder(from, from.getString(R.string.router_path_personal_card_html))
                .appendQueryParameter("id", "2002").build().toString()
        )
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(UserCardActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(UserCardActivity::class.java, routed).setup().get()
        val card = activity.findViewById<WebView>(R.id.web_card)
        // The safe-call chain yields false while the WebView has loaded nothing yet, so the
        // condition is tried again rather than throwing before the template arrives.
        waitFor { shadowOf(card).lastLoadDataWithBaseURL?.data?.contains("西湖边的李老师") == true }
    }
}
