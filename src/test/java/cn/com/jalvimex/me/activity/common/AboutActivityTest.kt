package cn.com.jalvimex.me.activity.common

import android.app.Activity
import android.app.Application
import android.widget.ImageView
import android.widget.TextView
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.debug.DebugActivity
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.me.R
import com.bumptech.glide.request.Request
import com.selrovel.core.utils.UIUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The about page (/about): its QR code is the picture that /api/about/detail names (about.json); in a debug build its
 * logo's long press opens the debug page (/user/center/debug).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer(passport = false) // the data copy holds files/ (the page's file)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun showsTheQrCodeOfTheAboutData() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).toPath(from.getString(R.string.router_path_about))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(AboutActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(AboutActivity::class.java, routed).setup().get()
        assertEquals("version 8.4.0", activity.findViewById<TextView>(R.id.tv_version).text.toString()) // the manifest's version
        val qrCode = activity.findViewById<ImageView>(R.id.iv_qrcode)
        // The picture's load (a failed one keeps the bundled image) finishes only once the server answered it.
        waitFor { (qrCode.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true }
    }

    @Test
    fun debugBuildsLogoLongPressOpensTheDebugPageOnTheCurrentHost() {
        UIUtils.debug = true // a debug build: the logo's long press leads to the debug page
        try {
            val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
            activity.findViewById<ImageView>(R.id.iv_logo).performLongClick()
            val routed = shadowOf(activity).nextStartedActivity
            assertEquals(DebugActivity::class.java.name, routed.component!!.className)
            val debug = Robolectric.buildActivity(DebugActivity::class.java, routed).setup().get()
            // the local server's host is no preset: the page shows it as the custom environment
            assertTrue(debug.mBinding.customEnv.isChecked)
            assertEquals(server.host(), debug.mBinding.customHostView.text.toString())
        } finally {
            UIUtils.debug = false
        }
    }
}
