/*
 * Tests the reporter-help detail page under Robolectric against a local API server, opening it
 * from a url that carries the report id. The first test idles the main looper and lays the window
 * out by hand until the report's title and a passage of its text are both among the shown texts,
 * within ten seconds, and checks that the page did not close. The second waits for the title, taps
 * the bottom share entry, finds the share dialog by its tag, taps its copy-link entry and reads
 * the clipboard's first item. The last writes a report bean parsed by Gson into a Parcel and reads
 * it back through its CREATOR.
 */
package com.selrovel.zjxw.detail.ui.reporterhelp.activity

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.fragment.app.DialogFragment
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.tap
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import com.google.gson.Gson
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
 * The reporter-help detail (/native/reporter/help/detail?id=5001): shows the report's title and text from
 * /api/report/report_detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReporterHelpDetailActivityTest {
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
    fun detailShowsTitleAndText() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/reporter/help/detail?id=5001"))
        val activity = Robolectric.buildActivity(ReporterHelpDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        // Each string must appear as a substring of some shown text. The loop ends only when
        // neither of them is still missing.
        while (shown.none { it.contains("小区门口路灯坏了一个月没人修") } || shown.none { it.contains("文三路某小区门口的三盏路灯") }) {
            assertTrue("report not shown in time: $shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            shown = texts(root, true)
            Thread.sleep(20)
        }
        // The shown texts become the failure message, so a page that closed still reports what it
        // had drawn.
        assertFalse(shown.toString(), activity.isFinishing)
    }

    /** The bottom bar's 分享 offers 复制链接, which puts the report's link on the clipboard. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun bottomShareCopiesTheLink() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/reporter/help/detail?id=5001"))
        val activity = Robolectric.buildActivity(ReporterHelpDetailActivity::class.java, intent).setup().get()
        waitFor { texts(activity.window.decorView, true).any { it.contains("小区门口路灯坏了一个月没人修") } }
        tap(activity, activity.findViewById(com.selrovel.zjxw.detail.R.id.ly_share))
        // The share dialog is added by a fragment transaction, which only takes effect once the
        // looper runs, so its tag is polled instead of being read at once.
        waitFor { activity.supportFragmentManager.findFragmentByTag("ShareDialogFragment") != null }
        val sheet = (activity.supportFragmentManager.findFragmentByTag("ShareDialogFragment") as DialogFragment).dialog!!.window!!.decorView
        val copy = sheet.findViewById<View>(cn.com.jalvimex.biz.core.R.id.custom_module_biz_copy_link)
        assertTrue(copy.isShown)
        tap(activity, copy)
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // Only the end of the link is checked: the report's path and id must close it, whatever
        // comes before them.
        assertTrue(clip, clip.endsWith("/native/reporter/help/detail?id=5001"))
    }

    @Test
    fun reportWithRepliesSurvivesAParcel() {
        val bean = Gson().fromJson(
            """{"title":"路灯坏了","reply_list":[{"pic_urls":"reply.jpg"}],"comment_count":7,"like_count":3}""",
            ReporterHelpDetailBean::class.java,
        )
        val parcel = Parcel.obtain()
        bean.writeToParcel(parcel, 0)
        // The read position is moved back to the start. Otherwise createFromParcel would begin
        // reading where writing stopped.
        parcel.setDataPosition(0)
        val copy = ReporterHelpDetailBean.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // The reply's picture and both counts are compared, so a field dropped on either the write
        // side or the read side fails here. The counts come back as Long, hence 7L and 3L.
        assertEquals("reply.jpg", copy.reply_list[0].pic_urls)
        assertEquals(7L, copy.comment_count)
        assertEquals(3L, copy.like_count)
    }
}
