/*
 * One Robolectric test logs a user in, routes the publish path through Nav from a plain activity
 * and builds the page from the intent Nav started. It lays the page out until a field name from
 * the server appears. It then fills the title, name, phone and content fields and taps submit. The
 * test passes when the page finishes itself and shows the success toast.
 */
package zjol.com.cn.news.reporterhelp.activity

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import zjol.com.cn.news.R

/**
 * The reporter-help publish page (/native/reporter/help/publish, opened from the home's reporter-help channel and the
 * zone): logged in, it shows the report fields from /api/report/field/list, and a text report is sent to
 * /api/report/publish (encrypted as the task does), which the server reads and takes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReporterHelpPublishActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // The login happens before any page is built, because the page is expected to show its
        // fields only to a logged-in user.
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun routeShowsTheFieldsAndSendsAReport() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The route string resource gets the type query appended. Nav then starts the matching
        // page from the plain activity, so the shadow can report which page it chose.
        Nav.with(from).to(from.getString(R.string.router_path_native_reporter_help_publish) + "?type=1")
        val routed = shadowOf(from).nextStartedActivity
        // nextStartedActivity is null when Nav started nothing, which this assertion reports.
        assertNotNull("the route resolves to no page", routed)
        assertEquals(ReporterHelpPublishActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(ReporterHelpPublishActivity::class.java, routed).setup().get()
        val root = activity.window.decorView
        waitFor {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
            )
            root.layout(0, 0, 1080, 4000)
            texts(root, true).contains("城市建设")
        }

        // The four fields are filled before submitting; the phone matches the number used for
        // login.
        activity.findViewById<EditText>(R.id.module_news_et_title).setText("小区门口积水")
        activity.findViewById<EditText>(R.id.module_news_et_name).setText("王先生")
        activity.findViewById<EditText>(R.id.module_news_et_phone).setText("13800000001")
        activity.findViewById<EditText>(R.id.module_news_et_content).setText("雨后小区门口积水很深。")
        activity.findViewById<View>(R.id.module_news_tv_submit).performClick()
        // After a successful submit the page closes itself, so finishing marks the server's
        // acceptance.
        waitFor { activity.isFinishing }
        // The toast uses a custom view, so its text is read from the tv_toast TextView inside that
        // view.
        assertEquals("提交成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toast).text.toString())
    }
}
