/*
 * Opens the speed sheet with 1f as the current speed. It checks that the four speed labels read
 * 1.0X to 2.0X and are laid out. It then sends a down and an up touch at the centre of the 1.5X
 * label through the dialog's decor view, and checks that the callback received 1.5f.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The video speed sheet (VideoSpeedDialogFragment): its four speeds show their words, and the one tapped where it
 * shows is handed to the player's callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoSpeedDialogFragmentTest {
    @Test
    fun theTappedSpeedIsHandedToThePlayer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: Float? = null
        val dialog = VideoSpeedDialogFragment.newInstance(1f) { picked = it }
        dialog.show(activity.supportFragmentManager, "speed")
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.requireDialog().window!!.decorView
        val words = listOf(R.id.module_biz_video_speed_1_text, R.id.module_biz_video_speed_1_25_text,
            R.id.module_biz_video_speed_1_5_text, R.id.module_biz_video_speed_2_text).map { root.findViewById<TextView>(it) }
        assertEquals(listOf("1.0X", "1.25X", "1.5X", "2.0X"), words.map { it.text.toString() })
        // isShown and a positive width make sure the touch below lands on a laid-out label and not
        // on a zero-size view.
        assertTrue(words.all { it.isShown && it.width > 0 })

        // A touch at 1.5X's centre in the sheet's window (apiserver.tap touches the activity's)
        val at = IntArray(2).also { words[2].getLocationInWindow(it) }
        // Both events share downTime t. The up follows 50 ms after the down, well inside a tap
        // rather than a long press.
        val t = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50)) {
            // Window coordinates plus half the label's size give its centre. For example, a label
            // at (40, 300) of size 120×60 is touched at (100, 330). Dispatching to the decor view
            // routes the touch the way the window would.
            root.dispatchTouchEvent(MotionEvent.obtain(t, time, action, at[0] + words[2].width / 2f, at[1] + words[2].height / 2f, 0))
        }
        // Lets any click handling posted to the main looper run before the callback's value is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1.5f, picked)
    }
}
