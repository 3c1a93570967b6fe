package cn.com.jalvimex.me.activity.common

import android.app.Application
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The invitation code page against the API replacement: a logged-in account enters another account's
 * code, the server takes it and the page closes; the code is kept on the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InvitationCodeActivityTest {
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
    fun entersAnotherAccountsCode() {
        val activity = Robolectric.buildActivity(InvitationCodeActivity::class.java).setup().get()
        val binding = activity.javaClass.getDeclaredField("binding").apply { isAccessible = true }
            .get(activity) as cn.com.jalvimex.me.databinding.ModuleMeActivityInvitationCodeBinding
        binding.input.setText(" LI0002 ")
        binding.btnConfirm.performClick()
        waitFor { activity.isFinishing }
        assertEquals("li0002", UserBiz.get().account!!.ref_user_code)
    }
}
