package cn.torvavel.ar

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The AR page's share dialog, when the activity is recreated (a rotation): the framework rebuilds it through its
 * no-argument constructor, without the screenshot, and it closes rather than show and share an empty picture.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareScreenshotDialogTest {
    @Test
    fun aDialogRebuiltWithoutItsScreenshotCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ShareScreenshotDialog(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "tip")
            .show(controller.get().supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("share"))

        val fm = controller.recreate().get().supportFragmentManager
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fm.findFragmentByTag("share"))
    }
}
