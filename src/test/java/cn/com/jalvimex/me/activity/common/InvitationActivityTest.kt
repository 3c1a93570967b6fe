/*
 * Routes from a plain activity through Nav to the invite path, then builds InvitationActivity from
 * the intent that Nav started. A local ApiServer runs for each test, and account 13800000001 is
 * logged in. setUp starts the server before logging in. tearDown logs out before stopping the
 * server, so UserBiz carries no account into the next test.
 */
package cn.com.jalvimex.me.activity.common

import android.app.Activity
import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Inviting friends (/invite.html, as the "Me" tab's invite entry opens it): the logged-in account's
 * invitation code and a QR code of its invitation link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvitationActivityTest {
    /**
     * Created in setUp and stopped in tearDown, so each test runs against its own server.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000001", "demo1234")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun showsTheCodeAndItsQrCode() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_invite_html))
        // The shadow hands back the intent that Nav started; building the page from it keeps the
        // route's data and extras.
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(InvitationActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(InvitationActivity::class.java, routed).setup().get()
        // ZH0001 is the code the server holds for account 13800000001.
        assertEquals("ZH0001", activity.findViewById<TextView>(R.id.tv_invite_code).text.toString())
        val qr = activity.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable
        assertNotNull(qr.bitmap)
        // Only the QR bitmap's width is checked: 300 px.
        assertEquals(300, qr.bitmap.width)
    }
}
