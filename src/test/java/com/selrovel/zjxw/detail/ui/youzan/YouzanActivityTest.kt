/*
 * Routes to the shop page through Nav from a plain activity and checks that the started intent
 * targets the shop activity. It then starts that very intent and checks the url the web view was
 * asked to load and that the share button is visible.
 */
package com.selrovel.zjxw.detail.ui.youzan

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.View
import android.webkit.WebView
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.core.utils.UIUtils
import com.selrovel.zjxw.detail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shop page (/youzan with the shop page's url as "url") opens through the app's routing and loads that url in its
 * web view, with its share button shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YouzanActivityTest {

    @Test
    fun youzanRouteLoadsTheShopPage() {
        // UIUtils is set up with the application before any page is built.
        UIUtils.init(RuntimeEnvironment.getApplication())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shop = "https://shop.youzan.com/v2/showcase/homepage"
        // Uri.encode escapes the shop url's colon and slashes, so the whole url travels as the
        // single value of url.
        Nav.with(from).toPath(from.getString(R.string.router_path_youzan) + "?url=" + Uri.encode(shop))
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(YouzanActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(YouzanActivity::class.java, routed).setup().get()
        // lastLoadedUrl is the last url the shadow web view was asked to load.
        assertEquals(shop, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.iv_red_share).visibility)
    }
}
