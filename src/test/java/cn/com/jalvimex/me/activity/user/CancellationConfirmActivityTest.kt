/*
 * Logs in, routes a plain activity through Nav to the confirm page's path and checks which class
 * it resolves to, then builds that page from the routed intent and taps confirm. Once the page
 * starts the next activity, whose path must be /launcher/main, the user must be logged out; a
 * log-off check for the same number must then end in error 52004.
 */
package cn.com.jalvimex.me.activity.user

import android.app.Activity
import android.app.Application
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.task.IsLogOffTask
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account cancellation's confirm page (/user/cancellation/confirm): confirming logs the account off for good
 * (/api/account/log_off_forever), the app is left logged out on the home page, and the number counts as logged off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancellationConfirmActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        // Logging out after each test keeps this account's login from carrying over to the next
        // test.
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun confirmingLogsTheAccountOff() {
        login("13800000003", "demo0000")
        // A bare activity only to start from; Robolectric records the intent Nav starts instead of
        // opening the page.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).toPath(from.getString(R.string.router_path_user_cancellation_confirm))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(CancellationConfirmActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(CancellationConfirmActivity::class.java, routed).setup().get()
        activity.findViewById<android.view.View>(R.id.tv_confirm_cancellation).performClick()
        var next: android.content.Intent? = null
        // Robolectric removes a started intent from its queue when it is read, so the also block
        // keeps it the first time it is not null.
        waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals("/launcher/main", next!!.data!!.path)
        assertFalse(UserBiz.get().isLoginUser)

        // Starts at 0: success sets -1 and an error sets its code, so the wait ends on either
        // answer, and the atomic makes the value set on the callback's thread visible here.
        val code = AtomicInteger()
        IsLogOffTask(object : APIExpandCallBack<Void>() {
            override fun onSuccess(data: Void?) = code.set(-1)
            override fun onError(errorCode: Int, message: String?) = code.set(errorCode)
        }).exe("13800000003")
        waitFor { code.get() != 0 }
        assertEquals(52004, code.get())
    }
}
