/*
 * Robolectric tests open ReporterHelpZoneActivity from an ACTION_VIEW intent whose data carries
 * the zone's type query. Each test runs against an API server that setUp starts and tearDown
 * stops. The list test pumps the main looper and lays the window out by hand until the posts
 * appear, then compares their positions. The other two tests check the floating publish button for
 * two types and follow the share sheet through to the system clipboard.
 */
package zjol.com.cn.news.reporterhelp

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.tap
import apiserver.texts
import apiserver.waitFor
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
import zjol.com.cn.news.reporterhelp.activity.ReporterHelpZoneActivity

/**
 * The reporter-help zone (/native/reporter/help/zone?type=1): its first tab lists the published help
 * posts of that business from /api/report/report_list, newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReporterHelpZoneActivityTest {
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
    fun zoneListsItsHelpPostsNewestFirst() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/reporter/help/zone?type=1"))
        val activity = Robolectric.buildActivity(ReporterHelpZoneActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        // Ten-second deadline for the polling loop below; once it passes, the assertion fails and
        // prints what had been shown so far.
        val end = System.currentTimeMillis() + 10_000
        while (shown.none { it.contains("小区门口路灯坏了一个月没人修") }) {
            assertTrue("help posts not shown in time: $shown", System.currentTimeMillis() < end)
            // Each pass runs the queued main-thread work, then forces a 1080x4000 layout so the
            // list binds rows whose texts can be read; the tall height leaves room for many rows
            // at once.
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            shown = texts(root, true)
            // The short sleep gives work off the main thread time to deliver before the next pass.
            Thread.sleep(20)
        }
        val newest = shown.indexOfFirst { it.contains("西湖边步道积水严重") }
        val middle = shown.indexOfFirst { it.contains("公交站台电子屏不显示到站时间") }
        val oldest = shown.indexOfFirst { it.contains("小区门口路灯坏了一个月没人修") }
        // indexOfFirst gives -1 for a missing title, so "newest in 0 until middle" also requires
        // the newest post to be found. Positions 2, 5 and 9 pass; positions in reverse order, such
        // as 9, 5 and 2, fail.
        assertTrue(shown.toString(), newest in 0 until middle && middle < oldest)
        assertFalse(shown.toString(), activity.isFinishing)
    }

    @Test
    fun onlyZonesOtherThanTheAllianceOfferThePublishButton() {
        // Type 4 must hide the publish button and type 1 must show it; each pair builds its own
        // activity.
        for ((type, offered) in listOf(4 to false, 1 to true)) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/reporter/help/zone?type=$type"))
            // visible() attaches the window, so isShown reflects the button's own visibility and
            // that of every ancestor.
            val activity = Robolectric.buildActivity(ReporterHelpZoneActivity::class.java, intent).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
            val publish = activity.findViewById<View>(zjol.com.cn.news.R.id.module_news_reporter_help_zone_float_publish)
            assertTrue("type $type", publish.isShown == offered)
        }
    }

    /** The zone's share offers 复制链接, which puts the zone's link on the clipboard. */
    @Test
    fun shareCopiesTheZoneLink() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/reporter/help/zone?type=1"))
        val activity = Robolectric.buildActivity(ReporterHelpZoneActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity, activity.findViewById(zjol.com.cn.news.R.id.iv_share))
        waitFor { activity.supportFragmentManager.findFragmentByTag("ShareDialogFragment") != null }
        // The sheet lives in the dialog's own window, so its views are looked up through that
        // window's decor view, not the activity's.
        val sheet = (activity.supportFragmentManager.findFragmentByTag("ShareDialogFragment") as DialogFragment).dialog!!.window!!.decorView
        val copy = sheet.findViewById<View>(cn.com.jalvimex.biz.core.R.id.custom_module_biz_copy_link)
        assertTrue(copy.isShown)
        tap(activity, copy)
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // Only the zone path and its type query must appear in the copied text, whatever host
        // surrounds them.
        assertTrue(clip, clip.contains("/native/reporter/help/zone?type=1"))
    }
}
