/*
 * setUp starts a server and logs in; tearDown logs out and stops it. The one test routes the
 * weekly rank path with a score_page_type extra, checks which activity it resolves to, and builds
 * that activity from the routed intent. It then polls until the logged-in account's nickname
 * appears anywhere in the window. Finally it checks that the pager shows its first page.
 */
package cn.com.jalvimex.me.activity.score

import android.app.Activity
import android.app.Application
import android.os.Bundle
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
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
 * The weekly score ranking (/native/user/score/rank/week with score_page_type, as the score rank header's weekly button
 * opens it): its "all" page lists this week's scores of /api/account_score/score_rank, the account who signed in first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreWeekRankActivityTest {
    /**
     * Replaced in every setUp, so each test has its own server.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // The ranking shows the logged-in account, so the login comes before the page opens.
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun allPageRanksThisWeeksScores() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The extra is attached before the route call, so it travels in the routed intent.
        Nav.with(from).setExtras(Bundle().apply { putInt("score_page_type", 0) })
            .to(from.getString(R.string.router_path_native_user_score_rank_week))
        // Nav only records the start; the intent is read back from the starting activity.
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ScoreWeekRankActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(ScoreWeekRankActivity::class.java, routed).setup().get()
        // The texts of the whole window are searched, not just one list, so the test does not
        // depend on which page holds the nickname.
        waitFor { texts(activity.window.decorView, true).contains("潮友小张") }
        // With score_page_type 0 in the intent, the pager is expected on its first page.
        assertEquals(0, activity.binding.viewPager.currentItem)
    }
}
