/*
 * setUp starts a server, and tearDown logs out and stops it. The test logs in, routes the mall
 * path with a redirect query, and builds the mall activity from that intent. It then waits for
 * that activity to start the shop browser, which happens only after the server answers. Last, it
 * builds the browser and checks the address its web view loaded.
 */
package cn.com.jalvimex.me.activity.shop

import android.app.Activity
import android.net.Uri
import android.app.Application
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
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

/**
 * The score mall (/native/duiba.html): it asks the server for the logged-in account's mall sign-in link
 * (/api/duiba/score_mall_login, with the redirect it was opened with) and opens the mall page
 * (/user/center/score/real/shop), whose web view loads that link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DuiBaActivityTest {
    /**
     * A new server for each test, set in setUp.
     */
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
    fun opensTheMallAtTheAccountsSignInLink() {
        // The sign-in link is made for the logged-in account, so the login comes before routing.
        login("13800000001", "demo1234")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // toPath takes the path with its query string, so redirect=goods reaches the mall
        // activity.
        Nav.with(from).toPath(from.getString(R.string.router_path_native_duiba_html) + "?redirect=goods")
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(DuiBaActivity::class.java.name, routed.component!!.className)

        val duiba = Robolectric.buildActivity(DuiBaActivity::class.java, routed).setup().get()
        // Captured inside the poll, because reading the intent takes it off the queue.
        var shop: android.content.Intent? = null
        // The mall activity starts the shop browser only after the sign-in link comes back from
        // the server.
        waitFor { shadowOf(duiba).nextStartedActivity?.also { shop = it } != null }
        assertEquals(ShopBrowserActivity::class.java.name, shop!!.component!!.className)

        val page = Robolectric.buildActivity(ShopBrowserActivity::class.java, shop).setup().get()
        // lastLoadedUrl is the address the web view was last asked to load; it is parsed so path
        // and query are checked separately.
        val loaded = Uri.parse(shadowOf(page.binding.webView).lastLoadedUrl)
        assertEquals("/files/score_mall.html", loaded.path)
        // The uid in the link equals the logged-in account's ID.
        assertEquals(UserBiz.get().accountID, loaded.getQueryParameter("uid"))
        // The redirect given on the route appears in the loaded link.
        assertEquals("goods", loaded.getQueryParameter("redirect"))
        // The browser also keeps the redirect in its own redirectUrl field.
        assertEquals("goods", page.redirectUrl)
    }
}
