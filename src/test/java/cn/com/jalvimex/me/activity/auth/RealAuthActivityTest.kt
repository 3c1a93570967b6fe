package cn.com.jalvimex.me.activity.auth

import android.app.Activity
import android.app.Application
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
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
 * The face certification page (/native/face/cert, which the account page and the Alipay binding open for an account
 * without a bound Alipay): an account whose face certification is done (face_cert 2) is passed straight on to its
 * certification info (/my/auth/info).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealAuthActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun aCertifiedAccountGoesOnToItsCertificationInfo() {
        login("13800000002", "demo5678")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).toPath(from.getString(R.string.router_path_native_face_cert))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(RealAuthActivity::class.java.name, routed.component!!.className)

        val page = Robolectric.buildActivity(RealAuthActivity::class.java, routed).setup().get()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(RealAuthInfoActivity::class.java.name, next.component!!.className)
        assertEquals(1, shadowOf(page).resultIntent.getIntExtra("auth_result", 0))
        assertTrue(page.isFinishing)
    }
}
