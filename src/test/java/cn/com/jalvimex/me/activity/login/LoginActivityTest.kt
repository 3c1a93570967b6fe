/*
 * Routes to the login path, where LoginDispatchActivity starts LoginActivity some time after
 * setup. It enters 13800000002, ticks the agreement and lets a second pass before clicking login.
 * It then waits for the server to hold a code for that number and for the code dialog to appear.
 * The server's code is given to loginWithCode, and the test ends when UserBiz holds the account
 * with its nickname. The server is started per test; tearDown logs out, then stops it.
 */
package cn.com.jalvimex.me.activity.login

import android.app.Activity
import android.app.Application
import android.os.Looper
import apiserver.ApiServer
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.widget.dialog.InputVerCodeDialog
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
 * The login entry (/login) against the API replacement: one-click login is unavailable here (the carrier SDK's
 * stand-in), so it opens the code login (/login/validate/code); the phone's security code logs the account in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginActivityTest {
    /**
     * Created in setUp and stopped in tearDown.
     */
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
    fun theSecurityCodeLogsIn() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_login))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(LoginDispatchActivity::class.java.name, routed.component!!.className)
        val dispatch = Robolectric.buildActivity(LoginDispatchActivity::class.java, routed).setup().get()
        // The dispatch page starts LoginActivity later, not during setup, so the intent is
        // captured while polling.
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so it is kept in next
        // the first time it is seen.
        waitFor { shadowOf(dispatch).nextStartedActivity?.also { next = it } != null }
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)

        val mobile = "13800000002"
        val activity = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        activity.phoneInput.setText(mobile)
        // The agreement check is marked selected directly, without a click.
        activity.agreementCheck.isSelected = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        activity.loginButton.performClick()
        // securityCode stays null until the page has asked the server to send a code to this
        // number.
        waitFor { server.securityCode(mobile) != null }
        // The dialog is looked up by its class's simple name used as the fragment tag.
        waitFor { activity.supportFragmentManager.findFragmentByTag(InputVerCodeDialog::class.java.simpleName) != null }

        // The server's issued code goes straight to loginWithCode, without typing into the dialog.
        activity.loginWithCode(server.securityCode(mobile))
        waitFor { UserBiz.get().isLoginUser }
        // The nickname that account 13800000002 carries in UserBiz after login.
        assertEquals("西湖边的李老师", UserBiz.get().account!!.nick_name)
    }
}
