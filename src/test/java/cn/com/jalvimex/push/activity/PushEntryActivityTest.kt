package cn.com.jalvimex.push.activity

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import apiserver.ApiServer
import apiserver.startApiServer
import cn.com.jalvimex.push.service.PushReceiveService
import cn.com.jalvimex.push.utils.Push
import com.igexin.sdk.message.GTTransmitMessage
import com.selrovel.core.utils.AppManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
 * A news push: the push service's message posts a notification, whose tap opens PushEntryActivity; with no home
 * screen alive it reports the opened push (/api/push_notify/open_news), hands the news link on to the launcher's
 * main route and closes. The keep-alive page that the push SDK starts tells the SDK and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushEntryActivityTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // AppManager's stack is static: drop the activities that earlier test classes left in it
        AppManager.getInstance().activityStack.clear()
        server = startApiServer(passport = false)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theNotificationsTapOpensTheNewsThroughTheMainRoute() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PushReceiveService::class.java).create().get()
        val body = """{"id": 88, "title": "早间新闻", "content": "杭州西湖景区推出冬季夜游线路",
            "url": "http://www.news.test/news.html?id=10001"}"""
        service.onReceiveMessageData(service, GTTransmitMessage("task1", "msg1", body.toByteArray(Charsets.UTF_8)))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        val entry = Robolectric.buildActivity(PushEntryActivity::class.java, tap).setup().get()

        val routed = shadowOf(entry).nextStartedActivity
        assertEquals("/launcher/main", routed.data!!.path)
        assertEquals("http://www.news.test/news.html?id=10001", routed.getStringExtra("url"))
        assertTrue(entry.isFinishing)
    }

    @Test
    fun theKeepAlivePageThePushSdkStartsClosesAtOnce() {
        // Push.init hands KeepLiveActivity to the push SDK, which starts it from the app to bring the process back
        val app = RuntimeEnvironment.getApplication()
        Push.init(app)
        val start = Intent(app, KeepLiveActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        assertNotNull(app.packageManager.resolveActivity(start, 0))
        val page = Robolectric.buildActivity(KeepLiveActivity::class.java, start).setup().get()
        assertTrue(page.isFinishing)
    }
}
