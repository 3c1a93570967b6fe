/*
 * Checks, under Robolectric, that a one-to-one chat reached by its route shows the peer's IM nick
 * name in its title bar, and that the bar's right icon starts UserDetailActivity for that peer.
 * The profile screen must then show the same nick name and a visible chat button. setUp starts a
 * local API server and resets the local IM server before initialising TUILogin. Every activity a
 * test builds is recorded in opened, so tearDown can destroy them before logging out and stopping
 * the server.
 */
package cn.com.jalvimex.im.activity

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.tencent.tuichat.ui.page.TUIC2CChatActivity
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.component.TitleBarLayout
import com.tencent.imsdk.v2.LocalIMServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The peer's profile (UserDetailActivity), opened from the title bar of a one-to-one chat: it shows the peer's nick
 * name from the IM cloud, with the chat controls of a profile that is not one's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDetailActivityTest {
    private lateinit var server: ApiServer
    /**
     * Controllers of the activities a test built, in build order; tearDown walks it reversed so
     * the profile goes down before the chat that started it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        server = startApiServer()
        LocalIMServer.reset()
        TUILogin.init(RuntimeEnvironment.getApplication(), 1400000001, null, null)
    }

    @After
    fun tearDown() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun theChatsTitleBarOpensThePeersProfile() {
        // Gives the peer an IM account and the nick name that both screens are expected to show.
        LocalIMServer.get().issueUserSig("2002")
        LocalIMServer.get().setProfile("2002", "西湖边的李老师", null)
        login("13800000001", "demo1234")
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.news.test/native/im/chat?chatId=2002"))
            .setClass(app, TUIC2CChatActivity::class.java)
        val chat = Robolectric.buildActivity(TUIC2CChatActivity::class.java, intent).setup().also { opened.add(it) }.get()
        var title: TitleBarLayout? = null
        // The title bar may be missing or untitled at first, so it is looked up again on each poll
        // until it carries the peer's nick name.
        waitFor {
            title = chat.findViewById(R.id.chat_title_bar)
            title?.middleTitle?.text?.toString() == "西湖边的李老师"
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the fast-click guard
        title!!.rightIcon.performClick()
        // Under Robolectric the click only records the intent, which is then handed to
        // buildActivity so the profile screen gets the same extras.
        val started = shadowOf(chat).nextStartedActivity
        assertEquals(UserDetailActivity::class.java.name, started.component!!.className)

        val profile = Robolectric.buildActivity(UserDetailActivity::class.java, started).setup().also { opened.add(it) }.get()
        waitFor { profile.findViewById<TextView>(R.id.tv_nickname).text.toString() == "西湖边的李老师" }
        assertEquals(android.view.View.VISIBLE, profile.findViewById<TextView>(R.id.tv_chat).visibility)
    }
}
