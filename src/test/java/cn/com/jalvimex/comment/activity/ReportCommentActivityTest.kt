/*
 * Opens ReportCommentActivity from a view intent that carries the comment id as a query parameter,
 * then lets the list of reasons load from a local API server. It taps the third reason and submit,
 * waits for the screen to finish, and then reads the reports the server stored by reflecting on
 * its Store.
 */
package cn.com.jalvimex.comment.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.Store
import apiserver.startApiServer
import cn.com.jalvimex.comment.R
import com.google.gson.JsonObject
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Reporting a comment: the screen lists the reasons of the API server replacement; picking one and
 * submitting sends the report (comment id and reason id), which the server keeps, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReportCommentActivityTest {
    /**
     * The server for the current test, set in setUp() and stopped in tearDown().
     */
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
     * Store keeps its reports in a private field, so the field is read by reflection. The list is
     * copied while holding the store's monitor, so the asserts work on a snapshot.
     */
    @Suppress("UNCHECKED_CAST")
    private fun complaints(): List<JsonObject> {
        val field = Store::class.java.getDeclaredField("complaints")
        field.isAccessible = true
        return synchronized(server.store()) { ArrayList(field.get(server.store()) as List<JsonObject>) }
    }

    /**
     * Advancing the main clock runs queued UI work, and the short sleep gives background network
     * threads time to answer.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(10)
    }

    @Test
    fun sendsTheReportWithTheChosenReason() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.news.test/native/report/comment?id=30001"))
            .setClass(RuntimeEnvironment.getApplication(), ReportCommentActivity::class.java)
        val activity = Robolectric.buildActivity(ReportCommentActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.module_comment_rv_report_reason)
        var third: View? = null
        // Up to 300 rounds: lay out the list, scroll to position 2 and try to take its view,
        // stopping once the third reason has been bound.
        for (i in 0 until 300) {
            idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.scrollToPosition(2)
            third = list.findViewHolderForAdapterPosition(2)?.itemView
            if (third != null) break
        }
        assertTrue("no reasons shown: ${list.adapter?.itemCount}", third != null)
        // Position 2 is the third reason; the server data gives it the id 3 checked below.
        third!!.performClick()
        idle()
        activity.findViewById<View>(R.id.module_comment_tv_submit).performClick()
        // Submitting is asynchronous, so the loop idles until the activity finishes or 300 rounds
        // pass; the assert at the end catches a timeout.
        for (i in 0 until 300) {
            if (activity.isFinishing) break
            idle()
        }
        val sent = complaints()
        // Exactly one report means the submit was sent once.
        assertEquals(1, sent.size)
        assertEquals("30001", sent[0].get("comment_id").asString)
        assertEquals("3", sent[0].get("complain_id").asString)
        assertTrue(activity.isFinishing)
    }
}
