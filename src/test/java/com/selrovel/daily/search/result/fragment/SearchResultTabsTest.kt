/*
 * Hosts each search result tab in a new activity against a local API server that is started before
 * every test and stopped after it. The tests poll the main looper until a text holding the
 * expected string is shown, then check which texts appear. The two service tests then click a row
 * and poll until an activity is started, checking that the started intent's data ends with the
 * service page path.
 */
package com.selrovel.daily.search.result.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.tap
import apiserver.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search result tabs whose lists come from their own endpoints of the API server replacement:
 * each lists only the records of its data file that hold the keyword (the video tab, only the videos).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResultTabsTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Hosts the tab and returns the texts it shows once one holds [expected]. */
    private fun shownBy(fragment: Fragment, expected: String): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its view exists before polling starts and
        // the later requireView calls find it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        // The deadline uses wall-clock time; with a 20 ms sleep per pass, that allows at most
        // about 500 passes.
        val end = System.currentTimeMillis() + 10_000
        // The list starts empty, so the loop always runs at least once. It stops as soon as any
        // shown text contains the expected string, even as part of a longer text.
        while (shown.none { it.contains(expected) }) {
            assertTrue("\"$expected\" not shown in time: $shown", System.currentTimeMillis() < end)
            // Runs the tasks queued on the main looper, such as results posted back from
            // background work, before the views are read.
            shadowOf(Looper.getMainLooper()).idle()
            // An exact 1080 by 1920 measure and layout makes the lists create and bind the rows
            // that fit in that height.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 1920)
            shown = texts(root, true)
            // Gives work off the main thread time to answer before the next pass.
            Thread.sleep(20)
        }
        return shown
    }

    @Test
    fun reporterTabListsMatchingReporters() {
        val shown = shownBy(SearchReporterFragment.newInstance("陈"), "记者陈雨")
        assertTrue(shown.toString(), shown.contains("跑城建口，关注交通出行和城市更新"))
        assertFalse(shown.toString(), shown.any { it.contains("王晓明") })
    }

    @Test
    fun reportTabListsMatchingReports() {
        val shown = shownBy(SearchReportFragment.newInstance("积水"), "西湖边步道积水严重")
        assertFalse(shown.toString(), shown.any { it.contains("路灯") })
    }

    @Test
    fun videoTabListsOnlyTheVideos() {
        // Both texts hold the keyword, but only the one with the 视频 prefix may appear on this tab.
        val shown = shownBy(SearchCommonFragment.create("视频", 9, "无人机", 0), "视频｜无人机配送首飞现场")
        assertFalse(shown.toString(), shown.any { it.contains("无人机配送进社区") })
    }

    @Test
    fun aiTabListsMatchingOuterArticles() {
        val shown = shownBy(SearchAIFragment.newInstance("冬季"), "冬季出行提示")
        assertFalse(shown.toString(), shown.any { it.contains("数字政府") })
    }

    @Test
    fun serviceTabOpensTheServicePageOfItsInfo() {
        val fragment = SearchServiceFragment.newInstance("服务", "公积金")
        val shown = shownBy(fragment, "公积金")
        assertFalse(shown.toString(), shown.any { it.contains("社保") })
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; the layout
        // pass in shownBy placed row 0, and the !! fails the test at once if it did not.
        val row = fragment.requireView().findViewById<RecyclerView>(com.selrovel.daily.search.R.id.recycler)
            .findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        val end = System.currentTimeMillis() + 10_000
        // nextStartedActivity hands out each started intent only once, so the loop reads it again
        // on every pass until the click's work starts a page.
        var started = shadowOf(fragment.requireActivity()).nextStartedActivity
        while (started == null) {
            assertTrue("no service page opened in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(fragment.requireActivity()).nextStartedActivity
        }
        // /api/service/info answers the service's page (services.json service_url of id 2).
        assertTrue(started.toString(), started.dataString.orEmpty().endsWith("/service/gjj.html"))
    }

    @Test
    fun relatedServiceOfTheResultsOpensItsServicePage() {
        // The 综合 tab (110) of a keyword that a service's name holds shows that service above the articles.
        val fragment = SearchCommonFragment.create("综合", 110, "公积金", 0)
        // The return value is not needed: the call only waits until some text holding 公积金 is
        // shown.
        shownBy(fragment, "公积金")
        val services = fragment.requireView().findViewById<RecyclerView>(com.selrovel.daily.search.R.id.rv_service)
        // getChildAt(0) is the first laid-out row of the service list, which the layout pass in
        // shownBy produced.
        tap(fragment.requireActivity(), services.getChildAt(0))
        val end = System.currentTimeMillis() + 10_000
        var started = shadowOf(fragment.requireActivity()).nextStartedActivity
        while (started == null) {
            assertTrue("no service page opened in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(fragment.requireActivity()).nextStartedActivity
        }
        assertTrue(started.toString(), started.dataString.orEmpty().endsWith("/service/gjj.html"))
    }
}
