/*
 * Two Robolectric tests start MainActivity against an API server that is created per test and
 * cleaned up in tearDown. Each test's loop clicks the home's tab at index 5 until HomeFragment
 * holds a ReporterHelpHomeFragment child. The first test captures the banner's texts at the top of
 * the list, then scrolls to the last section and captures again. The second test logs in and waits
 * for the floating AI ImageView to be visible with a drawable. It then checks that the button's
 * click starts ChatGPTActivity on /native/chat/gpt.
 */
package zjol.com.cn.news.reporterhelp.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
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
import android.widget.ImageView
import cn.com.dorvabex.gpt.activity.ChatGPTActivity
import cn.com.jalvimex.biz.core.utils.UserBiz
import zjol.com.cn.launcher.MainActivity
import zjol.com.cn.news.R
import zjol.com.cn.news.home.fragment.HomeFragment
import zjol.com.cn.tab_layout.SlidingTabLayout

/**
 * The home's reporter-help tab (nav_type jizhebang of /api/app_nav/list): the home's tab click makes it a
 * ReporterHelpHomeFragment, which shows /api/report/home_list: the focus banner and, scrolled down, the sections;
 * /api/report/report_notice gives its floating AI button, whose link it opens.
 */
@RunWith(RobolectricTestRunner::class)
class ReporterHelpHomeFragmentTest {
    private lateinit var server: ApiServer
    /**
     * Nullable so that tearDown destroys the main activity only when a test built it.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        main?.destroy()
        UserBiz.get().logout()
        Glide.tearDown()
        server.stop()
    }

    @Test
    fun reporterHelpTabShowsBannerAndSections() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = main!!.get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        var tab: ReporterHelpHomeFragment? = null
        var banner = emptyList<String>()
        var shown = emptyList<String>()
        waitFor {
            val tabs = home.view?.findViewById<SlidingTabLayout>(R.id.tab_layout)
            val tabView = (tabs?.getChildAt(0) as? ViewGroup)?.getChildAt(5)
            // The tab is clicked only while no fragment has been found, so later passes don't
            // click it again.
            if (tab == null && tabView != null) tabView.performClick()
            tab = home.childFragmentManager.fragments.filterIsInstance<ReporterHelpHomeFragment>().firstOrNull()
            val root = tab?.view ?: return@waitFor false
            val rv = root.findViewById<RecyclerView>(R.id.module_news_reporter_help)
            // the banner first; then the list scrolled to its last section (the alliance)
            if (!banner.contains("杭州西湖景区推出冬季夜游线路")) {
                // The banner is captured before any scrolling; after the list scrolls to its end,
                // the banner's row may no longer be bound.
                layout(root)
                banner = texts(root)
                // Returning false sends the next pass on to the scrolling stage.
                return@waitFor false
            }
            (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(rv.adapter!!.itemCount - 1, 0)
            // After the scroll, a fresh layout binds the rows around the last item, whose texts
            // are then read.
            layout(root)
            shown = texts(root)
            shown.contains("杭州市城管局、西湖区住建局")
        }
        // The banner snapshot must hold a second headline besides the one the loop waited for.
        assertTrue(banner.toString(), banner.contains("温州启动老旧小区改造 惠及居民两万户"))
        // The reporter's name must be among the texts after scrolling to the end.
        assertTrue(shown.toString(), shown.contains("记者王晓明"))
    }

    @Test
    fun aiButtonOpensTheNoticeLink() {
        login("13800000001", "demo1234") // the chat page asks for a login first
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = main!!.get()
        val home = activity.supportFragmentManager.findFragmentByTag("0") as HomeFragment
        var gpt: ImageView? = null
        waitFor {
            val tabs = home.view?.findViewById<SlidingTabLayout>(R.id.tab_layout)
            val tabView = (tabs?.getChildAt(0) as? ViewGroup)?.getChildAt(5)
            val tab = home.childFragmentManager.fragments.filterIsInstance<ReporterHelpHomeFragment>().firstOrNull()
            // The tab is clicked only while its fragment is missing; gpt stays null until the
            // fragment has a view.
            if (tab == null) tabView?.performClick()
            gpt = tab?.view?.findViewById(R.id.module_news_reporter_help_float_gpt)
            // shown with the notice's picture (its placeholder first) once the notice has come
            gpt?.visibility == View.VISIBLE && gpt?.drawable != null
        }
        // gpt is non-null here, because the loop ends only once it is visible.
        gpt!!.performClick()
        // The click's intent is read from the shadow of the hosting activity, since the fragment
        // starts it through that activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChatGPTActivity::class.java.name, started.component?.className)
        assertEquals("/native/chat/gpt", started.data?.path)
    }

    private fun layout(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        // An exact 1080x2400 measure and layout, so the RecyclerView binds the rows that fit.
        root.layout(0, 0, 1080, 2400)
    }
}
