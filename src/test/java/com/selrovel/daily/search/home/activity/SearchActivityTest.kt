package com.selrovel.daily.search.home.activity

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.tap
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

    /** The shown TextView with [text] whose centre lies on the window (not on a page of the pager beside it). */
    private fun onScreen(view: View, text: String): View? {
        if (!view.isShown) return null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        if (view is TextView && view.text.toString() == text && at[0] + view.width / 2 in 0 until view.rootView.width) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) onScreen(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, where the tab strip's tabs have their width
    fun aTypedWordsNewsTabListsItsArticlesAndOneOpensWhenTapped() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().visible().get()
        val input = activity.findViewById<EditText>(R.id.module_search_input)
        input.setText("冬季")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val root = activity.window.decorView
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        fun shown(text: String): View {
            // Frames are drawn as the screen draws them: the pager's scroll to a tapped tab moves on as it draws.
            waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); root.draw(frame); onScreen(root, text) != null }
            return onScreen(root, text)!!
        }
        tap(activity, shown("新闻"))
        shown("标题")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The tab's title sort lists the news whose text holds the word, where the page shows them.
        val row = shown("冬季能源保供有序开展 多地储备充足")
        assertTrue(generateSequence(row.parent) { it.parent }.any { (it as? View)?.id == R.id.more_container })
        tap(activity, row)
        val opened = shadowOf(activity).nextStartedActivity
        assertTrue(opened.toString(), opened.dataString.orEmpty().contains("/news.html?id=10002"))
    }
}
