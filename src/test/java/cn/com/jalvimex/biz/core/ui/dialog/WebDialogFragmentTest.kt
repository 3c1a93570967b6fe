/*
 * Adds the web dialog with a null link to a bare activity's fragment manager. Once the main looper
 * has run, it checks that no fragment with its tag remains, meaning the dialog removed itself
 * without throwing.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web dialog that a page opens through the bridge (open link, type 3). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebDialogFragmentTest {
    @Test
    fun aDialogWithoutItsLinkClosesWithoutCrashing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitAllowingStateLoss only queues the add. The fragment starts when idle runs the main
        // looper.
        activity.supportFragmentManager.beginTransaction()
            .add(WebDialogFragment.newInstance(null), WebDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        // The lookup uses the same tag as the add, the class's simple name.
        assertNull(activity.supportFragmentManager.findFragmentByTag(WebDialogFragment::class.java.simpleName))
    }
}
