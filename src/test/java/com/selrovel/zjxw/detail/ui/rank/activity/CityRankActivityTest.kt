/*
 * Checks, under Robolectric against a local API server, that a channel's rank cards open their
 * rank pages and that the city rank page loads its list. The test hosts the channel's list
 * fragment in a plain FragmentActivity. It lays the fragment out by hand and scrolls through its
 * rows until both a city-rank holder and a book-rank holder have been seen, keeping every holder
 * met on the way. Each card click is read back as the next started intent. The city intent then
 * builds the rank page, whose view model's live data is awaited and compared with three expected
 * titles.
 */
package com.selrovel.zjxw.detail.ui.rank.activity

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import com.selrovel.core.model.TabBean
import com.selrovel.zjxw.detail.ui.rank.viewmodel.RankDetailViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.list.holder.RecommendBookRankHolder
import zjol.com.cn.list.holder.RecommendCityRankHolder
import zjol.com.cn.news.common.fragment.NewsFragment

/**
 * The channel 文化 (from the API replacement) shows a city-rank and a book-rank card; a tap on each opens its
 * scheme_url through Nav (/city_rank.html, /book_rank.html), and the city rank page asks /api/ranking/list with
 * the url's rankingType as id and gets that ranking's list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CityRankActivityTest {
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
    fun rankCardsOpenTheRankPages() {
        val tab = TabBean()
        tab.name = "文化"
        tab.nav_parameter = "105"
        tab.nav_type = "normal"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewsFragment.newInstance(tab)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recycler = fragment.requireView().findViewById<RecyclerView>(zjol.com.cn.news.R.id.recycler)
        // A set, so a holder met on several passes is kept once. Holders are gathered across all
        // passes because a row scrolled away is no longer among the recycler's children.
        val holders = mutableSetOf<RecyclerView.ViewHolder>()
        var next = 0
        waitFor {
            fragment.requireView().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            fragment.requireView().layout(0, 0, 720, 20000)
            (0 until recycler.childCount).mapTo(holders) { recycler.getChildViewHolder(recycler.getChildAt(it)) }
            // Each card fills the placeholder height: bring each row into view in turn.
            val count = recycler.adapter?.itemCount ?: 0
            // next grows on every pass and the modulo wraps it, so with a count of 5 the positions
            // go 0, 1, 2, 3, 4, 0 and each row comes into view in turn. Nothing is scrolled while
            // the adapter is still empty.
            if (count > 0) recycler.scrollToPosition(next++ % count)
            holders.any { it is RecommendCityRankHolder } && holders.any { it is RecommendBookRankHolder }
        }

        // single() requires exactly one book-rank holder among those collected, and the click is
        // read back from the host activity as a recorded start.
        holders.filterIsInstance<RecommendBookRankHolder>().single().itemView.performClick()
        val book = shadowOf(activity).nextStartedActivity
        assertEquals(BookRankActivity::class.java.name, book.component?.className)
        assertEquals("/book_rank.html", book.data?.path)

        holders.filterIsInstance<RecommendCityRankHolder>().single().itemView.performClick()
        val city = shadowOf(activity).nextStartedActivity
        assertEquals(CityRankActivity::class.java.name, city.component?.className)
        // The intent recorded by the click is replayed to build the city rank page itself, since
        // the click only records the start.
        val page = Robolectric.buildActivity(CityRankActivity::class.java, city).setup().get()
        val rank = ViewModelProvider(page)[RankDetailViewModel::class.java].mLiveData
        // The view model is fetched with the page as owner, so it is the same instance the page
        // fills. Its value stays null until the ranking answer has arrived.
        waitFor { rank.value != null }
        assertEquals(listOf("宋韵文化展在省博物馆开幕", "越剧新编剧目首演 年轻观众占比过半", "良渚古城遗址公园推出研学课程"),
            rank.value!!.list!!.map { it.list_title })
    }
}
