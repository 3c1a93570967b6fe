package cn.com.jalvimex.me.activity.common

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.network.DailyNetworkManager
import cn.com.jalvimex.me.R
import com.core.network.OkHttpClientManager
import com.google.gson.JsonObject
import com.selrovel.core.utils.UIUtils
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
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

/**
 * The feedback and help page (FeedbackListActivity, /native/user/feedback/list) against the API replacement:
 * it lists the help questions of /api/account/self_service; tapping one adds the question and its answer;
 * "upload error log" sends crash.txt (file upload, then /api/app_error_log/create) and deletes it. The new
 * feedback page (FeedbackActivity, /native/feedback) sends the text with its type and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackListActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer(Paths.get("stubs/api-data"))
        server.start(0)
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        SettingManager.getInstance().setApiHost(app, server.host())
        for (name in arrayOf("progressClient", "foreverCacheClient", "normalCacheClient")) {
            val field = OkHttpClientManager::class.java.getDeclaredField(name)
            field.isAccessible = true
            field.set(OkHttpClientManager, null)
        }
        DailyNetworkManager.init(app)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    private fun waitFor(recycler: RecyclerView, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 4000)
            if (done()) return
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun showsHelpAnswersAQuestionAndUploadsTheErrorLog() {
        val activity = Robolectric.buildActivity(FeedbackListActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor(recycler) { texts(recycler).any { it.text.toString() == "积分有什么用？" } }

        texts(recycler).first { it.text.toString() == "积分有什么用？" }.let { (it.parent as View).performClick() }
        waitFor(recycler) { texts(recycler).any { it.text.toString().startsWith("积分可以提升等级") } }
        assertTrue(texts(recycler).count { it.text.toString() == "积分有什么用？" } == 2)

        val log = File(activity.externalCacheDir, "crash.txt")
        log.writeText("java.lang.IllegalStateException: boom\n")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        activity.findViewById<View>(R.id.btn_new_upload_error_log).performClick()
        waitFor(recycler) { !log.exists() }
    }

    @Test
    fun sendsAFeedback() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_type_advice).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<EditText>(R.id.input_feedback).setText("夜间模式下字太暗")
        activity.findViewById<View>(R.id.tv_submit).performClick()
        waitFor(activity.findViewById(R.id.recycler)) { activity.isFinishing }

        val store = server.javaClass.getMethod("store").invoke(server)
        val sent = (store.javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(store) as List<*>).single() as JsonObject
        assertEquals("2", sent.get("type").asString)
        assertEquals("夜间模式下字太暗", sent.get("content").asString)
    }
}
