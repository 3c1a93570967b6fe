package com.tencent.qcloud.tim.push

import android.content.Intent
import android.net.Uri
import android.os.Looper
import apiserver.startApiServer
import cn.com.jalvimex.biz.core.utils.TUIUtils
import com.selrovel.core.utils.AppManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A tapped IM push notification (TIMPushOpenActivity, the screen the push's notification opens): the app's push
 * listener (TUIUtils.init, run at the app's start once its privacy terms are agreed to) opens the main screen with the group chat of the push's sender
 * to go on to, as no main screen is open yet (the app's Application keeps the screens it opened, this one among
 * them).
 */
@RunWith(RobolectricTestRunner::class)
class TIMPushOpenActivityTest {
    @Test
    fun aGroupPushOpensTheMainScreenOnTheWayToTheGroupChat() {
        // AppManager's stack is static: drop the activities that earlier test classes left in it
        AppManager.getInstance().activityStack.clear()
        val server = startApiServer(passport = false)
        val app = RuntimeEnvironment.getApplication()
        // the push service is static: its listeners go back to those before this test's start
        val listeners = TIMPushManager::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .get(TIMPushManager.getInstance()) as MutableList<*>
        val before = listeners.toList()
        TUIUtils.init(app)
        val ext = """{"entity":{"chatType":2,"sender":"@TGS#reading","nickname":"读书会","content":"周六见"}}"""
        Robolectric.buildActivity(TIMPushOpenActivity::class.java,
            Intent(app, TIMPushOpenActivity::class.java).putExtra(TIMPushOpenActivity.EXTRA_EXT, ext)).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val main = shadowOf(app).nextStartedActivity
        assertEquals("/launcher/main", main.data!!.path)
        val chat = Uri.parse(main.getStringExtra("url"))
        assertEquals("/native/im/chat/group", chat.path)
        assertEquals("@TGS#reading", chat.getQueryParameter("chatId"))
        listeners.retainAll(before)
        server.stop()
    }
}
