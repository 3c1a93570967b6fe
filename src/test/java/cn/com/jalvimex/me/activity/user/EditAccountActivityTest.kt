package cn.com.jalvimex.me.activity.user

import android.app.Application
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The account page of the "Me" tab's settings against the API replacement: after login it shows the
 * account's bound phone (masked) and which third-party accounts are bound.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditAccountActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        login("13800000002", "demo5678")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun showsBoundPhoneAndAccounts() {
        val activity = Robolectric.buildActivity(EditAccountActivity::class.java).setup().get()
        val phone = activity.mBinding.moduleMeItemPhoneNumber.rightText
        waitFor { phone.text.toString() == "138****0002" }
        assertTrue(activity.mBinding.moduleMeItemPhoneNumber.isRightSelected)
        assertEquals("已绑定", activity.mBinding.moduleMeItemWeixin.rightText.text.toString())
        assertEquals("未绑定", activity.mBinding.moduleMeItemQq.rightText.text.toString())
        assertEquals("未绑定", activity.mBinding.moduleMeItemAli.rightText.text.toString())
    }

    /** The cancellation row opens the rules (/user/cancellation/license); agreeing enables the apply button, which opens the confirmation. */
    @Test
    fun cancellationRulesLeadToTheConfirmation() {
        val account = Robolectric.buildActivity(EditAccountActivity::class.java).setup().get()
        account.mBinding.moduleMeItemAccountCancellation.performClick()
        val routed = shadowOf(account).nextStartedActivity
        assertEquals(CancellationLicenseActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(CancellationLicenseActivity::class.java, routed).setup().get()
        assertFalse(activity.binding.btnApplyCancellation.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        activity.binding.checkbox.performClick()
        assertTrue(activity.binding.btnApplyCancellation.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.btnApplyCancellation.performClick()
        assertEquals(CancellationConfirmActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
