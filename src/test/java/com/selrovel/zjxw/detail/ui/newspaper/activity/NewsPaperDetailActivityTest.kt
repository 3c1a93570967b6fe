/*
 * Routes urls through Nav from a bare activity, reads the intent it started, and then builds the
 * routed activity on that intent, so both the route and the page are tested. The collected-state
 * test logs in before routing and waits for the collect label to become visible with its collected
 * text; the reading-page test clears the cached resource config first and waits for the pager's
 * adapter to read the tab titles. Each test starts the local API server, and tearDown logs the
 * user out before stopping it, so no login carries into a later test.
 */
package com.selrovel.zjxw.detail.ui.newspaper.activity

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.InitializeResources
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.zjxw.detail.R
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
 * A newspaper page (/newspaper/zjrb?theDate=..&link_text=.., the paper's links): the page loads its url in the web
 * view and, for a logged-in reader, shows from /api/favorite/newspaper_is_collected that the page is collected.
 * The reading page (/newspaper, the home's paper icon) gives each paper of the resource config's paper_list a tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsPaperDetailActivityTest {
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
    fun pageShowsItsCollectedState() {
        login("13800000002", "demo5678")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Builds the url from the router path resource, so the test follows the path the app
        // declares; theDate and link_text ride along as query parameters and must reach the web
        // view unchanged.
        val url = Uri.parse("http://www.news.test").buildUpon().path(from.getString(R.string.router_path_newspaper_zjrb))
            .appendQueryParameter("theDate", "2026-12-15").appendQueryParameter("link_text", "第01版：要闻").build().toString()
        Nav.with(from).to(url)
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(NewsPaperDetailActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(NewsPaperDetailActivity::class.java, routed).setup().get()
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val collect = activity.findViewById<TextView>(R.id.tv_collect)
        // Waits for both the visibility and the text, since the collected state comes from a
        // request answered off the main thread.
        waitFor { collect.visibility == View.VISIBLE && collect.text.toString() == "已收藏" }
        assertEquals("已收藏", collect.text.toString())
    }

    @Test
    fun readingPageGivesEachPaperATab() {
        // The resource config is asked once per process: forget an earlier test's answer.
        InitializeResources::class.java.getDeclaredField("mSubject").apply { isAccessible = true }
            .set(InitializeResources.getInstance(), null)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(Uri.parse("http://www.news.test").buildUpon().path(from.getString(R.string.router_path_newspaper)).toString())
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(NewsPaperActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(NewsPaperActivity::class.java, routed).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // The adapter is present only once the page has set it, so waiting on it marks the tabs as
        // ready to read.
        waitFor { pager.adapter != null }
        val adapter = pager.adapter!!
        // Tab titles come from paper_list in the server's resource config, one per paper, in its
        // order.
        assertEquals(listOf("日报", "法制报"), (0 until adapter.count).map { adapter.getPageTitle(it).toString() })
    }
}
