package cn.com.jalvimex.biz.core.ui.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.startApiServer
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
 * Sheets whose opener hands them a callback: when the activity is recreated (a rotation) the framework rebuilds each
 * open one through its no-argument constructor, without that callback, and it closes rather than stay open with the
 * user's answer going nowhere.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestoredDialogFragmentsTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aSheetRebuiltWithoutItsCallbackCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val sheets = mapOf(
            "vote" to VoteDialogFragment(null) {},
            "topic" to SearchTopicDialogFragment.newInstance(2) {},
            "feedback" to AIFeedbackDialogFragment(listOf("不准确")) {},
            "imageToText" to AIImageToTextDialogFragment(mutableListOf()) {},
        )
        sheets.forEach { (tag, sheet) -> sheet.show(controller.get().supportFragmentManager, tag) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sheets.keys.toList(), sheets.keys.filter { controller.get().supportFragmentManager.findFragmentByTag(it) != null })

        val fm = controller.recreate().get().supportFragmentManager
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String>(), sheets.keys.filter { fm.findFragmentByTag(it) != null })
    }
}
