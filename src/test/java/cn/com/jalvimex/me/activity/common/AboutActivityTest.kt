package cn.com.jalvimex.me.activity.common

import android.app.Activity
import android.app.Application
import android.widget.ImageView
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.me.R
import com.bumptech.glide.request.Request
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The about page (/about): its QR code is the picture that /api/about/detail names (about.json). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        val data = copyApiData()
        Files.createDirectories(data.resolve("files"))
        Files.copy(Paths.get("stubs/api-data/files/about-qr-code.png"), data.resolve("files/about-qr-code.png"))
        server = startApiServer(data, passport = false)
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
        val qrCode = activity.findViewById<ImageView>(R.id.iv_qrcode)
        // The picture's load (a failed one keeps the bundled image) finishes only once the server answered it.
        waitFor { (qrCode.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.isComplete == true }
    }
}
