/*
 * Routes to TianMuRankActivity the way open does in every test: Nav is called from a blank
 * activity with a RankTypesBean extra, and the intent it records is then started. The server
 * serves a copy of the API data, so tests can rewrite that copy's tianmu_ranks.json before or
 * during a run. The helpers walk the view tree to collect the texts that are shown, find a
 * TextView by its text, and count the visible follow icons. waitForRanks forces a layout and polls
 * until two known account names are shown.
 */
package zjol.com.cn.tianmu.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.nio.file.Files
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.userhome.activity.UserHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zjol.com.cn.tianmu.R
import zjol.com.cn.tianmu.bean.RankTypesBean

/**
 * The TianMu rank page, opened the way the rank card's "all" link does (/tianmu/rank/activity with the rank type as
 * "data"): it lists the ranks of the type's current period from /api/ranking/list; a rank opens the account's home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TianMuRankActivityTest {
    private lateinit var server: ApiServer
    /**
     * Built with the instance; JUnit 4 makes one instance per test method, so each test calls
     * copyApiData for itself before setUp hands the copy to the server.
     */
    private val data = copyApiData()

    @Before
    fun setUp() {
        server = startApiServer(data)
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    /**
     * Depth-first walk that adds only TextViews that are shown, appending to out and returning it,
     * so hidden rows and views do not count.
     */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.isShown) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /**
     * Counts the shown views with the iv_focus_status id in the subtree, one for each row whose
     * follow icon is visible.
     */
    private fun shownIcons(view: View): Int = (if (view.id == R.id.iv_focus_status && view.isShown) 1 else 0) +
        if (view is ViewGroup) (0 until view.childCount).sumOf { shownIcons(view.getChildAt(it)) } else 0

    private fun open(): TianMuRankActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The bean travels as the serializable extra named data, which the rank page reads to pick
        // the rank type and its period.
        val type = RankTypesBean().apply {
            id = 1
            name = "天目号周榜"
            rank_max_num = 25
            current_begin_date = "2026-12-07"
        }
        Nav.with(from).setExtras(Bundle().apply { putSerializable("data", type) })
            .toPath(from.getString(R.string.router_path_tianmu_rank_activity))
        // Robolectric records the start instead of launching it; the recorded intent is started by
        // hand below, so the routed data and extras reach the page unchanged.
        val routed = shadowOf(from).nextStartedActivity
        assertNotNull("the route resolves to no page", routed)
        assertEquals(TianMuRankActivity::class.java.name, routed.component!!.className)

        return Robolectric.buildActivity(TianMuRankActivity::class.java, routed).setup().get()
    }

    /**
     * Each poll measures and lays out the whole decor view at 1080x3000, because no frames are
     * drawn by themselves; the wait ends when both account names are among the shown texts.
     */
    private fun waitForRanks(root: View) = waitFor {
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, 1080, 3000)
        val shown = texts(root)
        shown.contains("西湖观察") && shown.contains("山水之间")
    }

    @Test
    fun rankRouteListsTheRanksOfThePeriod() {
        val page = open()
        val root = page.window.decorView
        waitForRanks(root)
        // a rank's row opens the account's home on the rank's link
        var row: View = textView(root, "西湖观察")!!
        // Climbs from the name's TextView to the direct child of the RecyclerView, which is the
        // row's item view that takes the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val routed = shadowOf(page).nextStartedActivity
        assertEquals(UserHomeActivity::class.java.name, routed.component!!.className)
        // The expected id is the value this row's account carries in tianmu_ranks.json.
        assertEquals("tm1", routed.data!!.getQueryParameter("id"))
    }

    /**
     * Returns the first match in depth-first order, and unlike texts it does not check whether the
     * view is shown.
     */
    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** A failed first load shows the load holder's failure view in the list's place; tapping it loads again. */
    @Test
    fun failedLoadShowsTheFailureViewAndRetries() {
        val ranks = data.resolve("tianmu_ranks.json")
        val good = Files.readAllBytes(ranks)
        // A lone brace is not valid JSON, so the first load fails; the good bytes are written back
        // before the retry tap, so the retry loads the real ranks.
        Files.write(ranks, "{".toByteArray())
        val root = open().window.decorView
        waitFor { root.findViewById<View>(R.id.layout_failed)?.isShown == true }
        Files.write(ranks, good)
        root.findViewById<View>(R.id.layout_failed).performClick()
        waitForRanks(root)
        // After the retry the failure view must be gone from the hierarchy, not just hidden.
        assertNull(root.findViewById<View>(R.id.layout_failed))
    }

    /**
     * The rows read the login from the UserBiz that login fills: opened before a login and again after it, the
     * page shows no follow icon on the logged-in account's own row.
     */
    @Test
    fun ownRowHasNoFollowIconAfterLogin() {
        val ranks = data.resolve("tianmu_ranks.json")
        // Every "tm1" in the file becomes "2001", the account this test expects the login below to
        // sign in, so one listed row becomes the viewer's own.
        Files.write(ranks, String(Files.readAllBytes(ranks)).replace("\"tm1\"", "\"2001\"").toByteArray())
        val before = open().window.decorView
        waitForRanks(before)
        // Before the login every row shows its icon; after it, one fewer must show, because the
        // own row hides its icon.
        assertEquals(3, shownIcons(before))
        login("13800000001", "demo1234")
        val after = open().window.decorView
        waitForRanks(after)
        assertEquals(2, shownIcons(after))
    }
}
