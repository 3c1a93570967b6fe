package com.selrovel.daily.search.home.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import com.selrovel.daily.db.dao.HistorySearchDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import com.selrovel.daily.search.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search screen opened from its route (/news/search) with a keyword and auto_search, as the
 * reporter header of the results opens it: it shows the "综合" results of the API server
 * replacement (/api/article/search over articles.json), only the articles that match the keyword.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
        val app = RuntimeEnvironment.getApplication()
        DatabaseLoader.session = null
        DatabaseLoader.init(app)
    }

    @After
    fun tearDown() {
        DatabaseLoader.session = null
        server.stop()
    }

    @Test
    fun keywordFromRouteShowsMatchingResults() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = APIManager.uri(from, R.string.router_path_news_search)
        Nav.with(from).setExtras(Bundle().apply {
            putString("keyword", "冬季")
            putBoolean("auto_search", true)
        }).to(url)
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(SearchActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(SearchActivity::class.java, routed).setup().get()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (shown.none { it.contains("冬季续航") }) {
            assertTrue("no search results in time: $shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(19200, View.MeasureSpec.EXACTLY),
            )
            // A tall window, so that the list lays out every row of the first page.
            root.layout(0, 0, 1080, 19200)
            shown = texts(root, true)
            Thread.sleep(20)
        }
        // The articles whose text holds the keyword are listed; the others are not.
        assertTrue(shown.toString(), shown.any { it.contains("新能源汽车冬季续航怎么保") })
        assertTrue(shown.toString(), shown.any { it.contains("冬季能源保供有序开展") })
        assertFalse(shown.toString(), shown.any { it.contains("量子计算研究取得新进展") })
        assertFalse(shown.toString(), shown.any { it.contains("宁波舟山港") })
        // and the keyword is kept in the general search's history
        waitFor { HistorySearchDaoHelper.getInstance().listByType(0).any { it.content == "冬季" } }
    }
}
