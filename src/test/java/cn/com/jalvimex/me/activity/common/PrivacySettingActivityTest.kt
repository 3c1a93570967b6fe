/*
 * Opens the privacy page the way the settings page does and clicks the follow list switch. It then
 * watches the server's stored privacy map until an entry under key 2001 appears. A second, freshly
 * built page must then show that switch on while the fan list switch stays off. The second page is
 * opened only after the save lands, so its query sees the saved value.
 */
package cn.com.jalvimex.me.activity.common

import android.app.Application
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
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
 * The privacy settings (/privacy/setting, as the settings page opens it) against the API replacement: turning the
 * follow list's switch on hides it on the server (/api/app_feature_switch/privacy_save), and the page shows it so the
 * next time (privacy_query).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacySettingActivityTest {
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

    /**
     * Each call builds a new SettingActivity and PrivacySettingActivity, so a later call reads the
     * setting back from the server instead of reusing an earlier page's state.
     */
    private fun open(): PrivacySettingActivity {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.openPrivacySetting()
        val routed = shadowOf(settings).nextStartedActivity
        assertEquals(PrivacySettingActivity::class.java.name, routed.component!!.className)
        return Robolectric.buildActivity(PrivacySettingActivity::class.java, routed).setup().get()
    }

    @Test
    fun hidingTheFollowListIsSaved() {
        val first = open()
        first.mBinding.switchFollowList.performClick()
        // The store is reached by reflection: getMethod finds only public methods, and privacy is
        // a private field, hence isAccessible.
        val store = server.javaClass.getMethod("store").invoke(server)
        val saved = store.javaClass.getDeclaredField("privacy").apply { isAccessible = true }.get(store) as Map<*, *>
        // The map is the server's live object, so polling it sees the entry as soon as the save
        // request is handled.
        waitFor { saved.containsKey("2001") }

        val again = open()
        // The query is answered asynchronously, so the switch state is polled instead of read
        // once.
        waitFor { again.mBinding.switchFollowList.state }
        // The fan list switch was never touched, so it must still be off.
        assertFalse(again.mBinding.switchFanList.state)
    }
}
