/*
 * Each test gets a new server and a logged-in account, then logs out before the server stops. The
 * first test opens the total ranking directly. It polls until the recycler and its adapter exist,
 * then reads the rows and the header rank. The second goes in through the score centre's rank
 * button. It finds the "all" tab's fragment among the child fragments of the ranking page's first
 * fragment, and reads both of that fragment's lists.
 */
package cn.com.jalvimex.me.activity.score

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.adapter.score.ScoreLimitedRankAdapter
import cn.com.jalvimex.me.adapter.score.ScoreRankAdapter
import cn.com.jalvimex.me.fragment.score.ScoreLimitedRankFragment
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The total score ranking against the API replacement: after login its "all" page lists every account
 * by score, highest first, and the logged-in account's own place above the list; the score centre's rank
 * button opens the ranking page, whose "all" tab shows the same ranking.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScoreTotalRankActivityTest {
    /**
     * A new server for each test, started in setUp.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // The ranking marks the logged-in account's own place, so the login comes before any
        // screen opens.
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun allPageRanksAccountsByScore() {
        // Opened without an intent, straight onto the total ranking.
        val activity = Robolectric.buildActivity(ScoreTotalRankActivity::class.java).setup().get()
        var adapter: ScoreRankAdapter? = null
        // The recycler and its adapter may appear only after the answer, so both are looked up
        // again on every poll.
        waitFor {
            val list = activity.findViewById<RecyclerView>(cn.com.jalvimex.me.R.id.recycler)
            adapter = list?.adapter as? ScoreRankAdapter
            adapter != null
        }
        // Reads every row the adapter holds; three are expected.
        val rows = (0 until adapter!!.dataSize).map { adapter!!.getData(it) }
        assertEquals(listOf("西湖边的李老师", "潮友小张", "科技观察员"), rows.map { it.nick_name })
        // Scores are highest first: 365, then 120, then 0.
        assertEquals(listOf(365, 120, 0), rows.map { it.total_score })
        val self = activity.findViewById<android.widget.TextView>(cn.com.jalvimex.me.R.id.tv_header_rank)
        // The account logged in by setUp has 120 points, second in the list, so the header shows
        // rank 2.
        assertEquals("2", self.text.toString())
    }

    @Test
    fun scoreCentreRankButtonOpensRanking() {
        val centre = Robolectric.buildActivity(ScoreActivity::class.java).setup().get()
        // The rank button starts the ranking page synchronously, so its intent is queued at once.
        centre.mBinding.moduleMeMyScoreRank.performClick()
        val routed = shadowOf(centre).nextStartedActivity
        assertEquals(ScoreRankActivity::class.java.name, routed.component!!.className)
        val activity = Robolectric.buildActivity(ScoreRankActivity::class.java, routed).setup().get()
        var adapter: ScoreLimitedRankAdapter? = null
        waitFor {
            // The tab fragments sit inside the page's first fragment; the "all" tab is the one
            // whose pageType is 0.
            val page = activity.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<ScoreLimitedRankFragment>()?.firstOrNull { it.pageType == 0 }
            // totalRankList gets its adapter only when the data arrives, so the lookup is repeated
            // on every poll.
            adapter = page?.totalRankList?.adapter as? ScoreLimitedRankAdapter
            adapter != null
        }
        val rows = (0 until adapter!!.dataSize).map { adapter!!.getData(it) }
        assertEquals(listOf("西湖边的李老师", "潮友小张", "科技观察员"), rows.map { it.nick_name })
        // the same answer carries the week's ranking, shown below
        val page = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<ScoreLimitedRankFragment>().first { it.pageType == 0 }
        // The week list is filled from the same server answer as the total list, so it is already
        // non-empty once the total list is.
        assertTrue((page.weekRankList.adapter as ScoreLimitedRankAdapter).dataSize > 0)
    }
}
