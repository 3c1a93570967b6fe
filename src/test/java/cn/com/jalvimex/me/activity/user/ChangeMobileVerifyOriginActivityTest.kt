package cn.com.jalvimex.me.activity.user

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The first step of changing the account's number or its emergency number (/user/account/mobile/change, as the
 * account page opens it): the number shown gets a security code from the passport, and the right code leads on to
 * the confirm step (/user/account/mobile/change/confirm).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeMobileVerifyOriginActivityTest {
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

    /** Opens the page for [mobile], has its code sent and entered, and returns the page it leads on to. */
    private fun verify(mobile: String, emergency: Boolean): android.content.Intent {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val extras = Bundle()
        extras.putBoolean("emergency_phone_number", emergency)
        extras.putString("mobile", mobile)
        Nav.with(from).setExtras(extras).toPath(from.getString(R.string.router_path_user_account_mobile_change))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ChangeMobileVerifyOriginActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(ChangeMobileVerifyOriginActivity::class.java, routed).setup().get()
        assertEquals(mobile, activity.findViewById<TextView>(R.id.input_mobile).text.toString())
        activity.findViewById<TextView>(R.id.btn_send_code).performClick()
        waitFor { server.securityCode(mobile) != null }
        waitFor { !activity.findViewById<TextView>(R.id.btn_send_code).isEnabled }

        activity.findViewById<EditText>(R.id.input_code).setText(server.securityCode(mobile))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<TextView>(R.id.btn_confirm).performClick()
        var next: android.content.Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals("/user/account/mobile/change/confirm", next!!.data!!.path)
        return next!!
    }

    @Test
    fun theEmergencyNumbersCodeLeadsToTheConfirmStep() {
        login("13800000001", "demo1234")
        assertTrue(verify("13900000009", emergency = true).getBooleanExtra("emergency_phone_number", false))
    }

    /**
     * The account's own number is checked under the account's access token (/api/account/get_access_token); the
     * confirm step (ChangeMobileActivity) then moves the account to a new number that got its own code
     * (/web/account/alter_phone_number).
     */
    @Test
    fun theAccountsOwnNumberIsCheckedAndChanged() {
        login("13800000001", "demo1234")
        val next = verify("13800000001", emergency = false)
        assertFalse(next.hasExtra("emergency_phone_number"))
        assertEquals(ChangeMobileActivity::class.java.name, next.component!!.className)

        val confirm = Robolectric.buildActivity(ChangeMobileActivity::class.java, next).setup().get()
        confirm.findViewById<EditText>(R.id.input_mobile).setText("13900000077")
        confirm.findViewById<TextView>(R.id.btn_send_code).performClick()
        waitFor { server.securityCode("13900000077") != null }
        confirm.findViewById<EditText>(R.id.input_code).setText(server.securityCode("13900000077"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirm.findViewById<TextView>(R.id.btn_confirm).performClick()
        waitFor { confirm.isFinishing }
        assertEquals("13900000077", UserBiz.get().account!!.phone_number)
    }
}
