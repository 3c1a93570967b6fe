/*
 * Opens the morning/evening paper activity on view intents for /zwb/detail urls served by the
 * local API server and checks what it lists. The helper shown polls the main looper, lays out the
 * decor view at a fixed size and collects its texts until every expected fragment appears, failing
 * after ten seconds or if the page is finishing; open builds the activity and hands it to shown.
 * The tests check row order in the morning paper, switching to the evening paper through the
 * calendar dialog, and copying the paper's link through the share panel at the list's end.
 */
package com.selrovel.zjxw.detail.ui.morningevening.activity

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.tap
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.share.ShareDialogFragment
import com.selrovel.zjxw.detail.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The morning/evening paper (/zwb/detail?pub_date=..&time_type=..) from /api/read_paper/detail: the morning paper
 * of the data lists its pages' titles and articles in one list; the evening paper shows its first page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MorningEveningNewsPaperActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Builds and sets up the activity with the url as its intent data, then returns the texts that
     * shown collected once every expected fragment appeared.
     */
    private fun open(url: String, vararg expected: String): List<String> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return shown(Robolectric.buildActivity(MorningEveningNewsPaperActivity::class.java, intent).setup().get(), *expected)
    }

    private fun shown(activity: MorningEveningNewsPaperActivity, vararg expected: String): List<String> {
        val root = activity.window.decorView
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        // Loops while some expected fragment is contained in no shown text, so a fragment also
        // matches a longer row text that includes it.
        while (expected.any { e -> shown.none { it.contains(e) } }) {
            assertTrue("paper not shown in time: $shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // Measures and lays out the decor view on every pass because the paused looper draws
            // no frames, so the list binds new rows only on this forced layout.
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            shown = texts(root, true)
            Thread.sleep(20)
        }
        assertFalse(shown.toString(), activity.isFinishing)
        return shown
    }

    @Test
    fun morningPaperListsItsItems() {
        val shown = open(
            "http://www.news.test/zwb/detail?pub_date=20261215&time_type=1",
            "全省推进数字政府建设", "要闻", "冬季能源保供有序开展", "宁波舟山港年货物吞吐量再创新高", "文化", "越剧新编剧目首演",
        )
        // Checks order in the one list: the first text holding the page title 要闻 comes before the
        // first text holding that page's article, so titles and articles are interleaved.
        assertTrue(shown.toString(), shown.indexOfFirst { it.contains("要闻") } < shown.indexOfFirst { it.contains("冬季能源保供有序开展") })
    }

    @Test
    fun calendarListsTheDaysPapersAndOpensTheOneChosen() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/zwb/detail?pub_date=20261215&time_type=1"))
        val activity = Robolectric.buildActivity(MorningEveningNewsPaperActivity::class.java, intent).setup().get()
        // Waits until the morning paper has shown before the calendar click, so the click acts on
        // a loaded page.
        shown(activity, "全省推进数字政府建设")
        activity.findViewById<View>(R.id.module_detail_cl_calendar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The calendar dialog is looked up by the tag CalendarDialogFragment; the non-null
        // assertion fails the test if the click added no such fragment.
        val calendar = activity.supportFragmentManager.findFragmentByTag("CalendarDialogFragment")!!.requireView()
        val evening = calendar.findViewById<View>(R.id.module_detail_cl_evening_news)
        // the day's two papers, by their titles
        waitFor { calendar.findViewById<TextView>(R.id.module_detail_tv_evening_news).text.toString() == "丨浙江晚报" }
        // Read without waiting, after the evening title above has appeared.
        assertEquals("丨浙江早报", calendar.findViewById<TextView>(R.id.module_detail_tv_morning_news).text.toString())
        assertTrue(evening.isShown)
        // Advances the paused looper's clock by one second so main-thread work posted with a delay
        // runs before the click on the evening entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        evening.performClick()
        // Waits for an item of the evening paper to show after the click.
        shown(activity, "杭州西湖景区推出冬季夜游线路")
    }

    /** The flat paper's share row, at the list's end: its panel lists 复制链接, which puts the paper's link on the clipboard. */
    @Test
    fun flatPapersShareRowCopiesThePapersLink() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/zwb/detail?pub_date=20261215&time_type=1"))
        val activity = Robolectric.buildActivity(MorningEveningNewsPaperActivity::class.java, intent).setup().get()
        shown(activity, "越剧新编剧目首演")
        val list = activity.findViewById<RecyclerView>(R.id.module_detail_flat_view)
        // Scrolls to the last row, where the share row sits, so that it is bound before
        // findViewById looks for it.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shown(activity)
        tap(activity, activity.findViewById(R.id.module_detail_zwb_flat_share))
        val tag = ShareDialogFragment::class.java.simpleName
        // Waits for the dialog itself and not just the fragment, since a DialogFragment creates
        // its dialog only once its transaction has run.
        waitFor { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog != null }
        val panel = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
        val copy = panel.findViewById<View>(cn.com.jalvimex.biz.core.R.id.custom_module_biz_copy_link)
        assertTrue(copy.isShown)
        tap(activity, copy)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds only the path and query of the opened url, with no scheme or host.
        assertEquals("/zwb/detail?pub_date=20261215&time_type=1", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }
}
