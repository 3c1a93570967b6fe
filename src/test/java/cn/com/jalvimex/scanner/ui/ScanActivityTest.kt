/*
 * Routing to the scanner's path must reach ScanActivity. Once that activity is built with the
 * camera permission already granted, it must show its zoom seek bar. The intent that routing
 * starts is read from the launching activity's shadow and used to build the page, so one test
 * covers both the route and the page's first layout.
 */
package cn.com.jalvimex.scanner.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.SeekBar
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.scanner.R
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The scanner (/native/scanner/activity, as the me tab's scan entry opens it): with the camera permission granted it
 * starts scanning and, without auto zoom, shows the zoom bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanActivityTest {
    @Test
    fun startsScanningWithTheCameraPermission() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        // The permission is granted before the scanner is built, so the page finds it already held
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_scanner_activity))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, routed.component!!.className)

        // Building from the routed intent gives the page the same data and extras that the route
        // produced.
        val activity = Robolectric.buildActivity(ScanActivity::class.java, routed).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<SeekBar>(R.id.seek_bar).visibility)
    }
}
