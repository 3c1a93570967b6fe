package cn.com.jalvimex.me.activity.common

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.ui.dialog.FeedBackDialog
import cn.com.jalvimex.me.R
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.google.gson.JsonObject
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    private fun waitFor(recycler: RecyclerView, done: () -> Boolean) = waitFor {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        done()
    }

    @Test
    fun showsHelpAnswersAQuestionAndUploadsTheErrorLog() {
        val activity = Robolectric.buildActivity(FeedbackListActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor(recycler) { texts(recycler).any { it.text.toString() == "积分有什么用？" } }

        texts(recycler).first { it.text.toString() == "积分有什么用？" }.let { (it.parent as View).performClick() }
        waitFor(recycler) { texts(recycler).any { it.text.toString().startsWith("积分可以提升等级") } }
        assertEquals(2, texts(recycler).count { it.text.toString() == "积分有什么用？" })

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

    /** The add tile of the new feedback's pictures opens the attach dialog; its picture choice opens the picture chooser. */
    @Test
    fun addTileOpensThePictureChooser() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor(recycler) { recycler.childCount == 1 }
        recycler.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FeedBackDialog>().single()
        dialog.requireView().findViewById<View>(R.id.ll_image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
