package com.selrovel.daily.search.home.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import com.selrovel.daily.db.dao.HistorySearchDaoHelper
import com.selrovel.daily.db.utils.DatabaseLoader
import org.junit.After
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
 * The search home page against the API server replacement: the hot search words come from the
 * server (/api/article/search_recommend, hot_words.json) and the recent searches from the local
 * history table, each as its own row of word chips.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchHomeFragmentTest {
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
    fun homeShowsHotWordsAndRecentSearches() {
        // A search made earlier, saved as the search screen saves it.
        HistorySearchDaoHelper.getInstance().saveSearch(0, "冬季续航", 10)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SearchHomeFragment.newInstance(0)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commitNow()

        val end = System.currentTimeMillis() + 10_000
        while (fragment.adapter == null) {
            assertTrue("no search home rows in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val list = fragment.recyclerView
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        list.layout(0, 0, 1080, 1920)
        val shown = texts(list)
        // Every hot word of the server, in its order, and the recent search.
        assertTrue(shown.toString(), shown.containsAll(listOf("一网通办", "冬季续航", "宋韵文化展", "无人机配送")))
        assertTrue(shown.toString(), shown.indexOf("一网通办") < shown.indexOf("宋韵文化展"))
        assertTrue(shown.toString(), shown.count { it == "冬季续航" } == 2)
    }
}
