/*
 * Drives the report page against a local API server. The activity is built with a report type, an
 * account id and a nickname in its intent. The test lays out the reasons list until the row
 * reading "冒充他人" appears, then taps that row and then the submit view, and waits for the page to
 * finish. setUp starts the server before each test and tearDown stops it, so no test reuses
 * another's server.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.R
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The report page (ReportActivity, /native/report) for an account against the API replacement: it lists the
 * account reasons of /api/complaint/tag_list; one picked and submitted goes to /api/complaint/create and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportActivityTest {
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
    fun reportsAnAccount() {
        val intent = Intent().putExtra("type", 1).putExtra("account_id", "2002").putExtra("nickname", "西湖边的李老师")
        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.module_biz_rv_report_reason)
        var reason: View? = null
        // waitFor repeats this block until it returns true. Each pass measures and lays out the
        // RecyclerView by hand at 1080×4000 px, because a RecyclerView only creates its child rows
        // during layout and the reasons are not there on the first pass.
        waitFor {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 4000)
            // Keeps the first laid-out row whose reason text equals the wanted one. Rows without
            // that TextView give null and are skipped.
            reason = (0 until recycler.childCount).map { recycler.getChildAt(it) }
                .firstOrNull { v -> v.findViewById<TextView?>(R.id.module_biz_report_reason)?.text?.toString() == "冒充他人" }
            reason != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        // waitFor only returned once reason was non-null, so the !! holds here.
        reason!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.module_biz_tv_submit).performClick()
        // The page finishing is the only sign the test checks that the submit went through.
        waitFor { activity.isFinishing }
    }
}
