/*
 * The test walks the reset as a user would. It taps "forgot password" on the login screen, asks
 * for a code and reads it from the server. Then it confirms and sets a new password, and checks
 * that the login screen opens again with the number. Each screen is built from the intent the
 * previous one started. Steps that wait on the server are polled with waitFor. After each test the
 * user is logged out and the server stopped, so no login carries into the next test.
 */
package cn.com.jalvimex.me.activity.login

import android.app.Application
import android.os.Looper
import android.widget.EditText
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The password reset, as the password login's "forgot password" opens it (/password/reset): the phone's security
 * code leads on to /password/reset/new, whose new password the passport keeps (/web/oauth/reset_password); the
 * password login opens again with the number, and the new password logs in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordResetActivityTest {
    /**
     * lateinit: set in setUp before any test body runs.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        // Logging out before stopping the server keeps the final login of the test from leaking
        // into later tests.
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun aNewPasswordLogsIn() {
        // The account whose password is reset; it is used again for the final login.
        val mobile = "13800000003"
        // The login screen is opened without routing; only its "forgot password" button is used.
        val passwordLogin = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        passwordLogin.findViewById<android.view.View>(R.id.btn_forget_password).performClick()
        // The button starts the reset screen synchronously, so the recorded intent can be taken at
        // once.
        val routed = shadowOf(passwordLogin).nextStartedActivity
        assertEquals(PasswordResetActivity::class.java.name, routed.component!!.className)

        // The reset screen is built from the recorded intent, as the router would start it.
        val reset = Robolectric.buildActivity(PasswordResetActivity::class.java, routed).setup().get()
        reset.findViewById<EditText>(R.id.input_mobile).setText(mobile)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        reset.findViewById<android.view.View>(R.id.btn_send_code).performClick()
        // The code is sent asynchronously; the test waits until the server has recorded one for
        // this number.
        waitFor { server.securityCode(mobile) != null }
        // The code is taken from the server rather than from a message, and typed in as the user
        // would.
        reset.findViewById<EditText>(R.id.input_code).setText(server.securityCode(mobile))
        // Another second keeps the confirm tap from counting as a repeat of the send tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        reset.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // The next intent is captured inside the poll, because reading it takes it off the queue.
        var next: android.content.Intent? = null
        // Confirming checks the code with the server first, so the next screen starts only after
        // that answer.
        waitFor { shadowOf(reset).nextStartedActivity?.also { next = it } != null }
        assertEquals(PasswordResetNewActivity::class.java.name, next!!.component!!.className)

        val newPassword = Robolectric.buildActivity(PasswordResetNewActivity::class.java, next).setup().get()
        newPassword.findViewById<EditText>(R.id.input_password).setText("fresh2468")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        newPassword.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        // The new-password screen finishes once the server has accepted the new password.
        waitFor { newPassword.isFinishing }
        val again = shadowOf(newPassword).nextStartedActivity
        assertEquals(PasswordLoginActivity::class.java.name, again.component!!.className)
        // The login screen is reopened with the number as the "mobile" extra.
        assertEquals(mobile, again.getStringExtra("mobile"))
        // The final login uses the new password through the shared login helper.
        login(mobile, "fresh2468")
    }
}
