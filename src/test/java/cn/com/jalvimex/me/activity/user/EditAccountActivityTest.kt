/*
 * Copies the API data and rewrites its users file to add Alipay verification fields to one
 * account, then starts the server on the edited copy and logs in. The tests open the account page,
 * wait for the masked number to show, and then check the bound accounts, follow the cancellation
 * rules to the confirm page, open the real-name info as another account, or bind an emergency
 * number through its security code. The emergency test reads the server's store through reflection
 * to see the number saved.
 */
package cn.com.jalvimex.me.activity.user

import android.app.Application
import apiserver.ApiServer
import apiserver.copyApiData
import apiserver.texts
import cn.com.jalvimex.me.activity.auth.RealAuthInfoActivity
import cn.com.jalvimex.me.activity.login.BindMobileActivity
import android.widget.EditText
import java.nio.file.Files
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
        // A fresh copy, so the edit below does not reach the data other tests start from.
        val data = copyApiData()
        // Account 2003 has its real name verified through Alipay.
        val users = data.resolve("users.json")
        // replaceFirst edits only the first match; the cert_no written here is what the real-name
        // test later expects to see on the info page.
        Files.writeString(users, Files.readString(users).replaceFirst("\"nick_name\": \"科技观察员\",",
            "\"nick_name\": \"科技观察员\", \"alipay_no\": \"kj***@example.com\", \"account_name\": \"王科\", \"cert_no\": \"3301**********1234\","))
        // Started only after the edit, on the edited copy.
        server = startApiServer(data)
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
        // The number shows only after the account's data arrives; 13800000002 keeps its first
        // three and last four digits, giving 138****0002.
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
        // The apply button stays disabled until the checkbox is ticked.
        assertFalse(activity.binding.btnApplyCancellation.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        activity.binding.checkbox.performClick()
        assertTrue(activity.binding.btnApplyCancellation.isEnabled)
        // A second pause, so that the apply tap is not taken as a repeat of the checkbox tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.btnApplyCancellation.performClick()
        assertEquals(CancellationConfirmActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** With a verified Alipay account, the real-name row opens the verified name and ID (/my/auth/info). */
    @Test
    fun realNameRowShowsTheVerifiedName() {
        // The account logged in by setUp is logged out before switching to the one given the
        // Alipay fields.
        UserBiz.get().logout()
        login("13800000003", "demo0000")
        val account = Robolectric.buildActivity(EditAccountActivity::class.java).setup().get()
        // The real-name row is tapped only once the page shows this account's number, 138****0003.
        waitFor { account.mBinding.moduleMeItemPhoneNumber.rightText.text.toString() == "138****0003" }
        account.mBinding.moduleMeItemRealAuth.performClick()
        val routed = shadowOf(account).nextStartedActivity
        assertEquals(RealAuthInfoActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(RealAuthInfoActivity::class.java, routed).setup().get()
        // All texts under the page's decor view; the check needs both labelled lines, in any
        // order.
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("真实姓名: 王科", "身份证号: 3301**********1234")))
    }

    /** Without an emergency number, its row opens /login/bind/mobile; the new number's security code sets it on the server. */
    @Test
    fun emergencyNumberIsBound() {
        val account = Robolectric.buildActivity(EditAccountActivity::class.java).setup().get()
        waitFor { account.mBinding.moduleMeItemPhoneNumber.rightText.text.toString() == "138****0002" }
        account.mBinding.moduleMeItemEmergencyPhone.performClick()
        val routed = shadowOf(account).nextStartedActivity
        assertEquals(BindMobileActivity::class.java.name, routed.component!!.className)

        // A number apart from the account's own, so the bind has something new to save.
        val mobile = "13900000066"
        val activity = Robolectric.buildActivity(BindMobileActivity::class.java, routed).setup().get()
        activity.findViewById<EditText>(R.id.input_mobile).setText(mobile)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a tap within 500 ms counts as a repeat
        activity.findViewById<View>(R.id.btn_send_code).performClick()
        // The server keeps the code it sent for each number; it stays null until the send has
        // reached it.
        waitFor { server.securityCode(mobile) != null }
        activity.findViewById<EditText>(R.id.input_code).setText(server.securityCode(mobile))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.btn_confirm).performClick()
        // The page finishes once the bind has gone through.
        waitFor { activity.isFinishing }
        // Reads the store's private emergencyPhones map through reflection; its key is the
        // account's id, 2002 for the account logged in by setUp.
        val store = server.javaClass.getMethod("store").invoke(server)
        assertEquals(mobile, (store.javaClass.getDeclaredField("emergencyPhones").apply { isAccessible = true }.get(store) as Map<*, *>)["2002"])
    }
}
