/*
 * Routes to the scan result path with a "data" extra holding a Wi-Fi style code string. The
 * resulting ScannerResultActivity must show that exact string in its text result view. The route
 * is checked first through the launching activity's shadow, and then the captured intent builds
 * the page. A wrong route fails the first assertion, and a lost or renamed extra fails the last.
 */
package cn.com.jalvimex.scanner.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.TextView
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
 * The scan result page (/ui/scanner/result/activity with "data", as the picture's scan sheet opens it for a code that
 * is no link) shows the decoded text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScannerResultActivityTest {
    @Test
    fun showsTheDecodedText() {
        UIUtils.init(RuntimeEnvironment.getApplication())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The key must be exactly "data". Under any other key the page gets no text and the final
        // comparison fails.
        Nav.with(from).setExtras(Bundle().apply { putString("data", "WIFI:S:newsroom;T:WPA;;") })
            .to(from.getString(R.string.router_path_ui_scanner_result_activity))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ScannerResultActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(ScannerResultActivity::class.java, routed).setup().get()
        assertEquals("WIFI:S:newsroom;T:WPA;;", activity.findViewById<TextView>(R.id.tv_text_result).text.toString())
    }
}
