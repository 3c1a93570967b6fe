package cn.com.jalvimex.me.activity.common

import android.app.Activity
import android.app.Application
import android.view.View
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.texts
import apiserver.waitFor
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.ui.widget.SwitchView
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.activity.user.ProposalSettingActivity
import cn.com.jalvimex.me.widget.ItemLayout
import com.selrovel.core.db.SPHelper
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
import org.robolectric.shadows.ShadowDialog

/**
 * The settings page (/native/user/setting, as the Me tab opens it): logged in, it shows the cache row and the account
 * row, and logging out (confirmed in its dialog) ends the session on the server (/api/account/log_out) and closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() {
        SPHelper.getInstance().remove("recommend_status") // the preferences helper outlives the test
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun loggingOutEndsTheSession() {
        login("13800000002", "demo5678")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Nav.with(from).to(from.getString(R.string.router_path_native_user_setting))
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(SettingActivity::class.java, routed).setup().get()
        assertEquals(from.getString(R.string.me_cache_never_clear), activity.findViewById<ItemLayout>(R.id.btn_clear_cache).rightText.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.item_account).visibility)

        activity.findViewById<View>(R.id.btn_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_right).performClick()
        waitFor { activity.isFinishing }
        assertFalse(UserBiz.get().isLoginUser)
    }

    /** With the Wi-Fi auto update feature off, no auto update row shows; the push switch stands in its row beside its word 推送设置. */
    @Test
    fun pushSwitchStandsInItsRowWithItsWord() {
        login("13800000002", "demo5678")
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertFalse(SettingBiz.get().isWifiAutoUpdateSwitchEnable)
        assertFalse(activity.findViewById<View>(R.id.rl_auto_update).isShown)
        assertFalse(activity.findViewById<View>(R.id.switch_auto_update).isShown)
        val push = activity.findViewById<SwitchView>(R.id.switch_push)
        assertTrue(push.isShown)
        assertEquals(listOf("推送设置"), texts(push.parent as View, shownOnly = true))
    }

    /** The personal recommendation row opens /proposal/setting; its switch, on at first, turns the short video recommendations off. */
    @Test
    fun proposalSwitchTurnsRecommendationsOff() {
        val from = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        from.findViewById<View>(R.id.module_me_proposal_setting).performClick()
        val routed = shadowOf(from).nextStartedActivity
        assertEquals(ProposalSettingActivity::class.java.name, routed.component!!.className)

        val activity = Robolectric.buildActivity(ProposalSettingActivity::class.java, routed).setup().get()
        val switch = activity.findViewById<SwitchView>(R.id.module_me_switch_short_video)
        assertEquals(true, switch.state)
        switch.performClick()
        assertFalse(SPHelper.getInstance().getBoolean("recommend_status", true))
    }
}
