/*
 * Checks the red-packet agreement screen with no server. The stored agreed flag is reset to false,
 * and the screen is reached through the router with a request code. The test then checks the
 * WebView's last loaded URL and that the apply button stays disabled until the box is ticked.
 * After the tap it checks the stored flag, the result code and that the screen is finishing.
 * UIUtils.init runs before anything touches SettingManager.
 */
package cn.com.jalvimex.me.activity.user

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.me.R
import com.selrovel.core.utils.UIUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The red packet agreement (/user/redpacket/license, as the video feed opens it): the page shows the agreement of
 * the app's web host, and agreeing (only once the box is ticked) is kept and answered with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedPacketLicenseActivityTest {
    @Test
    fun agreeingIsKeptOnceTheBoxIsTicked() {
        val app = RuntimeEnvironment.getApplication()
        UIUtils.init(app)
        // Reset first, so the final assertion shows that the tap wrote true and not that a value
        // was left from an earlier run.
        SettingManager.getInstance().setRedPacketLicenseAgreed(false)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // toPath is given a request code, so the router starts the screen for a result, which is
        // why the intent is read from nextStartedActivityForResult.
        Nav.with(from).toPath("/user/redpacket/license", RedPacketLicenseActivity.REQUEST_CODE)
        val routed = shadowOf(from).nextStartedActivityForResult.intent
        assertEquals(RedPacketLicenseActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(RedPacketLicenseActivity::class.java, routed).setup().get()
        // Only the authority and path are compared, so the scheme and any query string can vary;
        // the authority must equal the data_host_online resource.
        val page = Uri.parse(shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals(app.getString(R.string.data_host_online), page.authority)
        assertEquals("/redpacket_agreement.html", page.path)
        val apply = activity.findViewById<Button>(R.id.btn_apply_cancellation)
        // The button starts disabled; the next steps show that ticking the box alone enables it.
        assertFalse(apply.isEnabled)

        activity.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        assertTrue(apply.isEnabled)
        // One click must do three things checked below: store the agreed flag, set RESULT_OK for
        // the caller and finish the screen.
        apply.performClick()
        assertTrue(SettingManager.getInstance().redPacketLicenseAgreed)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
