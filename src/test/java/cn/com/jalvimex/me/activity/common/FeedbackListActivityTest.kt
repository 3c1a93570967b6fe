package cn.com.jalvimex.me.activity.common

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.pickFromGallery
import apiserver.startApiServer
import apiserver.tap
import apiserver.waitFor
import cn.com.jalvimex.biz.core.ui.dialog.FeedBackDialog
import cn.com.jalvimex.me.R
import com.google.gson.JsonObject
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
 * feedback page (FeedbackActivity, /native/feedback) uploads the picked picture, sends it with the text and type, and closes.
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

    /** A feedback with the device's picture: the add cell, 图片, the gallery's pick; the sent feedback names the uploaded picture. */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun sendsAFeedbackWithAPicture() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().visible().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recycler)
        waitFor { recycler.childCount == 1 }
        tap(activity, recycler.getChildAt(0))
        tap(activity, activity.supportFragmentManager.fragments.filterIsInstance<FeedBackDialog>().single().requireView().findViewById(R.id.ll_image))
        pickFromGallery() // the device's picture (stubs/media/picture.png)
        waitFor { recycler.childCount == 2 }
        tap(activity, activity.findViewById(R.id.btn_type_advice))
        activity.findViewById<EditText>(R.id.input_feedback).setText("夜间模式下字太暗")
        tap(activity, activity.findViewById(R.id.tv_submit))
        waitFor { activity.isFinishing }

        val store = server.store()
        val sent = (store.javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(store) as List<*>).single() as JsonObject
        assertEquals("2", sent.get("type").asString)
        assertEquals("夜间模式下字太暗", sent.get("content").asString)
        val files = store.javaClass.getDeclaredField("uploadedFiles").apply { isAccessible = true }.get(store) as Map<String, ByteArray>
        assertArrayEquals(File("stubs/media/picture.png").readBytes(), files.entries.single { it.key.startsWith("uploads/${sent.get("image_ids").asString}/") }.value)
    }
}
