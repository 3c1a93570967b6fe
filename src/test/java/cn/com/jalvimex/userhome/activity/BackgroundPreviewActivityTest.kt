/*
 * Each test runs against a local API server that is started and logged in before it and stopped
 * after it. One test opens the account's own home page by an http link and waits for the name to
 * load. It then taps the header picture and follows the captured intent into the preview. The
 * other tests build the preview directly: one follows the restore route to its confirmation page,
 * and one checks that a failed restore keeps the picture already shown.
 */
package cn.com.jalvimex.userhome.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.userhome.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/**
 * The background preview (/user/background/preview), which the account's own home page opens from its header picture
 * once the page (from the API server replacement) shows it is the logged-in account's; its cancel closes it. Its
 * restore choice opens the restore confirmation (/user/background/restore), whose confirm answers RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundPreviewActivityTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so each test talks to its own server.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // Logging in is what lets the home page of id 2002 count as the account's own, which the
        // header tap depends on.
        login("13800000002", "demo5678")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun ownHomeHeaderOpensThePreview() {
        val uri = Uri.parse("http://" + server.host() + "/native/user_page.html?id=2002")
        val home = Robolectric.buildActivity(UserHomeActivity::class.java, Intent(Intent.ACTION_VIEW, uri))
            .setup().get()
        val name = home.findViewById<TextView>(R.id.tv_user_name)
        // The header is tapped only after the profile has loaded. Tapping earlier would happen
        // before the page knows whose page it is.
        waitFor { name.text.toString() == "西湖边的李老师" }
        home.findViewById<View>(R.id.iv_header).performClick()
        // nextStartedActivity is null when nothing was started, and the next assertion reports
        // that case with its own message.
        val routed = shadowOf(home).nextStartedActivity
        assertNotNull("the header opens no page", routed)
        assertEquals(BackgroundPreviewActivity::class.java.name, routed.component!!.className)

        val preview = Robolectric.buildActivity(BackgroundPreviewActivity::class.java, routed).setup().get()
        assertTrue(preview.binding.btnChange.isShown)
        preview.binding.btnCancel.performClick()
        assertTrue(preview.isFinishing)
    }

    @Test
    fun restoreOpensTheConfirmationWhichAnswersOk() {
        val preview = Robolectric.buildActivity(BackgroundPreviewActivity::class.java).setup().get()
        preview.openRestoreDefault()
        val routed = shadowOf(preview).nextStartedActivity
        assertNotNull("the restore route resolves to no page", routed)
        assertEquals(RestoreImageActivity::class.java.name, routed.component!!.className)

        val restore = Robolectric.buildActivity(RestoreImageActivity::class.java, routed).setup().get()
        restore.binding.tvConfirm.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(restore).resultCode)
        assertTrue(restore.isFinishing)
    }

    @Test
    fun aFailedRestoreKeepsTheShownBackground() {
        val preview = Robolectric.buildActivity(BackgroundPreviewActivity::class.java).setup().get()
        // The image must be loaded first. A non-null drawable after the failure only proves
        // something if one was there before.
        waitFor { preview.binding.ivPreImage.drawable != null }
        // Earlier toasts are cleared so the wait below ends only on the toast from this restore.
        ShadowToast.reset()
        // the API replacement has no background endpoint: the restore fails with its error
        preview.updateBackground(null, true)
        waitFor { ShadowToast.getLatestToast() != null }
        assertNotNull("the failed restore blanked the background", preview.binding.ivPreImage.drawable)
    }
}
