/*
 * Builds the two-button dialog on a bare activity and gives it a builder with a message and
 * cancel-on-touch-outside set before the first show. It then checks through the dialog's shadow
 * that the setting survived showing.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The common two-button dialog of the biz screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZBDialogTest {
    @Test
    fun aBuilderSetBeforeTheFirstShowKeepsCancelOnTouchOutside() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ZBDialog(activity)
        dialog.setBuilder(ZBDialog.Builder().setMessage("m").setCanceledOnTouchOutside(true))
        dialog.show()
        // Robolectric's shadow reports the last value passed to setCanceledOnTouchOutside, so this
        // reads what the dialog set on itself by the end of show.
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside)
    }
}
