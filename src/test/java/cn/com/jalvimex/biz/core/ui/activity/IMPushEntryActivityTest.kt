package cn.com.jalvimex.biz.core.ui.activity

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import apiserver.ApiServer
import apiserver.login
import apiserver.startApiServer
import apiserver.waitFor
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.tencent.imsdk.v2.LocalIMServer
import com.tencent.qcloud.tim.push.TIMPushManager
import com.tencent.qcloud.tim.push.TIMPushMessage
import com.selrovel.core.utils.AppManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An IM push while the app runs in the foreground: the IM's push listener (TUIUtils.init) posts the notification
 * itself, whose tap opens IMPushEntryActivity; with no home screen alive it hands the chat's route with the sender
 * on to the launcher's main route and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMPushEntryActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // AppManager's stack is static: drop the activities that earlier test classes left in it
        AppManager.getInstance().activityStack.clear()
        server = startApiServer()
        LocalIMServer.reset()
    }

    @After
    fun tearDown() {
        UserBiz.get().logout()
        server.stop()
    }

    @Test
    fun theNotificationsTapOpensTheChatThroughTheMainRoute() {
        val app = RuntimeEnvironment.getApplication()
        LocalIMServer.get().issueUserSig("2002")
        login("13800000001", "demo1234")
        TUIUtils.init(app)
        waitFor { TUIUtils.isUserLogin() }

        TIMPushManager.getInstance().deliver(TIMPushMessage("msg-1", "西湖边的李老师", "早上好",
            """{"entity": {"chatType": 1, "sender": "2002", "content": "早上好"}}"""))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor { shadowOf(manager).allNotifications.isNotEmpty() }
        val tap = shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent
        val entry = Robolectric.buildActivity(IMPushEntryActivity::class.java, tap).setup().get()

        val routed = shadowOf(entry).nextStartedActivity
        assertEquals("/launcher/main", routed.data!!.path)
        val chat = Uri.parse(routed.getStringExtra("url"))
        assertEquals("/native/im/chat", chat.path)
        assertEquals("2002", chat.getQueryParameter("chatId"))
        assertTrue(entry.isFinishing)
    }
}
