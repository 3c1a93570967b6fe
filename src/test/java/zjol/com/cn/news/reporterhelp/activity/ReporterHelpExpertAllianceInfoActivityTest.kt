/*
 * A Robolectric test starts MainActivity against an API server that is created per test, then
 * clicks the home's tab at index 5 until a ReporterHelpHomeFragment child exists. It scrolls that
 * fragment's list to the end and searches the laid-out views for the reporter's row. Clicking the
 * row must start ReporterHelpExpertAllianceInfoActivity with the expert path and the
 * hide_reporter_help flag. The test then builds that page from the captured intent and waits for
 * the reporter's texts. The shared helpers findRow and layout do the view search and the forced
 * measure and layout.
 */
package zjol.com.cn.news.reporterhelp.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import zjol.com.cn.launcher.MainActivity
import zjol.com.cn.news.R
import zjol.com.cn.news.home.fragment.HomeFragment
import zjol.com.cn.news.reporterhelp.fragment.ReporterHelpHomeFragment
import zjol.com.cn.tab_layout.SlidingTabLayout

/**
 * A reporter row of the reporter-help home opens the reporter's author_url (/native/reporter/help/expert?id=) with
 * hide_reporter_help: the reporter's page, which shows the reporter from /api/report/user/user_info.
 */
@RunWith(RobolectricTestRunner::class)
class ReporterHelpExpertAllianceInfoActivityTest {
    private lateinit var server: ApiServer
    /**
     * Nullable so that tearDown can destroy the main activity only when the test got far enough to
     * build it.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        // Destroys the page, clears the login kept by the UserBiz singleton and resets Glide's
        // singleton, so the next test starts from fresh state; the server is stopped last.
        main?.destroy()
        UserBiz.get().logout()
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun reporterRowOpensTheReporterPage() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = main!!.get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        var row: View? = null
        waitFor {
            val tab = home.childFragmentManager.fragments.filterIsInstance<ReporterHelpHomeFragment>().firstOrNull()
            if (tab == null) {
                val tabs = home.view?.findViewById<SlidingTabLayout>(R.id.tab_layout)
                ((tabs?.getChildAt(0) as? ViewGroup)?.getChildAt(5))?.performClick()
                return@waitFor false
            }
            val root = tab.view ?: return@waitFor false
            val rv = root.findViewById<RecyclerView>(R.id.module_news_reporter_help)
            val count = rv.adapter?.itemCount ?: 0
            // Puts the last item at the top so rows of the later sections get bound; the count > 0
            // guard avoids scrolling to position -1 before the adapter has data.
            if (count > 0) (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(count - 1, 0)
            layout(root)
            row = findRow(root, "记者王晓明")
            row != null
        }
        row!!.performClick()
        // nextStartedActivity takes the intent that the row's click recorded on the shadow
        // activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReporterHelpExpertAllianceInfoActivity::class.java.name, started.component?.className)
        assertEquals("/native/reporter/help/expert", started.data?.path)
        assertTrue(started.getBooleanExtra("hide_reporter_help", false))

        // Building the page from the captured intent gives it the same data URI and the
        // hide_reporter_help extra.
        val page = Robolectric.buildActivity(ReporterHelpExpertAllianceInfoActivity::class.java, started).setup().get()
        var shown = emptyList<String>()
        waitFor {
            layout(page.window.decorView)
            shown = texts(page.window.decorView)
            shown.contains("记者王晓明")
        }
        assertTrue(shown.toString(), shown.contains("时政记者") && shown.contains("潮新闻时政记者，关注数字政府与民生服务"))
        assertEquals("记者帮 | 联盟", page.findViewById<TextView>(R.id.module_news_reporter_info_top_title).text.toString())
        // The reporter-help entry is expected to be gone because the intent carried
        // hide_reporter_help = true.
        assertEquals(View.GONE, page.findViewById<View>(R.id.module_news_iv_reporter_help).visibility)
        page.finish()
    }

    /** The row of a nested list (a child of a RecyclerView) that shows the text. */
    private fun findRow(view: View, text: String): View? {
        // Depth-first search. On a TextView whose text matches exactly, the search climbs to the
        // ancestor whose parent is a RecyclerView, which is the item view of the nearest list. For
        // example, a TextView inside a LinearLayout inside an item FrameLayout of a RecyclerView
        // yields that FrameLayout. If no RecyclerView ancestor exists, it gives null and the
        // search continues with later children.
        if (view is TextView && view.text.toString() == text) {
            var v: View = view
            // The check "parent is View" stops the climb at the window's root, whose parent is not
            // a View.
            while (v.parent is View && v.parent !is RecyclerView) v = v.parent as View
            return if (v.parent is RecyclerView) v else null
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) findRow(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun layout(root: View) {
        // An exact 1080x2400 measure and layout, so that RecyclerViews bind the rows that fit on
        // that screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2400)
    }
}
