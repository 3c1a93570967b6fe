/*
 * Drives the real MainActivity against the local API server to test HomeFragment's
 * followed-columns tab. setUp logs in. The first test follows topic 1 through FollowTopicTask
 * before launching the activity, so the home loads with that follow in place. The second test
 * instead logs out once the tab's list has its header, then triggers a refresh. Both tests reach
 * the tab from inside waitFor by clicking child 8 of the strip's first child until the fragment
 * reports itself visible. They then measure and lay out the views by hand at 1080 by 4000 before
 * reading them.
 */
package zjol.com.cn.news.column.fragment

import android.view.View
import android.view.ViewGroup
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.FollowTopicTask
import cn.com.jalvimex.biz.core.utils.UserBiz
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.bumptech.glide.Glide
import com.obribex.adapter.DecorAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zjol.com.cn.launcher.MainActivity
import zjol.com.cn.news.R
import zjol.com.cn.news.home.fragment.HomeFragment
import zjol.com.cn.tab_layout.SlidingTabLayout

/**
 * The home's followed-columns channel (nav_type followed of /api/app_nav/list), logged in and following the column
 * 研学游 (topic 1): the home's tab click makes it a FollowedColumnContentFragment, which shows that column's posts
 * from /api/follow_channel/nav_followed_content.
 */
@RunWith(RobolectricTestRunner::class)
class FollowedColumnContentFragmentTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // Logs in before any activity starts; tearDown logs out again.
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        // Logging out and tearing Glide down before the server stops leaves no signed-in user or
        // image loader from this test for the next one.
        UserBiz.get().logout()
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun followedTabShowsTheFollowedColumnsPosts() {
        var followed = false
        // The follow request is sent directly, and its success sets a flag. Waiting on that flag
        // means the followed content already includes column 1 when the home loads.
        FollowTopicTask(object : APIExpandCallBack<Void>() {
            override fun onSuccess(data: Void?) {
                followed = true
            }
        }).exe("1", true)
        waitFor { followed }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val home = main.get().supportFragmentManager.findFragmentByTag("0") as HomeFragment
        var shown = emptyList<String>()
        var ids = emptyList<String?>()
        waitFor {
            val tabs = home.view?.findViewById<SlidingTabLayout>(R.id.tab_layout)
            // On early rounds the fragment may not exist yet. Then tab is null, so the click below
            // still fires and the round returns false.
            val tab = home.childFragmentManager.fragments.filterIsInstance<FollowedColumnContentFragment>().firstOrNull()
            // The click repeats each round until the fragment's userVisibleHint is true, because
            // the strip may not have its tabs on early rounds. Once the tab is shown, the click is
            // skipped so the tab is not selected again.
            if (tab?.userVisibleHint != true) (tabs?.getChildAt(0) as? ViewGroup)?.getChildAt(8)?.performClick()
            val root = tab?.view ?: return@waitFor false
            val rv = root.findViewById<RecyclerView>(R.id.module_news_rv_content)
            val adapter = rv.adapter as? DecorAdapter<*> ?: return@waitFor false
            // Items that are not ArticleBean become null ids, so any such item in the data makes
            // the id comparison below fail.
            ids = adapter.data.orEmpty().map { (it as? ArticleBean)?.id }
            if (ids.isEmpty()) return@waitFor false
            // the list scrolled to its first post, below the followed columns' header
            (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(adapter.headerCount, 0)
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            shown = texts(root)
            // The wait ends only once a post's text is laid out on screen, not merely present in
            // the adapter data.
            shown.any { it.contains("良渚遗址公园") }
        }
        // the posts of column 1, newest first; none of the column not followed
        assertEquals(listOf("10201", "10204"), ids)
        main.destroy()
    }

    @Test
    fun refreshAfterLogoutFinishesTheRefreshHeader() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val home = main.get().supportFragmentManager.findFragmentByTag("0") as HomeFragment
        // Held outside the lambda so the steps after the wait use the tab and the list that the
        // wait found.
        var tab: FollowedColumnContentFragment? = null
        var rv: RecyclerView? = null
        waitFor {
            val tabs = home.view?.findViewById<SlidingTabLayout>(R.id.tab_layout)
            tab = home.childFragmentManager.fragments.filterIsInstance<FollowedColumnContentFragment>().firstOrNull()
            if (tab?.userVisibleHint != true) (tabs?.getChildAt(0) as? ViewGroup)?.getChildAt(8)?.performClick()
            rv = tab?.view?.findViewById(R.id.module_news_rv_content)
            (rv?.adapter as? DecorAdapter<*>)?.headerCount?.let { it > 0 } == true
        }
        // A lambda, so each call looks up position 0 again after the later layout rather than
        // holding an outdated view.
        val header = { rv!!.layoutManager!!.findViewByPosition(0) }
        UserBiz.get().logout()
        // the refresh a logged-out user starts shows the empty page and closes the header again
        tab!!.notifyRefresh()
        // Runs two seconds of main-looper time, so the work the refresh posts to the main thread
        // in that span has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rv!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv!!.layout(0, 0, 1080, 4000)
        // A missing header view counts as height 0, so the check passes both when the header is
        // closed and when no view sits at position 0.
        assertTrue("header still open: ${header()?.layoutParams?.height}", (header()?.layoutParams?.height ?: 0) == 0)
        main.destroy()
    }
}
