package cn.com.jalvimex.me.activity.score

import android.app.Activity
import android.app.Application
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.tap
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.activity.shop.DuiBaActivity
import cn.com.jalvimex.me.widget.dialog.ScoreExpireDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The score pieces of the "Me" tab against the API replacement: after login, the score page (its route) shows the
 * account's score and the score tasks, the level page shows the
 * account's score and the levels with the reached one, and the details page lists the account's score
 * entries under their day headers. The score page's entries, tapped where they show, open their pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreLevelActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000002", "demo5678")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun scoreRouteShowsScoreAndTasks() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_center_score))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ScoreActivity::class.java.name, routed.component!!.className)
        val activity = Robolectric.buildActivity(ScoreActivity::class.java, routed).setup().get()
        val rv = activity.mBinding.recycler
        var shown = emptyList<String>()
        waitFor {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 3000)
            shown = texts(rv)
            shown.contains("分享文章")
        }
        assertEquals("365", activity.mBinding.moduleMeMyScoreAvailableScore.text.toString())
        assertTrue(shown.toString(), shown.containsAll(listOf("每日签到", "0/1", "去分享")))
    }

    @Test
    fun scoreEntriesOpenTheirPagesWhenTapped() {
        val activity = Robolectric.buildActivity(ScoreActivity::class.java).setup().get()
        waitFor { activity.mBinding.moduleMeMyScoreAvailableScore.text.toString() == "365" }
        val b = activity.mBinding
        for ((entry, page) in listOf(b.moduleMeMyScoreDetail to ScoreDetailsActivity::class.java,
                b.moduleMeMyScoreMall to DuiBaActivity::class.java, b.moduleMeMyScoreRank to ScoreRankActivity::class.java)) {
            tap(activity, entry)
            assertEquals(page.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
        // the account's 100 points soon to expire: their entry opens the notice
        tap(activity, b.moduleMeMyScoreExpire)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(ScoreExpireDialog::class.java.simpleName) != null)
    }

    @Test
    fun levelPageShowsScoreAndReachedLevel() {
        val activity = Robolectric.buildActivity(ScoreLevelActivity::class.java).setup().get()
        val total = activity.mBinding.moduleMeTotalScore
        waitFor { total.text.toString() == "365" }
        val adapter = activity.mBinding.recycler.adapter!!
        waitFor { adapter.itemCount == 5 }
        // 365 reaches level 3 (300) but not level 4 (1000)
        val levels = (0 until 5).map { (adapter as cn.com.jalvimex.me.adapter.score.ScoreLevelAdapter).getData(it) }
        assertEquals(listOf(3), levels.filter { it.current }.map { it.level })
    }

    @Test
    fun detailsPageListsScoreEntriesByDay() {
        val activity = Robolectric.buildActivity(ScoreDetailsActivity::class.java).setup().get()
        // two records on two days: a day header and an entry each
        waitFor { activity.items.size == 4 }
        assertEquals(listOf("分享文章", "注册奖励"),
            activity.items.filterIsInstance<cn.com.jalvimex.me.bean.score.DetailListBean>().map { it.content })
    }

    /** An account without score entries sees the details page's empty view, not an endless loading one. */
    @Test
    fun detailsPageWithoutEntriesStopsLoading() {
        UserBiz.get().logout()
        login("13800000003", "demo0000")
        val activity = Robolectric.buildActivity(ScoreDetailsActivity::class.java).setup().get()
        waitFor { !activity.mBinding.loadPlaceholder.isLoading }
        assertEquals(View.GONE, activity.mBinding.loadPlaceholder.visibility)
    }
}
