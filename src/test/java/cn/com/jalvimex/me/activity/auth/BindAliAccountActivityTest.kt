/*
 * Two Robolectric tests of the binding page against a local API server, logged in as a verified
 * account in setUp and logged out in tearDown. The first reaches the page through the account
 * page's entry, using the intent that page started. It fills the id, ticks the checkbox and
 * confirms the dialog, then checks the stored account field and the RESULT_OK result carrying
 * bind_alipay_result 1. The second presses back right after confirming and waits until the bind
 * still reaches UserBiz.
 */
package cn.com.jalvimex.me.activity.auth

import android.app.Activity
import android.app.Application
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.activity.user.EditAccountActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The account page's Alipay entry opens the Alipay binding page (/native/bind/alipay); a verified account
 * binds an Alipay account there through the confirm dialog (/api/face_verify/bind_alipay).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindAliAccountActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
        // The login happens before any page is built, so the binding page can show the account's
        // name row.
        login("13800000002", "demo5678")
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun bindsAlipayAccount() {
        val account = Robolectric.buildActivity(EditAccountActivity::class.java).setup().get()
        account.mBinding.moduleMeItemAli.performClick()
        // The intent the entry click started opens the page, so the page gets whatever extras the
        // account page passes.
        val intent = shadowOf(account).nextStartedActivity
        val page = Robolectric.buildActivity(BindAliAccountActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, page.mBinding.rlName.visibility)
        assertEquals("李晓梅", page.mBinding.tvName.text.toString())

        page.mBinding.etId.setText("li0002@example.com")
        page.mBinding.checkbox.performClick()
        // With an id typed and the box ticked, the bind button is expected to be enabled.
        assertTrue(page.mBinding.tvBind.isEnabled)
        // the page's clicks share one fast-click guard
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.mBinding.tvBind.performClick()
        // The bind is sent from the confirm dialog's btn_right, not from tvBind itself.
        ShadowDialog.getLatestDialog().findViewById<View>(com.selrovel.core.R.id.btn_right).performClick()

        // The page finishes once the reply has run on the main looper, which waitFor keeps
        // driving.
        waitFor { page.isFinishing }
        assertEquals("li0002@example.com", UserBiz.get().account?.alipay_no)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals(1, shadowOf(page).resultIntent.getIntExtra("bind_alipay_result", 0))
    }

    @Test
    fun bindKeptWhenPageLeftBeforeReply() {
        val page = Robolectric.buildActivity(BindAliAccountActivity::class.java).setup().get()
        page.mBinding.etId.setText("li0002@example.com")
        page.mBinding.checkbox.performClick()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.mBinding.tvBind.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.selrovel.core.R.id.btn_right).performClick()
        page.onBackPressed() // before the reply, which the main looper has not run yet
        // This test checks only the stored account, not the page's result: the page was left
        // before the reply came.
        waitFor { UserBiz.get().account?.alipay_no == "li0002@example.com" }
    }
}
